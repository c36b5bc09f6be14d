package com.cyretor.tu;

public final class R {
    public static final class anim {
		public static final int activity_close=0x7f040000;
		public static final int activity_open=0x7f040001;
		public static final int base_anim_imageview_show=0x7f040002;
		public static final int custom_item_anim=0x7f040003;
		public static final int fade_in=0x7f040004;
		public static final int fade_out=0x7f040005;
		public static final int head_in=0x7f040006;
		public static final int head_out=0x7f040007;
		public static final int hold=0x7f040008;
		public static final int layout_animation=0x7f040009;
		public static final int push_bottom_in=0x7f04000a;
		public static final int push_bottom_out=0x7f04000b;
		public static final int push_top_in=0x7f04000c;
		public static final int push_top_in2=0x7f04000d;
		public static final int push_top_out=0x7f04000e;
		public static final int push_top_out2=0x7f04000f;
		public static final int roate_negative=0x7f040010;
		public static final int roate_positive=0x7f040011;
		public static final int slide_in_from_left=0x7f040012;
		public static final int slide_in_from_right=0x7f040013;
		public static final int slide_out_to_left=0x7f040014;
		public static final int slide_out_to_right=0x7f040015;
		public static final int ss_enter_anim=0x7f040016;
		public static final int ss_exit_anim1=0x7f040017;
		public static final int ss_exit_anim2=0x7f040018;
		public static final int ss_exit_anim3=0x7f040019;
		public static final int ss_exit_anim4=0x7f04001a;
		public static final int ss_exit_anim5=0x7f04001b;
		public static final int umeng_fb_audio_play_anim=0x7f04001c;
		public static final int umeng_fb_dialog_enter_anim=0x7f04001d;
		public static final int umeng_fb_dialog_exit_anim=0x7f04001e;
		public static final int umeng_socialize_fade_in=0x7f04001f;
		public static final int umeng_socialize_fade_out=0x7f040020;
		public static final int umeng_socialize_shareboard_animation_in=0x7f040021;
		public static final int umeng_socialize_shareboard_animation_out=0x7f040022;
		public static final int umeng_socialize_slide_in_from_bottom=0x7f040023;
		public static final int umeng_socialize_slide_out_from_bottom=0x7f040024;
		public static final int voice_from_icon=0x7f040025;
		public static final int voice_to_icon=0x7f040026;
    }
    public static final class array {
		public static final int DaDetailsActivity             = 0x7f0c0002;
		public static final int TaskActivity                  = 0x7f0c0003;
		public static final int umeng_fb_contact_key_array    = 0x7f0c0001;
		public static final int umeng_fb_contact_type_array   = 0x7f0c0000;
    }
    public static final class attr {
		public static final int bigEmojiconRows            = 0x7f01001c;
		public static final int bubble_angle               = 0x7f01002a;
		public static final int bubble_arrowHeight         = 0x7f010028;
		public static final int bubble_arrowLocation       = 0x7f01002b;
		public static final int bubble_arrowOffset         = 0x7f010029;
		public static final int bubble_arrowTop            = 0x7f010026;
		public static final int bubble_arrowWidth          = 0x7f010027;
		public static final int civ_border_color           = 0x7f010009;
		public static final int civ_border_overlay         = 0x7f01000a;
		public static final int civ_border_width           = 0x7f010008;
		public static final int civ_conner_radius          = 0x7f01000c;
		public static final int civ_fill_color             = 0x7f01000b;
		public static final int color                      = 0x7f010007;
		public static final int ctsListInitialLetterBg     = 0x7f01001a;
		public static final int ctsListInitialLetterColor  = 0x7f01001b;
		public static final int ctsListPrimaryTextColor    = 0x7f010017;
		public static final int ctsListPrimaryTextSize     = 0x7f010018;
		public static final int ctsListShowSiderBar        = 0x7f010019;
		public static final int cvsListPrimaryTextColor    = 0x7f010011;
		public static final int cvsListPrimaryTextSize     = 0x7f010014;
		public static final int cvsListSecondaryTextColor  = 0x7f010012;
		public static final int cvsListSecondaryTextSize   = 0x7f010015;
		public static final int cvsListTimeTextColor       = 0x7f010013;
		public static final int cvsListTimeTextSize        = 0x7f010016;
		public static final int emojiconColumns            = 0x7f01001d;
		public static final int msgListMyBubbleBackground  = 0x7f01000d;
		public static final int msgListOtherBubbleBackground  = 0x7f01000e;
		public static final int msgListShowUserAvatar      = 0x7f01000f;
		public static final int msgListShowUserNick        = 0x7f010010;
		public static final int numColumns                 = 0x7f01001e;
		public static final int switchCloseImage           = 0x7f010024;
		public static final int switchOpenImage            = 0x7f010023;
		public static final int switchStatus               = 0x7f010025;
		public static final int titleBarBackground         = 0x7f010022;
		public static final int titleBarBg                 = 0x7f010005;
		public static final int titleBarBtnLeft            = 0x7f010002;
		public static final int titleBarBtnRight           = 0x7f010003;
		public static final int titleBarBtnRightBackup     = 0x7f010004;
		public static final int titleBarLeftImage          = 0x7f010020;
		public static final int titleBarRightImage         = 0x7f010021;
		public static final int titleBarTitle              = 0x7f01001f;
		public static final int titleBarTitleText          = 0x7f010000;
		public static final int titleBarTitleTextColor     = 0x7f010001;
		public static final int titleButtonColor           = 0x7f010006;
    }
    public static final class bool {
		public static final int log_file_switcher    = 0x7f080002;
		public static final int log_share_switcher   = 0x7f080003;
		public static final int log_show_switcher    = 0x7f080001;
		public static final int log_switcher         = 0x7f080000;
    }
    public static final class color {
		public static final int background                  = 0x7f070001;
		public static final int background_line             = 0x7f07001c;
		public static final int background_text_1           = 0x7f070009;
		public static final int background_text_2           = 0x7f07000a;
		public static final int background_text_3           = 0x7f07000b;
		public static final int background_text_4           = 0x7f07000c;
		public static final int background_text_5           = 0x7f07000d;
		public static final int background_text_6           = 0x7f07000e;
		public static final int black_deep                  = 0x7f0700ce;
		public static final int bottom_bar_normal_bg        = 0x7f0700bd;
		public static final int bottom_text_color_normal    = 0x7f0700be;
		public static final int btn_answer_normal           = 0x7f0700d0;
		public static final int btn_answer_pressed          = 0x7f0700cf;
		public static final int btn_blue_normal             = 0x7f0700c6;
		public static final int btn_blue_pressed            = 0x7f0700c7;
		public static final int btn_gray_normal             = 0x7f0700c3;
		public static final int btn_gray_pressed            = 0x7f0700c5;
		public static final int btn_gray_pressed_status     = 0x7f0700c4;
		public static final int btn_green_noraml            = 0x7f0700c1;
		public static final int btn_green_pressed           = 0x7f0700c2;
		public static final int btn_login_normal            = 0x7f0700af;
		public static final int btn_login_pressed           = 0x7f0700b0;
		public static final int btn_logout_normal           = 0x7f0700b1;
		public static final int btn_logout_pressed          = 0x7f0700b2;
		public static final int btn_pressed_green_solid     = 0x7f0700b9;
		public static final int btn_register_normal         = 0x7f0700b3;
		public static final int btn_register_pressed        = 0x7f0700b4;
		public static final int btn_white_normal            = 0x7f0700bf;
		public static final int btn_white_pressed           = 0x7f0700c0;
		public static final int button_1_background_disable   = 0x7f070023;
		public static final int button_1_background_normal    = 0x7f07001f;
		public static final int button_1_background_press     = 0x7f070021;
		public static final int button_1_outline              = 0x7f070025;
		public static final int button_1_text                 = 0x7f0700d9;
		public static final int button_1_text_disable         = 0x7f070024;
		public static final int button_1_text_normal          = 0x7f070020;
		public static final int button_1_text_press           = 0x7f070022;
		public static final int button_2_background_disable   = 0x7f07002a;
		public static final int button_2_background_normal    = 0x7f070026;
		public static final int button_2_background_press     = 0x7f070028;
		public static final int button_2_outline              = 0x7f07002c;
		public static final int button_2_text                 = 0x7f0700da;
		public static final int button_2_text_disable         = 0x7f07002b;
		public static final int button_2_text_normal          = 0x7f070027;
		public static final int button_2_text_press           = 0x7f070029;
		public static final int button_3_background_disable   = 0x7f070031;
		public static final int button_3_background_normal    = 0x7f07002d;
		public static final int button_3_background_press     = 0x7f07002f;
		public static final int button_3_outline              = 0x7f070033;
		public static final int button_3_text                 = 0x7f0700db;
		public static final int button_3_text_disable         = 0x7f070032;
		public static final int button_3_text_normal          = 0x7f07002e;
		public static final int button_3_text_press           = 0x7f070030;
		public static final int button_4_background_disable   = 0x7f070038;
		public static final int button_4_background_normal    = 0x7f070034;
		public static final int button_4_background_press     = 0x7f070036;
		public static final int button_4_outline              = 0x7f07003a;
		public static final int button_4_text                 = 0x7f0700dc;
		public static final int button_4_text_disable         = 0x7f070039;
		public static final int button_4_text_normal          = 0x7f070035;
		public static final int button_4_text_press           = 0x7f070037;
		public static final int button_click_background_disable   = 0x7f070044;
		public static final int button_click_background_normal    = 0x7f070042;
		public static final int button_click_background_press     = 0x7f070043;
		public static final int button_click_outline              = 0x7f070045;
		public static final int button_warning_background_disable   = 0x7f07003f;
		public static final int button_warning_background_normal    = 0x7f07003b;
		public static final int button_warning_background_press     = 0x7f07003d;
		public static final int button_warning_outline              = 0x7f070041;
		public static final int button_warning_text                 = 0x7f0700dd;
		public static final int button_warning_text_disable         = 0x7f070040;
		public static final int button_warning_text_normal          = 0x7f07003c;
		public static final int button_warning_text_press           = 0x7f07003e;
		public static final int color_goods_layout_1          = 0x7f07005f;
		public static final int color_goods_layout_2          = 0x7f070060;
		public static final int color_goods_layout_3          = 0x7f070061;
		public static final int color_goods_text_1            = 0x7f070062;
		public static final int color_goods_text_2            = 0x7f070063;
		public static final int color_goods_text_3            = 0x7f070064;
		public static final int color_goods_text_5            = 0x7f070065;
		public static final int color_separator_1             = 0x7f070084;
		public static final int color_text_1                  = 0x7f070085;
		public static final int color_text_11                 = 0x7f07008b;
		public static final int color_text_14                 = 0x7f07008c;
		public static final int color_text_15                 = 0x7f07008d;
		public static final int color_text_16                 = 0x7f07008e;
		public static final int color_text_2                  = 0x7f070086;
		public static final int color_text_20                 = 0x7f07008f;
		public static final int color_text_21                 = 0x7f070090;
		public static final int color_text_22                 = 0x7f070091;
		public static final int color_text_23                 = 0x7f070092;
		public static final int color_text_3                  = 0x7f070087;
		public static final int color_text_4                  = 0x7f070088;
		public static final int color_text_41                 = 0x7f070093;
		public static final int color_text_42                 = 0x7f070094;
		public static final int color_text_43                 = 0x7f070095;
		public static final int color_text_44                 = 0x7f070096;
		public static final int color_text_45                 = 0x7f070097;
		public static final int color_text_46                 = 0x7f070098;
		public static final int color_text_47                 = 0x7f070099;
		public static final int color_text_5                  = 0x7f070089;
		public static final int color_text_50                 = 0x7f07009a;
		public static final int color_text_51                 = 0x7f07009b;
		public static final int color_text_6                  = 0x7f07008a;
		public static final int color_text_60                 = 0x7f07009c;
		public static final int color_view_bg_1               = 0x7f07009d;
		public static final int common_bg                     = 0x7f0700b8;
		public static final int common_bottom_bar_normal_bg   = 0x7f0700b5;
		public static final int common_bottom_bar_selected_bg   = 0x7f0700b6;
		public static final int common_botton_bar_blue        = 0x7f0700b7;
		public static final int common_top_bar_blue           = 0x7f0700ae;
		public static final int dialog_message_color          = 0x7f07009e;
		public static final int dialog_title_color            = 0x7f07009f;
		public static final int divider_list                  = 0x7f0700ba;
		public static final int download_progress_background_centercolor   = 0x7f0700a3;
		public static final int download_progress_background_endColor      = 0x7f0700a2;
		public static final int download_progress_background_loading       = 0x7f0700a4;
		public static final int download_progress_background_startcolor    = 0x7f0700a1;
		public static final int em_main_botton_text_color     = 0x7f0700de;
		public static final int em_menu_msg_text_color        = 0x7f0700df;
		public static final int emojicon_tab_nomal            = 0x7f0700d8;
		public static final int emojicon_tab_selected         = 0x7f0700d7;
		public static final int error_item_color              = 0x7f0700bc;
		public static final int gray_normal                   = 0x7f0700ca;
		public static final int gray_pressed                  = 0x7f0700c9;
		public static final int grid_state_focused            = 0x7f0700cc;
		public static final int grid_state_pressed            = 0x7f0700cb;
		public static final int holo_blue_bright              = 0x7f0700d3;
		public static final int holo_green_light              = 0x7f0700d4;
		public static final int holo_orange_light             = 0x7f0700d5;
		public static final int holo_red_light                = 0x7f0700d6;
		public static final int image_button_1                = 0x7f070046;
		public static final int image_button_2                = 0x7f070047;
		public static final int image_button_3                = 0x7f070048;
		public static final int image_button_4                = 0x7f070049;
		public static final int list_itease_primary_color     = 0x7f0700d2;
		public static final int list_itease_secondary_color   = 0x7f0700d1;
		public static final int main                          = 0x7f070000;
		public static final int main_text_1                   = 0x7f070005;
		public static final int main_text_2                   = 0x7f070006;
		public static final int main_text_3                   = 0x7f070007;
		public static final int main_text_6                   = 0x7f070008;
		public static final int module_1                      = 0x7f070002;
		public static final int module_1_line                 = 0x7f07001d;
		public static final int module_1_press                = 0x7f07004a;
		public static final int module_1_text_1               = 0x7f07000f;
		public static final int module_1_text_2               = 0x7f070010;
		public static final int module_1_text_3               = 0x7f070011;
		public static final int module_1_text_4               = 0x7f070012;
		public static final int module_1_text_5               = 0x7f070013;
		public static final int module_1_text_6               = 0x7f070014;
		public static final int module_2                      = 0x7f070003;
		public static final int module_2_line                 = 0x7f07001e;
		public static final int module_2_press                = 0x7f07004b;
		public static final int module_2_text_1               = 0x7f070015;
		public static final int module_2_text_2               = 0x7f070016;
		public static final int module_2_text_3               = 0x7f070017;
		public static final int module_2_text_4               = 0x7f070018;
		public static final int module_2_text_5               = 0x7f070019;
		public static final int module_2_text_6               = 0x7f07001a;
		public static final int music_name                    = 0x7f0700a0;
		public static final int orange                        = 0x7f0700c8;
		public static final int shadow_progress_background_centercolor   = 0x7f0700a7;
		public static final int shadow_progress_background_endColor      = 0x7f0700a6;
		public static final int shadow_progress_background_loading       = 0x7f0700a8;
		public static final int shadow_progress_background_startcolor    = 0x7f0700a5;
		public static final int ssmm_activity_content_bg      = 0x7f070066;
		public static final int ssmm_color_layout_1           = 0x7f070067;
		public static final int ssmm_color_layout_1_prassed   = 0x7f070068;
		public static final int ssmm_color_layout_2           = 0x7f070069;
		public static final int ssmm_color_layout_5           = 0x7f07006a;
		public static final int ssmm_color_layout_6           = 0x7f07006b;
		public static final int ssmm_color_layout_line        = 0x7f07006c;
		public static final int ssmm_color_text_0             = 0x7f07006d;
		public static final int ssmm_color_text_1             = 0x7f07006e;
		public static final int ssmm_color_text_10            = 0x7f070077;
		public static final int ssmm_color_text_11            = 0x7f070078;
		public static final int ssmm_color_text_12            = 0x7f070079;
		public static final int ssmm_color_text_13            = 0x7f07007d;
		public static final int ssmm_color_text_14            = 0x7f07007e;
		public static final int ssmm_color_text_16            = 0x7f07007a;
		public static final int ssmm_color_text_17            = 0x7f07007b;
		public static final int ssmm_color_text_18            = 0x7f070080;
		public static final int ssmm_color_text_19            = 0x7f070081;
		public static final int ssmm_color_text_2             = 0x7f07006f;
		public static final int ssmm_color_text_20            = 0x7f070082;
		public static final int ssmm_color_text_21            = 0x7f07007f;
		public static final int ssmm_color_text_22            = 0x7f070083;
		public static final int ssmm_color_text_23            = 0x7f07007c;
		public static final int ssmm_color_text_3             = 0x7f070070;
		public static final int ssmm_color_text_4             = 0x7f070071;
		public static final int ssmm_color_text_5             = 0x7f070072;
		public static final int ssmm_color_text_6             = 0x7f070073;
		public static final int ssmm_color_text_7             = 0x7f070074;
		public static final int ssmm_color_text_8             = 0x7f070075;
		public static final int ssmm_color_text_9             = 0x7f070076;
		public static final int tool_progress_background_centercolor     = 0x7f0700ab;
		public static final int tool_progress_background_endColor        = 0x7f0700aa;
		public static final int tool_progress_background_loading         = 0x7f0700ad;
		public static final int tool_progress_background_paddingcolor    = 0x7f0700ac;
		public static final int tool_progress_background_startcolor      = 0x7f0700a9;
		public static final int top_bar_normal_bg             = 0x7f0700bb;
		public static final int umeng_fb_audo_dialog_bg       = 0x7f070051;
		public static final int umeng_fb_gray                 = 0x7f07004d;
		public static final int umeng_fb_lightblue            = 0x7f07004c;
		public static final int umeng_fb_line                 = 0x7f07004e;
		public static final int umeng_fb_secondary_text_light   = 0x7f07004f;
		public static final int umeng_fb_white                = 0x7f070050;
		public static final int umeng_socialize_color_group   = 0x7f070053;
		public static final int umeng_socialize_comments_bg   = 0x7f070052;
		public static final int umeng_socialize_divider       = 0x7f070056;
		public static final int umeng_socialize_edit_bg       = 0x7f07005d;
		public static final int umeng_socialize_grid_divider_line     = 0x7f07005e;
		public static final int umeng_socialize_list_item_bgcolor     = 0x7f070055;
		public static final int umeng_socialize_list_item_textcolor   = 0x7f070054;
		public static final int umeng_socialize_text_friends_list     = 0x7f070059;
		public static final int umeng_socialize_text_share_content    = 0x7f07005a;
		public static final int umeng_socialize_text_time     = 0x7f070057;
		public static final int umeng_socialize_text_title    = 0x7f070058;
		public static final int umeng_socialize_text_ucenter  = 0x7f07005c;
		public static final int umeng_socialize_ucenter_bg    = 0x7f07005b;
		public static final int voip_interface_text_color     = 0x7f0700cd;
		public static final int warning                       = 0x7f070004;
		public static final int warning_text_1                = 0x7f07001b;
    }
    public static final class dimen {
		public static final int activity_horizontal_margin     = 0x7f0a000a;
		public static final int activity_vertical_margin       = 0x7f0a000b;
		public static final int alphabet_size                  = 0x7f0a0013;
		public static final int button_corner_radius           = 0x7f0a0000;
		public static final int button_outline_width           = 0x7f0a0001;
		public static final int call_button_padding_left       = 0x7f0a0024;
		public static final int call_button_padding_right      = 0x7f0a0025;
		public static final int call_button_padding_vertical   = 0x7f0a0023;
		public static final int chat_nick_margin_left          = 0x7f0a0029;
		public static final int chat_nick_text_size            = 0x7f0a002a;
		public static final int field_margin_right             = 0x7f0a0022;
		public static final int field_textsize                 = 0x7f0a0021;
		public static final int height_row_weixin              = 0x7f0a001e;
		public static final int height_top_bar                 = 0x7f0a001c;
		public static final int image_thumbnail_size           = 0x7f0a0027;
		public static final int image_thumbnail_spacing        = 0x7f0a0028;
		public static final int line_height                    = 0x7f0a0006;
		public static final int margin_chat_activity           = 0x7f0a0020;
		public static final int padding_search_bar             = 0x7f0a001d;
		public static final int sidebar_text_size              = 0x7f0a0026;
		public static final int size_avatar                    = 0x7f0a001f;
		public static final int ssmm_task_back_margin_top      = 0x7f0a0017;
		public static final int ssmm_task_back_size            = 0x7f0a0016;
		public static final int ssmm_task_grid_margin_bottom   = 0x7f0a0019;
		public static final int ssmm_task_point_height         = 0x7f0a0018;
		public static final int ssmm_task_point_magrin         = 0x7f0a001b;
		public static final int ssmm_task_point_size           = 0x7f0a001a;
		public static final int umeng_fb_item_content_size     = 0x7f0a000d;
		public static final int umeng_fb_item_height           = 0x7f0a000c;
		public static final int umeng_fb_item_line_height      = 0x7f0a000f;
		public static final int umeng_fb_item_time_size        = 0x7f0a000e;
		public static final int umeng_fb_record_btn_text_size  = 0x7f0a0011;
		public static final int umeng_fb_spinner_padding_left  = 0x7f0a0010;
		public static final int umeng_socialize_pad_window_height   = 0x7f0a0014;
		public static final int umeng_socialize_pad_window_width    = 0x7f0a0015;
		public static final int unmeng_fb_item_title           = 0x7f0a0012;
		public static final int view_menu_height               = 0x7f0a0008;
		public static final int view_padding_1                 = 0x7f0a0002;
		public static final int view_padding_2                 = 0x7f0a0003;
		public static final int view_padding_3                 = 0x7f0a0004;
		public static final int view_padding_4                 = 0x7f0a0005;
		public static final int view_tab_height                = 0x7f0a0009;
		public static final int view_title_height              = 0x7f0a0007;
    }
    public static final class drawable {
		public static final int activity_content_title_bg      = 0x7f020000;
		public static final int activity_content_web_bottom_bg   = 0x7f020001;
		public static final int activity_title_line            = 0x7f020002;
		public static final int activity_viewpager_imagepreviewindex_bg   = 0x7f020003;
		public static final int ad_button_test                 = 0x7f020004;
		public static final int btn_bot_back_disable           = 0x7f020005;
		public static final int btn_bot_left_active            = 0x7f020006;
		public static final int btn_bot_left_status            = 0x7f020007;
		public static final int btn_bot_refresh_click          = 0x7f020008;
		public static final int btn_bot_refresh_status         = 0x7f020009;
		public static final int btn_bot_right_active           = 0x7f02000a;
		public static final int btn_bot_right_disable          = 0x7f02000b;
		public static final int btn_bot_right_status           = 0x7f02000c;
		public static final int button_1_bg                    = 0x7f02000d;
		public static final int button_1_bg_normal             = 0x7f02000e;
		public static final int button_1_bg_pressed            = 0x7f02000f;
		public static final int button_2_bg                    = 0x7f020010;
		public static final int button_2_middle_bg_normal      = 0x7f020011;
		public static final int button_3_bg                    = 0x7f020012;
		public static final int button_3_bg_normal             = 0x7f020013;
		public static final int button_3_bg_pressed            = 0x7f020014;
		public static final int button_4_bg                    = 0x7f020015;
		public static final int button_4_bg_normal             = 0x7f020016;
		public static final int button_4_bg_pressed            = 0x7f020017;
		public static final int button_5_bg                    = 0x7f020018;
		public static final int button_5_bg_disable            = 0x7f020019;
		public static final int button_5_bg_normal             = 0x7f02001a;
		public static final int button_5_bg_pressed            = 0x7f02001b;
		public static final int button_back_normal             = 0x7f02001c;
		public static final int button_back_normal_1           = 0x7f02001d;
		public static final int button_back_pressed            = 0x7f02001e;
		public static final int button_back_pressed_1          = 0x7f02001f;
		public static final int button_click_bg                = 0x7f020020;
		public static final int button_close_normal            = 0x7f020021;
		public static final int button_close_normal_1          = 0x7f020022;
		public static final int button_close_pressed           = 0x7f020023;
		public static final int button_close_pressed_1         = 0x7f020024;
		public static final int button_demo                    = 0x7f020025;
		public static final int button_qq_bg                   = 0x7f020026;
		public static final int button_qq_bg_normal            = 0x7f020027;
		public static final int button_qq_bg_pressed           = 0x7f020028;
		public static final int button_setting_normal          = 0x7f020029;
		public static final int button_setting_normal_1        = 0x7f02002a;
		public static final int button_setting_pressed         = 0x7f02002b;
		public static final int button_setting_pressed_1       = 0x7f02002c;
		public static final int button_settings_checkbox_off   = 0x7f02002d;
		public static final int button_settings_checkbox_on    = 0x7f02002e;

        public static final int button_share_bg=0x7f02002f;
        public static final int button_share_icon_qq_enable=0x7f020030;
        public static final int button_share_icon_qq_unable=0x7f020031;
        public static final int button_share_icon_qzone_enable=0x7f020032;
        public static final int button_share_icon_qzone_unable=0x7f020033;
        public static final int button_share_icon_wechat_enable=0x7f020034;
        public static final int button_share_icon_wechat_unable=0x7f020035;
        public static final int button_share_icon_wxcircle_enable=0x7f020036;
        public static final int button_share_icon_wxcircle_unable=0x7f020037;
        public static final int button_share_normal=0x7f020038;
        public static final int button_share_normal_1=0x7f020039;
        public static final int button_share_pressed=0x7f02003a;
        public static final int button_share_pressed_1=0x7f02003b;
        public static final int button_warning_bg=0x7f02003c;
        public static final int button_wx_bg=0x7f02003d;
        public static final int button_wx_bg_normal=0x7f02003e;
        public static final int button_wx_bg_pressed=0x7f02003f;
        public static final int delete_expression=0x7f020040;
        public static final int dialog_bg=0x7f020041;
        public static final int dialog_black=0x7f020042;
        public static final int dialog_message_bg=0x7f020043;
        public static final int dialog_title_bg=0x7f020044;
        public static final int dialog_write=0x7f020045;
        public static final int dw_btn_bot_left=0x7f020046;
        public static final int dw_btn_bot_refresh=0x7f020047;
        public static final int dw_btn_bot_right=0x7f020048;
        public static final int ease_app_panel_video_icon=0x7f020049;
        public static final int ease_appitem_del_btn_normal=0x7f02004a;
        public static final int ease_appitem_del_btn_pressed=0x7f02004b;
        public static final int ease_back=0x7f02004c;
        public static final int ease_blue_add=0x7f02004d;
        public static final int ease_btn_blue_normal_shape=0x7f02004e;
        public static final int ease_btn_blue_pressed_shape=0x7f02004f;
        public static final int ease_btn_blue_selector=0x7f020050;
        public static final int ease_btn_cancel_bj=0x7f020051;
        public static final int ease_btn_cancel_normal_shape=0x7f020052;
        public static final int ease_btn_cancel_pressed_shape=0x7f020053;
        public static final int ease_chat_edit_normal=0x7f020054;
        public static final int ease_chat_face_normal=0x7f020055;
        public static final int ease_chat_face_pressed=0x7f020056;
        public static final int ease_chat_image_normal=0x7f020057;
        public static final int ease_chat_image_pressed=0x7f020058;
        public static final int ease_chat_image_selector=0x7f020059;
        public static final int ease_chat_item_file=0x7f02005a;
        public static final int ease_chat_location_normal=0x7f02005b;
        public static final int ease_chat_location_pressed=0x7f02005c;
        public static final int ease_chat_location_selector=0x7f02005d;
        public static final int ease_chat_press_speak_btn=0x7f02005e;
        public static final int ease_chat_press_speak_btn_normal=0x7f02005f;
        public static final int ease_chat_press_speak_btn_pressed=0x7f020060;
        public static final int ease_chat_send_btn_normal=0x7f020061;
        public static final int ease_chat_send_btn_pressed=0x7f020062;
        public static final int ease_chat_send_btn_selector=0x7f020063;
        public static final int ease_chat_takepic_normal=0x7f020064;
        public static final int ease_chat_takepic_pressed=0x7f020065;
        public static final int ease_chat_takepic_selector=0x7f020066;
        public static final int ease_chat_video_call_receive=0x7f020067;
        public static final int ease_chat_video_call_self=0x7f020068;
        public static final int ease_chat_video_mask_to=0x7f020069;
        public static final int ease_chat_voice_call_receive=0x7f02006a;
        public static final int ease_chat_voice_call_self=0x7f02006b;
        public static final int ease_chatfrom_bg=0x7f02006c;
        public static final int ease_chatfrom_bg_focused=0x7f02006d;
        public static final int ease_chatfrom_bg_normal=0x7f02006e;
        public static final int ease_chatfrom_voice_playing=0x7f02006f;
        public static final int ease_chatfrom_voice_playing_f1=0x7f020070;
        public static final int ease_chatfrom_voice_playing_f2=0x7f020071;
        public static final int ease_chatfrom_voice_playing_f3=0x7f020072;
        public static final int ease_chatting_biaoqing_btn_enable=0x7f020073;
        public static final int ease_chatting_biaoqing_btn_normal=0x7f020074;
        public static final int ease_chatting_setmode_keyboard_btn=0x7f020075;
        public static final int ease_chatting_setmode_keyboard_btn_normal=0x7f020076;
        public static final int ease_chatting_setmode_keyboard_btn_pressed=0x7f020077;
        public static final int ease_chatting_setmode_voice_btn=0x7f020078;
        public static final int ease_chatting_setmode_voice_btn_normal=0x7f020079;
        public static final int ease_chatting_setmode_voice_btn_pressed=0x7f02007a;
        public static final int ease_chatto_bg=0x7f02007b;
        public static final int ease_chatto_bg_focused=0x7f02007c;
        public static final int ease_chatto_bg_normal=0x7f02007d;
        public static final int ease_chatto_voice_playing=0x7f02007e;
        public static final int ease_chatto_voice_playing_f1=0x7f02007f;
        public static final int ease_chatto_voice_playing_f2=0x7f020080;
        public static final int ease_chatto_voice_playing_f3=0x7f020081;
        public static final int ease_close_icon=0x7f020082;
        public static final int ease_common_tab_bg=0x7f020083;
        public static final int ease_contact_list_normal=0x7f020084;
        public static final int ease_contact_list_selected=0x7f020085;
        public static final int ease_conversation_normal=0x7f020086;
        public static final int ease_conversation_selected=0x7f020087;
        public static final int ease_default_avatar=0x7f020088;
        public static final int ease_default_expression=0x7f020089;
        public static final int ease_default_image=0x7f02008a;
        public static final int ease_delete_expression=0x7f02008b;
        public static final int ease_dot_emojicon_selected=0x7f02008c;
        public static final int ease_dot_emojicon_unselected=0x7f02008d;
        public static final int ease_dx_checkbox_gray_on=0x7f02008e;
        public static final int ease_dx_checkbox_off=0x7f02008f;
        public static final int ease_dx_checkbox_on=0x7f020090;
        public static final int ease_edit_text_bg=0x7f020091;
        public static final int ease_group_icon=0x7f020092;
        public static final int ease_groups_icon=0x7f020093;
        public static final int ease_icon_marka=0x7f020094;
        public static final int ease_input_bar_bg_active=0x7f020095;
        public static final int ease_input_bar_bg_normal=0x7f020096;
        public static final int ease_location_msg=0x7f020097;
        public static final int ease_login_error_icon=0x7f020098;
        public static final int ease_mm_listitem=0x7f020099;
        public static final int ease_mm_listitem_disable=0x7f02009a;
        public static final int ease_mm_listitem_grey=0x7f02009b;
        public static final int ease_mm_listitem_grey_normal=0x7f02009c;
        public static final int ease_mm_listitem_pressed=0x7f02009d;
        public static final int ease_mm_listitem_simple=0x7f02009e;
        public static final int ease_mm_title_remove=0x7f02009f;
        public static final int ease_msg_state_fail_resend=0x7f0200a0;
        public static final int ease_msg_state_fail_resend_pressed=0x7f0200a1;
        public static final int ease_msg_state_failed_resend=0x7f0200a2;
        public static final int ease_new_friends_icon=0x7f0200a3;
        public static final int ease_open_icon=0x7f0200a4;
        public static final int ease_record_animate_01=0x7f0200a5;
        public static final int ease_record_animate_02=0x7f0200a6;
        public static final int ease_record_animate_03=0x7f0200a7;
        public static final int ease_record_animate_04=0x7f0200a8;
        public static final int ease_record_animate_05=0x7f0200a9;
        public static final int ease_record_animate_06=0x7f0200aa;
        public static final int ease_record_animate_07=0x7f0200ab;
        public static final int ease_record_animate_08=0x7f0200ac;
        public static final int ease_record_animate_09=0x7f0200ad;
        public static final int ease_record_animate_10=0x7f0200ae;
        public static final int ease_record_animate_11=0x7f0200af;
        public static final int ease_record_animate_12=0x7f0200b0;
        public static final int ease_record_animate_13=0x7f0200b1;
        public static final int ease_record_animate_14=0x7f0200b2;
        public static final int ease_recording_hint_bg=0x7f0200b3;
        public static final int ease_recording_text_hint_bg=0x7f0200b4;
        public static final int ease_seabar_input=0x7f0200b5;
        public static final int ease_search_bar_icon_normal=0x7f0200b6;
        public static final int ease_search_clear=0x7f0200b7;
        public static final int ease_search_clear_normal=0x7f0200b8;
        public static final int ease_search_clear_pressed=0x7f0200b9;
        public static final int ease_settings_normal=0x7f0200ba;
        public static final int ease_settings_selected=0x7f0200bb;
        public static final int ease_show_head_toast_bg=0x7f0200bc;
        public static final int ease_sidebar_background_pressed=0x7f0200bd;
        public static final int ease_slidetab_bg_press=0x7f0200be;
        public static final int ease_timestampe_bg=0x7f0200bf;
        public static final int ease_to_group_details_normal=0x7f0200c0;
        public static final int ease_type_select_btn=0x7f0200c1;
        public static final int ease_type_select_btn_nor=0x7f0200c2;
        public static final int ease_type_select_btn_pressed=0x7f0200c3;
        public static final int ease_unread_count_bg=0x7f0200c4;
        public static final int ease_unread_dot=0x7f0200c5;
        public static final int ease_video_download_btn_nor=0x7f0200c6;
        public static final int ease_video_play_btn_small_nor=0x7f0200c7;
        public static final int ease_video_recorder_start_btn=0x7f0200c8;
        public static final int ease_video_recorder_stop_btn=0x7f0200c9;
        public static final int ease_voice_unread=0x7f0200ca;
        public static final int ee_1=0x7f0200cb;
        public static final int ee_10=0x7f0200cc;
        public static final int ee_11=0x7f0200cd;
        public static final int ee_12=0x7f0200ce;
        public static final int ee_13=0x7f0200cf;
        public static final int ee_14=0x7f0200d0;
        public static final int ee_15=0x7f0200d1;
        public static final int ee_16=0x7f0200d2;
        public static final int ee_17=0x7f0200d3;
        public static final int ee_18=0x7f0200d4;
        public static final int ee_19=0x7f0200d5;
        public static final int ee_2=0x7f0200d6;
        public static final int ee_20=0x7f0200d7;
        public static final int ee_21=0x7f0200d8;
        public static final int ee_22=0x7f0200d9;
        public static final int ee_23=0x7f0200da;
        public static final int ee_24=0x7f0200db;
        public static final int ee_25=0x7f0200dc;
        public static final int ee_26=0x7f0200dd;
        public static final int ee_27=0x7f0200de;
        public static final int ee_28=0x7f0200df;
        public static final int ee_29=0x7f0200e0;
        public static final int ee_3=0x7f0200e1;
        public static final int ee_30=0x7f0200e2;
        public static final int ee_31=0x7f0200e3;
        public static final int ee_32=0x7f0200e4;
        public static final int ee_33=0x7f0200e5;
        public static final int ee_34=0x7f0200e6;
        public static final int ee_35=0x7f0200e7;
        public static final int ee_4=0x7f0200e8;
        public static final int ee_5=0x7f0200e9;
        public static final int ee_6=0x7f0200ea;
        public static final int ee_7=0x7f0200eb;
        public static final int ee_8=0x7f0200ec;
        public static final int ee_9=0x7f0200ed;
        public static final int em_bg_button_satisfaction=0x7f0200ee;
        public static final int em_bg_rl_satisfaction=0x7f0200ef;
        public static final int em_bg_sumbit_button=0x7f0200f0;
        public static final int em_chat_edit_normal=0x7f0200f1;
        public static final int em_chat_file_normal=0x7f0200f2;
        public static final int em_chat_file_pressed=0x7f0200f3;
        public static final int em_chat_file_selector=0x7f0200f4;
        public static final int em_context_menu_item_bg=0x7f0200f5;
        public static final int em_dialog=0x7f0200f6;
        public static final int em_icon_right_arrow=0x7f0200f7;
        public static final int em_icon_star_normal=0x7f0200f8;
        public static final int em_icon_star_select=0x7f0200f9;
        public static final int em_ratingbar_drawable=0x7f0200fa;
        public static final int em_shape_input_bg=0x7f0200fb;
        public static final int em_timestampe_bg=0x7f0200fc;
        public static final int gallery_item_1_bg=0x7f0200fd;
        public static final int goods_border=0x7f0200fe;
        public static final int goods_button_1_bg=0x7f0200ff;
        public static final int goods_order_element_normal=0x7f020100;
        public static final int goods_order_element_selected=0x7f020101;
        public static final int ic_action_search=0x7f020102;
        public static final int ic_launcher=0x7f020103;
        public static final int icon=0x7f020104;
        public static final int image_activity_ttplay_bg=0x7f020105;
        public static final int image_add_picture_back=0x7f020106;
        public static final int image_add_picture_selected=0x7f020107;
        public static final int image_arrow_3_toward_right=0x7f020108;
        public static final int image_back_1=0x7f020109;
        public static final int image_button_ttplay_bg=0x7f02010a;
        public static final int image_button_ttplay_bg_press=0x7f02010b;
        public static final int image_checkbox_1_off=0x7f02010c;
        public static final int image_checkbox_1_on=0x7f02010d;
        public static final int image_clean=0x7f02010e;
        public static final int image_clean_bg=0x7f02010f;
        public static final int image_clean_ing=0x7f020110;
        public static final int image_clean_spin=0x7f020111;
        public static final int image_close_1=0x7f020112;
        public static final int image_close_2=0x7f020113;
        public static final int image_codescan=0x7f020114;
        public static final int image_color_bar=0x7f020115;
        public static final int image_color_bar_thumb=0x7f020116;
        public static final int image_entrance_app_search=0x7f020117;
        public static final int image_entrance_da_activity_line=0x7f020118;
        public static final int image_entrance_das_down=0x7f020119;
        public static final int image_entrance_das_item_bg=0x7f02011a;
        public static final int image_entrance_das_more=0x7f02011b;
        public static final int image_entrance_default_app=0x7f02011c;
        public static final int image_entrance_default_view_line=0x7f02011d;
        public static final int image_entrance_default_view_line_v=0x7f02011e;
        public static final int image_entrance_goodsinfo_line=0x7f02011f;
        public static final int image_entrance_msgremind_animbg=0x7f020120;
        public static final int image_entrance_msgremind_bg=0x7f020121;
        public static final int image_entrance_search_autocomplete_list_bg=0x7f020122;
        public static final int image_entrance_search_bg=0x7f020123;
        public static final int image_entrance_search_ed_bg=0x7f020124;
        public static final int image_entrance_search_more=0x7f020125;
        public static final int image_goods_add=0x7f020126;
        public static final int image_goods_bg_01_normal=0x7f020127;
        public static final int image_goods_bg_01_press=0x7f020128;
        public static final int image_goods_point_normal=0x7f020129;
        public static final int image_goods_point_selected=0x7f02012a;
        public static final int image_goods_store=0x7f02012b;
        public static final int image_loading_01=0x7f02012c;
        public static final int image_loading_02=0x7f02012d;
        public static final int image_loading_03=0x7f02012e;
        public static final int image_loading_04=0x7f02012f;
        public static final int image_loading_ttplayer_bg=0x7f020130;
        public static final int image_mark=0x7f020131;
        public static final int image_notification_push_down=0x7f020132;
        public static final int image_notification_push_more=0x7f020133;
        public static final int image_shadow_1_left=0x7f020134;
        public static final int image_shadow_1_right=0x7f020135;
        public static final int image_ssmm_ss_icon_safe=0x7f020136;
        public static final int image_switch_brightness=0x7f020137;
        public static final int image_switch_brightness_press=0x7f020138;
        public static final int image_switch_music=0x7f020139;
        public static final int image_switch_music_press=0x7f02013a;
        public static final int image_switch_volume=0x7f02013b;
        public static final int image_switch_volume_press=0x7f02013c;
        public static final int image_task_income_worning_1=0x7f02013d;
        public static final int image_task_income_worning_2=0x7f02013e;
        public static final int image_task_item_1=0x7f02013f;
        public static final int image_task_item_2=0x7f020140;
        public static final int image_task_item_3=0x7f020141;
        public static final int image_tool_bar_thumb=0x7f020142;
        public static final int image_tool_light_big=0x7f020143;
        public static final int image_tool_light_small=0x7f020144;
        public static final int image_tool_voice_big=0x7f020145;
        public static final int image_tool_voice_small=0x7f020146;
        public static final int image_view_ttplay_liuliang=0x7f020147;
        public static final int login_icon_qq=0x7f020148;
        public static final int login_icon_weixin=0x7f020149;
        public static final int main_item_screensaver_progress=0x7f02014a;
        public static final int radio_button_2=0x7f02014b;
        public static final int radio_button_2_off=0x7f02014c;
        public static final int radio_button_2_on=0x7f02014d;
        public static final int ssmm_btn_transparent_frame=0x7f02014e;
        public static final int ssmm_button_1_bg=0x7f02014f;
        public static final int ssmm_button_2_bg=0x7f020150;
        public static final int ssmm_button_checkbox_1=0x7f020151;
        public static final int ssmm_button_edit_bg=0x7f020152;
        public static final int ssmm_close_system_screen_btn=0x7f020153;
        public static final int ssmm_close_system_screen_btn_normal=0x7f020154;
        public static final int ssmm_close_system_screen_btn_pressed=0x7f020155;
        public static final int ssmm_edit_bg=0x7f020156;
        public static final int ssmm_exchange_record_sharebtn_bg=0x7f020157;
        public static final int ssmm_exchangehistory_conntact_bg=0x7f020158;
        public static final int ssmm_image_arrow_left=0x7f020159;
        public static final int ssmm_image_back=0x7f02015a;
        public static final int ssmm_image_balck_bg=0x7f02015b;
        public static final int ssmm_image_btn_01_normal=0x7f02015c;
        public static final int ssmm_image_btn_01_press=0x7f02015d;
        public static final int ssmm_image_btn_bg_01_normal=0x7f02015e;
        public static final int ssmm_image_btn_bg_01_press=0x7f02015f;
        public static final int ssmm_image_btn_bg_02_normal=0x7f020160;
        public static final int ssmm_image_btn_bg_02_press=0x7f020161;
        public static final int ssmm_image_btn_bg_transparent_normal=0x7f020162;
        public static final int ssmm_image_btn_bg_transparent_press=0x7f020163;
        public static final int ssmm_image_choose_off=0x7f020164;
        public static final int ssmm_image_choose_on=0x7f020165;
        public static final int ssmm_image_dollar=0x7f020166;
        public static final int ssmm_image_exchange_default=0x7f020167;
        public static final int ssmm_image_exchange_feedback_group=0x7f020168;
        public static final int ssmm_image_exchange_feedback_qq=0x7f020169;
        public static final int ssmm_image_exchange_feedback_wechat=0x7f02016a;
        public static final int ssmm_image_exchange_history=0x7f02016b;
        public static final int ssmm_image_exchange_history_phone=0x7f02016c;
        public static final int ssmm_image_exchange_success=0x7f02016d;
        public static final int ssmm_image_eye_off=0x7f02016e;
        public static final int ssmm_image_eye_on=0x7f02016f;
        public static final int ssmm_image_goto=0x7f020170;
        public static final int ssmm_image_goto_black=0x7f020171;
        public static final int ssmm_image_home_bg=0x7f020172;
        public static final int ssmm_image_home_icon_explain=0x7f020173;
        public static final int ssmm_image_home_icon_hongbao=0x7f020174;
        public static final int ssmm_image_home_icon_income=0x7f020175;
        public static final int ssmm_image_home_icon_invite=0x7f020176;
        public static final int ssmm_image_home_icon_mobile=0x7f020177;
        public static final int ssmm_image_home_icon_newtask=0x7f020178;
        public static final int ssmm_image_home_icon_student=0x7f020179;
        public static final int ssmm_image_home_icon_task=0x7f02017a;
        public static final int ssmm_image_icon_fail=0x7f02017b;
        public static final int ssmm_image_icon_help=0x7f02017c;
        public static final int ssmm_image_icon_lock=0x7f02017d;
        public static final int ssmm_image_icon_no_student=0x7f02017e;
        public static final int ssmm_image_icon_qq=0x7f02017f;
        public static final int ssmm_image_icon_share=0x7f020180;
        public static final int ssmm_image_icon_task_bg_01=0x7f020181;
        public static final int ssmm_image_icon_task_bg_02=0x7f020182;
        public static final int ssmm_image_icon_task_bg_03=0x7f020183;
        public static final int ssmm_image_icon_task_bg_04=0x7f020184;
        public static final int ssmm_image_icon_task_bg_05=0x7f020185;
        public static final int ssmm_image_icon_task_bg_06=0x7f020186;
        public static final int ssmm_image_icon_wx=0x7f020187;
        public static final int ssmm_image_income_rule_icon=0x7f020188;
        public static final int ssmm_image_login_usename_delect=0x7f020189;
        public static final int ssmm_image_poster_bg=0x7f02018a;
        public static final int ssmm_image_pull_to_refresh_arrow=0x7f02018b;
        public static final int ssmm_image_qqwx_user_0=0x7f02018c;
        public static final int ssmm_image_qqwx_user_1=0x7f02018d;
        public static final int ssmm_image_ranklist_shandan=0x7f02018e;
        public static final int ssmm_image_refresh_icon=0x7f02018f;
        public static final int ssmm_image_screenshot_frame=0x7f020190;
        public static final int ssmm_image_screenshot_mask=0x7f020191;
        public static final int ssmm_image_setting=0x7f020192;
        public static final int ssmm_image_share=0x7f020193;
        public static final int ssmm_image_shopping_cart=0x7f020194;
        public static final int ssmm_image_side_task_cur=0x7f020195;
        public static final int ssmm_image_side_task_statue_finished=0x7f020196;
        public static final int ssmm_image_speaker=0x7f020197;
        public static final int ssmm_image_star=0x7f020198;
        public static final int ssmm_image_task_activity_remind=0x7f020199;
        public static final int ssmm_image_task_activity_remind_duomeng=0x7f02019a;
        public static final int ssmm_image_task_deault=0x7f02019b;
        public static final int ssmm_image_task_help_setting=0x7f02019c;
        public static final int ssmm_image_task_hot=0x7f02019d;
        public static final int ssmm_image_task_icon_sign=0x7f02019e;
        public static final int ssmm_image_tip_step_1=0x7f02019f;
        public static final int ssmm_image_tip_step_2=0x7f0201a0;
        public static final int ssmm_image_tip_step_right=0x7f0201a1;
        public static final int ssmm_image_to_income_detail_chart=0x7f0201a2;

        /** drawable/ssmm_image_to_lock */
        public static final int ssmm_image_to_lock = 2130837923;
        /** drawable/ssmm_image_tomorry_task_income_bg */
        public static final int ssmm_image_tomorry_task_income_bg = 2130837924;
        /** drawable/ssmm_image_toplist_one */
        public static final int ssmm_image_toplist_one = 2130837925;
        /** drawable/ssmm_image_toplist_three */
        public static final int ssmm_image_toplist_three = 2130837926;
        /** drawable/ssmm_image_toplist_two */
        public static final int ssmm_image_toplist_two = 2130837927;
        /** drawable/ssmm_image_user_head */
        public static final int ssmm_image_user_head = 2130837928;
        /** drawable/ssmm_image_wave_line */
        public static final int ssmm_image_wave_line = 2130837929;
        /** drawable/ssmm_image_welcome_bg */
        public static final int ssmm_image_welcome_bg = 2130837930;
        /** drawable/ssmm_layout_1_bg */
        public static final int ssmm_layout_1_bg = 2130837931;
        /** drawable/ssmm_layout_exchange_item_bg */
        public static final int ssmm_layout_exchange_item_bg = 2130837932;
        /** drawable/ssmm_layout_exchange_store_item_bg */
        public static final int ssmm_layout_exchange_store_item_bg = 2130837933;
        /** drawable/ssmm_layout_exchange_typeaccount_bg */
        public static final int ssmm_layout_exchange_typeaccount_bg = 2130837934;
        /** drawable/ssmm_menu_icon_exchange_normal */
        public static final int ssmm_menu_icon_exchange_normal = 2130837935;
        /** drawable/ssmm_menu_icon_exchange_selected */
        public static final int ssmm_menu_icon_exchange_selected = 2130837936;
        /** drawable/ssmm_menu_icon_home_normal */
        public static final int ssmm_menu_icon_home_normal = 2130837937;
        /** drawable/ssmm_menu_icon_home_selected */
        public static final int ssmm_menu_icon_home_selected = 2130837938;
        /** drawable/ssmm_menu_icon_my_normal */
        public static final int ssmm_menu_icon_my_normal = 2130837939;
        /** drawable/ssmm_menu_icon_my_selected */
        public static final int ssmm_menu_icon_my_selected = 2130837940;
        /** drawable/ssmm_point_red */
        public static final int ssmm_point_red = 2130837941;
        /** drawable/ssmm_process_bg */
        public static final int ssmm_process_bg = 2130837942;
        /** drawable/ssmm_process_mask */
        public static final int ssmm_process_mask = 2130837943;
        /** drawable/ssmm_settings_checkbox */
        public static final int ssmm_settings_checkbox = 2130837944;
        /** drawable/ssmm_settings_checkbox_off */
        public static final int ssmm_settings_checkbox_off = 2130837945;
        /** drawable/ssmm_settings_checkbox_on */
        public static final int ssmm_settings_checkbox_on = 2130837946;
        /** drawable/ssmm_tab_focus_exchange */
        public static final int ssmm_tab_focus_exchange = 2130837947;
        /** drawable/ssmm_tab_focus_ranklist_activity */
        public static final int ssmm_tab_focus_ranklist_activity = 2130837948;
        /** drawable/ssmm_task_choose_off */
        public static final int ssmm_task_choose_off = 2130837949;
        /** drawable/ssmm_task_choose_on */
        public static final int ssmm_task_choose_on = 2130837950;
        /** drawable/ssmm_welcome_btn_bg */
        public static final int ssmm_welcome_btn_bg = 2130837951;
        /** drawable/umeng */
        public static final int umeng = 2130837952;
        /** drawable/umeng_app_icon */
        public static final int umeng_app_icon = 2130837953;
        /** drawable/umeng_fb_arrow_right */
        public static final int umeng_fb_arrow_right = 2130837954;
        /** drawable/umeng_fb_audio_dialog_cancel */
        public static final int umeng_fb_audio_dialog_cancel = 2130837955;
        /** drawable/umeng_fb_audio_dialog_content */
        public static final int umeng_fb_audio_dialog_content = 2130837956;
        /** drawable/umeng_fb_audio_play_01 */
        public static final int umeng_fb_audio_play_01 = 2130837957;
        /** drawable/umeng_fb_audio_play_02 */
        public static final int umeng_fb_audio_play_02 = 2130837958;
        /** drawable/umeng_fb_audio_play_03 */
        public static final int umeng_fb_audio_play_03 = 2130837959;
        /** drawable/umeng_fb_audio_play_bg */
        public static final int umeng_fb_audio_play_bg = 2130837960;
        /** drawable/umeng_fb_keyboard */
        public static final int umeng_fb_keyboard = 2130837961;
        /** drawable/umeng_fb_plus */
        public static final int umeng_fb_plus = 2130837962;
        /** drawable/umeng_fb_record */
        public static final int umeng_fb_record = 2130837963;
        /** drawable/umeng_share_solid_icon */
        public static final int umeng_share_solid_icon = 2130837964;
        /** drawable/umeng_socialize_action_back */
        public static final int umeng_socialize_action_back = 2130837965;
        /** drawable/umeng_socialize_action_back_normal */
        public static final int umeng_socialize_action_back_normal = 2130837966;
        /** drawable/umeng_socialize_action_back_selected */
        public static final int umeng_socialize_action_back_selected = 2130837967;
        /** drawable/umeng_socialize_alipay */
        public static final int umeng_socialize_alipay = 2130837968;
        /** drawable/umeng_socialize_at_button */
        public static final int umeng_socialize_at_button = 2130837969;
        /** drawable/umeng_socialize_at_normal */
        public static final int umeng_socialize_at_normal = 2130837970;
        /** drawable/umeng_socialize_at_selected */
        public static final int umeng_socialize_at_selected = 2130837971;
        /** drawable/umeng_socialize_bind_bg */
        public static final int umeng_socialize_bind_bg = 2130837972;
        /** drawable/umeng_socialize_button_blue */
        public static final int umeng_socialize_button_blue = 2130837973;
        /** drawable/umeng_socialize_button_grey */
        public static final int umeng_socialize_button_grey = 2130837974;
        /** drawable/umeng_socialize_button_grey_blue */
        public static final int umeng_socialize_button_grey_blue = 2130837975;
        /** drawable/umeng_socialize_button_login */
        public static final int umeng_socialize_button_login = 2130837976;
        /** drawable/umeng_socialize_button_login_normal */
        public static final int umeng_socialize_button_login_normal = 2130837977;
        /** drawable/umeng_socialize_button_login_pressed */
        public static final int umeng_socialize_button_login_pressed = 2130837978;
        /** drawable/umeng_socialize_button_red */
        public static final int umeng_socialize_button_red = 2130837979;
        /** drawable/umeng_socialize_button_red_blue */
        public static final int umeng_socialize_button_red_blue = 2130837980;
        /** drawable/umeng_socialize_button_white */
        public static final int umeng_socialize_button_white = 2130837981;
        /** drawable/umeng_socialize_button_white_blue */
        public static final int umeng_socialize_button_white_blue = 2130837982;
        /** drawable/umeng_socialize_default_avatar */
        public static final int umeng_socialize_default_avatar = 2130837983;
        /** drawable/umeng_socialize_douban_off */
        public static final int umeng_socialize_douban_off = 2130837984;
        /** drawable/umeng_socialize_douban_on */
        public static final int umeng_socialize_douban_on = 2130837985;
        /** drawable/umeng_socialize_evernote */
        public static final int umeng_socialize_evernote = 2130837986;
        /** drawable/umeng_socialize_evernote_gray */
        public static final int umeng_socialize_evernote_gray = 2130837987;
        /** drawable/umeng_socialize_facebook */
        public static final int umeng_socialize_facebook = 2130837988;
        /** drawable/umeng_socialize_facebook_close */
        public static final int umeng_socialize_facebook_close = 2130837989;
        /** drawable/umeng_socialize_facebook_off */
        public static final int umeng_socialize_facebook_off = 2130837990;
        /** drawable/umeng_socialize_fetch_image */
        public static final int umeng_socialize_fetch_image = 2130837991;
        /** drawable/umeng_socialize_flickr */
        public static final int umeng_socialize_flickr = 2130837992;
        /** drawable/umeng_socialize_flickr_gray */
        public static final int umeng_socialize_flickr_gray = 2130837993;
        /** drawable/umeng_socialize_follow_check */
        public static final int umeng_socialize_follow_check = 2130837994;
        /** drawable/umeng_socialize_follow_off */
        public static final int umeng_socialize_follow_off = 2130837995;
        /** drawable/umeng_socialize_follow_on */
        public static final int umeng_socialize_follow_on = 2130837996;
        /** drawable/umeng_socialize_foursquare */
        public static final int umeng_socialize_foursquare = 2130837997;
        /** drawable/umeng_socialize_foursquare_gray */
        public static final int umeng_socialize_foursquare_gray = 2130837998;
        /** drawable/umeng_socialize_gmail_off */
        public static final int umeng_socialize_gmail_off = 2130837999;
        /** drawable/umeng_socialize_gmail_on */
        public static final int umeng_socialize_gmail_on = 2130838000;
        /** drawable/umeng_socialize_google */
        public static final int umeng_socialize_google = 2130838001;
        /** drawable/umeng_socialize_instagram_off */
        public static final int umeng_socialize_instagram_off = 2130838002;
        /** drawable/umeng_socialize_instagram_on */
        public static final int umeng_socialize_instagram_on = 2130838003;
        /** drawable/umeng_socialize_kakao */
        public static final int umeng_socialize_kakao = 2130838004;
        /** drawable/umeng_socialize_kakao_gray */
        public static final int umeng_socialize_kakao_gray = 2130838005;
        /** drawable/umeng_socialize_laiwang */
        public static final int umeng_socialize_laiwang = 2130838006;
        /** drawable/umeng_socialize_laiwang_dynamic */
        public static final int umeng_socialize_laiwang_dynamic = 2130838007;
        /** drawable/umeng_socialize_laiwang_dynamic_gray */
        public static final int umeng_socialize_laiwang_dynamic_gray = 2130838008;
        /** drawable/umeng_socialize_laiwang_gray */
        public static final int umeng_socialize_laiwang_gray = 2130838009;
        /** drawable/umeng_socialize_light_bar_bg */
        public static final int umeng_socialize_light_bar_bg = 2130838010;
        /** drawable/umeng_socialize_light_bar_bg_pad */
        public static final int umeng_socialize_light_bar_bg_pad = 2130838011;
        /** drawable/umeng_socialize_line */
        public static final int umeng_socialize_line = 2130838012;
        /** drawable/umeng_socialize_line_gray */
        public static final int umeng_socialize_line_gray = 2130838013;
        /** drawable/umeng_socialize_linkedin */
        public static final int umeng_socialize_linkedin = 2130838014;
        /** drawable/umeng_socialize_linkedin_gray */
        public static final int umeng_socialize_linkedin_gray = 2130838015;
        /** drawable/umeng_socialize_location_ic */
        public static final int umeng_socialize_location_ic = 2130838016;
        /** drawable/umeng_socialize_location_off */
        public static final int umeng_socialize_location_off = 2130838017;
        /** drawable/umeng_socialize_location_on */
        public static final int umeng_socialize_location_on = 2130838018;
        /** drawable/umeng_socialize_nav_bar_bg */
        public static final int umeng_socialize_nav_bar_bg = 2130838019;
        /** drawable/umeng_socialize_nav_bar_bg_pad */
        public static final int umeng_socialize_nav_bar_bg_pad = 2130838020;
        /** drawable/umeng_socialize_oauth_check */
        public static final int umeng_socialize_oauth_check = 2130838021;
        /** drawable/umeng_socialize_oauth_check_off */
        public static final int umeng_socialize_oauth_check_off = 2130838022;
        /** drawable/umeng_socialize_oauth_check_on */
        public static final int umeng_socialize_oauth_check_on = 2130838023;
        /** drawable/umeng_socialize_pinterest */
        public static final int umeng_socialize_pinterest = 2130838024;
        /** drawable/umeng_socialize_pinterest_gray */
        public static final int umeng_socialize_pinterest_gray = 2130838025;
        /** drawable/umeng_socialize_pocket */
        public static final int umeng_socialize_pocket = 2130838026;
        /** drawable/umeng_socialize_pocket_gray */
        public static final int umeng_socialize_pocket_gray = 2130838027;
        /** drawable/umeng_socialize_qq_off */
        public static final int umeng_socialize_qq_off = 2130838028;
        /** drawable/umeng_socialize_qq_on */
        public static final int umeng_socialize_qq_on = 2130838029;
        /** drawable/umeng_socialize_qzone_off */
        public static final int umeng_socialize_qzone_off = 2130838030;
        /** drawable/umeng_socialize_qzone_on */
        public static final int umeng_socialize_qzone_on = 2130838031;
        /** drawable/umeng_socialize_refersh */
        public static final int umeng_socialize_refersh = 2130838032;
        /** drawable/umeng_socialize_renren_off */
        public static final int umeng_socialize_renren_off = 2130838033;
        /** drawable/umeng_socialize_renren_on */
        public static final int umeng_socialize_renren_on = 2130838034;
        /** drawable/umeng_socialize_search_icon */
        public static final int umeng_socialize_search_icon = 2130838035;
        /** drawable/umeng_socialize_shape_solid_black */
        public static final int umeng_socialize_shape_solid_black = 2130838036;
        /** drawable/umeng_socialize_shape_solid_grey */
        public static final int umeng_socialize_shape_solid_grey = 2130838037;
        /** drawable/umeng_socialize_share_music */
        public static final int umeng_socialize_share_music = 2130838038;
        /** drawable/umeng_socialize_share_pic */
        public static final int umeng_socialize_share_pic = 2130838039;
        /** drawable/umeng_socialize_share_to_button */
        public static final int umeng_socialize_share_to_button = 2130838040;
        /** drawable/umeng_socialize_share_transparent_corner */
        public static final int umeng_socialize_share_transparent_corner = 2130838041;
        /** drawable/umeng_socialize_share_video */
        public static final int umeng_socialize_share_video = 2130838042;
        /** drawable/umeng_socialize_shareboard_item_background */
        public static final int umeng_socialize_shareboard_item_background = 2130838043;
        /** drawable/umeng_socialize_sidebar_normal */
        public static final int umeng_socialize_sidebar_normal = 2130838044;
        /** drawable/umeng_socialize_sidebar_selected */
        public static final int umeng_socialize_sidebar_selected = 2130838045;
        /** drawable/umeng_socialize_sidebar_selector */
        public static final int umeng_socialize_sidebar_selector = 2130838046;
        /** drawable/umeng_socialize_sina_off */
        public static final int umeng_socialize_sina_off = 2130838047;
        /** drawable/umeng_socialize_sina_on */
        public static final int umeng_socialize_sina_on = 2130838048;
        /** drawable/umeng_socialize_sms_off */
        public static final int umeng_socialize_sms_off = 2130838049;
        /** drawable/umeng_socialize_sms_on */
        public static final int umeng_socialize_sms_on = 2130838050;
        /** drawable/umeng_socialize_title_back_bt */
        public static final int umeng_socialize_title_back_bt = 2130838051;
        /** drawable/umeng_socialize_title_back_bt_normal */
        public static final int umeng_socialize_title_back_bt_normal = 2130838052;
        /** drawable/umeng_socialize_title_back_bt_selected */
        public static final int umeng_socialize_title_back_bt_selected = 2130838053;
        /** drawable/umeng_socialize_title_right_bt */
        public static final int umeng_socialize_title_right_bt = 2130838054;
        /** drawable/umeng_socialize_title_right_bt_normal */
        public static final int umeng_socialize_title_right_bt_normal = 2130838055;
        /** drawable/umeng_socialize_title_right_bt_selected */
        public static final int umeng_socialize_title_right_bt_selected = 2130838056;
        /** drawable/umeng_socialize_title_tab_button_left */
        public static final int umeng_socialize_title_tab_button_left = 2130838057;
        /** drawable/umeng_socialize_title_tab_button_right */
        public static final int umeng_socialize_title_tab_button_right = 2130838058;
        /** drawable/umeng_socialize_title_tab_left_normal */
        public static final int umeng_socialize_title_tab_left_normal = 2130838059;
        /** drawable/umeng_socialize_title_tab_left_pressed */
        public static final int umeng_socialize_title_tab_left_pressed = 2130838060;
        /** drawable/umeng_socialize_title_tab_right_normal */
        public static final int umeng_socialize_title_tab_right_normal = 2130838061;
        /** drawable/umeng_socialize_title_tab_right_pressed */
        public static final int umeng_socialize_title_tab_right_pressed = 2130838062;
        /** drawable/umeng_socialize_tumblr */
        public static final int umeng_socialize_tumblr = 2130838063;
        /** drawable/umeng_socialize_tumblr_gray */
        public static final int umeng_socialize_tumblr_gray = 2130838064;
        /** drawable/umeng_socialize_twitter */
        public static final int umeng_socialize_twitter = 2130838065;
        /** drawable/umeng_socialize_tx_off */
        public static final int umeng_socialize_tx_off = 2130838066;
        /** drawable/umeng_socialize_tx_on */
        public static final int umeng_socialize_tx_on = 2130838067;
        /** drawable/umeng_socialize_wechat */
        public static final int umeng_socialize_wechat = 2130838068;
        /** drawable/umeng_socialize_wechat_gray */
        public static final int umeng_socialize_wechat_gray = 2130838069;
        /** drawable/umeng_socialize_whatsapp */
        public static final int umeng_socialize_whatsapp = 2130838070;
        /** drawable/umeng_socialize_whatsapp_gray */
        public static final int umeng_socialize_whatsapp_gray = 2130838071;
        /** drawable/umeng_socialize_window_shadow_pad */
        public static final int umeng_socialize_window_shadow_pad = 2130838072;
        /** drawable/umeng_socialize_wxcircle */
        public static final int umeng_socialize_wxcircle = 2130838073;
        /** drawable/umeng_socialize_wxcircle_gray */
        public static final int umeng_socialize_wxcircle_gray = 2130838074;
        /** drawable/umeng_socialize_x_button */
        public static final int umeng_socialize_x_button = 2130838075;
        /** drawable/umeng_socialize_yixin */
        public static final int umeng_socialize_yixin = 2130838076;
        /** drawable/umeng_socialize_yixin_circle */
        public static final int umeng_socialize_yixin_circle = 2130838077;
        /** drawable/umeng_socialize_yixin_circle_gray */
        public static final int umeng_socialize_yixin_circle_gray = 2130838078;
        /** drawable/umeng_socialize_yixin_gray */
        public static final int umeng_socialize_yixin_gray = 2130838079;
        /** drawable/umeng_socialize_ynote */
        public static final int umeng_socialize_ynote = 2130838080;
        /** drawable/umeng_socialize_ynote_gray */
        public static final int umeng_socialize_ynote_gray = 2130838081;
        /** drawable/view_module_1_click */
        public static final int view_module_1_click = 2130838082;
        /** drawable/view_module_2_click */
        public static final int view_module_2_click = 2130838083;
        /** drawable/view_webview_progressbar */
        public static final int view_webview_progressbar = 2130838084;
        /** drawable/welcome_selected */
        public static final int welcome_selected = 2130838085;
        /** drawable/welcome_unselected */
        public static final int welcome_unselected = 2130838086;
        /** drawable/wheel_bg */
        public static final int wheel_bg = 2130838087;
        /** drawable/wheel_val */
        public static final int wheel_val = 2130838088;
    }
    public static final class id {
        /** id/ad_dialog_appsearch */
        public static final int ad_dialog_appsearch = 2131558687;
        /** id/ad_dialog_more */
        public static final int ad_dialog_more = 2131558475;
        /** id/action_settings */
        public static final int action_settings = 2131559141;
        public static final int ad_app_down = 2131558486;
        public static final int ad_app_icon = 2131558477;
        public static final int ad_app_image01 = 2131558483;
        public static final int ad_app_image02 = 2131558484;
        public static final int ad_app_info = 2131558481;
        public static final int ad_app_layout = 2131558482;
        public static final int ad_app_name = 2131558478;
        public static final int ad_app_size = 2131558480;
        public static final int ad_app_title = 2131558474;
        public static final int ad_app_version = 2131558479;
        public static final int ad_bottom = 2131558476;
        public static final int ad_progressbar = 2131558485;
        public static final int ad_top = 2131558472;
        public static final int alert_message = 2131558514;
        public static final int avatar = 2131558537;
        public static final int avatar_container = 2131558536;
        public static final int barcode_camera_viewfinder_view = 2131558410;
        public static final int barcode_capture_preview_view = 2131558409;
        public static final int base_dialog_text_button = 2131558489;
        public static final int base_dialog_text_message = 2131558488;
        public static final int base_dialog_text_title = 2131558487;
        public static final int base_share_imagebutton_circle = 2131558493;
        public static final int base_share_imagebutton_qq = 2131558494;
        public static final int base_share_imagebutton_qzone = 2131558495;
        public static final int base_share_imagebutton_wechat = 2131558492;
        public static final int base_share_layout_channnel = 2131558491;
        public static final int base_share_layout_main = 2131558490;
        public static final int bmapView = 2131558508;
        public static final int body = 2131559041;
        public static final int body_code_help = 2131558836;
        public static final int body_phone_num = 2131558830;
        public static final int bottom = 2131559042;
        public static final int bottom_bt = 2131558815;
        public static final int bottom_bt_save = 2131558817;
        public static final int bottom_user_image = 2131558810;
        public static final int bottom_user_info = 2131558811;
        public static final int btn_cal = 2131559039;
        public static final int btn_cancel = 2131558515;
        public static final int btn_commit = 2131558835;
        public static final int btn_eval = 2131558616;
        public static final int btn_exchange = 2131558800;
        public static final int btn_income = 2131558801;
        public static final int btn_location_send = 2131558507;
        public static final int btn_more = 2131558586;
        public static final int btn_ok = 2131558516;
        public static final int btn_popular = 2131558802;
        public static final int btn_press_to_speak = 2131558580;
        public static final int btn_security_code_help = 2131558837;
        public static final int btn_send = 2131558587;
        public static final int btn_send_code = 2131558834;
        public static final int btn_set_mode_keyboard = 2131558579;
        public static final int btn_set_mode_voice = 2131558578;
        public static final int btn_transfer = 2131558617;
        public static final int bubble = 2131558547;
        public static final int button1 = 2131558459;
        public static final int button2 = 2131558460;
        /** id/ceshi */
        public static final int ceshi = 2131558454;
        public static final int chat_menu_container = 2131558572;
        public static final int chat_swipe_layout = 2131558518;
        public static final int chatting_content_iv = 2131558557;
        public static final int chatting_length_iv = 2131558560;
        public static final int chatting_size_iv = 2131558559;
        public static final int chatting_status_btn = 2131558561;
        public static final int chatting_video_data_area = 2131558558;
        public static final int close = 2131558401;
        public static final int close_system_screen_text_message = 2131558630;
        public static final int close_system_text_btn = 2131558631;
        public static final int codescan_activity_close = 2131558461;
        public static final int codescan_text_goods_info_1 = 2131558626;
        public static final int codescan_text_goods_info_2 = 2131558627;
        public static final int codescan_text_goods_info_3 = 2131558628;
        public static final int codescan_text_goods_info_5 = 2131558629;
        public static final int codescan_text_goods_info_title = 2131558625;
        public static final int color_bar_color = 2131558632;
        public static final int color_bar_thumb = 2131558633;
        public static final int com_facebook_login_activity_progress_bar = 2131559090;
        public static final int combain_layout_btns = 2131558702;
        public static final int combain_web_closed_text = 2131558701;
        public static final int contact_list = 2131558529;
        public static final int content_container = 2131558528;
        public static final int content_web_refresh = 2131558704;
        public static final int content_web_settings = 2131558703;
        public static final int container = 2131558604;
        public static final int contentTextView = 2131558698;
        public static final int custom_view = 2131558469;
        public static final int custome_invite = 2131559043;
        public static final int custome_layout_invite_code = 2131559044;
        public static final int custome_text_invite_code = 2131559045;
        public static final int das_app_title = 2131558686;
        public static final int das_content = 2131558688;
        public static final int das_dialog_close = 2131558473;
        public static final int das_gridview = 2131558689;
        public static final int das_progress = 2131558684;
        public static final int das_top = 2131558685;
        public static final int dialog_grideview = 2131559040;
        public static final int edittext = 2131558608;
        public static final int edittext_invitation_code = 2131558719;
        public static final int edittext_layout = 2131558581;
        public static final int edittext_username_code = 2131558789;
        public static final int emojicon = 2131558532;
        public static final int emojicon_menu_container = 2131558576;
        public static final int entrance_item_image = 2131558690;
        public static final int entrance_item_layout = 2131558692;
        public static final int entrance_item_text = 2131558691;
        public static final int et_sendmessage = 2131558582;
        public static final int exchange_alipay_grid = 2131558978;
        public static final int exchange_alipay_name = 2131558980;
        public static final int exchange_alipay_phone = 2131558979;
        public static final int exchange_cheats_image_back = 2131558727;
        public static final int exchange_cheats_list_help = 2131558729;
        public static final int exchange_cheats_tex_title = 2131558728;
        public static final int exchange_fail = 2131559017;
        public static final int exchange_feedback_image_back = 2131558731;
        public static final int exchange_feedback_tex_title = 2131558732;
        public static final int exchange_history_image_back = 2131558733;
        public static final int exchange_history_image_icon = 2131558908;
        public static final int exchange_history_layout_left = 2131558909;
        public static final int exchange_history_list = 2131558738;
        public static final int exchange_history_recharge_shareorder = 2131558916;
        public static final int exchange_history_store_checkstatus = 2131558922;
        public static final int exchange_history_store_image_icon = 2131558917;
        public static final int exchange_history_store_layout_left = 2131558918;
        public static final int exchange_history_store_shareorder = 2131558924;
        public static final int exchange_history_store_text_specification = 2131558920;
        public static final int exchange_history_store_text_time = 2131558921;
        public static final int exchange_history_store_text_title = 2131558919;
        public static final int exchange_history_store_txt_content = 2131558923;
        public static final int exchange_history_tex_title = 2131558717;
        public static final int exchange_history_text_phone = 2131558911;
        public static final int exchange_history_text_status = 2131558913;
        public static final int exchange_history_text_time = 2131558912;
        public static final int exchange_history_text_title = 2131558910;
        public static final int exchange_history_txt_content = 2131558915;
        public static final int exchange_history_txt_tip = 2131558914;
        public static final int exchange_image_back = 2131558798;
        public static final int exchange_pro = 2131558960;
        public static final int exchange_qq_grid = 2131558986;
        public static final int exchange_qq_phone = 2131558987;
        public static final int exchange_store_exchargeperson_count = 2131558997;
        public static final int exchange_store_fail = 2131558990;
        public static final int exchange_store_item_image = 2131558992;
        public static final int exchange_store_list = 2131558989;
        public static final int exchange_store_nogoods = 2131558991;
        public static final int exchange_store_nogoods_text = 2131558998;
        public static final int exchange_store_product_oriprice_key = 2131558995;
        public static final int exchange_store_product_oriprice_value = 2131558996;
        public static final int exchange_store_productname = 2131558993;
        public static final int exchange_store_productprice = 2131558994;
        public static final int exchange_tex_title = 2131558799;
        public static final int exchange_telcharge_fail = 2131558982;
        public static final int exchange_telcharge_grid = 2131558999;
        public static final int exchange_telcharge_phone = 2131559000;
        public static final int extend_menu = 2131558575;
        public static final int extend_menu_container = 2131558574;
        public static final int fb_reply_item_view_line = 2131559074;
        public static final int fb_reply_item_view_tag = 2131559073;
        public static final int fl_error_item = 2131558530;
        public static final int floating_header = 2131558589;
        public static final int footerview_pro = 2131558638;
        public static final int footview_layout_loading = 2131558636;
        public static final int footview_load_fail = 2131558639;
        public static final int footview_text_loading = 2131558637;
        /** id/goods_address_edit_detail */
        public static final int goods_address_edit_detail = 2131558642;
        /** id/goods_address_edit_input_select_text */
        public static final int goods_address_edit_input_select_text = 2131558641;
        /** id/goods_address_edit_layout_fail */
        public static final int goods_address_edit_layout_fail = 2131558408;
        /** id/goods_address_edit_layout_value */
        public static final int goods_address_edit_layout_value = 2131558405;
        /** id/goods_address_edit_name */
        public static final int goods_address_edit_name = 2131558643;
        /** id/goods_address_edit_phone */
        public static final int goods_address_edit_phone = 2131558644;
        /** id/goods_address_edit_select_list_area */
        public static final int goods_address_edit_select_list_area = 2131558649;
        /** id/goods_address_edit_select_list_city */
        public static final int goods_address_edit_select_list_city = 2131558648;
        /** id/goods_address_edit_select_list_provice */
        public static final int goods_address_edit_select_list_provice = 2131558647;
        /** id/goods_address_edit_select_text */
        public static final int goods_address_edit_select_text = 2131558646;
        /** id/goods_address_edit_zipcode */
        public static final int goods_address_edit_zipcode = 2131558645;
        /** id/goods_address_item_image_arrow */
        public static final int goods_address_item_image_arrow = 2131558640;
        /** id/goods_address_item_image_check */
        public static final int goods_address_item_image_check = 2131558650;
        /** id/goods_address_item_select_text */
        public static final int goods_address_item_select_text = 2131558654;
        /** id/goods_address_item_text_message_deliver */
        public static final int goods_address_item_text_message_deliver = 2131558651;
        /** id/goods_address_item_text_message_name */
        public static final int goods_address_item_text_message_name = 2131558652;
        /** id/goods_address_item_text_message_phone */
        public static final int goods_address_item_text_message_phone = 2131558653;
        /** id/goods_address_layout */
        public static final int goods_address_layout = 2131558411;
        /** id/goods_address_layout_add */
        public static final int goods_address_layout_add = 2131558414;
        /** id/goods_address_layout_detail */
        public static final int goods_address_layout_detail = 2131558407;
        /** id/goods_address_layout_fail */
        public static final int goods_address_layout_fail = 2131558415;
        /** id/goods_address_layout_select */
        public static final int goods_address_layout_select = 2131558406;
        /** id/goods_address_layout_top */
        public static final int goods_address_layout_top = 2131558404;
        /** id/goods_address_layout_value */
        public static final int goods_address_layout_value = 2131558412;
        /** id/goods_address_listview */
        public static final int goods_address_listview = 2131558413;
        /** id/goods_detail_button_exchange */
        public static final int goods_detail_button_exchange = 2131558655;
        /** id/goods_detail_grid_point */
        public static final int goods_detail_grid_point = 2131558673;
        /** id/goods_detail_item_params */
        public static final int goods_detail_item_params = 2131558660;
        /** id/goods_detail_layout_exchange */
        public static final int goods_detail_layout_exchange = 2131558421;
        /** id/goods_detail_layout_fail */
        public static final int goods_detail_layout_fail = 2131558418;
        /** id/goods_detail_layout_images */
        public static final int goods_detail_layout_images = 2131558420;
        /** id/goods_detail_layout_main */
        public static final int goods_detail_layout_main = 2131558416;
        /** id/goods_detail_layout_scroll */
        public static final int goods_detail_layout_scroll = 2131558419;
        /** id/goods_detail_layout_scrollableview */
        public static final int goods_detail_layout_scrollableview = 2131558422;
        /** id/goods_detail_layout_top */
        public static final int goods_detail_layout_top = 2131558417;
        /** id/goods_detail_message_gridview_params */
        public static final int goods_detail_message_gridview_params = 2131558663;
        /** id/goods_detail_message_inforamtion_text */
        public static final int goods_detail_message_inforamtion_text = 2131558669;
        /** id/goods_detail_message_layout_information */
        public static final int goods_detail_message_layout_information = 2131558667;
        /** id/goods_detail_message_layout_null */
        public static final int goods_detail_message_layout_null = 2131558668;
        /** id/goods_detail_message_layout_params */
        public static final int goods_detail_message_layout_params = 2131558661;
        /** id/goods_detail_message_layout_rule */
        public static final int goods_detail_message_layout_rule = 2131558664;
        /** id/goods_detail_message_text_params */
        public static final int goods_detail_message_text_params = 2131558662;
        /** id/goods_detail_message_text_rule */
        public static final int goods_detail_message_text_rule = 2131558665;

        public static final int goods_detail_message_text_rule_value = 2131558666;
        public static final int goods_detail_scrollable_scroll = 2131558671;
        public static final int goods_detail_scrollable_textImage = 2131558670;
        public static final int goods_detail_text_exchange_over = 2131558659;
        public static final int goods_detail_text_orginal = 2131558657;
        public static final int goods_detail_text_orginal_value = 2131558658;
        public static final int goods_detail_text_price = 2131558656;
        public static final int goods_detail_viewpager = 2131558672;
        public static final int goods_order_button_exchange = 2131558432;
        public static final int goods_order_gridview_element = 2131558434;
        public static final int goods_order_image_address_exist_arrow = 2131558440;
        public static final int goods_order_image_icon = 2131558427;
        public static final int goods_order_layout = 2131558423;
        public static final int goods_order_layout_address = 2131558436;
        public static final int goods_order_layout_address_add = 2131558437;
        public static final int goods_order_layout_address_exist = 2131558438;
        public static final int goods_order_layout_fail = 2131558424;
        public static final int goods_order_layout_images = 2131558426;
        public static final int goods_order_layout_main = 2131558425;
        public static final int goods_order_line_center = 2131558428;
        public static final int goods_order_scroll = 2131558433;
        public static final int goods_order_text_address_exist_title = 2131558439;
        public static final int goods_order_text_address_exist_value = 2131558441;
        public static final int goods_order_text_freight = 2131558430;
        public static final int goods_order_text_number = 2131558435;
        public static final int goods_order_text_price = 2131558429;
        public static final int goods_order_text_stock = 2131558431;
        public static final int goods_title_text_head_title = 2131558674;
        public static final int gridview = 2131558522;
        public static final int guide_bottom_process = 2131558741;
        public static final int guide_btn_login = 2131559006;
        public static final int guide_btn_newhand = 2131559004;
        public static final int guide_btn_teacher = 2131559005;
        public static final int guide_gallery_help = 2131558740;
        public static final int guide_guide_layout = 2131558445;
        public static final int guide_item_image_bg = 2131559002;
        public static final int guide_layout_operation = 2131559003;
        public static final int guide_vertical_view = 2131558443;
        public static final int guide_view_help = 2131558442;
        public static final int header = 2131558543;
        public static final int iamge_friend_invite_code = 2131558882;
        public static final int image = 2131558509;
        public static final int image_arrow = 2131558715;
        public static final int image_brand_red_point = 2131558887;
        public static final int image_check_code = 2131558796;
        public static final int image_check_man = 2131558790;
        public static final int image_check_value = 2131558903;
        public static final int image_check_woman = 2131558792;
        public static final int image_detail = 2131558812;
        public static final int image_feedback = 2131558891;
        public static final int image_friend_icon = 2131558938;
        public static final int image_goto = 2131558952;
        public static final int image_head_back = 2131558753;
        public static final int image_head_righe_view = 2131558754;
        public static final int image_hot = 2131558956;
        public static final int image_id_brand = 2131558888;
        public static final int image_menu_exchange = 2131558777;
        public static final int image_menu_main = 2131558774;
        public static final int image_menu_userinfo = 2131558780;
        public static final int image_task_icon = 2131558950;
        public static final int image_task_sign = 2131558951;
        public static final int image_text_exchange_num = 2131558884;
        public static final int image_to_screensaver = 2131558863;
        public static final int image_user_head = 2131558787;
        public static final int image_user_header = 2131558722;
        public static final int image_user_text = 2131558788;
        public static final int image_wave_line = 2131558757;
        public static final int imageview_star = 2131558937;
        public static final int include_mainactivity_exchange_image_history = 2131558851;
        public static final int include_mainactivity_exchange_image_point = 2131558852;
        public static final int include_mainactivity_exchange_layout_fail = 2131558854;
        public static final int include_mainactivity_exchange_layout_refresh = 2131558867;
        public static final int include_mainactivity_exchange_layout_set = 2131558869;
        public static final int include_mainactivity_exchange_list = 2131558853;
        public static final int include_mainactivity_exchange_text_refresh = 2131558868;
        public static final int include_mainactivity_exchange_text_set = 2131558870;
        public static final int include_mainactivity_exchange_text_symbol = 2131558848;
        public static final int include_mainactivity_exchange_text_title = 2131558850;
        public static final int include_mainactivity_exchange_text_value = 2131558849;
        public static final int include_toplist = 2131558861;
        public static final int indicator_view = 2131558591;
        public static final int info = 2131558813;
        public static final int input_menu = 2131558524;
        public static final int item_exchange_image_src = 2131558905;
        public static final int item_exchange_image_src_left = 2131558906;
        public static final int item_exchange_image_src_right = 2131558907;
        public static final int item_icon = 2131558942;
        public static final int item_layout = 2131558936;
        public static final int item_text = 2131558948;
        public static final int iv_call_icon = 2131558562;
        public static final int iv_expression = 2131558533;
        public static final int iv_face_checked = 2131558585;
        public static final int iv_face_normal = 2131558584;
        public static final int iv_icon = 2131558569;
        public static final int iv_sendPicture = 2131558614;
        public static final int iv_sendPicture_add = 2131558621;
        public static final int iv_switch_close = 2131558596;
        public static final int iv_switch_open = 2131558595;
        public static final int iv_unread_voice = 2131558565;
        public static final int iv_userhead = 2131558546;
        public static final int iv_voice = 2131558563;
        public static final int lasttoucharea = 2131558444;
        public static final int layout = 2131558711;
        public static final int layout_adjust = 2131558697;
        public static final int layout_banner = 2131558977;
        public static final int layout_bar_chart = 2131558749;
        public static final int layout_body = 2131558759;
        public static final int layout_body_brand = 2131558885;
        public static final int layout_body_exchange = 2131558883;
        public static final int layout_body_explain = 2131558889;
        public static final int layout_body_feedback = 2131558890;
        public static final int layout_body_invitation = 2131558880;
        public static final int layout_body_phone = 2131558877;
        public static final int layout_body_phone_image = 2131558879;
        public static final int layout_body_phone_text = 2131558878;
        public static final int layout_bottom = 2131558760;
        public static final int layout_btn_sure = 2131558720;
        public static final int layout_content = 2131558758;
        public static final int layout_cur_balance = 2131558876;
        public static final int layout_exchange_item_money_view_middle = 2131558983;
        public static final int layout_four = 2131559035;
        public static final int layout_gallery = 2131558743;
        public static final int layout_get_friend_detail = 2131558764;
        public static final int layout_gridview = 2131558827;
        public static final int layout_head = 2131558742;
        public static final int layout_how_get_student = 2131558894;
        public static final int layout_image_worning = 2131558945;
        public static final int layout_income = 2131558856;
        public static final int layout_input_phonenum_pwd = 2131558724;
        public static final int layout_invitation_code = 2131558718;
        public static final int layout_line_1 = 2131558762;
        public static final int layout_list = 2131558744;
        public static final int layout_main = 2131558751;
        public static final int layout_menu = 2131558862;
        public static final int layout_menu_and_entrance = 2131558858;
        public static final int layout_menu_exchange = 2131558776;
        public static final int layout_menu_invite = 2131558842;
        public static final int layout_menu_main = 2131558773;
        public static final int layout_menu_tab = 2131558772;
        public static final int layout_menu_task = 2131558840;
        public static final int layout_menu_userinfo = 2131558779;
        public static final int layout_my_sudent = 2131558761;
        public static final int layout_pei_chart = 2131558750;
        public static final int layout_send_verification_code = 2131558725;
        public static final int layout_show_msg = 2131558785;
        public static final int layout_small_gallery = 2131558968;
        public static final int layout_task_icon = 2131558949;
        public static final int layout_task_info = 2131558826;
        public static final int layout_task_list = 2131558786;
        public static final int layout_text_1 = 2131558954;
        public static final int layout_text_2 = 2131558955;
        public static final int layout_text_content = 2131558943;
        public static final int layout_text_finish_text = 2131558947;
        public static final int layout_text_finish_time = 2131558946;
        public static final int layout_text_income = 2131558944;
        public static final int layout_text_task_income = 2131558828;
        public static final int layout_text_task_name = 2131558953;
        public static final int layout_three = 2131559032;
        public static final int layout_title = 2131558447;
        public static final int layout_to_down_full_version = 2131558974;
        public static final int layout_today_income = 2131558752;
        public static final int layout_tomorry = 2131558975;
        public static final int layout_tomorry_income = 2131558976;
        public static final int layout_top_code = 2131558872;
        public static final int layout_user_header = 2131558855;
        public static final int left = 2131558402;
        public static final int left_image = 2131558599;
        public static final int left_layout = 2131558598;
        public static final int lexchange_alipay_sure = 2131558981;
        public static final int lexchange_qq_sure = 2131558988;
        public static final int lexchange_telcharge_sure = 2131559001;
        public static final int list = 2131558519;
        public static final int list_itease_layout = 2131558535;
        public static final int ll_chatcontent = 2131558610;
        public static final int ll_face_container = 2131558520;
        public static final int ll_layout = 2131558612;
        public static final int ll_loading = 2131558555;
        public static final int loadFull = 2131558680;
        public static final int loading = 2131558683;
        public static final int loading_layout = 2131558511;
        public static final int login_btn_next = 2131558829;
        public static final int login_btn_sure = 2131558739;
        public static final int login_edittext_password = 2131558767;
        public static final int login_edittext_phone = 2131558765;
        public static final int login_image_key_switcher = 2131558768;
        public static final int login_image_key_usename_delect = 2131558766;
        public static final int login_tenxu_layout_center = 2131558448;
        public static final int login_tenxun_check = 2131558451;
        public static final int login_tenxun_image_close = 2131558446;
        public static final int login_tenxun_linear_qq = 2131558450;
        public static final int login_tenxun_linear_weixin = 2131558449;
        public static final int login_text_forget_password = 2131558769;
        public static final int login_text_register_account = 2131558770;
        public static final int main_exchange_QQ = 2131559014;
        public static final int main_exchange_alipay = 2131559012;
        public static final int main_exchange_store = 2131559013;
        public static final int main_exchange_tab_layout = 2131559010;
        public static final int main_exchange_tab_separator = 2131559015;
        public static final int main_exchange_telcharge = 2131559011;
        public static final int main_exchange_title = 2131559009;
        public static final int main_viewpager = 2131558771;
        public static final int mainexchange_content = 2131559016;
        public static final int maskview = 2131558816;
        public static final int menu_settings = 2131559140;
        public static final int message = 2131558542;
        public static final int message_list = 2131558525;
        public static final int mic_image = 2131558602;
        public static final int more = 2131558682;
        public static final int msg_info = 2131558963;
        public static final int msg_state = 2131558541;
        public static final int msg_status = 2131558566;
        public static final int msgremind_animbg = 2131558693;
        public static final int msgremind_icon = 2131558694;
        public static final int my_icon = 2131558806;
        public static final int name = 2131558539;
        public static final int noData = 2131558681;
        public static final int nofification_text_download = 2131558676;
        public static final int notification_image_icon = 2131558675;
        public static final int open = 2131558400;
        public static final int order_detail_icon = 2131558961;
        public static final int pager_view = 2131558590;
        public static final int pb_load_local = 2131558510;
        public static final int pb_sending = 2131558624;
        public static final int percentage = 2131558556;
        public static final int perfect_info_layout_code_title = 2131558795;
        public static final int picture_preview_currentpage = 2131558453;
        public static final int picture_preview_viewpager = 2131558452;
        public static final int plaza_community_listview = 2131558864;
        public static final int primary_menu = 2131558531;
        public static final int primary_menu_container = 2131558573;
        public static final int prize_icon = 2131558958;
        public static final int progressBar = 2131558512;
        public static final int progress_bar = 2131558549;
        public static final int progress_bar_negative = 2131558677;
        public static final int progress_bar_parent = 2131559105;
        public static final int progress_bar_positive = 2131558678;
        public static final int qq = 2131559048;
        public static final int query = 2131558570;
        public static final int qzone = 2131559049;
        public static final int ratingBar1 = 2131558607;
        public static final int recording_hint = 2131558603;
        public static final int refreshing = 2131558712;
        public static final int register_edittext_code = 2131558832;
        public static final int register_edittext_code_1 = 2131558833;
        public static final int register_phone_number_text = 2131558831;
        public static final int relativeLayout1 = 2131558615;
        public static final int remind_duomeng = 2131558933;
        public static final int remind_scroll_layout = 2131558695;
        public static final int right = 2131558403;
        public static final int right_image = 2131558601;
        public static final int right_layout = 2131558600;
        public static final int rl_bottom = 2131558577;
        public static final int rl_face = 2131558583;
        public static final int rl_picture_add = 2131558618;
        public static final int root = 2131558597;
        public static final int row_recv_pic = 2131558613;
        public static final int screen_saver_layout_main = 2131558455;
        public static final int screen_saver_layout_screen_saver = 2131558456;
        public static final int screen_saver_layout_ss = 2131558457;
        public static final int scroll_view = 2131558593;
        public static final int search_bar_view = 2131558527;
        public static final int search_clear = 2131558571;
        public static final int search_item_image = 2131558699;
        public static final int search_item_text = 2131558700;
        public static final int shop_details_title_new = 2131558619;
        public static final int show_use_images = 2131558845;
        public static final int side_task_image = 2131558964;
        public static final int sidebar = 2131558588;
        public static final int signature = 2131558544;
        public static final int speaker = 2131558844;
        public static final int ssmm_cheats_layout_top = 2131558726;
        public static final int ssmm_exchange_feedback_layout_top = 2131558730;
        public static final int ssmm_exchange_history_conntact = 2131558737;
        public static final int ssmm_exchange_history_conntact_layout = 2131558736;
        public static final int ssmm_exchange_history_layout_fail = 2131558734;
        public static final int ssmm_exchange_history_layout_nodata = 2131558735;
        public static final int ssmm_exchange_hitory_layout_top = 2131558721;
        public static final int ssmm_help_image_open = 2131559008;
        public static final int ssmm_help_tetx_title = 2131559007;
        public static final int ssmm_image_back = 2131558716;
        public static final int ssmm_income_detail_chart_layout_fail = 2131558747;
        public static final int ssmm_income_detail_chart_layout_nodata = 2131558748;
        public static final int ssmm_income_detail_layout_fail = 2131558745;
        public static final int ssmm_income_detail_layout_nodata = 2131558746;
        public static final int ssmm_mobile_match_close_system_screen = 2131558783;
        public static final int ssmm_mobile_match_image_back = 2131558782;
        public static final int ssmm_mobile_match_phone_match = 2131558784;
        public static final int ssmm_nodata_layout_goto_screen = 2131558865;
        public static final int ssmm_nodata_text_goto_screen = 2131558866;
        public static final int ssmm_settings_close_system_screen = 2131558821;
        public static final int ssmm_settings_image_back = 2131558818;
        public static final int ssmm_settings_phone_match = 2131558822;
        public static final int ssmm_settings_screen_switcher = 2131558819;
        public static final int ssmm_settings_screen_unlock_voice = 2131558820;
        public static final int ssmm_settings_screen_version = 2131558823;
        public static final int ssmm_task_image_icon = 2131558928;
        public static final int ssmm_task_layout_bottom = 2131558934;
        public static final int ssmm_task_layout_bottom_process = 2131558970;
        public static final int ssmm_task_layout_mix = 2131558927;
        public static final int ssmm_task_layut_container = 2131558925;
        public static final int ssmm_task_list = 2131558932;
        public static final int ssmm_task_pre_image_choose_off = 2131558973;
        public static final int ssmm_task_pre_image_choose_on = 2131558972;
        public static final int ssmm_task_scroll_layout_show = 2131558926;
        public static final int ssmm_task_scroll_show = 2131558965;
        public static final int ssmm_task_side_image_cur = 2131559020;
        public static final int ssmm_task_side_image_status = 2131559023;
        public static final int ssmm_task_side_sign_image_status = 2131559027;
        public static final int ssmm_task_side_sign_text_index = 2131559024;
        public static final int ssmm_task_side_sign_text_title = 2131559025;
        public static final int ssmm_task_side_sign_text_value = 2131559026;
        public static final int ssmm_task_side_text_income = 2131559022;
        public static final int ssmm_task_side_text_index = 2131559018;
        public static final int ssmm_task_side_text_value = 2131559021;
        public static final int ssmm_task_side_title = 2131559019;
        public static final int ssmm_task_tasklist_layout = 2131558966;
        public static final int ssmm_task_text_award = 2131558931;
        public static final int ssmm_task_text_bottom_install = 2131558935;
        public static final int ssmm_task_text_earn = 2131558930;
        public static final int ssmm_task_text_introduce_message = 2131558967;
        public static final int ssmm_task_text_task_form = 2131558969;
        public static final int ssmm_task_text_title = 2131558929;
        public static final int ssmm_telcharge_item_exchange_sale = 2131558985;
        public static final int ssmm_telcharge_item_value = 2131558984;
        public static final int ssmm_update_btn_cancel = 2131558898;
        public static final int ssmm_update_btn_update = 2131558899;
        public static final int ssmm_update_layout_mask = 2131558901;
        public static final int ssmm_update_layout_process = 2131558900;
        public static final int ssmm_update_text_message = 2131558897;
        public static final int ssmm_update_text_title = 2131558896;
        public static final int ssmm_update_text_process = 2131558902;
        public static final int ssmm_userinfo_image_settings = 2131558875;
        public static final int strategy_activity_bottom = 2131558706;
        public static final int strategy_activity_btn_back = 2131558707;
        public static final int strategy_activity_btn_forward = 2131558708;
        public static final int strategy_activity_btn_refreash = 2131558709;
        public static final int strategy_activity_close = 2131558465;
        public static final int strategy_activity_share = 2131558705;
        public static final int strategy_activity_title = 2131558464;
        public static final int strategy_activity_top = 2131558463;
        public static final int strategy_activity_webview = 2131558470;
        public static final int submit = 2131558609;
        public static final int tab_bar = 2131558592;
        public static final int tab_container = 2131558594;
        public static final int tagcheckbox = 2131558634;
        public static final int tagcheckbox_text = 2131558635;
        public static final int text = 2131558517;
        public static final int textView = 2131558513;
        public static final int textView1 = 2131558458;
        public static final int text_all_income = 2131558756;
        public static final int text_body_brand = 2131558886;
        public static final int text_check_code = 2131558797;
        public static final int text_check_man = 2131558791;
        public static final int text_check_value = 2131558904;
        public static final int text_check_woman = 2131558793;
        public static final int text_cur_balance = 2131558755;
        public static final int text_cur_balance_dollar = 2131558857;
        public static final int text_cur_income = 2131558825;
        public static final int text_cut_of_sales = 2131558893;
        public static final int text_friend_income = 2131558940;
        public static final int text_friend_invite_code = 2131558881;
        public static final int text_friend_name = 2131558939;
        public static final int text_head_title = 2131558824;
        public static final int text_how_get_student = 2131558895;
        public static final int text_i_know = 2131558971;
        public static final int text_invite_code = 2131558874;
        public static final int text_invite_one_aaa = 2131558892;
        public static final int text_lastUpdate = 2131558714;
        public static final int text_menu_exchange = 2131558778;
        public static final int text_menu_main = 2131558775;
        public static final int text_menu_take_teacher = 2131558843;
        public static final int text_menu_task = 2131558841;
        public static final int text_menu_userinfo = 2131558781;
        public static final int text_num = 2131558941;
        public static final int text_student_num = 2131558763;
        public static final int text_tip = 2131558713;
        public static final int text_top_dollar = 2131558873;
        public static final int text_top_dollar_1 = 2131558838;
        public static final int text_top_dollar_2 = 2131558839;
        public static final int text_user_name = 2131558871;
        public static final int textview_title = 2131558462;
        public static final int time = 2131558540;
        public static final int time_pick_view = 2131558794;
        public static final int time_picker_wheel_day = 2131559052;
        public static final int time_picker_wheel_month = 2131559051;
        public static final int time_picker_wheel_year = 2131559050;
        public static final int timestamp = 2131558545;
        public static final int title = 2131558506;
        public static final int title_bar = 2131558523;
        public static final int titlebar_btn_left = 2131558498;
        public static final int titlebar_btn_right = 2131558502;
        public static final int titlebar_btn_right_backup = 2131558501;
        public static final int titlebar_layout = 2131558496;
        public static final int titlebar_layout_left = 2131558497;
        public static final int titlebar_layout_right = 2131558500;
        public static final int titlebar_text_title = 2131558499;
        public static final int tool_view_remindview = 2131558696;
        public static final int top_bar = 2131558605;
        public static final int toplist_click = 2131558847;
        public static final int toplist_info = 2131558846;
        public static final int tvTitle = 2131558611;
        public static final int tv_ack = 2131558567;
        public static final int tv_chatcontent = 2131558554;
        public static final int tv_delivered = 2131558568;
        public static final int tv_description = 2131558606;
        public static final int tv_file_name = 2131558550;
        public static final int tv_file_size = 2131558551;
        public static final int tv_file_state = 2131558552;
        public static final int tv_length = 2131558564;
        public static final int tv_location = 2131558553;
        public static final int tv_name = 2131558534;
        public static final int tv_order = 2131558620;
        public static final int tv_send_desc = 2131558622;
        public static final int tv_send_price_new = 2131558623;
        public static final int tv_user_name = 2131558723;
        public static final int tv_userid = 2131558548;
        public static final int txt_explain = 2131559038;
        public static final int txt_four_name = 2131559036;
        public static final int txt_four_value = 2131559037;
        public static final int txt_one_name = 2131559028;
    }
    public static final class string {
        public static final int umeng_socialize_text_laiwang_key = 0x7f090056;
        public static final int umeng_socialize_text_laiwangdynamic_key = 0x7f0900a5;
        public static final int umeng_socialize_text_line_key = 0x7f0900b0;
        public static final int umeng_socialize_text_linkedin_key = 0x7f0900ad;
        public static final int umeng_socialize_text_loading_message = 0x7f09008d;
        public static final int umeng_socialize_text_login_fail = 0x7f09007c;
        public static final int umeng_socialize_text_pinterest_key = 0x7f0900ab;
        public static final int umeng_socialize_text_pocket_key = 0x7f0900ac;
        public static final int umeng_socialize_text_qq_key = 0x7f090091;
        public static final int umeng_socialize_text_qq_zone_key = 0x7f090092;
        public static final int umeng_socialize_text_renren_key = 0x7f090093;
        public static final int umeng_socialize_text_sina_key = 0x7f090090;
        public static final int umeng_socialize_text_tencent_key = 0x7f09008e;
        public static final int umeng_socialize_text_tencent_no_connection = 0x7f090080;
        public static final int umeng_socialize_text_tencent_no_install = 0x7f090083;
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 0x7f090081;
        public static final int umeng_socialize_text_tencent_version_no_match = 0x7f090082;
        public static final int umeng_socialize_text_tumblr_key = 0x7f0900b2;
        public static final int umeng_socialize_text_twitter_key = 0x7f0900a9;
        public static final int umeng_socialize_text_ucenter = 0x7f09007b;
        public static final int umeng_socialize_text_unauthorize = 0x7f09007a;
        public static final int umeng_socialize_text_visitor = 0x7f09007f;
        public static final int umeng_socialize_text_waitting = 0x7f090084;
        public static final int umeng_socialize_text_waitting_message = 0x7f09008c;
        public static final int umeng_socialize_text_waitting_qq = 0x7f090089;
        public static final int umeng_socialize_text_waitting_qzone = 0x7f09008a;
        public static final int umeng_socialize_text_waitting_redirect = 0x7f09008b;
        public static final int umeng_socialize_text_waitting_share = 0x7f09009a;
        public static final int umeng_socialize_text_waitting_weixin = 0x7f090085;
        public static final int umeng_socialize_text_waitting_weixin_circle = 0x7f090086;
        public static final int umeng_socialize_text_waitting_yixin = 0x7f090087;
        public static final int umeng_socialize_text_waitting_yixin_circle = 0x7f090088;
        public static final int umeng_socialize_text_weixin_circle_key = 0x7f090096;
        public static final int umeng_socialize_text_weixin_fav_key = 0x7f090097;
        public static final int umeng_socialize_text_weixin_key = 0x7f090095;
        public static final int umeng_socialize_text_wenxin_fav = 0x7f09008f;
        public static final int umeng_socialize_text_whatsapp_key = 0x7f0900af;
        public static final int umeng_socialize_text_ydnote_key = 0x7f0900a7;
        public static final int umeng_socialize_text_yixin_key = 0x7f0900a3;
        public static final int umeng_socialize_text_yixincircle_key = 0x7f0900a4;
        public static final int umeng_socialize_tip_blacklist = 0x7f09006e;
        public static final int umeng_socialize_tip_loginfailed = 0x7f09006f;
        public static final int umeng_socialize_ucenter_login_title_guide = 0x7f090073;
        public static final int umeng_socialize_ucenter_login_title_platform = 0x7f090074;

        public static final int unable_to_connect = 0x7f0902f2;

        public static final int unable_to_get_loaction = 0x7f09030d;
        public static final int upadta_check = 0x7f090162;
        public static final int upadta_from_qq = 0x7f09015f;
        public static final int upadta_package_name = 0x7f090160;
        public static final int upadta_to_full_vision = 0x7f090161;
        public static final int update_black_list = 0x7f090382;
        public static final int update_black_list_failed = 0x7f090385;
        public static final int update_contact_list = 0x7f090381;
        public static final int update_contact_list_failed = 0x7f090384;
        public static final int update_groups = 0x7f090383;
        public static final int update_groups_failed = 0x7f090386;
        public static final int user_card = 0x7f09028c;
        public static final int user_first_day_task_num = 0x7f0901b3;
        public static final int user_name = 0x7f0902e9;
        public static final int user_task_num_day_1 = 0x7f0901b4;
        public static final int user_task_num_day_10 = 0x7f0901bd;
        public static final int user_task_num_day_15 = 0x7f0901be;
        public static final int user_task_num_day_2 = 0x7f0901b5;
        public static final int user_task_num_day_20 = 0x7f0901bf;
        public static final int user_task_num_day_25 = 0x7f0901c0;
        public static final int user_task_num_day_3 = 0x7f0901b6;
        public static final int user_task_num_day_4 = 0x7f0901b7;
        public static final int user_task_num_day_5 = 0x7f0901b8;
        public static final int user_task_num_day_6 = 0x7f0901b9;
        public static final int user_task_num_day_7 = 0x7f0901ba;
        public static final int user_task_num_day_8 = 0x7f0901bb;
        public static final int user_task_num_day_9 = 0x7f0901bc;
        public static final int video = 0x7f0902a9;
        public static final int voice = 0x7f0902c1;
        public static final int voice_call = 0x7f0902ac;
        public static final int voice_prefix = 0x7f0902ab;
        public static final int weather_database_success = 0x7f090207;
        public static final int weather_location_start = 0x7f090208;
        public static final int weather_location_stop = 0x7f090209;
        public static final int weather_location_use = 0x7f09020b;
        public static final int weather_no_found = 0x7f09020a;
        public static final int weather_weatherIf_nouse = 0x7f090211;
        public static final int weather_weatherIf_start = 0x7f09020c;
        public static final int weather_weatherIf_stop = 0x7f09020d;
        public static final int weather_weatherIf_use = 0x7f090210;
        public static final int weather_weather_error = 0x7f09020e;
        public static final int weather_weather_success = 0x7f09020f;
        public static final int web_disconnect = 0x7f09023e;
        public static final int webtask_open = 0x7f0901af;
        public static final int webtask_success = 0x7f0901b0;
        public static final int welcome_btn_login = 0x7f0901df;
        public static final int welcome_btn_newhand = 0x7f0901e1;
        public static final int welcome_btn_teacher = 0x7f0901e0;
        public static final int whatsapp_content = 0x7f0900bc;
        public static final int whatsapp_no_client = 0x7f0900bb;
        public static final int whatsapp_no_content = 0x7f0900bd;
        public static final int whatsapp_showword = 0x7f0900ba;
        public static final int where_enter_sp_classification = 0x7f090114;
        public static final int where_enter_sp_classification_old = 0x7f09011b;
        public static final int where_enter_sp_local = 0x7f09010f;
        public static final int where_enter_sp_local_old = 0x7f090116;
        public static final int where_enter_sp_mainBanner = 0x7f090110;
        public static final int where_enter_sp_mainBanner_old = 0x7f090117;
        public static final int where_enter_sp_mianRecommended = 0x7f090111;
        public static final int where_enter_sp_mianRecommended_old = 0x7f090118;
        public static final int where_enter_sp_new = 0x7f090112;
        public static final int where_enter_sp_new_old = 0x7f090119;
        public static final int where_enter_sp_search = 0x7f090113;
        public static final int where_enter_sp_search_old = 0x7f09011a;
        public static final int wp_jh = 0x7f0901c7;
        public static final int xlistview_footer_hint_normal = 0x7f090243;
        public static final int xlistview_footer_hint_ready = 0x7f090244;
        public static final int xlistview_header_hint_loading = 0x7f090241;
        public static final int xlistview_header_hint_normal = 0x7f09023f;
        public static final int xlistview_header_hint_ready = 0x7f090240;
        public static final int xlistview_header_last_time = 0x7f090242;
        public static final int yangshengqi = 0x7f0902c4;
        public static final int ynote_content = 0x7f0900c0;
        public static final int ynote_no_client = 0x7f0900bf;
        public static final int ynote_no_content = 0x7f0900c1;
        public static final int ynote_showword = 0x7f0900be;
        public static final int you_are_group = 0x7f09031a;
    }
    public static final class style {
        public static final int ACPLDialog = 0x7f0b0062;
        public static final int AnimBottom = 0x7f0b0084;
        public static final int AnimBottomIn = 0x7f0b0095;
        public static final int AnimFade = 0x7f0b0082;
        public static final int AnimFade2 = 0x7f0b0083;
        public static final int AnimHead = 0x7f0b0087;
        public static final int AnimTop = 0x7f0b0085;
        public static final int AnimTop2 = 0x7f0b0086;
        public static final int Anim_style = 0x7f0b0088;
        public static final int Anim_style2 = 0x7f0b0089;
        public static final int AppBaseTheme = 0x7f0b005d;
        public static final int AppTheme = 0x7f0b005e;
        public static final int HeadScale = 0x7f0b0090;
        public static final int MyAlertDialog = 0x7f0b008d;
        public static final int MyDialogStyle = 0x7f0b008c;
        public static final int MyDialogStyleBottom = 0x7f0b008e;
        public static final int MyDialogStyleTop = 0x7f0b008f;
        public static final int Notitle = 0x7f0b0077;
        public static final int SS_BG = 0x7f0b0078;
        public static final int Theme_SSMM_MyActivity = 0x7f0b007e;
        public static final int Theme_UMDefault = 0x7f0b006c;
        public static final int Theme_UMDialog = 0x7f0b006b;
        public static final int background_text_1_1 = 0x7f0b001f;
        public static final int background_text_1_2 = 0x7f0b0020;
        public static final int background_text_1_3 = 0x7f0b0021;
        public static final int background_text_1_4 = 0x7f0b0022;
        public static final int background_text_2_1 = 0x7f0b0023;
        public static final int background_text_2_2 = 0x7f0b0024;
        public static final int background_text_2_3 = 0x7f0b0025;
        public static final int background_text_2_4 = 0x7f0b0026;
        public static final int background_text_3_1 = 0x7f0b0027;
        public static final int background_text_3_2 = 0x7f0b0028;
        public static final int background_text_3_3 = 0x7f0b0029;
        public static final int background_text_3_4 = 0x7f0b002a;
        public static final int background_text_4_1 = 0x7f0b002b;
        public static final int background_text_4_2 = 0x7f0b002c;
        public static final int background_text_4_3 = 0x7f0b002d;
        public static final int background_text_4_4 = 0x7f0b002e;
        public static final int background_text_6_1 = 0x7f0b002f;
        public static final int background_text_6_2 = 0x7f0b0030;
        public static final int background_text_6_3 = 0x7f0b0031;
        public static final int background_text_6_4 = 0x7f0b0032;
        public static final int bottom_line_edit_text_style = 0x7f0b0092;
        public static final int button_1_1 = 0x7f0b0000;
        public static final int button_1_2 = 0x7f0b0001;
        public static final int button_2_1 = 0x7f0b0002;
        public static final int button_2_2 = 0x7f0b0003;
        public static final int button_3_1 = 0x7f0b0004;
        public static final int button_3_2 = 0x7f0b0005;
        public static final int button_4_1 = 0x7f0b0006;
        public static final int button_4_2 = 0x7f0b0007;
        public static final int button_back = 0x7f0b000a;
        public static final int button_back_1 = 0x7f0b000b;
        public static final int button_close = 0x7f0b000c;
        public static final int button_close_1 = 0x7f0b000d;
        public static final int button_setting = 0x7f0b000e;
        public static final int button_warning_1 = 0x7f0b0008;
        public static final int button_warning_2 = 0x7f0b0009;
        public static final int chat_content_date_style = 0x7f0b007f;
        public static final int chat_text_date_style = 0x7f0b0081;
        public static final int chat_text_name_style = 0x7f0b0080;
        public static final int devide_line_eee = 0x7f0b0091;
        public static final int horizontal_slide = 0x7f0b008a;
        public static final int main_text_1_1 = 0x7f0b000f;
        public static final int main_text_1_2 = 0x7f0b0010;
        public static final int main_text_1_3 = 0x7f0b0011;
        public static final int main_text_1_4 = 0x7f0b0012;
        public static final int main_text_2_1 = 0x7f0b0013;
        public static final int main_text_2_2 = 0x7f0b0014;
        public static final int main_text_2_3 = 0x7f0b0015;
        public static final int main_text_2_4 = 0x7f0b0016;
        public static final int main_text_3_1 = 0x7f0b0017;
        public static final int main_text_3_2 = 0x7f0b0018;
        public static final int main_text_3_3 = 0x7f0b0019;
        public static final int main_text_3_4 = 0x7f0b001a;
        public static final int main_text_6_1 = 0x7f0b001b;
        public static final int main_text_6_2 = 0x7f0b001c;
        public static final int main_text_6_3 = 0x7f0b001d;
        public static final int main_text_6_4 = 0x7f0b001e;
        public static final int module_1_text_1_1 = 0x7f0b0033;
        public static final int module_1_text_1_2 = 0x7f0b0034;
        public static final int module_1_text_1_3 = 0x7f0b0035;
        public static final int module_1_text_1_4 = 0x7f0b0036;
        public static final int module_1_text_2_1 = 0x7f0b0037;
        public static final int module_1_text_2_2 = 0x7f0b0038;
        public static final int module_1_text_2_3 = 0x7f0b0039;
        public static final int module_1_text_2_4 = 0x7f0b003a;
        public static final int module_1_text_3_1 = 0x7f0b003b;
        public static final int module_1_text_3_2 = 0x7f0b003c;
        public static final int module_1_text_3_3 = 0x7f0b003d;
        public static final int module_1_text_3_4 = 0x7f0b003e;
        public static final int module_1_text_4_1 = 0x7f0b003f;
        public static final int module_1_text_4_2 = 0x7f0b0040;
        public static final int module_1_text_4_3 = 0x7f0b0041;
        public static final int module_1_text_4_4 = 0x7f0b0042;
        public static final int module_1_text_6_1 = 0x7f0b0043;
        public static final int module_1_text_6_2 = 0x7f0b0044;
        public static final int module_1_text_6_3 = 0x7f0b0045;
        public static final int module_1_text_6_4 = 0x7f0b0046;
        public static final int module_2_text_1_1 = 0x7f0b0047;
        public static final int module_2_text_1_2 = 0x7f0b0048;
        public static final int module_2_text_1_3 = 0x7f0b0049;
        public static final int module_2_text_1_4 = 0x7f0b004a;
        public static final int module_2_text_2_1 = 0x7f0b004b;
        public static final int module_2_text_2_2 = 0x7f0b004c;
        public static final int module_2_text_2_3 = 0x7f0b004d;
        public static final int module_2_text_2_4 = 0x7f0b004e;
        public static final int module_2_text_3_1 = 0x7f0b004f;
        public static final int module_2_text_3_2 = 0x7f0b0050;
        public static final int module_2_text_3_3 = 0x7f0b0051;
        public static final int module_2_text_3_4 = 0x7f0b0052;
        public static final int module_2_text_4_1 = 0x7f0b0053;
        public static final int module_2_text_4_2 = 0x7f0b0054;
        public static final int module_2_text_4_3 = 0x7f0b0055;
        public static final int module_2_text_4_4 = 0x7f0b0056;
        public static final int module_2_text_6_1 = 0x7f0b0057;
        public static final int module_2_text_6_2 = 0x7f0b0058;
        public static final int module_2_text_6_3 = 0x7f0b0059;
        public static final int module_2_text_6_4 = 0x7f0b005a;
        public static final int myRatingBar = 0x7f0b0094;
        public static final int my_dialog = 0x7f0b0093;
        public static final int nornal_style = 0x7f0b008b;
        public static final int ssmm_background_text_1_30 = 0x7f0b007a;
        public static final int ssmm_btn_2 = 0x7f0b0076;
        public static final int ssmm_btn_transparent_frame = 0x7f0b0071;
        public static final int ssmm_welcome_login = 0x7f0b0070;
        public static final int ssmm_welcome_login_2 = 0x7f0b0074;
        public static final int ssmm_welcome_login_3 = 0x7f0b0075;
        public static final int ssmm_welcome_newhand = 0x7f0b0073;
        public static final int ssmm_welcome_teacher = 0x7f0b0072;
        public static final int style_ssmm_select_value_dialog = 0x7f0b0079;
        public static final int style_ssmm_text_1_40 = 0x7f0b007b;
        public static final int style_ssmm_text_1_45 = 0x7f0b007c;
        public static final int style_ssmm_text_6_14 = 0x7f0b007d;
        public static final int umeng_fb_activity = 0x7f0b0061;
        public static final int umeng_fb_image_dialog_anim = 0x7f0b0060;
        public static final int umeng_fb_speech_dialog_style = 0x7f0b005f;
        public static final int umeng_socialize_action_bar_item_im = 0x7f0b0064;
        public static final int umeng_socialize_action_bar_item_tv = 0x7f0b0065;
        public static final int umeng_socialize_action_bar_itemlayout = 0x7f0b0063;
        public static final int umeng_socialize_dialog_anim_fade = 0x7f0b0069;
        public static final int umeng_socialize_dialog_animations = 0x7f0b0068;
        public static final int umeng_socialize_divider = 0x7f0b006d;
        public static final int umeng_socialize_edit_padding = 0x7f0b006f;
        public static final int umeng_socialize_list_item = 0x7f0b006e;
        public static final int umeng_socialize_popup_dialog = 0x7f0b0067;
        public static final int umeng_socialize_popup_dialog_anim = 0x7f0b0066;
        public static final int umeng_socialize_shareboard_animation = 0x7f0b006a;
        public static final int warning_text_1_1 = 0x7f0b005b;
        public static final int warning_text_1_2 = 0x7f0b005c;
    }
    public static final class styleable {
        public static final int BubbleImageView_bubble_angle = 4;
        public static final int BubbleImageView_bubble_arrowHeight = 2;
        public static final int BubbleImageView_bubble_arrowLocation = 5;
        public static final int BubbleImageView_bubble_arrowOffset = 3;
        public static final int BubbleImageView_bubble_arrowTop = 0;
        public static final int BubbleImageView_bubble_arrowWidth = 1;
        public static final int EaseChatExtendMenu_numColumns = 0;
        public static final int EaseChatMessageList_msgListMyBubbleBackground = 0;
        public static final int EaseChatMessageList_msgListOtherBubbleBackground = 1;
        public static final int EaseChatMessageList_msgListShowUserAvatar = 2;
        public static final int EaseChatMessageList_msgListShowUserNick = 3;
        public static final int EaseContactList_ctsListInitialLetterBg = 3;
        public static final int EaseContactList_ctsListInitialLetterColor = 4;
        public static final int EaseContactList_ctsListPrimaryTextColor = 0;
        public static final int EaseContactList_ctsListPrimaryTextSize = 1;
        public static final int EaseContactList_ctsListShowSiderBar = 2;
        public static final int EaseConversationList_cvsListPrimaryTextColor = 0;
        public static final int EaseConversationList_cvsListPrimaryTextSize = 3;
        public static final int EaseConversationList_cvsListSecondaryTextColor = 1;
        public static final int EaseConversationList_cvsListSecondaryTextSize = 4;
        public static final int EaseConversationList_cvsListTimeTextColor = 2;
        public static final int EaseConversationList_cvsListTimeTextSize = 5;
        public static final int EaseEmojiconMenu_bigEmojiconRows = 0;
        public static final int EaseEmojiconMenu_emojiconColumns = 1;
        public static final int EaseSwitchButton_switchCloseImage = 1;
        public static final int EaseSwitchButton_switchOpenImage = 0;
        public static final int EaseSwitchButton_switchStatus = 2;
        public static final int EaseTitleBar_titleBarBackground = 3;
        public static final int EaseTitleBar_titleBarLeftImage = 1;
        public static final int EaseTitleBar_titleBarRightImage = 2;
        public static final int EaseTitleBar_titleBarTitle = 0;
        public static final int MyImageButton_color = 0;
        public static final int RoundCornerImageView_civ_border_color = 1;
        public static final int RoundCornerImageView_civ_border_overlay = 2;
        public static final int RoundCornerImageView_civ_border_width = 0;
        public static final int RoundCornerImageView_civ_conner_radius = 4;
        public static final int RoundCornerImageView_civ_fill_color = 3;
        public static final int TitleBar_titleBarBg = 5;
        public static final int TitleBar_titleBarBtnLeft = 2;
        public static final int TitleBar_titleBarBtnRight = 3;
        public static final int TitleBar_titleBarBtnRightBackup = 4;
        public static final int TitleBar_titleBarTitleText = 0;
        public static final int TitleBar_titleBarTitleTextColor = 1;
        public static final int TitleBar_titleButtonColor = 6;
        public static final int[] BubbleImageView = {0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a,
                0x7f01002b};
        public static final int[] EaseChatExtendMenu = {0x7f01001e};
        public static final int[] EaseChatMessageList = {0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010};
        public static final int[] EaseContactList = {0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b};
        public static final int[] EaseConversationList = {0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
                0x7f010016};
        public static final int[] EaseEmojiconMenu = {0x7f01001c, 0x7f01001d};
        public static final int[] EaseSwitchButton = {0x7f010023, 0x7f010024, 0x7f010025};
        public static final int[] EaseTitleBar = {0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022};
        public static final int[] MyImageButton = {0x7f010007};
        public static final int[] RoundCornerImageView = {0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c};
        public static final int[] TitleBar = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
                0x7f010006};
    }
    public static final class xml {
        public static final int help = 0x7f050000;
        public static final int phone_accessibility = 0x7f050001;
        public static final int settings = 0x7f050002;
        public static final int ssmm_help = 0x7f050003;
        public static final int ssmm_help_get_apprentice = 0x7f050004;
    }
}
