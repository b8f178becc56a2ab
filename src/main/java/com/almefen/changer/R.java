package com.almefen.changer;

public final class R {

    public static final class anim {
        public static final int scale_down = 2130968576;
        public static final int scale_up = 2130968577;
    }

    public static final class array {
        public static final int effectsImage = 2131230720;
        public static final int effectsName = 2131230721;
        public static final int servers = 2131230722;
    }

    public static final class attr {
        public static final int adSize = 2130771968;
        public static final int adSizes = 2130771969;
        public static final int adUnitId = 2130771970;
        public static final int circleCrop = 2130771973;
        public static final int imageAspectRatio = 2130771972;
        public static final int imageAspectRatioAdjust = 2130771971;
    }

    public static final class bool {
        public static final int isTablet = 2131165184;
    }

    public static final class color {
        public static final int bgColor = 2131296256;
        public static final int common_action_bar_splitter = 2131296257;
        public static final int common_signin_btn_dark_text_default = 2131296258;
        public static final int common_signin_btn_dark_text_disabled = 2131296259;
        public static final int common_signin_btn_dark_text_focused = 2131296260;
        public static final int common_signin_btn_dark_text_pressed = 2131296261;
        public static final int common_signin_btn_default_background = 2131296262;
        public static final int common_signin_btn_light_text_default = 2131296263;
        public static final int common_signin_btn_light_text_disabled = 2131296264;
        public static final int common_signin_btn_light_text_focused = 2131296265;
        public static final int common_signin_btn_light_text_pressed = 2131296266;
        public static final int common_signin_btn_text_dark = 2131296274;
        public static final int common_signin_btn_text_light = 2131296275;
        public static final int dialogOptionsTextColor = 2131296267;
        public static final int dialogTextColor = 2131296268;
        public static final int effectItemTextColor = 2131296269;
        public static final int headerTextColor = 2131296270;
        public static final int progresBgColor = 2131296271;
        public static final int progresColor = 2131296272;
        public static final int textColor = 2131296273;
    }

    public static final class drawable {
        public static final int bad_radio_signal = 2130837504;
        public static final int bird_catch = 2130837505;
        public static final int boy_voice = 2130837506;
        public static final int btn_bg1 = 2130837507;
        public static final int btn_bg2 = 2130837508;
        public static final int btn_delete = 2130837509;
        public static final int btn_my_record = 2130837510;
        public static final int btn_options = 2130837511;
        public static final int btn_play = 2130837512;
        public static final int btn_rename = 2130837513;
        public static final int btn_ringtone = 2130837514;
        public static final int btn_save = 2130837515;
        public static final int btn_share = 2130837516;
        public static final int btn_sound = 2130837517;
        public static final int btn_start_record = 2130837518;
        public static final int btn_stop = 2130837519;
        public static final int bug = 2130837520;
        public static final int bunker = 2130837521;
        public static final int car_alarm = 2130837522;
        public static final int childs_voice = 2130837523;
        public static final int circle_shape = 2130837524;
        public static final int circular_progress_bar = 2130837525;
        public static final int common_full_open_on_phone = 2130837526;
        public static final int common_ic_googleplayservices = 2130837527;
        public static final int common_signin_btn_icon_dark = 2130837528;
        public static final int common_signin_btn_icon_disabled_dark = 2130837529;
        public static final int common_signin_btn_icon_disabled_focus_dark = 2130837530;
        public static final int common_signin_btn_icon_disabled_focus_light = 2130837531;
        public static final int common_signin_btn_icon_disabled_light = 2130837532;
        public static final int common_signin_btn_icon_focus_dark = 2130837533;
        public static final int common_signin_btn_icon_focus_light = 2130837534;
        public static final int common_signin_btn_icon_light = 2130837535;
        public static final int common_signin_btn_icon_normal_dark = 2130837536;
        public static final int common_signin_btn_icon_normal_light = 2130837537;
        public static final int common_signin_btn_icon_pressed_dark = 2130837538;
        public static final int common_signin_btn_icon_pressed_light = 2130837539;
        public static final int common_signin_btn_text_dark = 2130837540;
        public static final int common_signin_btn_text_disabled_dark = 2130837541;
        public static final int common_signin_btn_text_disabled_focus_dark = 2130837542;
        public static final int common_signin_btn_text_disabled_focus_light = 2130837543;
        public static final int common_signin_btn_text_disabled_light = 2130837544;
        public static final int common_signin_btn_text_focus_dark = 2130837545;
        public static final int common_signin_btn_text_focus_light = 2130837546;
        public static final int common_signin_btn_text_light = 2130837547;
        public static final int common_signin_btn_text_normal_dark = 2130837548;
        public static final int common_signin_btn_text_normal_light = 2130837549;
        public static final int common_signin_btn_text_pressed_dark = 2130837550;
        public static final int common_signin_btn_text_pressed_light = 2130837551;
        public static final int dialog_bg = 2130837552;
        public static final int dialog_btn_bg = 2130837553;
        public static final int dialog_header_bg = 2130837554;
        public static final int driller_speaker = 2130837555;
        public static final int empty_hall_speech = 2130837556;
        public static final int ic_launcher = 2130837557;
        public static final int ic_plusone_medium_off_client = 2130837558;
        public static final int ic_plusone_small_off_client = 2130837559;
        public static final int ic_plusone_standard_off_client = 2130837560;
        public static final int ic_plusone_tall_off_client = 2130837561;
        public static final int little_girl_talk = 2130837562;
        public static final int logo = 2130837563;
        public static final int microphone = 2130837564;
        public static final int old_man = 2130837565;
        public static final int pop_up_bg = 2130837566;
        public static final int small_girl = 2130837567;
        public static final int track_txt = 2130837568;
        public static final int venthole = 2130837569;
        public static final int vibrate = 2130837570;
        public static final int you = 2130837571;
    }

    public static final class id {
        public static final int adView = 2131492877;
        public static final int adjust_height = 2131492864;
        public static final int adjust_width = 2131492865;
        public static final int buttonContainerL = 2131492894;
        public static final int containerL = 2131492869;
        public static final int containerR = 2131492867;
        public static final int deleteContainerL = 2131492917;
        public static final int deleteI = 2131492918;
        public static final int deleteT = 2131492919;
        public static final int descT = 2131492896;
        public static final int divider1 = 2131492901;
        public static final int dividerDeleteR = 2131492916;
        public static final int dividerRenameR = 2131492912;
        public static final int dividerSaveR = 2131492905;
        public static final int effectI = 2131492920;
        public static final int effectLists = 2131492876;
        public static final int emptyView1 = 2131492884;
        public static final int emptyView2 = 2131492885;
        public static final int headerContainerL = 2131492891;
        public static final int imageView = 2131492868;
        public static final int imageView1 = 2131492879;
        public static final int leftB = 2131492897;
        public static final int micI = 2131492889;
        public static final int myRecordI = 2131492882;
        public static final int myRecordT = 2131492883;
        public static final int myRecordingsI = 2131492871;
        public static final int myRecordingsR = 2131492870;
        public static final int myRecordingsT = 2131492872;
        public static final int nameT = 2131492895;
        public static final int none = 2131492866;
        public static final int optionR = 2131492922;
        public static final int playR = 2131492921;
        public static final int progressBar = 2131492888;
        public static final int progressBar1 = 2131492878;
        public static final int recordNewI = 2131492874;
        public static final int recordNewR = 2131492873;
        public static final int recordNewT = 2131492875;
        public static final int recordingInfo = 2131492890;
        public static final int recordingProgresR = 2131492887;
        public static final int renameContainerL = 2131492913;
        public static final int renameI = 2131492914;
        public static final int renameT = 2131492915;
        public static final int rightB = 2131492898;
        public static final int saveContainerL = 2131492902;
        public static final int saveI = 2131492903;
        public static final int saveT = 2131492904;
        public static final int setAsNotificContainerL = 2131492909;
        public static final int setAsNotificI = 2131492910;
        public static final int setAsNotificT = 2131492911;
        public static final int setAsRingtoneContainerL = 2131492906;
        public static final int setAsRingtoneI = 2131492907;
        public static final int setAsRingtoneT = 2131492908;
        public static final int shareContainerL = 2131492899;
        public static final int shareI = 2131492892;
        public static final int shareT = 2131492900;
        public static final int startRecordI = 2131492880;
        public static final int startRecordT = 2131492881;
        public static final int timeT = 2131492886;
        public static final int titleT = 2131492893;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131361792;
    }

    public static final class layout {
        public static final int activity_cmsinterstitial = 2130903040;
        public static final int activity_effects = 2130903041;
        public static final int activity_main_menu = 2130903042;
        public static final int activity_recording = 2130903043;
        public static final int dialog_custom = 2130903044;
        public static final int dialog_options = 2130903045;
        public static final int item_effect = 2130903046;
    }

    public static final class raw {
        public static final int gtm_analytics = 2131034112;
    }

    public static final class string {
        public static final int accept = 2131099680;
        public static final int adMobInterstitial = 2131099681;
        public static final int adMobInterstitialStart = 2131099682;
        public static final int addMobBaner = 2131099683;
        public static final int appName = 2131099684;
        public static final int app_name = 2131099685;
        public static final int auth_google_play_services_client_facebook_display_name = 2131099686;
        public static final int auth_google_play_services_client_google_display_name = 2131099687;
        public static final int banner_get_it = 2131099688;
        public static final int cancel = 2131099689;
        public static final int cmsCurrentTimeAddress = 2131099690;
        public static final int cmsGetAllAdvertsAddress = 2131099691;
        public static final int cmsGetCrossPromotions = 2131099692;
        public static final int cmsGetOptionAddress = 2131099693;
        public static final int cmsIdsForGroupAddress = 2131099694;
        public static final int cmsSendEventsAddress = 2131099695;
        public static final int cmsVersionName = 2131099696;
        public static final int cms_app_exit = 2131099697;
        public static final int cms_app_start = 2131099698;
        public static final int cms_banner = 2131099699;
        public static final int cms_shareSaveRenameDeleteRingtoneNotif = 2131099700;
        public static final int cms_stop_button = 2131099701;
        public static final int common_android_wear_notification_needs_update_text = 2131099648;
        public static final int common_android_wear_update_text = 2131099649;
        public static final int common_android_wear_update_title = 2131099650;
        public static final int common_google_play_services_api_unavailable_text = 2131099651;
        public static final int common_google_play_services_enable_button = 2131099652;
        public static final int common_google_play_services_enable_text = 2131099653;
        public static final int common_google_play_services_enable_title = 2131099654;
        public static final int common_google_play_services_error_notification_requested_by_msg = 2131099655;
        public static final int common_google_play_services_install_button = 2131099656;
        public static final int common_google_play_services_install_text_phone = 2131099657;
        public static final int common_google_play_services_install_text_tablet = 2131099658;
        public static final int common_google_play_services_install_title = 2131099659;
        public static final int common_google_play_services_invalid_account_text = 2131099660;
        public static final int common_google_play_services_invalid_account_title = 2131099661;
        public static final int common_google_play_services_needs_enabling_title = 2131099662;
        public static final int common_google_play_services_network_error_text = 2131099663;
        public static final int common_google_play_services_network_error_title = 2131099664;
        public static final int common_google_play_services_notification_needs_update_title = 2131099665;
        public static final int common_google_play_services_notification_ticker = 2131099666;
        public static final int common_google_play_services_sign_in_failed_text = 2131099667;
        public static final int common_google_play_services_sign_in_failed_title = 2131099668;
        public static final int common_google_play_services_unknown_issue = 2131099669;
        public static final int common_google_play_services_unsupported_text = 2131099670;
        public static final int common_google_play_services_unsupported_title = 2131099671;
        public static final int common_google_play_services_update_button = 2131099672;
        public static final int common_google_play_services_update_text = 2131099673;
        public static final int common_google_play_services_update_title = 2131099674;
        public static final int common_google_play_services_updating_text = 2131099675;
        public static final int common_google_play_services_updating_title = 2131099676;
        public static final int common_open_on_phone = 2131099677;
        public static final int common_signin_button_text = 2131099678;
        public static final int common_signin_button_text_long = 2131099679;
        public static final int create_calendar_message = 2131099702;
        public static final int create_calendar_title = 2131099703;
        public static final int currentRecording = 2131099704;
        public static final int decline = 2131099705;
        public static final int delete = 2131099706;
        public static final int deleteInfo = 2131099707;
        public static final int errorWhileSettingRingtone = 2131099708;
        public static final int external_storage_message = 2131099709;
        public static final int infoSetAlarm = 2131099710;
        public static final int infoSetNotification = 2131099711;
        public static final int infoSetRingtone = 2131099712;
        public static final int myRecordings = 2131099713;
        public static final int no = 2131099714;
        public static final int recordingInfo = 2131099715;
        public static final int rename = 2131099716;
        public static final int save = 2131099717;
        public static final int saving = 2131099718;
        public static final int setN = 2131099719;
        public static final int setR = 2131099720;
        public static final int share = 2131099721;
        public static final int shareTitle = 2131099722;
        public static final int specCharInfo = 2131099723;
        public static final int startNew = 2131099724;
        public static final int startRecording = 2131099725;
        public static final int store_picture_message = 2131099726;
        public static final int store_picture_title = 2131099727;
        public static final int titleForSave = 2131099728;
        public static final int yes = 2131099729;
    }

    public static final class style {
        public static final int Dialog = 2131427328;
        public static final int Theme_IAPTheme = 2131427329;
    }

    public static final class styleable {
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] AdsAttrs = {R.attr.adSize, R.attr.adSizes, R.attr.adUnitId};
        public static final int[] LoadingImageView = {R.attr.imageAspectRatioAdjust, R.attr.imageAspectRatio, R.attr.circleCrop};
    }
}
