package com.easemob.helpdeskdemo;

public final class R {
    public static final class string {
        public static final int user_first_day_task_num=0x7f0901b3;
        public static final int user_task_num_day_1=0x7f0901b4;
        public static final int user_task_num_day_2=0x7f0901b5;
        public static final int user_task_num_day_3=0x7f0901b6;
        public static final int user_task_num_day_4=0x7f0901b7;
        public static final int user_task_num_day_5=0x7f0901b8;
        public static final int user_task_num_day_6=0x7f0901b9;
        public static final int user_task_num_day_7=0x7f0901ba;
        public static final int user_task_num_day_8=0x7f0901bb;
        public static final int user_task_num_day_9=0x7f0901bc;
        public static final int user_task_num_day_10=0x7f0901bd;
        public static final int user_task_num_day_15=0x7f0901be;
        public static final int user_task_num_day_20=0x7f0901bf;
        public static final int user_task_num_day_25=0x7f0901c0;

        public static final int umeng_socialize_text_tencent_no_connection = 2131296384;

        /** qq 登录或授权等错误提示 failed */
        public static final int umeng_socialize_text_tencent_oauth_login_fail = 2131296385;

        /**  qq版本与下载的sdk版本不一致 tencent version no match */
        public static final int umeng_socialize_text_tencent_version_no_match = 2131296386;

        /** qq 未安装 need install */
        public static final int umeng_socialize_text_tencent_no_install = 2131296387;

        /** waiting */
        public static final int umeng_socialize_text_waitting = 2131296388;

        /** wx weixin opening */
        public static final int umeng_socialize_text_waitting_weixin = 2131296389;
        public static final int umeng_socialize_text_waitting_yixin = 2131296391;
        public static final int umeng_socialize_text_waitting_yixin_circle = 2131296392;
        public static final int umeng_socialize_text_waitting_qzone = 2131296394;
        public static final int umeng_socialize_text_waitting_qq = 2131296393;
        public static final int umeng_socialize_text_waitting_weixin_circle = 2131296390;
        public static final int umeng_socialize_text_waitting_redirect = 2131296395;

        public static final int umeng_socialize_text_waitting_message = 2131296396;
        public static final int umeng_socialize_text_waitting_share = 2131296410;

        public static final int umeng_socialize_text_tencent_key = 2131296398;

        public static final int umeng_socialize_text_weixin_key = 2131296405;
        public static final int umeng_socialize_text_weixin_circle_key = 2131296406;
        public static final int umeng_socialize_text_weixin_fav_key = 2131296407;
        public static final int umeng_socialize_text_unauthorize = 2131296378;
        public static final int umeng_socialize_text_ucenter = 2131296379;
        public static final int umeng_socialize_text_sina_key = 2131296400;
        public static final int umeng_socialize_text_yixin_key = 2131296419;
        public static final int umeng_socialize_text_yixincircle_key = 2131296420;
        public static final int umeng_socialize_text_ydnote_key = 2131296423;
        public static final int umeng_socialize_text_twitter_key = 2131296425;
        public static final int umeng_socialize_text_whatsapp_key = 2131296431;
        public static final int umeng_socialize_text_tumblr_key = 2131296434;

        /** ucenter login */
        public static final int umeng_socialize_ucenter_login_title_guide = 2131296371;
        public static final int umeng_socialize_ucenter_login_title_platform = 2131296372;
        public static final int umeng_socialize_text_renren_key = 2131296403;
        public static final int umeng_socialize_tip_blacklist = 2131296366;
        public static final int umeng_socialize_tip_loginfailed = 2131296367;
        public static final int umeng_socialize_text_visitor = 2131296383;
        public static final int umeng_socialize_text_wenxin_fav = 2131296399;
        public static final int attach_file;

        public static final int is_contact_customer;
        public static final int tip_wating;

        public static final int tip_request_fail;

        public static final int system_is_regist;
        public static final int ease_appkey;
        public static final int ease_customer_account;
        public static final int is_contact_customer_failure_seconed;

        /**透传信息*/
        public static final int receive_the_passthrough;
        public static final int user_name=2131297001;

        public static final int upadta_check = 2131296610;
        public static final int upadta_from_qq = 2131296607;
        public static final int upadta_package_name = 2131296608;
        public static final int upadta_to_full_vision=2131296609;

        public static final int weather_location_start=2131296776;
        public static final int weather_location_stop=2131296777;
        public static final int weather_location_use=2131296779;
        public static final int weather_weather_success=2131296783;
        public static final int weather_weather_error=2131296782;
        public static final int weather_database_success=2131296775;
        public static final int weather_no_found=2131296778;
        public static final int weather_weatherIf_start=2131296780;
        public static final int weather_weatherIf_stop=2131296781;
        public static final int weather_weatherIf_use=2131296784;
        public static final int weather_weatherIf_nouse=2131296785;

        /**
         * 公用     未连接互联网
         */
        public static final int unable_to_connect=2131297010;
        public static final int unable_to_get_loaction=2131297037;

        public static final int welcome_btn_login=2131296735;
        public static final int welcome_btn_teacher=2131296736;
        public static final int welcome_btn_newhand=2131296737;

        public static final int voice=2131296961;
        public static final int video=2131296937;
        public static final int voice_call = 2131296940;
        public static final int voice_prefix = 2131296939;
        public static final int web_disconnect=2131296830;

        public static final int webtask_open=2131296687;
        public static final int webtask_success=2131296688;
        public static final int wp_jh = 2131296711;
        /*下拉刷新*/
        public static final int xlistview_header_hint_normal=2131296831;
        public static final int xlistview_header_hint_ready=2131296832;
        public static final int xlistview_header_hint_loading=2131296833;
        public static final int xlistview_header_last_time=2131296834;
        public static final int xlistview_footer_hint_normal=2131296835;
        public static final int xlistview_footer_hint_ready=2131296836;
        public static final int yangshengqi = 2131296964;

        public static final int you_are_group = 2131297050;
        /**联系人  黑名单 群组*/

        public static final int update_contact_list = 2131297153;

        public static final int update_black_list = 2131297154;

        public static final int update_groups = 2131297155;

        /**失败*/
        public static final int update_contact_list_failed = 2131297156;

        public static final int update_black_list_failed = 2131297157;

        public static final int update_groups_failed = 2131297158;


        public static final int where_enter_sp_local=2131296527;
        public static final int where_enter_sp_mainBanner=2131296528;
        public static final int where_enter_sp_mianRecommended=2131296529;
        public static final int where_enter_sp_new=2131296530;
        public static final int where_enter_sp_search=2131296531;
        public static final int where_enter_sp_classification=2131296532;

        public static final int where_enter_sp_local_old=2131296534;
        public static final int where_enter_sp_mainBanner_old=2131296535;
        public static final int where_enter_sp_mianRecommended_old=2131296536;
        public static final int where_enter_sp_new_old=2131296537;
        public static final int where_enter_sp_search_old=2131296538;
        public static final int where_enter_sp_classification_old=2131296539;


        public static final int whatsapp_showword=2131296442;
        public static final int whatsapp_no_client=2131296443;
        public static final int whatsapp_content=2131296444;
        public static final int whatsapp_no_content=2131296445;
        public static final int ynote_showword=2131296446;
        public static final int ynote_no_client=2131296447;
        public static final int ynote_content=2131296448;
        public static final int ynote_no_content=2131296449;
        public static final int user_card=2131296908;

        /* assigned here so these ids are not inlined as compile-time constants */
        static {
            attach_file = 2131296905;
            ease_appkey = 2131296262;
            ease_customer_account = 2131296263;
            is_contact_customer = 2131297195;
            is_contact_customer_failure_seconed = 2131297197;
            receive_the_passthrough = 2131297097;
            system_is_regist = 2131297194;
            tip_request_fail = 2131297203;
            tip_wating = 2131297202;
        }
    }

    public static final class style {
        public static final int ACPLDialog = 2131427426;
        public static final int AnimBottom = 2131427460;
        public static final int AnimBottomIn = 2131427477;
        public static final int AnimFade = 2131427458;
        public static final int AnimFade2 = 2131427459;
        public static final int AnimHead = 2131427463;
        public static final int AnimTop = 2131427461;
        public static final int AnimTop2 = 2131427462;
        public static final int Anim_style = 2131427464;
        public static final int Anim_style2 = 2131427465;
        public static final int AppBaseTheme = 2131427421;
        public static final int AppTheme = 2131427422;
        public static final int HeadScale = 2131427472;
        public static final int MyAlertDialog = 2131427469;
        public static final int MyDialogStyle = 2131427468;
        public static final int MyDialogStyleBottom = 2131427470;
        public static final int MyDialogStyleTop = 2131427471;
        public static final int Notitle = 2131427447;
        public static final int SS_BG = 2131427448;
        public static final int Theme_SSMM_MyActivity = 2131427454;
        public static final int Theme_UMDefault = 2131427436;
        public static final int Theme_UMDialog = 2131427435;
        public static final int background_text_1_1 = 2131427359;
        public static final int background_text_1_2 = 2131427360;
        public static final int background_text_1_3 = 2131427361;
        public static final int background_text_1_4 = 2131427362;
        public static final int background_text_2_1 = 2131427363;
        public static final int background_text_2_2 = 2131427364;
        public static final int background_text_2_3 = 2131427365;
        public static final int background_text_2_4 = 2131427366;
        public static final int background_text_3_1 = 2131427367;
        public static final int background_text_3_2 = 2131427368;
        public static final int background_text_3_3 = 2131427369;
        public static final int background_text_3_4 = 2131427370;
        public static final int background_text_4_1 = 2131427371;
        public static final int background_text_4_2 = 2131427372;
        public static final int background_text_4_3 = 2131427373;
        public static final int background_text_4_4 = 2131427374;
        public static final int background_text_6_1 = 2131427375;
        public static final int background_text_6_2 = 2131427376;
        public static final int background_text_6_3 = 2131427377;
        public static final int background_text_6_4 = 2131427378;
        public static final int bottom_line_edit_text_style = 2131427474;
        public static final int button_1_1 = 2131427328;
        public static final int button_1_2 = 2131427329;
        public static final int button_2_1 = 2131427330;
        public static final int button_2_2 = 2131427331;
        public static final int button_3_1 = 2131427332;
        public static final int button_3_2 = 2131427333;
        public static final int button_4_1 = 2131427334;
        public static final int button_4_2 = 2131427335;
        public static final int button_back = 2131427338;
        public static final int button_back_1 = 2131427339;
        public static final int button_close = 2131427340;
        public static final int button_close_1 = 2131427341;
        public static final int button_setting = 2131427342;
        public static final int button_warning_1 = 2131427336;
        public static final int button_warning_2 = 2131427337;
        public static final int chat_content_date_style = 2131427455;
        public static final int chat_text_date_style = 2131427457;
        public static final int chat_text_name_style = 2131427456;
        public static final int devide_line_eee = 2131427473;
        public static final int horizontal_slide = 2131427466;
        public static final int main_text_1_1 = 2131427343;
        public static final int main_text_1_2 = 2131427344;
        public static final int main_text_1_3 = 2131427345;
        public static final int main_text_1_4 = 2131427346;
        public static final int main_text_2_1 = 2131427347;
        public static final int main_text_2_2 = 2131427348;
        public static final int main_text_2_3 = 2131427349;
        public static final int main_text_2_4 = 2131427350;
        public static final int main_text_3_1 = 2131427351;
        public static final int main_text_3_2 = 2131427352;
        public static final int main_text_3_3 = 2131427353;
        public static final int main_text_3_4 = 2131427354;
        public static final int main_text_6_1 = 2131427355;
        public static final int main_text_6_2 = 2131427356;
        public static final int main_text_6_3 = 2131427357;
        public static final int main_text_6_4 = 2131427358;
        public static final int module_1_text_1_1 = 2131427379;
        public static final int module_1_text_1_2 = 2131427380;
        public static final int module_1_text_1_3 = 2131427381;
        public static final int module_1_text_1_4 = 2131427382;
        public static final int module_1_text_2_1 = 2131427383;
        public static final int module_1_text_2_2 = 2131427384;
        public static final int module_1_text_2_3 = 2131427385;
        public static final int module_1_text_2_4 = 2131427386;
        public static final int module_1_text_3_1 = 2131427387;
        public static final int module_1_text_3_2 = 2131427388;
        public static final int module_1_text_3_3 = 2131427389;
        public static final int module_1_text_3_4 = 2131427390;
        public static final int module_1_text_4_1 = 2131427391;
        public static final int module_1_text_4_2 = 2131427392;
        public static final int module_1_text_4_3 = 2131427393;
        public static final int module_1_text_4_4 = 2131427394;
        public static final int module_1_text_6_1 = 2131427395;
        public static final int module_1_text_6_2 = 2131427396;
        public static final int module_1_text_6_3 = 2131427397;
        public static final int module_1_text_6_4 = 2131427398;
        public static final int module_2_text_1_1 = 2131427399;
        public static final int module_2_text_1_2 = 2131427400;
        public static final int module_2_text_1_3 = 2131427401;
        public static final int module_2_text_1_4 = 2131427402;
        public static final int module_2_text_2_1 = 2131427403;
        public static final int module_2_text_2_2 = 2131427404;
        public static final int module_2_text_2_3 = 2131427405;
        public static final int module_2_text_2_4 = 2131427406;
        public static final int module_2_text_3_1 = 2131427407;
        public static final int module_2_text_3_2 = 2131427408;
        public static final int module_2_text_3_3 = 2131427409;
        public static final int module_2_text_3_4 = 2131427410;
        public static final int module_2_text_4_1 = 2131427411;
        public static final int module_2_text_4_2 = 2131427412;
        public static final int module_2_text_4_3 = 2131427413;
        public static final int module_2_text_4_4 = 2131427414;
        public static final int module_2_text_6_1 = 2131427415;
        public static final int module_2_text_6_2 = 2131427416;
        public static final int module_2_text_6_3 = 2131427417;
        public static final int module_2_text_6_4 = 2131427418;
        public static final int myRatingBar = 2131427476;
        public static final int my_dialog = 2131427475;
        public static final int nornal_style = 2131427467;
        public static final int ssmm_background_text_1_30 = 2131427450;
        public static final int ssmm_btn_2 = 2131427446;
        public static final int ssmm_btn_transparent_frame = 2131427441;
        public static final int ssmm_welcome_login = 2131427440;
        public static final int ssmm_welcome_login_2 = 2131427444;
        public static final int ssmm_welcome_login_3 = 2131427445;
        public static final int ssmm_welcome_newhand = 2131427443;
        public static final int ssmm_welcome_teacher = 2131427442;
        public static final int style_ssmm_select_value_dialog = 2131427449;
        public static final int style_ssmm_text_1_40 = 2131427451;
        public static final int style_ssmm_text_1_45 = 2131427452;
        public static final int style_ssmm_text_6_14 = 2131427453;
        public static final int umeng_fb_activity = 2131427425;
        public static final int umeng_fb_image_dialog_anim = 2131427424;
        public static final int umeng_fb_speech_dialog_style = 2131427423;
        public static final int umeng_socialize_action_bar_item_im = 2131427428;
        public static final int umeng_socialize_action_bar_item_tv = 2131427429;
        public static final int umeng_socialize_action_bar_itemlayout = 2131427427;
        public static final int umeng_socialize_dialog_anim_fade = 2131427433;
        public static final int umeng_socialize_dialog_animations = 2131427432;
        public static final int umeng_socialize_divider = 2131427437;
        public static final int umeng_socialize_edit_padding = 2131427439;
        public static final int umeng_socialize_list_item = 2131427438;
        public static final int umeng_socialize_popup_dialog = 2131427431;
        public static final int umeng_socialize_popup_dialog_anim = 2131427430;
        public static final int umeng_socialize_shareboard_animation = 2131427434;
        public static final int warning_text_1_1 = 2131427419;
        public static final int warning_text_1_2 = 2131427420;
    }

    public static final class styleable {
        /**
         MyImageButton 属性
         */
        public static final int MyImageButton_color = 0;
        public static final int[] MyImageButton = { 2130771975 };

        /**
         RoundCornerImageView 属性
         */
        public static final int RoundCornerImageView_civ_border_width = 0;
        public static final int RoundCornerImageView_civ_border_color = 1;
        public static final int RoundCornerImageView_civ_border_overlay = 2;
        public static final int RoundCornerImageView_civ_fill_color = 3;
        public static final int RoundCornerImageView_civ_conner_radius = 4;
        public static final int[] RoundCornerImageView = { 2130771976, 2130771977,
                2130771978, 2130771979, 2130771980 };

        /**
         TitleBar 属性
         */
        public static final int TitleBar_titleBarTitleText = 0;
        public static final int TitleBar_titleBarTitleTextColor = 1;
        public static final int TitleBar_titleBarBtnLeft = 2;
        public static final int TitleBar_titleBarBtnRight = 3;
        public static final int TitleBar_titleBarBtnRightBackup = 4;
        public static final int TitleBar_titleBarBg = 5;
        public static final int TitleBar_titleButtonColor = 6;
        public static final int[] TitleBar = { 2130771968, 2130771969,
                2130771970, 2130771971, 2130771972, 2130771973, 2130771974 };

        /** 会话列表参数 */
        public final static int EaseConversationList_cvsListPrimaryTextColor = 0;

        public final static int EaseConversationList_cvsListSecondaryTextColor = 1;

        public final static int EaseConversationList_cvsListTimeTextColor = 2;

        public final static int EaseConversationList_cvsListPrimaryTextSize = 3;

        public final static int EaseConversationList_cvsListSecondaryTextSize = 4;

        public final static int EaseConversationList_cvsListTimeTextSize = 5;

        public static final int[] EaseConversationList = { 2130771985,
                2130771986, 2130771987,
                2130771988, 2130771989,
                2130771990 };

        /** base chat 参数 属性 */
        public static final int[] EaseChatMessageList = { 2130771981,
                2130771982, 2130771983,
                2130771984 };

        public static final int EaseChatMessageList_msgListMyBubbleBackground = 0;

        public static final int EaseChatMessageList_msgListOtherBubbleBackground = 1;

        public static final int EaseChatMessageList_msgListShowUserAvatar = 2;

        public static final int EaseChatMessageList_msgListShowUserNick = 3;

        /** input menu 属性  */
        public static final int[] EaseChatExtendMenu = { 2130771998 };

        public static final int EaseChatExtendMenu_numColumns = 0;

        /** emoji 属性 */
        public static final int[] EaseEmojiconMenu = { 2130771996,
                2130771997};

        public static final int EaseEmojiconMenu_bigEmojiconRows = 0;

        public static final int EaseEmojiconMenu_emojiconColumns = 1;

        /** 联系人 属性 */
        public static final int EaseContactList_ctsListPrimaryTextColor = 0;

        public static final int EaseContactList_ctsListPrimaryTextSize = 1;

        public static final int EaseContactList_ctsListShowSiderBar = 2;

        public static final int EaseContactList_ctsListInitialLetterBg = 3;

        public static final int EaseContactList_ctsListInitialLetterColor = 4;

        public static final int[] EaseContactList = { 2130771991,
                2130771992, 2130771993,
                2130771994, 2130771995 };

        public static final int EaseTitleBar_titleBarTitle = 0;

        public static final int EaseTitleBar_titleBarLeftImage = 1;

        public static final int EaseTitleBar_titleBarRightImage = 2;

        public static final int EaseTitleBar_titleBarBackground = 3;

        public static final int[] EaseTitleBar = { 2130771999, 2130772000,
                2130772001, 2130772002 };

        public static final int EaseSwitchButton_switchOpenImage = 0;

        public static final int EaseSwitchButton_switchCloseImage = 1;

        public static final int EaseSwitchButton_switchStatus = 2;

        public static final int[] EaseSwitchButton = { 2130772003,
                2130772004, 2130772005 };

        public static final int BubbleImageView_bubble_arrowTop = 0;

        public static final int BubbleImageView_bubble_arrowWidth = 1;

        public static final int BubbleImageView_bubble_arrowHeight = 2;

        public static final int BubbleImageView_bubble_arrowOffset = 3;

        public static final int BubbleImageView_bubble_angle = 4;

        public static final int BubbleImageView_bubble_arrowLocation = 5;

        public static final int[] BubbleImageView = { 2130772006,
                2130772007, 2130772008, 2130772009,
                2130772010, 2130772011 };
    }

    public static final class xml{
        public static final int help = 2131034112;
        public static final int phone_accessibility = 2131034113;
        public static final int settings = 2131034114;
        public static final int ssmm_help = 2131034115;
        public static final int ssmm_help_get_apprentice = 2131034116;
    }
}
