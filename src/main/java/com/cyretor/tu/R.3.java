package com.cyretor.tu;

// Generated resource class R. The nested drawable and id classes map resource
// names to their numeric constants.
public final class R {

    public static final class drawable {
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
    }
}
