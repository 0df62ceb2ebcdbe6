package com.velranix.yytx;

public final class R {
    public static final class anim {
        public static final int anim_web_fading_out = 0x7f050000;
        public static final int layout_animation = 0x7f050001;
        public static final int list_animation = 0x7f050002;
    }

    public static final class attr {
        public static final int actualImageScaleType = 0x7f01000b;
        public static final int backgroundImage = 0x7f01000c;
        public static final int checkedBackground = 0x7f01001f;
        public static final int checkedTextColor = 0x7f010021;
        public static final int fadeDuration = 0x7f010000;
        public static final int failureImage = 0x7f010006;
        public static final int failureImageScaleType = 0x7f010007;
        public static final int overlayImage = 0x7f01000d;
        public static final int placeholderImage = 0x7f010002;
        public static final int placeholderImageScaleType = 0x7f010003;
        public static final int pressedStateOverlayImage = 0x7f01000e;
        public static final int progressBarAutoRotateInterval = 0x7f01000a;
        public static final int progressBarImage = 0x7f010008;
        public static final int progressBarImageScaleType = 0x7f010009;
        public static final int retryImage = 0x7f010004;
        public static final int retryImageScaleType = 0x7f010005;
        public static final int roundAsCircle = 0x7f01000f;
        public static final int roundBottomLeft = 0x7f010014;
        public static final int roundBottomRight = 0x7f010013;
        public static final int roundTopLeft = 0x7f010011;
        public static final int roundTopRight = 0x7f010012;
        public static final int roundWithOverlayColor = 0x7f010015;
        public static final int roundedCornerRadius = 0x7f010010;
        public static final int roundingBorderColor = 0x7f010017;
        public static final int roundingBorderWidth = 0x7f010016;
        public static final int sriv_border_color = 0x7f01001d;
        public static final int sriv_border_width = 0x7f01001c;
        public static final int sriv_left_bottom_corner_radius = 0x7f01001a;
        public static final int sriv_left_top_corner_radius = 0x7f010018;
        public static final int sriv_oval = 0x7f01001e;
        public static final int sriv_right_bottom_corner_radius = 0x7f01001b;
        public static final int sriv_right_top_corner_radius = 0x7f010019;
        public static final int uncheckedBackground = 0x7f010020;
        public static final int uncheckedTextColor = 0x7f010022;
        public static final int viewAspectRatio = 0x7f010001;
    }

    public static final class style {
        public static final int DrawableTextStyle = 0x7f090001;
        public static final int DrawableTextStyle1 = 0x7f090002;
        public static final int DrawableTextStyle2 = 0x7f090003;
        public static final int ItemStyle1 = 0x7f090004;
        public static final int ItemStyle2 = 0x7f090005;
        public static final int ItemStyle3 = 0x7f090006;
        public static final int ItemStyle4 = 0x7f090007;
        public static final int TabStyle = 0x7f090008;
        public static final int headpin_style = 0x7f090009;
        public static final int AppTheme = 0x7f090000;
    }

    public static final class id {
        public static final int action_bar_back = 0x7f0b004d;
        public static final int action_bar_menu = 0x7f0b0053;
        public static final int action_bar_rightButton = 0x7f0b004f;
        public static final int action_bar_search = 0x7f0b0054;
        public static final int action_bar_shoppingcar = 0x7f0b0056;
        public static final int action_bar_title = 0x7f0b004e;
        public static final int action_bar_title_without_back = 0x7f0b0051;
        public static final int action_settings = 0x7f0b0071;
        public static final int btn_custom_more = 0x7f0b0024;
        public static final int btn_forgotpwd_next = 0x7f0b0003;
        public static final int btn_getconfigmsg = 0x7f0b0015;
        public static final int btn_getmsg = 0x7f0b0002;
        public static final int btn_lease_more = 0x7f0b002c;
        public static final int btn_login = 0x7f0b000a;
        public static final int btn_login_out = 0x7f0b0043;
        public static final int btn_mycollection_item_operate = 0x7f0b0067;
        public static final int btn_register = 0x7f0b0018;
        public static final int btn_setpwd_config = 0x7f0b001a;
        public static final int btn_shopping_more = 0x7f0b0049;
        public static final int center_login = 0x7f0b0006;
        public static final int custom_bottom_leftt = 0x7f0b0025;
        public static final int custom_bottom_right = 0x7f0b0026;
        public static final int custom_content = 0x7f0b0020;
        public static final int custom_good_image = 0x7f0b0059;
        public static final int custom_good_name = 0x7f0b005a;
        public static final int custon_menus = 0x7f0b001f;
        public static final int dot_leader = 0x7f0b0005;
        public static final int et_account = 0x7f0b0008;
        public static final int et_config_pwd = 0x7f0b0017;
        public static final int et_password = 0x7f0b0009;
        public static final int et_phone = 0x7f0b0013;
        public static final int et_phone_1 = 0x7f0b0000;
        public static final int et_pwd = 0x7f0b0016;
        public static final int et_yanzhengma = 0x7f0b0014;
        public static final int et_yanzhengma_1 = 0x7f0b0001;
        public static final int flood_image1 = 0x7f0b005f;
        public static final int flood_image2 = 0x7f0b0060;
        public static final int flood_image3 = 0x7f0b0061;
        public static final int flood_image4 = 0x7f0b0062;
        public static final int flood_main_title = 0x7f0b005c;
        public static final int flood_more = 0x7f0b005d;
        public static final int group_layout = 0x7f0b005e;
        public static final int head_bar_searchlayout = 0x7f0b0052;
        public static final int home_menus = 0x7f0b0031;
        public static final int image_search_item = 0x7f0b0068;
        public static final int item_addr = 0x7f0b0040;
        public static final int item_customer_service = 0x7f0b0041;
        public static final int item_my_all = 0x7f0b003b;
        public static final int item_my_coupon = 0x7f0b003e;
        public static final int item_my_daifukuan = 0x7f0b0038;
        public static final int item_my_daishouhuo = 0x7f0b003a;
        public static final int item_my_focus = 0x7f0b003f;
        public static final int item_my_shoppingcar = 0x7f0b003d;
        public static final int item_my_tuihuan = 0x7f0b003c;
        public static final int item_my_yifukuan = 0x7f0b0039;
        public static final int iv_custom_dingzhi1 = 0x7f0b0022;
        public static final int iv_custom_dingzhi2 = 0x7f0b0023;
        public static final int iv_custom_item = 0x7f0b0058;
        public static final int iv_mycollection_item_image = 0x7f0b0064;
        public static final int iv_shopping_menu_image = 0x7f0b006f;
        public static final int kuaijiezuyi = 0x7f0b0033;
        public static final int layout_head_bar = 0x7f0b004c;
        public static final int lease_bottom_left = 0x7f0b002d;
        public static final int lease_bottom_right = 0x7f0b002e;
        public static final int lease_floods = 0x7f0b002b;
        public static final int lease_items_layout = 0x7f0b002a;
        public static final int lease_menus = 0x7f0b0029;
        public static final int liulanchanpin = 0x7f0b0034;
        public static final int lv_search_content = 0x7f0b0019;
        public static final int page_content = 0x7f0b000b;
        public static final int person_info = 0x7f0b0035;
        public static final int progressbar_web = 0x7f0b001b;
        public static final int rimgv_avatar = 0x7f0b0036;
        public static final int service_phone = 0x7f0b0042;
        public static final int shangmendingzhi = 0x7f0b0032;
        public static final int shopping_bottom_left = 0x7f0b004a;
        public static final int shopping_bottom_right = 0x7f0b004b;
        public static final int shopping_content = 0x7f0b0048;
        public static final int shopping_main = 0x7f0b0047;
        public static final int shopping_menus = 0x7f0b0046;
        public static final int special_good1 = 0x7f0b006b;
        public static final int special_good2 = 0x7f0b006c;
        public static final int special_good3 = 0x7f0b006d;
        public static final int special_good4 = 0x7f0b006e;
        public static final int tab_custom = 0x7f0b000e;
        public static final int tab_group = 0x7f0b000c;
        public static final int tab_lease = 0x7f0b000f;
        public static final int tab_main = 0x7f0b000d;
        public static final int tab_my = 0x7f0b0011;
        public static final int tab_shopping = 0x7f0b0010;
        public static final int text_search = 0x7f0b0055;
        public static final int tv_cancel = 0x7f0b0012;
        public static final int tv_collection_time = 0x7f0b0063;
        public static final int tv_cuctom_item_name = 0x7f0b0057;
        public static final int tv_dingzhi_two_title = 0x7f0b0021;
        public static final int tv_forgotpwd = 0x7f0b0072;
        public static final int tv_mycollection_item_intro = 0x7f0b0066;
        public static final int tv_mycollection_item_name = 0x7f0b0065;
        public static final int tv_phone = 0x7f0b0037;
        public static final int tv_price = 0x7f0b005b;
        public static final int tv_search_price = 0x7f0b006a;
        public static final int tv_search_title = 0x7f0b0069;
        public static final int tv_shopping_menu_title = 0x7f0b0070;
        public static final int tv_toRegister = 0x7f0b0007;
        public static final int viewpager_dot_custom = 0x7f0b001e;
        public static final int viewpager_dot_lease = 0x7f0b0028;
        public static final int viewpager_dot_main = 0x7f0b0030;
        public static final int viewpager_dot_shopping = 0x7f0b0045;
        public static final int vp_custom = 0x7f0b001d;
        public static final int vp_leader = 0x7f0b0004;
        public static final int vp_lease = 0x7f0b0027;
        public static final int vp_main = 0x7f0b002f;
        public static final int vp_shopping = 0x7f0b0044;
        public static final int web_exit = 0x7f0b0050;
        public static final int webview = 0x7f0b001c;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060000;
        public static final int activity_vertical_margin = 0x7f060001;
    }

    public static final class drawable {
        public static final int arrow_more = 0x7f020000;
        public static final int bg_gray_frame_round = 0x7f020001;
        public static final int bg_menu1 = 0x7f020002;
        public static final int bg_search = 0x7f020003;
        public static final int cangxiaoremai = 0x7f020004;
        public static final int divider_gray_line = 0x7f020005;
        public static final int divider_transparent = 0x7f020006;
        public static final int divider_while_line = 0x7f020007;
        public static final int exit = 0x7f020008;
        public static final int gaoduanchenshan = 0x7f020009;
        public static final int gouwuche = 0x7f02000a;
        public static final int headpic_texst = 0x7f02000b;
        public static final int ic_addr = 0x7f02000c;
        public static final int ic_arrow = 0x7f02000d;
        public static final int ic_arrow_white = 0x7f02000e;
        public static final int ic_back = 0x7f02000f;
        public static final int ic_collection = 0x7f020010;
        public static final int ic_coupon = 0x7f020011;
        public static final int ic_customization = 0x7f020012;
        public static final int ic_daifukuan = 0x7f020013;
        public static final int ic_daishouhuo = 0x7f020014;
        public static final int ic_default_avatar = 0x7f020015;
        public static final int ic_default_picture = 0x7f020016;
        public static final int ic_dingzhi_off = 0x7f020017;
        public static final int ic_dingzhi_on = 0x7f020018;
        public static final int ic_dot_off = 0x7f020019;
        public static final int ic_dot_on = 0x7f02001a;
        public static final int ic_gouwu_off = 0x7f02001b;
        public static final int ic_gouwu_on = 0x7f02001c;
        public static final int ic_home_off = 0x7f02001d;
        public static final int ic_home_on = 0x7f02001e;
        public static final int ic_menu = 0x7f02001f;
        public static final int ic_message_config = 0x7f020020;
        public static final int ic_password_register = 0x7f020021;
        public static final int ic_phone = 0x7f020022;
        public static final int ic_quanbu = 0x7f020023;
        public static final int ic_rent = 0x7f020024;
        public static final int ic_search = 0x7f020025;
        public static final int ic_shangpintuihuan = 0x7f020026;
        public static final int ic_shopping = 0x7f020027;
        public static final int ic_shoppingcar = 0x7f020028;
        public static final int ic_small_phone = 0x7f020029;
        public static final int ic_wode_off = 0x7f02002a;
        public static final int ic_wode_on = 0x7f02002b;
        public static final int ic_yifukuan = 0x7f02002c;
        public static final int ic_zulin = 0x7f02002d;
        public static final int ic_zulin_off = 0x7f02002e;
        public static final int ic_zulin_on = 0x7f02002f;
        public static final int icon_phone_register = 0x7f020030;
        public static final int kuaijiezuyi = 0x7f020031;
        public static final int leader_1 = 0x7f020032;
        public static final int leader_2 = 0x7f020033;
        public static final int leader_3 = 0x7f020034;
        public static final int leader_4 = 0x7f020035;
        public static final int liulanshangpin = 0x7f020036;
        public static final int olyanz2 = 0x7f020037;
        public static final int progress_web = 0x7f020038;
        public static final int select_btn_reg = 0x7f020039;
        public static final int select_myfragment_person = 0x7f02003a;
        public static final int selector_item_white = 0x7f02003b;
        public static final int selector_tv_toregister = 0x7f02003c;
        public static final int shangmendingzhi = 0x7f02003d;
        public static final int shangpinfenlei = 0x7f02003e;
        public static final int shape_button = 0x7f02003f;
        public static final int shape_button_red = 0x7f020040;
        public static final int shape_button_white = 0x7f020041;
        public static final int shape_login_layout = 0x7f020042;
        public static final int shape_search_item = 0x7f020043;
        public static final int tv_register_selector = 0x7f020044;
        public static final int xianshidazhe = 0x7f020045;
    }

    public static final class styleable {
        public static final int[] GenericDraweeView = new int[]{R.attr.fadeDuration, R.attr.viewAspectRatio, R.attr.placeholderImage, R.attr.placeholderImageScaleType, R.attr.retryImage, R.attr.retryImageScaleType, R.attr.failureImage, R.attr.failureImageScaleType, R.attr.progressBarImage, R.attr.progressBarImageScaleType, R.attr.progressBarAutoRotateInterval, R.attr.actualImageScaleType, R.attr.backgroundImage, R.attr.overlayImage, R.attr.pressedStateOverlayImage, R.attr.roundAsCircle, R.attr.roundedCornerRadius, R.attr.roundTopLeft, R.attr.roundTopRight, R.attr.roundBottomRight, R.attr.roundBottomLeft, R.attr.roundWithOverlayColor, R.attr.roundingBorderWidth, R.attr.roundingBorderColor};
        public static final int GenericDraweeView_actualImageScaleType = 11;
        public static final int GenericDraweeView_backgroundImage = 12;
        public static final int GenericDraweeView_fadeDuration = 0;
        public static final int GenericDraweeView_failureImage = 6;
        public static final int GenericDraweeView_failureImageScaleType = 7;
        public static final int GenericDraweeView_overlayImage = 13;
        public static final int GenericDraweeView_placeholderImage = 2;
        public static final int GenericDraweeView_placeholderImageScaleType = 3;
        public static final int GenericDraweeView_pressedStateOverlayImage = 14;
        public static final int GenericDraweeView_progressBarAutoRotateInterval = 10;
        public static final int GenericDraweeView_progressBarImage = 8;
        public static final int GenericDraweeView_progressBarImageScaleType = 9;
        public static final int GenericDraweeView_retryImage = 4;
        public static final int GenericDraweeView_retryImageScaleType = 5;
        public static final int GenericDraweeView_roundAsCircle = 15;
        public static final int GenericDraweeView_roundBottomLeft = 20;
        public static final int GenericDraweeView_roundBottomRight = 19;
        public static final int GenericDraweeView_roundTopLeft = 17;
        public static final int GenericDraweeView_roundTopRight = 18;
        public static final int GenericDraweeView_roundWithOverlayColor = 21;
        public static final int GenericDraweeView_roundedCornerRadius = 16;
        public static final int GenericDraweeView_roundingBorderColor = 23;
        public static final int GenericDraweeView_roundingBorderWidth = 22;
        public static final int GenericDraweeView_viewAspectRatio = 1;
        public static final int[] RoundImageView = new int[]{16843037, R.attr.sriv_left_top_corner_radius, R.attr.sriv_right_top_corner_radius, R.attr.sriv_left_bottom_corner_radius, R.attr.sriv_right_bottom_corner_radius, R.attr.sriv_border_width, R.attr.sriv_border_color, R.attr.sriv_oval};
        public static final int RoundImageView_android_scaleType = 0;
        public static final int RoundImageView_sriv_border_color = 6;
        public static final int RoundImageView_sriv_border_width = 5;
        public static final int RoundImageView_sriv_left_bottom_corner_radius = 3;
        public static final int RoundImageView_sriv_left_top_corner_radius = 1;
        public static final int RoundImageView_sriv_oval = 7;
        public static final int RoundImageView_sriv_right_bottom_corner_radius = 4;
        public static final int RoundImageView_sriv_right_top_corner_radius = 2;
        public static final int[] Tab = new int[]{R.attr.checkedBackground, R.attr.uncheckedBackground, R.attr.checkedTextColor, R.attr.uncheckedTextColor};
        public static final int Tab_checkedBackground = 0;
        public static final int Tab_checkedTextColor = 2;
        public static final int Tab_uncheckedBackground = 1;
        public static final int Tab_uncheckedTextColor = 3;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f030000;
    }

    public static final class string {
        public static final int action_settings = 0x7f080000;
        public static final int app_name = 0x7f080001;
        public static final int hello_world = 0x7f080002;
        public static final int title_activity_addr = 0x7f080003;
        public static final int title_activity_coupon = 0x7f080004;
        public static final int title_activity_leader = 0x7f080005;
        public static final int title_activity_login = 0x7f080006;
        public static final int title_activity_my_shopping = 0x7f080007;
        public static final int title_activity_register = 0x7f080008;
    }

    public static final class layout {
        public static final int activity_forgotenpwd = 0x7f040000;
        public static final int activity_leader = 0x7f040001;
        public static final int activity_login = 0x7f040002;
        public static final int activity_main = 0x7f040003;
        public static final int activity_register = 0x7f040004;
        public static final int activity_search = 0x7f040005;
        public static final int activity_setpwd = 0x7f040006;
        public static final int activity_web = 0x7f040007;
        public static final int arrow = 0x7f040008;
        public static final int arrow_white = 0x7f040009;
        public static final int divitsion = 0x7f04000a;
        public static final int fragment_custom = 0x7f04000b;
        public static final int fragment_lease = 0x7f04000c;
        public static final int fragment_main = 0x7f04000d;
        public static final int fragment_my = 0x7f04000e;
        public static final int fragment_shopping = 0x7f04000f;
        public static final int fragment_web = 0x7f040010;
        public static final int head_bar = 0x7f040011;
        public static final int head_bar_web = 0x7f040012;
        public static final int head_bar_without_back = 0x7f040013;
        public static final int head_search = 0x7f040014;
        public static final int item_below_more = 0x7f040015;
        public static final int item_custom_content = 0x7f040016;
        public static final int item_custom_good = 0x7f040017;
        public static final int item_lease_group = 0x7f040018;
        public static final int item_my_collection = 0x7f040019;
        public static final int item_search = 0x7f04001a;
        public static final int item_shopping_content = 0x7f04001b;
        public static final int item_shopping_menu = 0x7f04001c;
        public static final int leader_1 = 0x7f04001d;
        public static final int leader_2 = 0x7f04001e;
        public static final int leader_3 = 0x7f04001f;
        public static final int leader_4 = 0x7f040020;
    }

    public static final class color {
        public static final int black = 0x7f070000;
        public static final int border_gray = 0x7f070001;
        public static final int dark_red = 0x7f070002;
        public static final int font_blue = 0x7f070003;
        public static final int font_orange = 0x7f070004;
        public static final int gray = 0x7f070005;
        public static final int image_orange = 0x7f070006;
        public static final int light_black = 0x7f070007;
        public static final int light_gray = 0x7f070008;
        public static final int login_button = 0x7f070009;
        public static final int orange = 0x7f07000a;
        public static final int red = 0x7f07000b;
        public static final int red_search = 0x7f07000c;
        public static final int theme_gray = 0x7f07000d;
        public static final int theme_orange = 0x7f07000e;
        public static final int theme_red = 0x7f07000f;
        public static final int white = 0x7f070010;
    }

    public static final class menu {
        public static final int menu_coupon = 0x7f0a0000;
        public static final int menu_leader = 0x7f0a0001;
        public static final int menu_register = 0x7f0a0002;
    }
}
