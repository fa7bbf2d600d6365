package com.jf.jlsj2android.xyoffical.m01;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class xml {
        public static final int sdkfilepaths=0x7f0c0000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int LoadingDialog=0x7f0a0001;
        public static final int ThemeSplash=0x7f0a0002;
        public static final int X_AlertDialog_Exit=0x7f0a0003;
        public static final int qk_game_style_loading=0x7f0a0004;
        /**
         * 通用ListView样式
         */
        public static final int x_account_list=0x7f0a0005;
        public static final int x_account_list_Divider=0x7f0a0006;
        public static final int x_account_list_Divider_Horizontal=0x7f0a0007;
        public static final int x_autologin_dialog_anim=0x7f0a0008;
        public static final int x_but_common=0x7f0a0009;
        public static final int x_common_divide=0x7f0a000a;
        public static final int x_common_horizontal_view=0x7f0a000b;
        public static final int x_common_title=0x7f0a000c;
        /**
         * 竖直分割线
         */
        public static final int x_common_vertical_view=0x7f0a000d;
        public static final int x_eighteensp=0x7f0a000e;
        public static final int xy_actionSheetAnimation=0x7f0a000f;
        public static final int xy_code_edit_style=0x7f0a0010;
        public static final int xy_dialog_theme=0x7f0a0011;
        public static final int xy_fullscreen_dialog_theme=0x7f0a0012;
    }
    public static final class string {
        public static final int app_name=0x7f090000;
        public static final int channelType=0x7f090001;
        public static final int hours_ago=0x7f090002;
        public static final int just_now=0x7f090003;
        public static final int minutes_ago=0x7f090004;
        public static final int splashTxt=0x7f090005;
        public static final int x_auto_login_failed=0x7f090006;
        /**
         * 自动登录
         */
        public static final int x_autologin_changeuser=0x7f090007;
        public static final int x_autologin_useer=0x7f090008;
        public static final int x_backto=0x7f090009;
        public static final int x_backto_login=0x7f09000a;
        public static final int x_bind_fail=0x7f09000b;
        public static final int x_bind_suc=0x7f09000c;
        public static final int x_bindphone_des=0x7f09000d;
        public static final int x_bindphone_go=0x7f09000e;
        public static final int x_common_hint_phonenumber=0x7f09000f;
        public static final int x_confirm_cancel=0x7f090010;
        public static final int x_confirm_ok=0x7f090011;
        public static final int x_confirm_title=0x7f090012;
        public static final int x_exit_cancel=0x7f090013;
        public static final int x_exit_tip=0x7f090014;
        public static final int x_exit_title=0x7f090015;
        public static final int x_f_center=0x7f090016;
        public static final int x_f_libao=0x7f090017;
        public static final int x_f_switch=0x7f090018;
        public static final int x_fastlogin_accout=0x7f090019;
        public static final int x_fastlogin_accout_fail=0x7f09001a;
        public static final int x_fastlogin_pwd=0x7f09001b;
        public static final int x_findpwd_des=0x7f09001c;
        public static final int x_findpwd_help_phone=0x7f09001d;
        public static final int x_findpwd_help_qq=0x7f09001e;
        public static final int x_findpwd_help_title=0x7f09001f;
        public static final int x_findpwd_help_website=0x7f090020;
        public static final int x_findpwd_helpfind=0x7f090021;
        public static final int x_findpwd_phone_getcode_go=0x7f090022;
        public static final int x_findpwd_phone_setpwd_go=0x7f090023;
        public static final int x_findpwd_phone_setpwd_pwd=0x7f090024;
        public static final int x_findpwd_phone_setpwd_title=0x7f090025;
        public static final int x_findpwd_phone_setpwd_verify=0x7f090026;
        public static final int x_findpwd_phone_title=0x7f090027;
        public static final int x_findpwd_phonefind=0x7f090028;
        /**
         * 公共提示错误
         */
        public static final int x_function_not_impl=0x7f090029;
        public static final int x_get_smscode_suc=0x7f09002a;
        public static final int x_jump_register_phone=0x7f09002b;
        public static final int x_jump_register_user=0x7f09002c;
        /**
         * 通用加载中提示
         */
        public static final int x_loading=0x7f09002d;
        /**
         * 登录
         */
        public static final int x_login_des=0x7f09002e;
        public static final int x_login_fail=0x7f09002f;
        public static final int x_login_findpwd=0x7f090030;
        public static final int x_login_firststart=0x7f090031;
        public static final int x_login_go=0x7f090032;
        public static final int x_login_register=0x7f090033;
        public static final int x_login_suc=0x7f090034;
        public static final int x_login_username=0x7f090035;
        public static final int x_login_userpwd=0x7f090036;
        public static final int x_need_login=0x7f090037;
        public static final int x_pay_fail=0x7f090038;
        public static final int x_pay_login_tip=0x7f090039;
        public static final int x_pay_method_tip=0x7f09003a;
        public static final int x_pay_no_login=0x7f09003b;
        public static final int x_pay_select_tip=0x7f09003c;
        public static final int x_pay_suc=0x7f09003d;
        public static final int x_pay_t_alipay=0x7f09003e;
        public static final int x_pay_t_union=0x7f09003f;
        public static final int x_pay_t_weixin=0x7f090040;
        public static final int x_pay_t_xcoin=0x7f090041;
        public static final int x_pay_t_xcoin_tip=0x7f090042;
        public static final int x_paybtn=0x7f090043;
        public static final int x_payhelp=0x7f090044;
        public static final int x_paynum=0x7f090045;
        public static final int x_payordertype=0x7f090046;
        public static final int x_paytitle=0x7f090047;
        public static final int x_phonecode=0x7f090048;
        public static final int x_phonenumber=0x7f090049;
        public static final int x_plugin_install=0x7f09004a;
        public static final int x_real_id_hint=0x7f09004b;
        public static final int x_real_name_hint=0x7f09004c;
        public static final int x_realname_auth_fail=0x7f09004d;
        public static final int x_realname_auth_suc=0x7f09004e;
        public static final int x_realname_des=0x7f09004f;
        public static final int x_realname_go=0x7f090050;
        public static final int x_register_fail=0x7f090051;
        public static final int x_register_go=0x7f090052;
        public static final int x_register_invalid_name_tip=0x7f090053;
        public static final int x_register_nametip=0x7f090054;
        public static final int x_register_phone_des=0x7f090055;
        /**
         * 手机注册
         */
        public static final int x_register_phone_send=0x7f090056;
        public static final int x_register_pwdtip=0x7f090057;
        public static final int x_register_suc=0x7f090058;
        /**
         * 账号注册
         */
        public static final int x_register_user_des=0x7f090059;
        public static final int x_resetpwd_fail=0x7f09005a;
        public static final int x_resetpwd_suc=0x7f09005b;
        public static final int x_send_smscode_fail=0x7f09005c;
        public static final int x_updatast=0x7f09005d;
        public static final int x_user_list_title=0x7f09005e;
        public static final int x_usercenter=0x7f09005f;
        public static final int x_verify_fail=0x7f090060;
    }
    public static final class raw {
        public static final int xy_agreement=0x7f080000;
        public static final int xy_user_implicit=0x7f080001;
    }
    public static final class layout {
        public static final int qk_game_view_loading=0x7f070000;
        public static final int x_login_view=0x7f070001;
        public static final int x_pay=0x7f070002;
        public static final int x_pay_grid_item=0x7f070003;
        public static final int x_pay_gridview=0x7f070004;
        public static final int x_pay_main_layout=0x7f070005;
        public static final int x_register_user_view=0x7f070006;
        public static final int x_user_login=0x7f070007;
        public static final int xy_activity_log=0x7f070008;
        public static final int xy_agreement=0x7f070009;
        public static final int xy_custom_edittext=0x7f07000a;
        public static final int xy_custom_pwd_strong=0x7f07000b;
        public static final int xy_customer_service=0x7f07000c;
        public static final int xy_dialog_copy=0x7f07000d;
        public static final int xy_dialog_delete_name=0x7f07000e;
        public static final int xy_dialog_loading=0x7f07000f;
        public static final int xy_dialog_log=0x7f070010;
        public static final int xy_dialog_save_account=0x7f070011;
        public static final int xy_exitg_ame_dialog=0x7f070012;
        public static final int xy_find_pwd=0x7f070013;
        public static final int xy_guide_user_agree=0x7f070014;
        public static final int xy_include_layout_nav_top=0x7f070015;
        public static final int xy_layout_top=0x7f070016;
        public static final int xy_login=0x7f070017;
        public static final int xy_login_select=0x7f070018;
        public static final int xy_login_toast=0x7f070019;
        public static final int xy_ly_account_item=0x7f07001a;
        public static final int xy_ly_activity_base=0x7f07001b;
        public static final int xy_ly_item_option=0x7f07001c;
        public static final int xy_ly_options=0x7f07001d;
        public static final int xy_ly_view_save_account_picture=0x7f07001e;
        public static final int xy_notice_user_logout=0x7f07001f;
        public static final int xy_pay_dialog=0x7f07002d;
        public static final int xy_pay_exit=0x7f070020;
        public static final int xy_pay_layout=0x7f070021;
        public static final int xy_pay_webview=0x7f070022;
        public static final int xy_phone_register=0x7f070023;
        public static final int xy_phone_sms_verification=0x7f070024;
        public static final int xy_quick_login=0x7f070025;
        public static final int xy_realname_identity=0x7f070026;
        public static final int xy_register=0x7f070027;
        public static final int xy_reset_password=0x7f070028;
        public static final int xy_security_code=0x7f070029;
        public static final int xy_showinfo_toast=0x7f07002a;
        public static final int xy_sms_verification=0x7f07002b;
        public static final int xy_view_toolbar_refined=0x7f07002c;
    }
    public static final class id {
        public static final int account=0x7f060000;
        public static final int agree_btn=0x7f060001;
        public static final int back=0x7f060002;
        public static final int btn_cancel=0x7f060003;
        /**
         * 关闭
         */
        public static final int btn_close=0x7f060004;
        public static final int btn_confirm=0x7f060005;
        public static final int btn_nav_top_left=0x7f060006;
        public static final int btn_nav_top_right=0x7f060007;
        public static final int btn_ok=0x7f060008;
        public static final int btn_submit=0x7f060009;
        public static final int button_drive=0x7f06000a;
        public static final int button_purchase=0x7f06000b;
        public static final int call_customer=0x7f06000c;
        public static final int cancel_agree=0x7f06000d;
        public static final int catch_rb=0x7f06000e;
        public static final int close=0x7f06000f;
        public static final int close_webview=0x7f060010;
        public static final int confirm=0x7f060011;
        public static final int confirm_agree=0x7f060012;
        public static final int delImage=0x7f060013;
        public static final int delete=0x7f060014;
        public static final int delete_text=0x7f060015;
        public static final int et=0x7f060016;
        public static final int et_account=0x7f060017;
        public static final int et_content=0x7f060018;
        public static final int et_eye=0x7f060019;
        public static final int et_history=0x7f06001a;
        public static final int et_icon=0x7f06001b;
        public static final int et_id=0x7f06001c;
        public static final int et_line=0x7f06001d;
        public static final int et_name=0x7f06001e;
        public static final int et_pwd=0x7f06001f;
        public static final int exist_account=0x7f060020;
        public static final int find_pwd=0x7f060021;
        /**
         * free_or_premium: 收费或免费
         */
        public static final int free_or_premium=0x7f060022;
        public static final int fy_account=0x7f060023;
        public static final int fy_choose_img=0x7f060024;
        public static final int fy_dialog_content=0x7f060025;
        public static final int fy_dialog_terms_tv_content=0x7f060026;
        public static final int fy_dialog_terms_tv_title=0x7f060027;
        public static final int fy_include_nav_top_rl_root=0x7f060028;
        public static final int fy_item_imageEditText=0x7f060029;
        public static final int fy_item_imageEditText_root=0x7f06002a;
        public static final int fy_pb_wait=0x7f06002b;
        public static final int fy_toolbar_pb_refined=0x7f06002c;
        public static final int fy_toolbar_wb_refined=0x7f06002d;
        public static final int fy_tv_account=0x7f06002e;
        public static final int fy_tv_pwd=0x7f06002f;
        public static final int gas_gauge=0x7f060030;
        public static final int get_sms_code=0x7f060031;
        public static final int get_time_task=0x7f060032;
        public static final int hint_text=0x7f060033;
        public static final int icon=0x7f060034;
        public static final int imBtn_nav_top_right=0x7f060035;
        public static final int item_code_iv1=0x7f060036;
        public static final int item_code_iv2=0x7f060037;
        public static final int item_code_iv3=0x7f060038;
        public static final int item_code_iv4=0x7f060039;
        public static final int item_text=0x7f06003a;
        public static final int iv0=0x7f06003b;
        public static final int iv1=0x7f06003c;
        public static final int iv2=0x7f06003d;
        public static final int iv3=0x7f06003e;
        public static final int iv4=0x7f06003f;
        public static final int iv5=0x7f060040;
        public static final int iv_loading=0x7f060041;
        public static final int layout_top=0x7f060042;
        public static final int linearLayout1=0x7f060043;
        public static final int list=0x7f060044;
        public static final int ll_agree_contetn=0x7f060045;
        public static final int ll_agreement_back=0x7f060046;
        public static final int ll_content=0x7f060047;
        public static final int ll_pwd_strong=0x7f060048;
        public static final int ll_top_middle=0x7f060049;
        public static final int log_rg=0x7f06004a;
        public static final int log_tv=0x7f06004b;
        public static final int login=0x7f06004c;
        public static final int login_rb=0x7f06004d;
        public static final int login_select=0x7f06004e;
        public static final int negative=0x7f06004f;
        public static final int next_step=0x7f060050;
        public static final int other_login=0x7f060051;
        public static final int pay_rb=0x7f060052;
        public static final int pb=0x7f060053;
        public static final int phone_number=0x7f060054;
        public static final int phone_register=0x7f060055;
        public static final int positive=0x7f060056;
        public static final int prograss_bar=0x7f060057;
        public static final int prompt_text=0x7f060058;
        public static final int pwd_strong=0x7f060059;
        public static final int qk_img_loading=0x7f06005a;
        public static final int quick_register=0x7f06005b;
        public static final int register=0x7f06005c;
        public static final int register_login=0x7f06005d;
        public static final int relative_layout=0x7f06005e;
        public static final int rg_base_bottom=0x7f06005f;
        public static final int rl_base_topBar=0x7f060060;
        public static final int rl_msg=0x7f060061;
        public static final int screen_main=0x7f060062;
        public static final int screen_wait=0x7f060063;
        public static final int security_code=0x7f060064;
        public static final int strong_str=0x7f060065;
        public static final int test=0x7f060066;
        public static final int test1=0x7f060067;
        public static final int tv_account=0x7f060068;
        public static final int tv_content=0x7f060069;
        public static final int tv_hint=0x7f06006a;
        public static final int tv_loading=0x7f06006b;
        public static final int tv_message=0x7f06006c;
        public static final int tv_user_agreement=0x7f06006d;
        public static final int tv_user_implic=0x7f06006e;
        public static final int user_agreement_title=0x7f06006f;
        public static final int wv=0x7f060070;
        public static final int x_login_faststart=0x7f060071;
        /**
         * 普通登录页面 登录页面
         */
        public static final int x_login_findpwd=0x7f060072;
        public static final int x_login_go=0x7f060073;
        public static final int x_login_register=0x7f060074;
        public static final int x_login_showpwd=0x7f060075;
        public static final int x_login_showpwdImg=0x7f060076;
        public static final int x_login_username=0x7f060077;
        public static final int x_login_userpwd=0x7f060078;
        public static final int x_login_view=0x7f060079;
        public static final int x_pay_back=0x7f06007a;
        public static final int x_pay_c_name=0x7f06007b;
        public static final int x_pay_gv_rl_bg=0x7f06007c;
        public static final int x_pay_img=0x7f06007d;
        public static final int x_pay_main=0x7f06007e;
        public static final int x_pay_slt=0x7f06007f;
        public static final int x_pay_view=0x7f060080;
        public static final int x_paybtn=0x7f060081;
        public static final int x_paygridview=0x7f060082;
        public static final int x_payhelpabout=0x7f060083;
        public static final int x_paymaintitle=0x7f060084;
        public static final int x_payorderinfo=0x7f060085;
        public static final int x_payorderinfomsg=0x7f060086;
        /**
         * 账号注册页面 注册页面
         */
        public static final int x_register_name=0x7f060087;
        public static final int x_register_pwd=0x7f060088;
        public static final int x_register_user_back=0x7f060089;
        public static final int x_register_user_go=0x7f06008a;
        public static final int x_register_user_jump=0x7f06008b;
        public static final int x_register_user_view=0x7f06008c;
        public static final int x_regu_showpwd=0x7f06008d;
        public static final int x_regu_showpwdImg=0x7f06008e;
        public static final int x_rl_iv=0x7f06008f;
    }
    public static final class drawable {
        public static final int ic_launcher_background=0x7f050000;
        public static final int icon=0x7f050001;
        public static final int qk_game_load01=0x7f050002;
        public static final int qk_game_load02=0x7f050003;
        public static final int qk_game_load03=0x7f050004;
        public static final int qk_game_load04=0x7f050005;
        public static final int qk_game_load05=0x7f050006;
        public static final int qk_game_load06=0x7f050007;
        public static final int qk_game_load07=0x7f050008;
        public static final int qk_game_load08=0x7f050009;
        public static final int qk_game_loadbg=0x7f05000a;
        public static final int qk_game_loading=0x7f05000b;
        public static final int splash=0x7f05000c;
        public static final int x_c_payco=0x7f05000d;
        public static final int x_c_weixin=0x7f05000e;
        public static final int x_c_xmpay=0x7f05000f;
        public static final int x_c_zfb=0x7f050010;
        public static final int x_common_corners_bg=0x7f050011;
        public static final int x_common_input_clear=0x7f050012;
        public static final int x_common_inputbox=0x7f050013;
        public static final int x_common_password=0x7f050014;
        public static final int x_common_vertical_divider=0x7f050015;
        public static final int x_corner_button=0x7f050016;
        public static final int x_corner_login_bg=0x7f050017;
        public static final int x_corner_title=0x7f050018;
        public static final int x_login_hidepwd=0x7f050019;
        public static final int x_login_showpwd=0x7f05001a;
        public static final int x_login_user=0x7f05001b;
        public static final int x_pay_slt=0x7f05001c;
        public static final int x_r_close=0x7f05001d;
        public static final int x_register_iphone=0x7f05001e;
        public static final int x_s_corner_white_gray=0x7f05001f;
        public static final int xy_account_history=0x7f050020;
        public static final int xy_account_history_bg=0x7f050021;
        public static final int xy_agree_useragree_image=0x7f050022;
        public static final int xy_agreement_back=0x7f050023;
        public static final int xy_back=0x7f050024;
        public static final int xy_bg_loading_dialog=0x7f050025;
        public static final int xy_bg_user_verify_code_blue=0x7f050026;
        public static final int xy_bg_user_verify_code_grey=0x7f050027;
        public static final int xy_checkbox_style=0x7f050028;
        public static final int xy_close=0x7f050029;
        public static final int xy_d_choose=0x7f05002a;
        public static final int xy_deleted=0x7f05002b;
        public static final int xy_dialog_bg=0x7f05002c;
        public static final int xy_dialog_close=0x7f050082;
        public static final int xy_exist_account=0x7f05002d;
        public static final int xy_exist_account_selector=0x7f05002e;
        public static final int xy_existing_account_normal=0x7f05002f;
        public static final int xy_existing_account_press=0x7f050030;
        public static final int xy_find_pwd_icon=0x7f050031;
        public static final int xy_floatball_click_left=0x7f050032;
        public static final int xy_floatball_click_right=0x7f050033;
        public static final int xy_floatball_view_active=0x7f050034;
        public static final int xy_floatball_view_slient=0x7f050035;
        public static final int xy_floatwindow_menu_bg_left=0x7f050036;
        public static final int xy_floatwindow_menu_bg_right=0x7f050037;
        public static final int xy_game_logo=0x7f050038;
        public static final int xy_general_account=0x7f050039;
        public static final int xy_history_down=0x7f05003a;
        public static final int xy_history_up=0x7f05003b;
        public static final int xy_i_m_gift=0x7f05003c;
        public static final int xy_i_m_kf=0x7f05003d;
        public static final int xy_i_m_more=0x7f05003e;
        public static final int xy_i_m_msg=0x7f05003f;
        public static final int xy_i_n_gift=0x7f050040;
        public static final int xy_i_n_hide=0x7f050041;
        public static final int xy_i_n_kf=0x7f050042;
        public static final int xy_i_n_more=0x7f050043;
        public static final int xy_i_n_msg=0x7f050044;
        public static final int xy_i_p_gift=0x7f050045;
        public static final int xy_i_p_hide=0x7f050046;
        public static final int xy_i_p_kf=0x7f050047;
        public static final int xy_i_p_more=0x7f050048;
        public static final int xy_i_p_msg=0x7f050049;
        public static final int xy_ic_dialog_loading=0x7f05004a;
        public static final int xy_inpuerror_red=0x7f05004b;
        public static final int xy_input_full=0x7f05004c;
        public static final int xy_input_pwd=0x7f05004d;
        public static final int xy_inputbg=0x7f05004e;
        public static final int xy_line=0x7f05004f;
        public static final int xy_login_bg=0x7f050050;
        public static final int xy_login_icon=0x7f050051;
        public static final int xy_login_toast_bg=0x7f050052;
        public static final int xy_long_input=0x7f050053;
        public static final int xy_next_step=0x7f050054;
        public static final int xy_phone1=0x7f050055;
        public static final int xy_phone3=0x7f050056;
        public static final int xy_phone_account=0x7f050057;
        public static final int xy_phone_account_normal=0x7f050058;
        public static final int xy_phone_account_press=0x7f050059;
        public static final int xy_phone_account_selector=0x7f05005a;
        public static final int xy_pwd=0x7f05005b;
        public static final int xy_pwd_hide=0x7f05005c;
        public static final int xy_pwd_show=0x7f05005d;
        public static final int xy_quick_register=0x7f05005e;
        public static final int xy_quick_register_normal=0x7f05005f;
        public static final int xy_quick_register_press=0x7f050060;
        public static final int xy_quick_register_selector=0x7f050061;
        public static final int xy_recommend=0x7f050062;
        public static final int xy_register_bg=0x7f050063;
        public static final int xy_register_icon=0x7f050064;
        public static final int xy_save_pwd_bg=0x7f050065;
        public static final int xy_select=0x7f050066;
        public static final int xy_shape_corner_bg=0x7f050067;
        /**
         * xy_showinfo_toast
         */
        public static final int xy_showinfo_toast_bg=0x7f050068;
        public static final int xy_sms_code=0x7f050069;
        public static final int xy_sms_code_btn_selector=0x7f05006a;
        public static final int xy_sms_code_click=0x7f05006b;
        public static final int xy_sms_code_normal=0x7f05006c;
        public static final int xy_t_c_gift=0x7f05006d;
        public static final int xy_t_c_kf=0x7f05006e;
        public static final int xy_t_c_more=0x7f05006f;
        public static final int xy_t_c_msg=0x7f050070;
        public static final int xy_t_mc_gift=0x7f050071;
        public static final int xy_t_mc_kf=0x7f050072;
        public static final int xy_t_mc_more=0x7f050073;
        public static final int xy_t_mc_msg=0x7f050074;
        public static final int xy_t_mn_gift=0x7f050075;
        public static final int xy_t_mn_kf=0x7f050076;
        public static final int xy_t_mn_more=0x7f050077;
        public static final int xy_t_mn_msg=0x7f050078;
        public static final int xy_t_n_gift=0x7f050079;
        public static final int xy_t_n_kf=0x7f05007a;
        public static final int xy_t_n_more=0x7f05007b;
        public static final int xy_t_n_msg=0x7f05007c;
        public static final int xy_topbar_button_bg=0x7f05007d;
        public static final int xy_tourist_account=0x7f05007e;
        public static final int xy_user=0x7f05007f;
        public static final int xy_user_agreement=0x7f050080;
        public static final int xy_user_noagreement=0x7f050081;
    }
    public static final class dimen {
        public static final int button_height=0x7f040000;
        public static final int button_width=0x7f040001;
        public static final int card_view_card_corner_radius=0x7f040002;
        public static final int card_view_card_elevation=0x7f040003;
        public static final int card_view_margin=0x7f040004;
        public static final int double_padding=0x7f040005;
        public static final int header_gap=0x7f040006;
        public static final int image_margin=0x7f040007;
        public static final int row_gap=0x7f040008;
        public static final int single_padding=0x7f040009;
        public static final int sku_details_row_description_text_size=0x7f04000a;
        public static final int sku_details_row_header_height=0x7f04000b;
        public static final int sku_details_row_height=0x7f04000c;
        public static final int sku_details_row_padding=0x7f04000d;
        public static final int sku_details_row_text_size=0x7f04000e;
        public static final int title_margin=0x7f04000f;
        public static final int x_autologin_textsize=0x7f040010;
        public static final int x_common_textsize_l=0x7f040011;
        public static final int x_common_textsize_m=0x7f040012;
        public static final int x_common_textsize_s=0x7f040013;
        public static final int x_common_title_height=0x7f040014;
    }
    public static final class color {
        public static final int ascent_color=0x7f030000;
        public static final int colorAccent=0x7f030001;
        public static final int colorPrimary=0x7f030002;
        public static final int colorPrimaryDark=0x7f030003;
        public static final int disabled_color=0x7f030004;
        public static final int gold=0x7f030005;
        public static final int list_bg_color=0x7f030006;
        public static final int primary_color=0x7f030007;
        public static final int primary_color_dark=0x7f030008;
        public static final int row_bg_color=0x7f030009;
        public static final int row_header_bg_color=0x7f03000a;
        public static final int x_appDarkGrey=0x7f03000b;
        /**
         * 项目色
         */
        public static final int x_backbtn=0x7f03000c;
        public static final int x_background_gray=0x7f03000d;
        public static final int x_btn_blue=0x7f03000e;
        public static final int x_con_dialogblack=0x7f03000f;
        public static final int x_cut_line_gray=0x7f030010;
        public static final int x_exit_bg=0x7f030011;
        public static final int x_exit_btn_gray=0x7f030012;
        public static final int x_line_gray=0x7f030013;
        public static final int x_login_findpwd=0x7f030014;
        public static final int x_login_namepwd=0x7f030015;
        public static final int x_login_register_faststart=0x7f030016;
        public static final int x_red=0x7f030017;
        public static final int x_red_text=0x7f030018;
        public static final int x_theme_color=0x7f030019;
        public static final int x_tip_yellow=0x7f03001a;
        public static final int x_title_blue=0x7f03001b;
        public static final int x_txt_gray=0x7f03001c;
        public static final int x_txt_gray2=0x7f03001d;
        public static final int x_txt_gray3=0x7f03001e;
        public static final int x_userlist_hint=0x7f03001f;
        public static final int x_white=0x7f030020;
    }
    public static final class attr {
        public static final int bGradient=0x7f020000;
        public static final int bg_alpha=0x7f020001;
        public static final int bg_transparent=0x7f020002;
        /**
         * 自定义布局属性
         */
        public static final int circleColor=0x7f020003;
        public static final int circleWidth=0x7f020004;
        public static final int radius=0x7f020005;
    }
    public static final class anim {
        public static final int x_appear_to_left=0x7f010000;
        public static final int x_appear_to_right=0x7f010001;
        public static final int x_disappear_to_left=0x7f010002;
        public static final int x_disappear_to_right=0x7f010003;
        public static final int xy_floatwindow_right_side=0x7f010004;
        public static final int xy_floatwindow_scale_menu_leftin=0x7f010005;
        public static final int xy_floatwindow_scale_menu_rightin=0x7f010006;
        public static final int xy_menu_left_enter=0x7f010007;
        public static final int xy_menu_left_exit=0x7f010008;
        public static final int xy_menu_right_enter=0x7f010009;
        public static final int xy_search_enter=0x7f01000a;
        public static final int xy_search_exit=0x7f01000b;
    }
}
