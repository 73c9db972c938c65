/*
 * Holds a fixed table of int identifiers, with one public static final field per drawable name. It
 * has no methods, no instances and no mutable state. Each value is a compile-time constant, so the
 * Java compiler copies the number into every class that reads the field, and a changed number here
 * reaches those classes only when they are recompiled. All 381 values share the upper half 0x7f02
 * and fill 0x7f020000 through 0x7f02017c with no gaps and no repeats, so the low 16 bits alone
 * tell any two entries apart. Values rise in alphabetical order of the field names, with two
 * exceptions noted further down.
 */
package com.he.chronicmanagement;

/**
 * 定义drawable常量类
 */
public final class R$drawable {
    /**
     * Base of the table. From here the numbers go up by one per field, so an entry's value is
     * 0x7f020000 plus its zero-based position: arrow, the tenth field, is 0x7f020000 + 9 =
     * 0x7f020009.
     */
    public static final int about = 0x7f020000;
    public static final int aboutapp = 0x7f020001;
    public static final int add_alarm = 0x7f020002;
    public static final int add_family = 0x7f020003;
    public static final int add_medicine = 0x7f020004;
    public static final int alarm = 0x7f020005;
    public static final int alarm_delete = 0x7f020006;
    public static final int alarm_off = 0x7f020007;
    public static final int alarm_on = 0x7f020008;
    public static final int arrow = 0x7f020009;
    /**
     * The bdspeech_ names sort next to each other, so they take 43 consecutive values, 0x7f02000a
     * through 0x7f020034. No value inside that range belongs to any other field.
     */
    public static final int bdspeech_btn_greendeep_normal = 0x7f02000a;
    public static final int bdspeech_btn_greendeep_pressed = 0x7f02000b;
    public static final int bdspeech_btn_greenlight_normal = 0x7f02000c;
    public static final int bdspeech_btn_greenlight_pressed = 0x7f02000d;
    public static final int bdspeech_btn_normal = 0x7f02000e;
    public static final int bdspeech_btn_orangedeep_normal = 0x7f02000f;
    public static final int bdspeech_btn_orangedeep_pressed = 0x7f020010;
    public static final int bdspeech_btn_orangelight_normal = 0x7f020011;
    public static final int bdspeech_btn_orangelight_pressed = 0x7f020012;
    public static final int bdspeech_btn_pressed = 0x7f020013;
    public static final int bdspeech_btn_recognizing = 0x7f020014;
    public static final int bdspeech_btn_recognizing_deep = 0x7f020015;
    public static final int bdspeech_btn_reddeep_normal = 0x7f020016;
    public static final int bdspeech_btn_reddeep_pressed = 0x7f020017;
    public static final int bdspeech_btn_redlight_normal = 0x7f020018;
    public static final int bdspeech_btn_redlight_pressed = 0x7f020019;
    public static final int bdspeech_close_v2 = 0x7f02001a;
    public static final int bdspeech_digital_bg = 0x7f02001b;
    public static final int bdspeech_digital_deep_bg = 0x7f02001c;
    public static final int bdspeech_help_deep = 0x7f02001d;
    public static final int bdspeech_help_light = 0x7f02001e;
    public static final int bdspeech_help_pressed_deep = 0x7f02001f;
    public static final int bdspeech_help_pressed_light = 0x7f020020;
    public static final int bdspeech_left_deep_normal = 0x7f020021;
    public static final int bdspeech_left_deep_pressed = 0x7f020022;
    public static final int bdspeech_left_normal = 0x7f020023;
    public static final int bdspeech_left_pressed = 0x7f020024;
    public static final int bdspeech_mask_deep = 0x7f020025;
    public static final int bdspeech_mask_light = 0x7f020026;
    public static final int bdspeech_right_greendeep_normal = 0x7f020027;
    public static final int bdspeech_right_greendeep_pressed = 0x7f020028;
    public static final int bdspeech_right_greenlight_normal = 0x7f020029;
    public static final int bdspeech_right_greenlight_pressed = 0x7f02002a;
    public static final int bdspeech_right_normal = 0x7f02002b;
    public static final int bdspeech_right_orangedeep_normal = 0x7f02002c;
    public static final int bdspeech_right_orangedeep_pressed = 0x7f02002d;
    public static final int bdspeech_right_orangelight_normal = 0x7f02002e;
    public static final int bdspeech_right_orangelight_pressed = 0x7f02002f;
    public static final int bdspeech_right_pressed = 0x7f020030;
    public static final int bdspeech_right_reddeep_normal = 0x7f020031;
    public static final int bdspeech_right_reddeep_pressed = 0x7f020032;
    public static final int bdspeech_right_redlight_normal = 0x7f020033;
    public static final int bdspeech_right_redlight_pressed = 0x7f020034;
    /**
     * The bg_ run starts at 0x7f020035, one above bdspeech_right_redlight_pressed at 0x7f020034.
     * Numbering therefore follows the full name and makes no jump between prefix groups.
     */
    public static final int bg_bgvalue_counsel = 0x7f020035;
    public static final int bg_btn_counseltype = 0x7f020036;
    public static final int bg_btn_main_addbgvalue = 0x7f020037;
    public static final int bg_btn_main_addbgvalue_on = 0x7f020038;
    public static final int bg_foodplan_week_selector = 0x7f020039;
    public static final int bg_item = 0x7f02003a;
    public static final int bg_item_corner = 0x7f02003b;
    public static final int bg_item_counsel_answer_diet = 0x7f02003c;
    public static final int bg_item_counsel_answer_sport = 0x7f02003d;
    public static final int bg_item_rightbg = 0x7f02003e;
    public static final int bg_item_rightbg_green = 0x7f02003f;
    public static final int bg_linearlayout_foodplan_border = 0x7f020040;
    public static final int bg_loading = 0x7f020041;
    public static final int bg_main_history = 0x7f020042;
    public static final int bg_main_tab = 0x7f020043;
    public static final int bg_text_title_switch = 0x7f020044;
    public static final int bg_text_title_switch2 = 0x7f020045;
    public static final int bg_text_title_switch_bg_color = 0x7f020046;
    public static final int bg_text_title_switch_left = 0x7f020047;
    public static final int bg_text_title_switch_left2 = 0x7f020048;
    public static final int bg_text_title_switch_left_bg_color = 0x7f020049;
    public static final int bg_text_title_switch_right = 0x7f02004a;
    public static final int bg_text_title_switch_right2 = 0x7f02004b;
    public static final int bg_text_title_switch_right_bg_color = 0x7f02004c;
    public static final int bg_text_title_switch_text_color = 0x7f02004d;
    public static final int bg_weight = 0x7f02004e;
    public static final int bglog_suggestion = 0x7f02004f;
    public static final int blood_bottom_tag_center_bg_g = 0x7f020050;
    public static final int blood_bottom_tag_center_bg_w = 0x7f020051;
    public static final int blood_bottom_tag_center_l_bg_w = 0x7f020052;
    public static final int blood_bottom_tag_left_bg_g = 0x7f020053;
    public static final int blood_bottom_tag_left_bg_w = 0x7f020054;
    public static final int blood_bottom_tag_right_bg_g = 0x7f020055;
    public static final int blood_bottom_tag_right_bg_w = 0x7f020056;
    public static final int blood_glucose_chart_legeng = 0x7f020057;
    public static final int blood_top_bg = 0x7f020058;
    public static final int border_textview_xiaotieshi = 0x7f020059;
    /**
     * This field and bg_btn_main_addbgvalue (0x7f020037) are separate identifiers that are 35
     * apart, although most of their names match. Always pick the field by its full name.
     */
    public static final int btn_main_addbgvalue = 0x7f02005a;
    public static final int btn_style_green = 0x7f02005b;
    /**
     * The four btn_style_one_ states take consecutive values in the alphabetical order disabled,
     * focused, normal, pressed (0x7f02005c to 0x7f02005f). Pressed is therefore normal + 1, but
     * only because of how the names sort.
     */
    public static final int btn_style_one_disabled = 0x7f02005c;
    public static final int btn_style_one_focused = 0x7f02005d;
    public static final int btn_style_one_normal = 0x7f02005e;
    public static final int btn_style_one_pressed = 0x7f02005f;
    public static final int btn_voiceinput_bg_on = 0x7f020060;
    public static final int button_press = 0x7f020061;
    public static final int circle_gray = 0x7f020062;
    public static final int circle_green = 0x7f020063;
    public static final int color_radiobutton = 0x7f020064;
    public static final int confirm_dialog_bg2 = 0x7f020065;
    public static final int corner_10 = 0x7f020066;
    public static final int corner_10_right = 0x7f020067;
    public static final int corner_10_top = 0x7f020068;
    public static final int corners_button_confirm = 0x7f020069;
    public static final int corners_confirm = 0x7f02006a;
    public static final int corners_delete = 0x7f02006b;
    public static final int corners_dialog = 0x7f02006c;
    public static final int corners_family_grey = 0x7f02006d;
    public static final int corners_food_search = 0x7f02006e;
    public static final int corners_keyboard = 0x7f02006f;
    public static final int corners_medicine_add = 0x7f020070;
    public static final int corners_title_half = 0x7f020071;
    public static final int counsel_timerecord_bg = 0x7f020072;
    public static final int delete_family = 0x7f020073;
    public static final int delete_medicine = 0x7f020074;
    public static final int eat_in = 0x7f020075;
    public static final int eat_target = 0x7f020076;
    public static final int eye = 0x7f020077;
    public static final int family = 0x7f020078;
    /**
     * The seven fdj_loading frames run from 0x7f020079 to 0x7f02007f in suffix order 0 to 6, so
     * frame n is 0x7f020079 + n. For example, frame 4 is 0x7f02007d. This holds only because
     * single-digit suffixes sort the same way as their numbers.
     */
    public static final int fdj_loading0 = 0x7f020079;
    public static final int fdj_loading1 = 0x7f02007a;
    public static final int fdj_loading2 = 0x7f02007b;
    public static final int fdj_loading3 = 0x7f02007c;
    public static final int fdj_loading4 = 0x7f02007d;
    public static final int fdj_loading5 = 0x7f02007e;
    public static final int fdj_loading6 = 0x7f02007f;
    public static final int fft = 0x7f020080;
    public static final int fme = 0x7f020081;
    public static final int food_calorise = 0x7f020082;
    public static final int food_corners_blue = 0x7f020083;
    public static final int food_corners_red = 0x7f020084;
    public static final int food_corners_yellow = 0x7f020085;
    public static final int food_dismiss = 0x7f020086;
    public static final int food_head = 0x7f020087;
    public static final int food_needmore = 0x7f020088;
    public static final int food_neednot = 0x7f020089;
    public static final int food_plan_week_bg = 0x7f02008a;
    public static final int food_suggestion = 0x7f02008b;
    public static final int food_tab_left_checked = 0x7f02008c;
    public static final int food_tab_right_checked = 0x7f02008d;
    public static final int foodplan = 0x7f02008e;
    public static final int foodplan_jiacan = 0x7f02008f;
    public static final int foodplan_wancan = 0x7f020090;
    public static final int foodplan_wucan = 0x7f020091;
    public static final int foodplan_zaocan = 0x7f020092;
    public static final int fortest_screening = 0x7f020093;
    /**
     * guide_page1 to guide_page4 fill 0x7f020094 to 0x7f020097, and guide_step1 to guide_step4
     * fill 0x7f020098 to 0x7f02009b. Page k and step k are therefore four apart: guide_page2 is
     * 0x7f020095 and guide_step2 is 0x7f020099.
     */
    public static final int guide_page1 = 0x7f020094;
    public static final int guide_page2 = 0x7f020095;
    public static final int guide_page3 = 0x7f020096;
    public static final int guide_page4 = 0x7f020097;
    public static final int guide_step1 = 0x7f020098;
    public static final int guide_step2 = 0x7f020099;
    public static final int guide_step3 = 0x7f02009a;
    public static final int guide_step4 = 0x7f02009b;
    public static final int ic_launcher = 0x7f02009c;
    public static final int icon_bloodglucosestate = 0x7f02009d;
    /**
     * For icon_chat, icon_food_radiobt, icon_home, icon_knowledge, icon_log, icon_personal and
     * icon_voiceinput, the plain name, its _off form and its _on form are three consecutive values
     * in that order, here 0x7f02009e, 0x7f02009f and 0x7f0200a0. The +1 and +2 offsets come only
     * from the sort order and are declared nowhere, so read the _off and _on fields directly.
     */
    public static final int icon_chat = 0x7f02009e;
    public static final int icon_chat_off = 0x7f02009f;
    public static final int icon_chat_on = 0x7f0200a0;
    public static final int icon_checkbox = 0x7f0200a1;
    public static final int icon_down = 0x7f0200a2;
    public static final int icon_food_radiobt = 0x7f0200a3;
    public static final int icon_food_radiobt_off = 0x7f0200a4;
    public static final int icon_food_radiobt_on = 0x7f0200a5;
    public static final int icon_home = 0x7f0200a6;
    public static final int icon_home_off = 0x7f0200a7;
    public static final int icon_home_on = 0x7f0200a8;
    public static final int icon_knowledge = 0x7f0200a9;
    public static final int icon_knowledge_off = 0x7f0200aa;
    public static final int icon_knowledge_on = 0x7f0200ab;
    public static final int icon_log = 0x7f0200ac;
    public static final int icon_log_off = 0x7f0200ad;
    public static final int icon_log_on = 0x7f0200ae;
    public static final int icon_login_fp = 0x7f0200af;
    public static final int icon_login_pw = 0x7f0200b0;
    public static final int icon_login_reg = 0x7f0200b1;
    public static final int icon_login_user = 0x7f0200b2;
    /**
     * icon_main_radio_off/on and icon_main_radio_voice_off/on are two separate pairs,
     * 0x7f0200b3/0x7f0200b4 and 0x7f0200b5/0x7f0200b6. Each pair holds its _off value one below
     * its _on value.
     */
    public static final int icon_main_radio_off = 0x7f0200b3;
    public static final int icon_main_radio_on = 0x7f0200b4;
    public static final int icon_main_radio_voice_off = 0x7f0200b5;
    public static final int icon_main_radio_voice_on = 0x7f0200b6;
    public static final int icon_main_voicebtn = 0x7f0200b7;
    public static final int icon_personal = 0x7f0200b8;
    public static final int icon_personal_off = 0x7f0200b9;
    public static final int icon_personal_on = 0x7f0200ba;
    public static final int icon_radio_off = 0x7f0200bb;
    public static final int icon_radio_on = 0x7f0200bc;
    public static final int icon_radiobtn = 0x7f0200bd;
    public static final int icon_radiobtnvoice = 0x7f0200be;
    public static final int icon_screening_imgpage = 0x7f0200bf;
    public static final int icon_screening_imgpageone = 0x7f0200c0;
    public static final int icon_screening_imgpagetwo = 0x7f0200c1;
    public static final int icon_up = 0x7f0200c2;
    public static final int icon_voiceinput = 0x7f0200c3;
    public static final int icon_voiceinput_off = 0x7f0200c4;
    public static final int icon_voiceinput_on = 0x7f0200c5;
    public static final int icon_xiaotieshi = 0x7f0200c6;
    public static final int img_add = 0x7f0200c7;
    public static final int item_counsel_answer_bg = 0x7f0200c8;
    public static final int keyboard = 0x7f0200c9;
    public static final int left_arrow = 0x7f0200ca;
    public static final int load_more_selected = 0x7f0200cb;
    public static final int load_more_selector = 0x7f0200cc;
    public static final int loadpic = 0x7f0200cd;
    /**
     * The five login_btn_ fields take 0x7f0200ce to 0x7f0200d2 in name order. login_button follows
     * at 0x7f0200d3 because login_button sorts after all of them.
     */
    public static final int login_btn_bg = 0x7f0200ce;
    public static final int login_btn_bg_gray = 0x7f0200cf;
    public static final int login_btn_bg_on = 0x7f0200d0;
    public static final int login_btn_bg_switch = 0x7f0200d1;
    public static final int login_btn_disable = 0x7f0200d2;
    public static final int login_button = 0x7f0200d3;
    public static final int logo = 0x7f0200d4;
    /**
     * The 28 m_ fields form seven blocks of four, from 0x7f0200d5 to 0x7f0200f0. The blocks follow
     * the alphabetical order of the middle part of the name. Inside each block the _jiacan,
     * _wancan, _wucan and _zaocan suffixes rise by one in that order, so m_zhouer_jiacan is
     * 0x7f0200d5 and m_zhouer_zaocan is three higher at 0x7f0200d8.
     */
    public static final int m_zhouer_jiacan = 0x7f0200d5;
    public static final int m_zhouer_wancan = 0x7f0200d6;
    public static final int m_zhouer_wucan = 0x7f0200d7;
    public static final int m_zhouer_zaocan = 0x7f0200d8;
    public static final int m_zhouliu_jiacan = 0x7f0200d9;
    public static final int m_zhouliu_wancan = 0x7f0200da;
    public static final int m_zhouliu_wucan = 0x7f0200db;
    public static final int m_zhouliu_zaocan = 0x7f0200dc;
    public static final int m_zhouri_jiacan = 0x7f0200dd;
    public static final int m_zhouri_wancan = 0x7f0200de;
    public static final int m_zhouri_wucan = 0x7f0200df;
    public static final int m_zhouri_zaocan = 0x7f0200e0;
    public static final int m_zhousan_jiacan = 0x7f0200e1;
    public static final int m_zhousan_wancan = 0x7f0200e2;
    public static final int m_zhousan_wucan = 0x7f0200e3;
    public static final int m_zhousan_zaocan = 0x7f0200e4;
    public static final int m_zhousi_jiacan = 0x7f0200e5;
    public static final int m_zhousi_wancan = 0x7f0200e6;
    public static final int m_zhousi_wucan = 0x7f0200e7;
    public static final int m_zhousi_zaocan = 0x7f0200e8;
    public static final int m_zhouwu_jiacan = 0x7f0200e9;
    public static final int m_zhouwu_wancan = 0x7f0200ea;
    public static final int m_zhouwu_wucan = 0x7f0200eb;
    public static final int m_zhouwu_zaocan = 0x7f0200ec;
    public static final int m_zhouyi_jiacan = 0x7f0200ed;
    public static final int m_zhouyi_wancan = 0x7f0200ee;
    public static final int m_zhouyi_wucan = 0x7f0200ef;
    public static final int m_zhouyi_zaocan = 0x7f0200f0;
    public static final int maintab_1_selector = 0x7f0200f1;
    public static final int marquee_add = 0x7f0200f2;
    public static final int medicine_head = 0x7f0200f3;
    public static final int medicine_injection = 0x7f0200f4;
    public static final int medicine_troche = 0x7f0200f5;
    public static final int mediterranean_note_bg = 0x7f0200f6;
    public static final int mediterranean_note_icon = 0x7f0200f7;
    public static final int myprogress_style = 0x7f0200f8;
    public static final int next = 0x7f0200f9;
    public static final int next_gray = 0x7f0200fa;
    public static final int personal3 = 0x7f0200fb;
    /**
     * personal_1 (0x7f0200fc) comes after personal3 (0x7f0200fb) because '3' sorts before '_'.
     * These two names do not number a sequence of values.
     */
    public static final int personal_1 = 0x7f0200fc;
    public static final int personal_about = 0x7f0200fd;
    public static final int personal_aboutapp = 0x7f0200fe;
    public static final int personal_alarm = 0x7f0200ff;
    public static final int personal_eye = 0x7f020100;
    public static final int personal_food = 0x7f020101;
    public static final int personal_help = 0x7f020102;
    public static final int personal_medicine = 0x7f020103;
    public static final int personal_setting = 0x7f020104;
    public static final int personal_sport = 0x7f020105;
    public static final int place_holder = 0x7f020106;
    public static final int plus = 0x7f020107;
    public static final int point = 0x7f020108;
    public static final int popupwindow_border = 0x7f020109;
    public static final int radiobutton_down = 0x7f02010a;
    public static final int radiobutton_up = 0x7f02010b;
    public static final int rank = 0x7f02010c;
    public static final int rank_null = 0x7f02010d;
    public static final int register_checkbox_off = 0x7f02010e;
    public static final int register_checkbox_on = 0x7f02010f;
    public static final int right_arrow = 0x7f020110;
    public static final int selectmenu_bg_downward = 0x7f020111;
    public static final int sg_high = 0x7f020112;
    public static final int sg_low = 0x7f020113;
    public static final int shadow_view_shape = 0x7f020114;
    public static final int sp = 0x7f020115;
    /**
     * The sp_ groups differ in length: four high, six low, four mid and three res. The distance
     * between group starts is therefore not fixed. sp_high_1 (0x7f020116) to sp_low_1 (0x7f02011a)
     * is 4, but sp_low_1 to sp_mid_1 (0x7f020120) is 6.
     */
    public static final int sp_high_1 = 0x7f020116;
    public static final int sp_high_2 = 0x7f020117;
    public static final int sp_high_3 = 0x7f020118;
    public static final int sp_high_4 = 0x7f020119;
    public static final int sp_low_1 = 0x7f02011a;
    public static final int sp_low_2 = 0x7f02011b;
    public static final int sp_low_3 = 0x7f02011c;
    public static final int sp_low_4 = 0x7f02011d;
    public static final int sp_low_5 = 0x7f02011e;
    public static final int sp_low_6 = 0x7f02011f;
    public static final int sp_mid_1 = 0x7f020120;
    public static final int sp_mid_2 = 0x7f020121;
    public static final int sp_mid_3 = 0x7f020122;
    public static final int sp_mid_4 = 0x7f020123;
    public static final int sp_res_1 = 0x7f020124;
    public static final int sp_res_2 = 0x7f020125;
    public static final int sp_res_3 = 0x7f020126;
    public static final int ssdk_auth_title_back = 0x7f020127;
    public static final int ssdk_back_arr = 0x7f020128;
    public static final int ssdk_oks_classic_check_checked = 0x7f020129;
    public static final int ssdk_oks_classic_check_default = 0x7f02012a;
    public static final int ssdk_oks_classic_platform_cell_back = 0x7f02012b;
    /**
     * These two fields sit outside the sequence. By name they fall between
     * ssdk_oks_classic_platform_cell_back (0x7f02012b) and ssdk_oks_classic_progressbar
     * (0x7f02012c), yet their values are 0x7f02017b and 0x7f02017c, above every other field. Field
     * order in this class does not match numeric order here.
     */
    public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f02017b;
    public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f02017c;
    /**
     * Numbering picks up at 0x7f02012c, directly after 0x7f02012b. From this field to the end of
     * the class, the value is 0x7f020000 plus the zero-based position minus two. For example,
     * zhouyi_zaocan, the 381st field, is 0x7f020000 + 380 − 2 = 0x7f02017a.
     */
    public static final int ssdk_oks_classic_progressbar = 0x7f02012c;
    public static final int ssdk_oks_classic_wechat = 0x7f02012d;
    public static final int ssdk_oks_classic_wechatfavorite = 0x7f02012e;
    public static final int ssdk_oks_classic_wechatmoments = 0x7f02012f;
    public static final int ssdk_oks_ptr_ptr = 0x7f020130;
    public static final int ssdk_title_div = 0x7f020131;
    public static final int step = 0x7f020132;
    public static final int step_count = 0x7f020133;
    /**
     * swich_alarm, switch_alarm_off and switch_alarm_on take 0x7f020134 to 0x7f020136. They sort
     * together because 'swi' is shared, so the base name has no gap to its _off and _on forms.
     */
    public static final int swich_alarm = 0x7f020134;
    public static final int switch_alarm_off = 0x7f020135;
    public static final int switch_alarm_on = 0x7f020136;
    public static final int tabbar_home = 0x7f020137;
    public static final int tabbar_home_selected = 0x7f020138;
    public static final int table = 0x7f020139;
    public static final int target_food = 0x7f02013a;
    public static final int target_medicine = 0x7f02013b;
    public static final int tb_munion_icon = 0x7f02013c;
    public static final int tb_munion_item_selector = 0x7f02013d;
    public static final int tendency = 0x7f02013e;
    public static final int title_food = 0x7f02013f;
    public static final int title_medicine = 0x7f020140;
    public static final int umeng_common_gradient_green = 0x7f020141;
    public static final int umeng_common_gradient_orange = 0x7f020142;
    public static final int umeng_common_gradient_red = 0x7f020143;
    public static final int umeng_update_btn_check_off_focused_holo_light = 0x7f020144;
    public static final int umeng_update_btn_check_off_holo_light = 0x7f020145;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 0x7f020146;
    public static final int umeng_update_btn_check_on_focused_holo_light = 0x7f020147;
    public static final int umeng_update_btn_check_on_holo_light = 0x7f020148;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 0x7f020149;
    public static final int umeng_update_button_cancel_bg_focused = 0x7f02014a;
    public static final int umeng_update_button_cancel_bg_normal = 0x7f02014b;
    public static final int umeng_update_button_cancel_bg_selector = 0x7f02014c;
    public static final int umeng_update_button_cancel_bg_tap = 0x7f02014d;
    public static final int umeng_update_button_check_selector = 0x7f02014e;
    public static final int umeng_update_button_close_bg_selector = 0x7f02014f;
    public static final int umeng_update_button_ok_bg_focused = 0x7f020150;
    public static final int umeng_update_button_ok_bg_normal = 0x7f020151;
    public static final int umeng_update_button_ok_bg_selector = 0x7f020152;
    public static final int umeng_update_button_ok_bg_tap = 0x7f020153;
    public static final int umeng_update_close_bg_normal = 0x7f020154;
    public static final int umeng_update_close_bg_tap = 0x7f020155;
    public static final int umeng_update_dialog_bg = 0x7f020156;
    public static final int umeng_update_title_bg = 0x7f020157;
    public static final int umeng_update_wifi_disable = 0x7f020158;
    public static final int voice_input_icon = 0x7f020159;
    /**
     * The wait_anim frames are numbered by string order, not by their numeric suffix. wait_anim1
     * is 0x7f02015a, followed by wait_anim10, wait_anim11 and wait_anim12, and wait_anim2 only
     * comes at 0x7f02015e. Adding n to wait_anim1 gives frame n + 1 only for n = 0, so reach each
     * frame through its own field.
     */
    public static final int wait_anim1 = 0x7f02015a;
    public static final int wait_anim10 = 0x7f02015b;
    public static final int wait_anim11 = 0x7f02015c;
    public static final int wait_anim12 = 0x7f02015d;
    public static final int wait_anim2 = 0x7f02015e;
    public static final int wait_anim3 = 0x7f02015f;
    public static final int wait_anim4 = 0x7f020160;
    public static final int wait_anim5 = 0x7f020161;
    public static final int wait_anim6 = 0x7f020162;
    public static final int wait_anim7 = 0x7f020163;
    public static final int wait_anim8 = 0x7f020164;
    public static final int wait_anim9 = 0x7f020165;
    /**
     * The zhou… fields without the m_ prefix come in seven blocks of three: _wancan, _wucan and
     * _zaocan, with no _jiacan. They fill 21 values from 0x7f020166 to 0x7f02017a, so their stride
     * is three, whereas the m_ blocks have stride four. For example, zhousan_wancan is 0x7f02016f,
     * three above zhouri_wancan at 0x7f02016c.
     */
    public static final int zhouer_wancan = 0x7f020166;
    public static final int zhouer_wucan = 0x7f020167;
    public static final int zhouer_zaocan = 0x7f020168;
    public static final int zhouliu_wancan = 0x7f020169;
    public static final int zhouliu_wucan = 0x7f02016a;
    public static final int zhouliu_zaocan = 0x7f02016b;
    public static final int zhouri_wancan = 0x7f02016c;
    public static final int zhouri_wucan = 0x7f02016d;
    public static final int zhouri_zaocan = 0x7f02016e;
    public static final int zhousan_wancan = 0x7f02016f;
    public static final int zhousan_wucan = 0x7f020170;
    public static final int zhousan_zaocan = 0x7f020171;
    public static final int zhousi_wancan = 0x7f020172;
    public static final int zhousi_wucan = 0x7f020173;
    public static final int zhousi_zaocan = 0x7f020174;
    public static final int zhouwu_wancan = 0x7f020175;
    public static final int zhouwu_wucan = 0x7f020176;
    public static final int zhouwu_zaocan = 0x7f020177;
    public static final int zhouyi_wancan = 0x7f020178;
    public static final int zhouyi_wucan = 0x7f020179;
    /**
     * This is the last field in alphabetical order but not the largest value. The _cell_back_nor
     * and _cell_back_sel fields hold 0x7f02017b and 0x7f02017c, so 0x7f02017c is the top of the
     * range, and the next unused identifier in this series would be 0x7f02017d.
     */
    public static final int zhouyi_zaocan = 0x7f02017a;
}
