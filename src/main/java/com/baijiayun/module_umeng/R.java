package com.baijiayun.module_umeng;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131099865;
        public static final int purple_200 = 2131100269;
        public static final int purple_500 = 2131100270;
        public static final int purple_700 = 2131100271;
        public static final int teal_200 = 2131100295;
        public static final int teal_700 = 2131100296;
        public static final int upush_notification_content_color = 2131100327;
        public static final int upush_notification_title_color = 2131100328;
        public static final int white = 2131100329;

        private color() {
        }
    }

    public static final class drawable {
        public static final int umeng_btn_blue = 2131232730;
        public static final int umeng_push_notification_default_large_icon = 2131232731;
        public static final int umeng_push_notification_default_small_icon = 2131232732;
        public static final int umeng_socialize_back_icon = 2131232733;
        public static final int umeng_socialize_btn_bg = 2131232734;
        public static final int umeng_socialize_copy = 2131232735;
        public static final int umeng_socialize_copyurl = 2131232736;
        public static final int umeng_socialize_delete = 2131232737;
        public static final int umeng_socialize_edit_bg = 2131232738;
        public static final int umeng_socialize_fav = 2131232739;
        public static final int umeng_socialize_menu_default = 2131232740;
        public static final int umeng_socialize_more = 2131232741;
        public static final int umeng_socialize_qq = 2131232742;
        public static final int umeng_socialize_qzone = 2131232743;
        public static final int umeng_socialize_share_music = 2131232744;
        public static final int umeng_socialize_share_video = 2131232745;
        public static final int umeng_socialize_share_web = 2131232746;
        public static final int umeng_socialize_wechat = 2131232747;
        public static final int umeng_socialize_wxcircle = 2131232748;
        public static final int umeng_union_close = 2131232749;
        public static final int umeng_union_close2 = 2131232750;
        public static final int umeng_union_mark = 2131232751;
        public static final int umeng_union_mark2 = 2131232752;
        public static final int umeng_union_mark3 = 2131232753;
        public static final int umeng_union_sound_off = 2131232754;
        public static final int umeng_union_sound_on = 2131232755;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 2131297979;
        public static final int root = 2131298151;
        public static final int socialize_image_view = 2131298297;
        public static final int socialize_text_view = 2131298298;
        public static final int tv = 2131298462;
        public static final int um_interstitial_bottom = 2131298708;
        public static final int um_interstitial_btn_detail = 2131298709;
        public static final int um_interstitial_content = 2131298710;
        public static final int um_interstitial_frame = 2131298711;
        public static final int um_interstitial_iv_close = 2131298712;
        public static final int um_interstitial_iv_logo = 2131298713;
        public static final int um_interstitial_mark = 2131298714;
        public static final int um_interstitial_tv_content = 2131298715;
        public static final int um_interstitial_tv_title = 2131298716;
        public static final int umeng_back = 2131298717;
        public static final int umeng_del = 2131298718;
        public static final int umeng_fi_close = 2131298719;
        public static final int umeng_fi_img = 2131298720;
        public static final int umeng_fi_mark = 2131298721;
        public static final int umeng_image_edge = 2131298722;
        public static final int umeng_share_btn = 2131298723;
        public static final int umeng_share_icon = 2131298724;
        public static final int umeng_socialize_follow = 2131298725;
        public static final int umeng_socialize_follow_check = 2131298726;
        public static final int umeng_socialize_share_bottom_area = 2131298727;
        public static final int umeng_socialize_share_edittext = 2131298728;
        public static final int umeng_socialize_share_titlebar = 2131298729;
        public static final int umeng_socialize_share_word_num = 2131298730;
        public static final int umeng_socialize_titlebar = 2131298731;
        public static final int umeng_title = 2131298732;
        public static final int umeng_web_title = 2131298733;
        public static final int upush_notification_app_name = 2131298740;
        public static final int upush_notification_banner = 2131298741;
        public static final int upush_notification_content = 2131298742;
        public static final int upush_notification_content_layout = 2131298743;
        public static final int upush_notification_date = 2131298744;
        public static final int upush_notification_large_iv = 2131298745;
        public static final int upush_notification_shade_iv = 2131298746;
        public static final int upush_notification_small_icon = 2131298747;
        public static final int upush_notification_title = 2131298748;
        public static final int upush_notification_top_layout = 2131298749;
        public static final int webView = 2131298835;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_mipush = 2131492897;
        public static final int socialize_share_menu_item = 2131493404;
        public static final int umeng_fi_layout = 2131493484;
        public static final int umeng_interstitial_btm_layout = 2131493485;
        public static final int umeng_interstitial_layout = 2131493486;
        public static final int umeng_socialize_oauth_dialog = 2131493487;
        public static final int umeng_socialize_share = 2131493488;
        public static final int upush_notification_banner_layout = 2131493489;
        public static final int upush_notification_shade_layout = 2131493490;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int agreement_cancel = 2131820574;
        public static final int agreement_msg = 2131820575;
        public static final int agreement_ok = 2131820576;
        public static final int agreement_title = 2131820577;
        public static final int app_name = 2131820584;
        public static final int umeng_btn_detail = 2131822200;
        public static final int umeng_socialize_sharetodouban = 2131822201;
        public static final int umeng_socialize_sharetolinkin = 2131822202;
        public static final int umeng_socialize_sharetorenren = 2131822203;
        public static final int umeng_socialize_sharetosina = 2131822204;
        public static final int umeng_socialize_sharetotencent = 2131822205;
        public static final int umeng_socialize_sharetotwitter = 2131822206;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131886676;
        public static final int umeng_socialize_popup_dialog = 2131886960;

        private style() {
        }
    }

    public static final class xml {
        public static final int filepaths = 2132017155;

        private xml() {
        }
    }
}
