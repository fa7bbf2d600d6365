/*
 * Collects resource names as string constants, grouped into nested classes by resource type in the
 * manner of Android's generated R class: layout, drawable, id, plus an empty string group. Unlike
 * R, the values are names rather than int ids, so nothing here is checked at build time. A caller
 * has to resolve each name against the app's resources at runtime, and a name with no matching
 * resource only shows up then. Most values repeat their constant's identifier exactly, and the
 * constants carry no behavior or state.
 */
package com.bradara.sdk.utils.res;

public final class XyResource {

    /**
     * Has no members, so any string resource has to be looked up by a literal name rather than
     * through a constant here.
     */
    public static class string {
    }

    /**
     * Layout names. Each value has to match a layout file name in the host resources exactly,
     * prefix included, because a lookup by name does not tolerate variants. The xy_ and fy_
     * prefixes are kept as they stand.
     */
    public static final class layout {
        public static final String xy_ly_options ="xy_ly_options";
        public static final String xy_ly_item_option ="xy_ly_item_option";
        public static final String xy_ly_activity_base ="xy_ly_activity_base";
        public static final String xy_ly_item_recharge ="xy_ly_item_recharge";
        public static final String fy_ly_activity_binder ="fy_ly_activity_binder";
        public static final String fy_ly_activity_login ="fy_ly_activity_login";
        public static final String fy_view_toolbar_msg ="fy_view_toolbar_msg";
        public static final String fy_ly_activity_main ="fy_ly_activity_main";
        public static final String fy_ly_activity_regist ="fy_ly_activity_regist";
        public static final String fy_ly_config_activity ="fy_ly_config_activity";
        public static final String fy_ly_download_activity ="fy_ly_download_activity";
        public static final String fy_ly_download_notify ="fy_ly_download_notify";
        public static final String fy_ly_view_webview ="fy_ly_view_webview";
    	
    }

    /**
     * Drawable names, mixing fy_ and splus_ prefixes; like the layouts, they have to equal the
     * drawable file names character for character. This group is declared static but not final,
     * unlike layout and id, although all of its fields are final.
     */
    public static class drawable {
    	public static final String fy_menu_left_bg="fy_menu_left_bg";
        public static final String splus_float_icon_normal ="splus_float_icon_normal";
        public static final String splus_float_icon_press ="splus_float_icon_press";
        public static final String fy_d_pwd="fy_d_pwd";
        public static final String splus_float_forum_selector ="splus_float_forum_selector";

        public static final String splus_float_menuleft_bg ="splus_float_menuleft_bg";
        public static final String splus_float_menuright_bg ="splus_float_menuright_bg";
        public static final String fy_menu_right_bg="fy_menu_right_bg";
        public static final String fy_d_btn_green="fy_d_btn_green";
        public static final String fy_msg_prompt="fy_msg_prompt";
        public static final String splus_float_help_selector ="splus_float_help_selector";
        public static final String splus_float_account_selector ="splus_float_account_selector";
        public static final String splus_float_announcement_selector ="splus_float_announcement_selector";
        public static final String fy_d_splash_loading="fy_d_splash_loading";
        // 悬浮窗图片
        public static final String fy_suspension_active_btn = "fy_suspension_active_btn";
        /**
         * The read, unread, side_left and side_right variants are separate names, so each state
         * needs its own drawable to be present rather than one derived from another.
         */
        public static final String fy_suspension_active_btn_read = "fy_suspension_active_btn_read";
        public static final String fy_suspension_active_btn_unread = "fy_suspension_active_btn_unread";
        public static final String fy_suspension_after_btn = "fy_suspension_after_btn";
        public static final String fy_suspension_normal_btn = "fy_suspension_normal_btn";
        public static final String fy_suspension_side_left = "fy_suspension_side_left";
        public static final String fy_suspension_side_left_unread = "fy_suspension_side_left_unread";
        public static final String fy_suspension_side_right = "fy_suspension_side_right";
        public static final String fy_suspension_side_right_unread = "fy_suspension_side_right_unread";
    }

    /**
     * View id names, resolved against the id resource type. Case matters, so names such as
     * fy_pb_WebView_public have to be written in the layouts exactly as here.
     */
    public static final class id {
        public static final String btn_nav_top_left ="btn_nav_top_left";
        public static final String rl_base_topBar ="rl_base_topBar";
        public static final String tv_top_title ="tv_top_title";
        public static final String btn_top_right ="btn_top_right";
        public static final String ll_content ="ll_content";
        public static final String btn_nav_top_right ="btn_nav_top_right";

        /**
         * Its value is the string fg_login_btn_login, the same as the constant two lines down, so
         * resolving either constant yields the same view id; editing one value does not change the
         * other.
         */
        public static final String fg_btn_regist ="fg_login_btn_login" ;
        public static final String fg_login_btn_regist ="fg_login_btn_regist" ;
        public static final String fg_login_btn_login ="fg_login_btn_login";
        public static final String fy_pb_WebView_public="fy_pb_WebView_public";
        public static final String fy_wv_public ="fy_wv_public" ;
        public static final String fy_login_et_userName ="fy_login_et_userName";
        public static final String fy_login_et_passWord ="fy_login_et_passWord";
        public static final String fy_download_pbar="fy_download_pbar";
        public static final String fy_download_txt="fy_download_txt";
        public static final String fy_login_iv_selectUserName="fy_login_iv_selectUserName";

        public static final String fy_download_notify_app_name ="fy_download_notify_app_name";
        public static final String fy_download_notify_ic ="fy_download_notify_ic" ;
        public static final String fy_download_notify_pb ="fy_download_notify_pb" ;
        public static final String fy_download_notify_tv ="fy_download_notify_tv" ;

        public static final String fy_ll_userView_more_userNameManager ="fy_ll_userView_more_userNameManager" ;
        public static final String fy_ll_userView_more_infoManager ="fy_ll_userView_more_infoManager" ;
        public static final String fy_ll_userView_more_recharge ="fy_ll_userView_more_recharge" ;
        public static final String fy_ll_userView_more_rechargeNotes ="fy_ll_userView_more_rechargeNotes" ;
        public static final String fy_ll_userView_more_feedback ="fy_ll_userView_more_feedback" ;
        public static final String fy_ll_userView_more_checkUpdata ="fy_ll_userView_more_checkUpdata" ;
        public static final String fy_ll_userView_more_about ="fy_ll_userView_more_about" ;
        public static final String fy_ll_userView_more_permission="fy_ll_userView_more_permission";
        public static final String fy_ll_userView_more_exit ="fy_ll_userView_more_exit" ;
    }
}
