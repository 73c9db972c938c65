/*
 * Holds one public static final int per identifier name and nothing else: there are no methods, no
 * state that changes and no order in which anything must be called. Other code reads a value as
 * R$id.name. Each field is a compile-time constant, so Java copies the value into every class that
 * reads it, and a changed number reaches a reader only when that reader is rebuilt too. Fields are
 * sorted by name, not by value, so names that sit together in value, such as a title row or a
 * dialog's parts, are spread across the file.
 */
package com.he.chronicmanagement;

/**
 * Being final, the class cannot be subclassed. No constructor is written, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every member is static.
 * Every value below starts with 0x7f0c, so later comments quote only the low digits; container,
 * for example, is 0x7f0c00d7, written 0xd7. Because each field is a constant expression it can
 * label a case in a switch on an int, and two labels with equal values in one switch would not
 * compile.
 */
public final class R$id {
    /**
     * action_settings comes first by name yet holds 0x282, higher than ad_image's 0x26b just after
     * it. No code may assume that position in this file tracks numeric order.
     */
    public static final int action_settings = 0x7f0c0282;
    public static final int ad_image = 0x7f0c026b;
    /**
     * The six meal fields fill the run 0xfb to 0x100 in the value order breakfast_after,
     * breakfast_before, lunch_before, lunch_after, dinner_before, dinner_after. An
     * after-minus-before offset is therefore +1 for lunch (0xfe - 0xfd) and for dinner (0x100 -
     * 0xff) but -1 for breakfast (0xfb - 0xfc), so no single offset maps a before field to its
     * after field.
     */
    public static final int breakfast_after = 0x7f0c00fb;
    public static final int breakfast_before = 0x7f0c00fc;
    /**
     * bt_pinfobasic_ok (0x26a) and btn_pinfobasic_ok (0x226) differ by one letter in name and by
     * 0x44 in value. Each must be written exactly as declared, since using one in place of the
     * other yields the other number.
     */
    public static final int bt_pinfobasic_ok = 0x7f0c026a;
    public static final int bt_voice_input = 0x7f0c008b;
    public static final int btn_counsel_newrecord = 0x7f0c007b;
    public static final int btn_counsel_newrecord_holder = 0x7f0c0091;
    /**
     * btn_fpsw_getcode lies inside ten consecutive values, 0x2f to 0x38. In value order they are
     * relative_fpsw_act_title, tx_fpsw_titleleft, tx_fpsw_titlename, img_fpsw__titleright,
     * relative_fpsw_act_body, edit_fpsw_phonenumber, btn_fpsw_getcode, edit_fpsw_vcode,
     * edit_fpsw_newpsw and btn_fpsw_ok. The double underscore in img_fpsw__titleright is part of
     * that field's name.
     */
    public static final int btn_fpsw_getcode = 0x7f0c0035;
    public static final int btn_fpsw_ok = 0x7f0c0038;
    /**
     * The login names fill 0x45 to 0x50 without gaps: icon_loginactivity, the content layout, the
     * first sepline, the account edit and its icon, the second sepline, the pw edit and its icon,
     * and the third sepline. This field follows at 0x4e, and forgetPw and register take 0x4f and
     * 0x50.
     */
    public static final int btn_loginactivity_login = 0x7f0c004e;
    /**
     * btn_mobileeverify_getcode has a doubled e where its neighbours write mobileverify, and it
     * resolves only as spelled. The mobilesetpw and mobileverify names together cover 0x1fb to
     * 0x206, and this field's 0x1ff sits between edit_mobileverify_phonenumber (0x1fe) and
     * edit_mobileverify_vcode (0x200).
     */
    public static final int btn_mobileeverify_getcode = 0x7f0c01ff;
    public static final int btn_mobilesetpw_ok = 0x7f0c01fd;
    public static final int btn_mobileverify_ok = 0x7f0c0204;
    public static final int btn_pinfobasic_ok = 0x7f0c0226;
    public static final int btn_pinfochis_ok = 0x7f0c0230;
    /**
     * cb_bg_add1 to cb_bg_add5 hold the consecutive values 0x154 to 0x158, so for n from 1 to 5
     * the field for n equals cb_bg_add1 + (n - 1); n = 3 gives 0x156, which is cb_bg_add3. Past
     * that range the sum lands on an unrelated name: n = 6 gives 0x159, which is
     * text_addLog_delete.
     */
    public static final int cb_bg_add1 = 0x7f0c0154;
    public static final int cb_bg_add2 = 0x7f0c0155;
    public static final int cb_bg_add3 = 0x7f0c0156;
    public static final int cb_bg_add4 = 0x7f0c0157;
    public static final int cb_bg_add5 = 0x7f0c0158;
    public static final int checkbox_item_allefoodoption = 0x7f0c00f7;
    public static final int checkbox_mobileverify_policy = 0x7f0c0205;
    /**
     * com_pop_1 to com_pop_4 follow the same pattern at 0x260 to 0x263, so com_pop_1 + (n - 1)
     * holds for n from 1 to 4. The value just below, 0x25f, is tv_com_pp_ok, and the value just
     * above, 0x264, is tv_pinfobasic_age.
     */
    public static final int com_pop_1 = 0x7f0c0260;
    public static final int com_pop_2 = 0x7f0c0261;
    public static final int com_pop_3 = 0x7f0c0262;
    public static final int com_pop_4 = 0x7f0c0263;
    public static final int container = 0x7f0c00d7;
    public static final int date_textview = 0x7f0c00fa;
    public static final int dinner_after = 0x7f0c0100;
    public static final int dinner_before = 0x7f0c00ff;
    public static final int div_main = 0x7f0c0043;
    public static final int edit_counsel_textinput = 0x7f0c0166;
    public static final int edit_fpsw_newpsw = 0x7f0c0037;
    public static final int edit_fpsw_phonenumber = 0x7f0c0034;
    public static final int edit_fpsw_vcode = 0x7f0c0036;
    public static final int edit_loginactivity_account = 0x7f0c0048;
    public static final int edit_loginactivity_pw = 0x7f0c004b;
    public static final int edit_mobilesetpw_1 = 0x7f0c01fb;
    public static final int edit_mobilesetpw_2 = 0x7f0c01fc;
    public static final int edit_mobileverify_phonenumber = 0x7f0c01fe;
    public static final int edit_mobileverify_vcode = 0x7f0c0200;
    public static final int edit_pinfobasic_name = 0x7f0c0220;
    /**
     * energeview's 0x19e falls inside the colour-and-text run that starts at 0x196, between
     * tv_roulei (0x19d) and tv_danlei_color (0x19f).
     */
    public static final int energeview = 0x7f0c019e;
    public static final int et_addFoodLog_extras = 0x7f0c017d;
    public static final int et_dialog_fd_name = 0x7f0c00a7;
    public static final int et_dialog_md_name = 0x7f0c00b4;
    public static final int et_lfl_af_searchfood_text = 0x7f0c018c;
    public static final int et_md_add_extras = 0x7f0c01f3;
    /**
     * exitBtn0 (0x13) and goto_main_btn (0x14) come right after the measureremind title block at
     * 0x0e to 0x12. Java names are case-sensitive, so exitBtn0 must keep its capital B.
     */
    public static final int exitBtn0 = 0x7f0c0013;
    /**
     * A fragment_activity_ field with a title row takes the value just after that row. The article
     * title layout, left, name and right hold 0x15 to 0x18, and fragment_activity_article is 0x19.
     * addLog's row is 0x1a to 0x1d with its fragment at 0x1e, and family's row is 0x1f to 0x22
     * with its fragment at 0x23.
     */
    public static final int fragment_activity_addFoodLog = 0x7f0c002a;
    public static final int fragment_activity_addLog = 0x7f0c001e;
    public static final int fragment_activity_article = 0x7f0c0019;
    public static final int fragment_activity_family = 0x7f0c0023;
    public static final int fragment_activity_foodplan = 0x7f0c002e;
    public static final int fragment_activity_measureremind = 0x7f0c0012;
    public static final int fragment_activity_medicine = 0x7f0c0056;
    /**
     * fragment_activity_plan (0x5a) follows tx_act_plan_titleleft, titlename and titleright at
     * 0x57 to 0x59. fragment_registeractivity (0x5f) follows the register title layout, its left
     * and name texts and image_registeractivity_titleright at 0x5b to 0x5e.
     */
    public static final int fragment_activity_plan = 0x7f0c005a;
    public static final int fragment_activity_qst = 0x7f0c0041;
    public static final int fragment_activity_screening = 0x7f0c0064;
    /**
     * fragment_personalinfo (0x97) follows layout_personalinfo_title and its left, name and right
     * texts at 0x93 to 0x96, and tips_container takes the next value, 0x98.
     */
    public static final int fragment_personalinfo = 0x7f0c0097;
    public static final int fragment_registeractivity = 0x7f0c005f;
    public static final int goto_main_btn = 0x7f0c0014;
    public static final int group_pbh_casehistory = 0x7f0c020e;
    public static final int group_pbh_casehistory_title = 0x7f0c020d;
    /**
     * In value order the head fields run contentLayout 0xe3, arrowImageView 0xe4, progressBar
     * 0xe5, tipsTextView 0xe6 and lastUpdatedTextView 0xe7, directly after listview at 0xe2. This
     * is not their order in the file.
     */
    public static final int head_arrowImageView = 0x7f0c00e4;
    public static final int head_contentLayout = 0x7f0c00e3;
    public static final int head_lastUpdatedTextView = 0x7f0c00e7;
    public static final int head_progressBar = 0x7f0c00e5;
    public static final int head_tipsTextView = 0x7f0c00e6;
    public static final int high_time_textview = 0x7f0c0103;
    /**
     * By value the home group is radiogroup_home (0x70) followed by home_rb_home, home_rb_log,
     * home_rb_chat, home_rb_knowledge and home_rb_person at 0x71 to 0x75, which differs from their
     * alphabetical order. Subtracting home_rb_home from one of these gives 0 to 4 in that value
     * order; for example, home_rb_chat - home_rb_home = 2.
     */
    public static final int home_rb_chat = 0x7f0c0073;
    public static final int home_rb_home = 0x7f0c0071;
    public static final int home_rb_knowledge = 0x7f0c0074;
    public static final int home_rb_log = 0x7f0c0072;
    public static final int home_rb_person = 0x7f0c0075;
    public static final int hs_bg_rv = 0x7f0c0151;
    public static final int hs_dialog_fd_hs = 0x7f0c00ae;
    public static final int hs_dialog_md_rv = 0x7f0c00bf;
    public static final int hs_ruler_view = 0x7f0c0276;
    public static final int icon_loginactivity = 0x7f0c0045;
    /**
     * The addLog image and text fields interleave by value. imageView_addLog_date (0x149) precedes
     * text_addLog_date (0x14a), and imageView_addLog_time (0x14b) precedes text_addLog_time
     * (0x14c). For value it is the other way round: text_addLog_value (0x14f) comes before
     * imageView_addLog_value (0x150). An image-to-text offset is therefore +1 for date and time
     * and -1 for value.
     */
    public static final int imageView_addLog_bloodglucosestate = 0x7f0c014e;
    public static final int imageView_addLog_date = 0x7f0c0149;
    public static final int imageView_addLog_time = 0x7f0c014b;
    public static final int imageView_addLog_value = 0x7f0c0150;
    public static final int image_addAlarm_alarmswitch = 0x7f0c0147;
    public static final int image_addAlarm_switch = 0x7f0c0148;
    public static final int image_loading = 0x7f0c0044;
    public static final int image_loginactivity_icon_account = 0x7f0c0049;
    public static final int image_loginactivity_icon_pw = 0x7f0c004c;
    public static final int image_measureremind_alarm = 0x7f0c00e9;
    public static final int image_measureremind_state = 0x7f0c00eb;
    public static final int image_registeractivity_titleright = 0x7f0c005e;
    public static final int image_screening_detail_eye = 0x7f0c013a;
    public static final int image_tabactivity_titleright = 0x7f0c006e;
    /**
     * image_viewpager_showpageOne and image_viewpager_showpageTwo spell their index as a word and
     * hold 0x13b and 0x13c, just after image_screening_detail_eye at 0x13a.
     */
    public static final int image_viewpager_showpageOne = 0x7f0c013b;
    public static final int image_viewpager_showpageTwo = 0x7f0c013c;
    public static final int image_wait_popupwindow = 0x7f0c0281;
    public static final int img_addFoodLog_addfoodImage = 0x7f0c017a;
    public static final int img_addFoodLog_deletefoodImage = 0x7f0c017b;
    public static final int img_fpsw__titleright = 0x7f0c0032;
    public static final int invitation_code_check_layout = 0x7f0c0201;
    public static final int invitation_code_check_view = 0x7f0c0202;
    public static final int invitation_code_input_view = 0x7f0c0203;
    public static final int iv_ab_logo = 0x7f0c0004;
    public static final int iv_act_addFood_titleright = 0x7f0c0029;
    /**
     * iv_act_addFood_titleright_img (0x27) and iv_act_addFood_titleright_old (0x28) both sit below
     * the plain iv_act_addFood_titleright (0x29), which fragment_activity_addFoodLog (0x2a)
     * follows directly. The medicine row has the same shape, with _img at 0x54, the plain field at
     * 0x55 and its fragment at 0x56, and has no _old field.
     */
    public static final int iv_act_addFood_titleright_img = 0x7f0c0027;
    public static final int iv_act_addFood_titleright_old = 0x7f0c0028;
    public static final int iv_act_medicine_titleright = 0x7f0c0055;
    public static final int iv_act_medicine_titleright_img = 0x7f0c0054;
    public static final int iv_addFoodLog_date = 0x7f0c0173;
    public static final int iv_addFoodLog_time = 0x7f0c0175;
    public static final int iv_dialog_fd_switch_iv = 0x7f0c00ac;
    public static final int iv_dialog_md_switch_iv = 0x7f0c00bd;
    public static final int iv_fam_add_notice = 0x7f0c016e;
    public static final int iv_foodlog_foodpic = 0x7f0c0117;
    public static final int iv_foodlog_next_iv = 0x7f0c0116;
    /**
     * iv_guide_p1 to iv_guide_p4 are consecutive, 0x3b to 0x3e, but iv_guide_step1 to
     * iv_guide_step4 are not. They hold 0x7d, 0x88, 0x8f and 0x78, so step4 is the lowest, and
     * step1 + 1 gives 0x7e, which is ll_main_eat_in_holder rather than iv_guide_step2.
     */
    public static final int iv_guide_p1 = 0x7f0c003b;
    public static final int iv_guide_p2 = 0x7f0c003c;
    public static final int iv_guide_p3 = 0x7f0c003d;
    public static final int iv_guide_p4 = 0x7f0c003e;
    public static final int iv_guide_step1 = 0x7f0c007d;
    public static final int iv_guide_step2 = 0x7f0c0088;
    public static final int iv_guide_step3 = 0x7f0c008f;
    public static final int iv_guide_step4 = 0x7f0c0078;
    public static final int iv_item_foodaddlog_foodlist_delete = 0x7f0c0112;
    public static final int iv_lfl_af_searchfood_voice = 0x7f0c018e;
    public static final int iv_md_add_list_item_delete = 0x7f0c0123;
    public static final int iv_md_add_list_item_head = 0x7f0c0121;
    public static final int iv_person_screen_state = 0x7f0c0215;
    public static final int iv_rd = 0x7f0c00c9;
    public static final int iv_sp_type1_1 = 0x7f0c023a;
    public static final int iv_sp_type2_1 = 0x7f0c0241;
    public static final int iv_sp_type3_1 = 0x7f0c0248;
    public static final int iv_suggestion = 0x7f0c015b;
    public static final int jiacan_imageview = 0x7f0c01ce;
    public static final int jiacan_textview = 0x7f0c01cf;
    /**
     * layout_activity_ab_title holds 0x00, the lowest value here. The ab block then counts up
     * through its left, name and right texts (0x01 to 0x03), iv_ab_logo (0x04), tv_ab_title (0x05)
     * and tv_ab_t1 to tv_ab_t4 (0x06 to 0x09). So tv_ab_t1 + (n - 1) gives tv_ab_tn for n from 1
     * to 4, and tv_ab_title sorts after tv_ab_t4 by name but precedes it by value.
     */
    public static final int layout_activity_ab_title = 0x7f0c0000;
    /**
     * layout_activity_aba_title starts the next row at 0x0a, with its left, name and right texts
     * at 0x0b to 0x0d. The same shape of a layout followed by three texts recurs for the
     * measureremind, article, addLog, family, screening and setting titles.
     */
    public static final int layout_activity_aba_title = 0x7f0c000a;
    public static final int layout_activity_addLog_title = 0x7f0c001a;
    public static final int layout_activity_article_title = 0x7f0c0015;
    public static final int layout_activity_family_title = 0x7f0c001f;
    public static final int layout_activity_measureremind_title = 0x7f0c000e;
    public static final int layout_activity_screening_title = 0x7f0c0060;
    public static final int layout_activity_setting_title = 0x7f0c0065;
    public static final int layout_itemcounselperq_answer = 0x7f0c010b;
    public static final int layout_jiacan = 0x7f0c01cd;
    public static final int layout_loginactivity_content = 0x7f0c0046;
    public static final int layout_personalinfo_title = 0x7f0c0093;
    public static final int layout_pinfo_food_head = 0x7f0c0231;
    public static final int layout_registeractivity_title = 0x7f0c005b;
    public static final int layout_tab_recom = 0x7f0c01a5;
    public static final int layout_tabactivity_guide_body = 0x7f0c0077;
    /**
     * layout_tabactivity_title (0x6b) is followed by its left and name texts at 0x6c and 0x6d and
     * then by image_tabactivity_titleright at 0x6e, an image_ field rather than a text_ one.
     * text_tabmain_title_right comes after it at 0x6f.
     */
    public static final int layout_tabactivity_title = 0x7f0c006b;
    public static final int left_arrow = 0x7f0c00dd;
    public static final int line_chart = 0x7f0c0280;
    public static final int linearLayout_addLog_showValue = 0x7f0c0153;
    /**
     * The linear_personal names cover 0x213 to 0x21e. In value order they are casehistory,
     * screeningConsequence, then iv_person_screen_state, then family, measureRemind, medicineplan,
     * foodplan, sportplan, setting, aboutapp, help and aboutUs. The mixed-case names
     * measureRemind, screeningConsequence and aboutUs must keep their capitals.
     */
    public static final int linear_personal_aboutUs = 0x7f0c021e;
    public static final int linear_personal_aboutapp = 0x7f0c021c;
    public static final int linear_personal_casehistory = 0x7f0c0213;
    public static final int linear_personal_family = 0x7f0c0216;
    public static final int linear_personal_foodplan = 0x7f0c0219;
    public static final int linear_personal_help = 0x7f0c021d;
    public static final int linear_personal_measureRemind = 0x7f0c0217;
    public static final int linear_personal_medicineplan = 0x7f0c0218;
    public static final int linear_personal_screeningConsequence = 0x7f0c0214;
    public static final int linear_personal_setting = 0x7f0c021b;
    public static final int linear_personal_sportplan = 0x7f0c021a;
    public static final int list_personal_measureremind = 0x7f0c0140;
    public static final int list_popup_foodoption = 0x7f0c025d;
    public static final int list_screening = 0x7f0c0236;
    public static final int listview = 0x7f0c00e2;
    public static final int listview_pinfo_food_searchop = 0x7f0c0235;
    public static final int ll_addFoodLog_foodGroup = 0x7f0c0178;
    public static final int ll_counsel_textinput = 0x7f0c008d;
    public static final int ll_dialog_fd_ll1 = 0x7f0c00a8;
    public static final int ll_dialog_fd_ll2 = 0x7f0c00aa;
    public static final int ll_dialog_fd_name_fromdb = 0x7f0c00a3;
    public static final int ll_dialog_fd_name_fromuser = 0x7f0c00a6;
    public static final int ll_dialog_md_ll1 = 0x7f0c00b5;
    public static final int ll_dialog_md_ll2 = 0x7f0c00b8;
    public static final int ll_dialog_md_name = 0x7f0c00b3;
    public static final int ll_foodsuggestion_title_above = 0x7f0c01d4;
    public static final int ll_fs_food_gi = 0x7f0c01e3;
    public static final int ll_fs_food_goplan = 0x7f0c01e5;
    public static final int ll_fs_food_needmore = 0x7f0c01de;
    public static final int ll_fs_food_neednot = 0x7f0c01e1;
    public static final int ll_fs_foodmessage = 0x7f0c01db;
    public static final int ll_fs_needmore = 0x7f0c01dd;
    public static final int ll_fs_neednot = 0x7f0c01e0;
    public static final int ll_guide_bg = 0x7f0c0079;
    public static final int ll_guide_body = 0x7f0c003a;
    public static final int ll_guide_counsel = 0x7f0c0089;
    public static final int ll_iv_body = 0x7f0c0042;
    public static final int ll_lfl_af_food = 0x7f0c0180;
    public static final int ll_lfl_af_food_addnosearchfood = 0x7f0c0193;
    public static final int ll_lfl_af_food_commonfood = 0x7f0c0182;
    public static final int ll_lfl_af_food_nosearchfood = 0x7f0c0192;
    public static final int ll_lfl_af_food_searchfood = 0x7f0c018f;
    public static final int ll_lfl_af_search = 0x7f0c0189;
    public static final int ll_lfl_af_voicesearch = 0x7f0c018d;
    public static final int ll_log_tab_sideline_bottom = 0x7f0c01eb;
    public static final int ll_main_eat_in = 0x7f0c0086;
    public static final int ll_main_eat_in_holder = 0x7f0c007e;
    public static final int ll_main_eat_target = 0x7f0c0080;
    public static final int ll_main_sp = 0x7f0c0084;
    public static final int ll_main_step = 0x7f0c0082;
    public static final int ll_md_add_list_item_body = 0x7f0c0120;
    public static final int ll_rd_body1 = 0x7f0c00ca;
    public static final int ll_rd_body2 = 0x7f0c00ce;
    public static final int ll_rd_body3 = 0x7f0c00d0;
    public static final int ll_rd_body4 = 0x7f0c00d3;
    public static final int ll_recommended = 0x7f0c0160;
    public static final int ll_sp_type0 = 0x7f0c0238;
    public static final int ll_weight_head_value = 0x7f0c0277;
    public static final int load_more_tv = 0x7f0c0258;
    public static final int load_more_view = 0x7f0c0257;
    public static final int loading_layout = 0x7f0c0259;
    /**
     * radiogroup_log (0x1e6) is followed by log_rb_bg, log_rb_eat, log_rb_sport and log_rb_weight
     * at 0x1e7 to 0x1ea. Here alphabetical and value order agree, so log_rb_bg + k gives the k-th
     * of the four for k from 0 to 3. ll_log_tab_sideline_bottom (0x1eb) and viewPager_log_body
     * (0x1ec) come next.
     */
    public static final int log_rb_bg = 0x7f0c01e7;
    public static final int log_rb_eat = 0x7f0c01e8;
    public static final int log_rb_sport = 0x7f0c01e9;
    public static final int log_rb_weight = 0x7f0c01ea;
    public static final int low_time_textview = 0x7f0c0104;
    public static final int lunch_after = 0x7f0c00fe;
    public static final int lunch_before = 0x7f0c00fd;
    public static final int lv_fam_show = 0x7f0c0170;
    public static final int lv_lfl_af_food_searchfood = 0x7f0c0191;
    public static final int lv_md_add_detailmd = 0x7f0c01f2;
    public static final int lv_md_show_body = 0x7f0c01fa;
    public static final int lv_medicine_list_body = 0x7f0c01f6;
    public static final int mychart_viewpager = 0x7f0c00e0;
    public static final int normal_time_textview = 0x7f0c0105;
    public static final int picker_singlepicker = 0x7f0c027f;
    public static final int picker_singlepicker1 = 0x7f0c0270;
    public static final int picker_singlepicker2 = 0x7f0c0271;
    public static final int piechart = 0x7f0c0101;
    /**
     * progressBar (0x167) and progressbar_updateprogressdialog (0x253) are unrelated values.
     * Because Java names are case-sensitive, progressBar cannot be written progressbar.
     */
    public static final int progressBar = 0x7f0c0167;
    public static final int progressbar_updateprogressdialog = 0x7f0c0253;
    /**
     * The radiobutton_foodplan names are sorted as strings, so 10 to 13 come between 1 and 2, but
     * their values rise in numeric order from 0x1aa to 0x1b6. The field for n is
     * radiobutton_foodplan_1 + (n - 1); n = 10 gives 0x1aa + 9 = 0x1b3, which matches
     * radiobutton_foodplan_10. radiogroup_foodplan sits just below, at 0x1a9.
     */
    public static final int radiobutton_foodplan_1 = 0x7f0c01aa;
    public static final int radiobutton_foodplan_10 = 0x7f0c01b3;
    public static final int radiobutton_foodplan_11 = 0x7f0c01b4;
    public static final int radiobutton_foodplan_12 = 0x7f0c01b5;
    public static final int radiobutton_foodplan_13 = 0x7f0c01b6;
    public static final int radiobutton_foodplan_2 = 0x7f0c01ab;
    public static final int radiobutton_foodplan_3 = 0x7f0c01ac;
    public static final int radiobutton_foodplan_4 = 0x7f0c01ad;
    public static final int radiobutton_foodplan_5 = 0x7f0c01ae;
    public static final int radiobutton_foodplan_6 = 0x7f0c01af;
    public static final int radiobutton_foodplan_7 = 0x7f0c01b0;
    public static final int radiobutton_foodplan_8 = 0x7f0c01b1;
    public static final int radiobutton_foodplan_9 = 0x7f0c01b2;
    /**
     * The radiobutton_title suffixes are only the odd numbers 1 to 13, yet the values 0x1bf to
     * 0x1c5 are consecutive. So title n = 0x1bf + (n - 1) / 2 for those seven suffixes; n = 11
     * gives 0x1bf + 5 = 0x1c4. For an even n, integer division rounds down onto a neighbour, so n
     * = 2 yields radiobutton_title1. radiogroup_title sits at 0x1be.
     */
    public static final int radiobutton_title1 = 0x7f0c01bf;
    public static final int radiobutton_title11 = 0x7f0c01c4;
    public static final int radiobutton_title13 = 0x7f0c01c5;
    public static final int radiobutton_title3 = 0x7f0c01c0;
    public static final int radiobutton_title5 = 0x7f0c01c1;
    public static final int radiobutton_title7 = 0x7f0c01c2;
    public static final int radiobutton_title9 = 0x7f0c01c3;
    public static final int radiogroup_dialog_basic_intensit = 0x7f0c009b;
    public static final int radiogroup_dialog_counsel_sport = 0x7f0c00a0;
    public static final int radiogroup_foodplan = 0x7f0c01a9;
    public static final int radiogroup_home = 0x7f0c0070;
    public static final int radiogroup_log = 0x7f0c01e6;
    public static final int radiogroup_title = 0x7f0c01be;
    /**
     * The file lists the intensit buttons as heavy, light, middle, verylight, but their values run
     * verylight 0x9c, light 0x9d, middle 0x9e and heavy 0x9f, right after
     * radiogroup_dialog_basic_intensit at 0x9b. In the same way, rb_dialogcounselsport_y (0xa1)
     * comes before rb_dialogcounselsport_n (0xa2), right after its radiogroup at 0xa0.
     */
    public static final int rb_basic_intensit_heavy = 0x7f0c009f;
    public static final int rb_basic_intensit_light = 0x7f0c009d;
    public static final int rb_basic_intensit_middle = 0x7f0c009e;
    public static final int rb_basic_intensit_verylight = 0x7f0c009c;
    public static final int rb_dialogcounselsport_n = 0x7f0c00a2;
    public static final int rb_dialogcounselsport_y = 0x7f0c00a1;
    /**
     * recyclerview_foodlog (0x172) is one above swipe_container_foodlog (0x171), and
     * recyclerview_weightlog (0x256) is one above swipe_container_weightlog (0x255). The weightlog
     * pair is then followed by load_more_view, load_more_tv and loading_layout at 0x257 to 0x259.
     */
    public static final int recyclerview_foodlog = 0x7f0c0172;
    public static final int recyclerview_weightlog = 0x7f0c0256;
    public static final int relate_item_alarm_head = 0x7f0c00e8;
    public static final int relative_fpsw_act_body = 0x7f0c0033;
    public static final int relative_fpsw_act_title = 0x7f0c002f;
    public static final int right_arrow = 0x7f0c00df;
    public static final int rl_afl_imagetitle = 0x7f0c0179;
    public static final int rl_fam_add_notice = 0x7f0c016d;
    public static final int rl_fam_add_phoneNum = 0x7f0c016b;
    public static final int rl_fam_add_relation = 0x7f0c0169;
    public static final int rl_fs_food_needmore = 0x7f0c01dc;
    public static final int rl_fs_food_neednot = 0x7f0c01df;
    public static final int rl_guide_body1 = 0x7f0c0090;
    public static final int rl_guide_body3 = 0x7f0c0092;
    public static final int rl_guide_step1 = 0x7f0c007c;
    public static final int rl_guide_step2 = 0x7f0c0087;
    public static final int rl_guide_step3 = 0x7f0c008e;
    public static final int rl_item_foodaddlog_foodlist_food = 0x7f0c0113;
    public static final int rl_md_show_head = 0x7f0c01f7;
    /**
     * rl_pinfochis_dbf (0x228) lies between text_pinfochis_db (0x227) and text_pinfochis_dbf
     * (0x229). v_rl_pinfochis_dbf is a separate value, 0x267, next to tv_pinfochis_dbf at 0x266.
     */
    public static final int rl_pinfochis_dbf = 0x7f0c0228;
    public static final int rl_sp_type1 = 0x7f0c0239;
    public static final int rl_sp_type2 = 0x7f0c023f;
    public static final int rl_sp_type3 = 0x7f0c0246;
    public static final int rl_weightlog_item = 0x7f0c013d;
    public static final int scrollview_foodplan = 0x7f0c0195;
    public static final int scrollview_sportplan = 0x7f0c0237;
    public static final int searchview_pinfo_food = 0x7f0c0232;
    public static final int sepline_itemcounselperq = 0x7f0c0109;
    public static final int sepline_loginactivity_1 = 0x7f0c0047;
    public static final int sepline_loginactivity_2 = 0x7f0c004a;
    public static final int sepline_loginactivity_3 = 0x7f0c004d;
    /**
     * tx_lfl_af_searchfood_text, sv_lfl_af_searchfood_text and et_lfl_af_searchfood_text share
     * every part of their name except the prefix and hold 0x18a, 0x18b and 0x18c. Choosing the
     * wrong prefix silently picks a neighbouring value rather than failing to compile.
     */
    public static final int sv_lfl_af_searchfood_text = 0x7f0c018b;
    public static final int swipe_container_foodlog = 0x7f0c0171;
    public static final int swipe_container_weightlog = 0x7f0c0255;
    /**
     * The tab fields take consecutive values in the order tab_week 0xd9, tab_one_month 0xda,
     * tab_three_month 0xdb and tab_half_year 0xdc, after table_or_tendency_imageview at 0xd8.
     * left_arrow, title_text, right_arrow, mychart_viewpager and viewpager_dot_layout then run
     * from 0xdd to 0xe1.
     */
    public static final int tab_half_year = 0x7f0c00dc;
    public static final int tab_one_month = 0x7f0c00da;
    public static final int tab_three_month = 0x7f0c00db;
    public static final int tab_week = 0x7f0c00d9;
    public static final int table_or_tendency_imageview = 0x7f0c00d8;
    public static final int tabmain_viewPager = 0x7f0c0076;
    public static final int textView_bloodglucose = 0x7f0c014d;
    /**
     * In all eight text_activity_ title rows (ab, aba, addLog, article, family, measureremind,
     * screening, setting), left, name and right hold three consecutive values in that order. So
     * titlename - titleleft = 1 and titleright - titleleft = 2 for each; article, for example, has
     * 0x16, 0x17 and 0x18.
     */
    public static final int text_activity_ab_titleleft = 0x7f0c0001;
    public static final int text_activity_ab_titlename = 0x7f0c0002;
    public static final int text_activity_ab_titleright = 0x7f0c0003;
    public static final int text_activity_aba_titleleft = 0x7f0c000b;
    public static final int text_activity_aba_titlename = 0x7f0c000c;
    public static final int text_activity_aba_titleright = 0x7f0c000d;
    public static final int text_activity_addLog_titleleft = 0x7f0c001b;
    public static final int text_activity_addLog_titlename = 0x7f0c001c;
    public static final int text_activity_addLog_titleright = 0x7f0c001d;
    public static final int text_activity_article_titleleft = 0x7f0c0016;
    public static final int text_activity_article_titlename = 0x7f0c0017;
    public static final int text_activity_article_titleright = 0x7f0c0018;
    public static final int text_activity_family_titleleft = 0x7f0c0020;
    public static final int text_activity_family_titlename = 0x7f0c0021;
    public static final int text_activity_family_titleright = 0x7f0c0022;
    public static final int text_activity_measureremind_titleleft = 0x7f0c000f;
    public static final int text_activity_measureremind_titlename = 0x7f0c0010;
    public static final int text_activity_measureremind_titleright = 0x7f0c0011;
    public static final int text_activity_screening_titleleft = 0x7f0c0061;
    public static final int text_activity_screening_titlename = 0x7f0c0062;
    public static final int text_activity_screening_titleright = 0x7f0c0063;
    public static final int text_activity_setting_titleleft = 0x7f0c0066;
    public static final int text_activity_setting_titlename = 0x7f0c0067;
    public static final int text_activity_setting_titleright = 0x7f0c0068;
    /**
     * In value order the addAlarm names run text_addAlarm_tag 0x141, cycle 0x142,
     * viewgroup_addAlarm_weeks 0x143, br 0x144, lunch 0x145 and supper 0x146, then
     * image_addAlarm_alarmswitch 0x147 and image_addAlarm_switch 0x148, just before
     * imageView_addLog_date at 0x149.
     */
    public static final int text_addAlarm_br = 0x7f0c0144;
    public static final int text_addAlarm_cycle = 0x7f0c0142;
    public static final int text_addAlarm_lunch = 0x7f0c0145;
    public static final int text_addAlarm_supper = 0x7f0c0146;
    public static final int text_addAlarm_tag = 0x7f0c0141;
    public static final int text_addLog_date = 0x7f0c014a;
    /**
     * Three delete fields each have a placeholder exactly one above: text_addLog_delete 0x159 with
     * 0x15a, text_addfoodlog_delete 0x17e with 0x17f, and tv_md_add_delete 0x1f4 with 0x1f5. The
     * capital L in text_addLog and the lowercase f in text_addfoodlog are part of the names.
     */
    public static final int text_addLog_delete = 0x7f0c0159;
    public static final int text_addLog_delete_placeholder = 0x7f0c015a;
    public static final int text_addLog_time = 0x7f0c014c;
    public static final int text_addLog_value = 0x7f0c014f;
    public static final int text_addfoodlog_delete = 0x7f0c017e;
    public static final int text_addfoodlog_delete_placeholder = 0x7f0c017f;
    public static final int text_counsel_history = 0x7f0c0165;
    public static final int text_counsel_record_data = 0x7f0c0162;
    public static final int text_counsel_record_title = 0x7f0c0161;
    public static final int text_counsel_scroll_note = 0x7f0c007a;
    public static final int text_counsel_time_data = 0x7f0c0164;
    public static final int text_counsel_time_title = 0x7f0c0163;
    public static final int text_counsel_zixun = 0x7f0c008a;
    public static final int text_item_allefoodoption = 0x7f0c00f8;
    public static final int text_item_counseldate = 0x7f0c0106;
    public static final int text_itemallefood_group = 0x7f0c00f6;
    public static final int text_itemcounselperq_answer = 0x7f0c010f;
    public static final int text_itemcounselperq_bpunit = 0x7f0c010e;
    public static final int text_itemcounselperq_bpvalue = 0x7f0c010d;
    public static final int text_itemcounselperq_da = 0x7f0c010a;
    /**
     * The itemcounselperq fields run by value as question 0x107, time 0x108, sepline 0x109, da
     * 0x10a, layout_itemcounselperq_answer 0x10b, xtz 0x10c, bpvalue 0x10d, bpunit 0x10e and
     * text_itemcounselperq_answer 0x10f. The layout and text fields that end in answer are
     * therefore four apart.
     */
    public static final int text_itemcounselperq_question = 0x7f0c0107;
    public static final int text_itemcounselperq_time = 0x7f0c0108;
    public static final int text_itemcounselperq_xtz = 0x7f0c010c;
    public static final int text_loginactivity_forgetPw = 0x7f0c004f;
    public static final int text_loginactivity_register = 0x7f0c0050;
    public static final int text_measureremind_divider = 0x7f0c00ec;
    public static final int text_measureremind_divider3 = 0x7f0c00f0;
    public static final int text_measureremind_divider4 = 0x7f0c00f3;
    public static final int text_measureremind_title = 0x7f0c00ea;
    public static final int text_mobileverify_policy = 0x7f0c0206;
    /**
     * Each measureremind meal text has its _time field exactly one above it: bf 0xee and bf_time
     * 0xef, lunch 0xf1 and lunch_time 0xf2, supper 0xf4 and supper_time 0xf5. The divider fields
     * take 0xec, 0xf0 and 0xf3 in between, after viewgroup_measureremind_date at 0xed.
     */
    public static final int text_mr_bf = 0x7f0c00ee;
    public static final int text_mr_bf_time = 0x7f0c00ef;
    public static final int text_mr_lunch = 0x7f0c00f1;
    public static final int text_mr_lunch_time = 0x7f0c00f2;
    public static final int text_mr_supper = 0x7f0c00f4;
    public static final int text_mr_supper_time = 0x7f0c00f5;
    public static final int text_personal_basic_head_hint = 0x7f0c021f;
    public static final int text_personal_measureremind_addprogram = 0x7f0c026c;
    public static final int text_personalinfo_titleleft = 0x7f0c0094;
    public static final int text_personalinfo_titlename = 0x7f0c0095;
    public static final int text_personalinfo_titleright = 0x7f0c0096;
    /**
     * The pinfobasic block runs edit_pinfobasic_name 0x220, then gender, age, height, weight and
     * intensity at 0x221 to 0x225, then btn_pinfobasic_ok at 0x226. text_pinfobasic_age (0x222)
     * and tv_pinfobasic_age (0x264) share a suffix but are distinct values.
     */
    public static final int text_pinfobasic_age = 0x7f0c0222;
    public static final int text_pinfobasic_gender = 0x7f0c0221;
    public static final int text_pinfobasic_height = 0x7f0c0223;
    public static final int text_pinfobasic_intensity = 0x7f0c0225;
    public static final int text_pinfobasic_weight = 0x7f0c0224;
    /**
     * The pinfochis text fields run db 0x227, dbf 0x229, ht 0x22a, hd 0x22b, aso 0x22c and copd
     * 0x22d, then food_textforposition 0x22e and food 0x22f, then btn_pinfochis_ok at 0x230.
     * rl_pinfochis_dbf takes 0x228 between the first two.
     */
    public static final int text_pinfochis_aso = 0x7f0c022c;
    public static final int text_pinfochis_copd = 0x7f0c022d;
    public static final int text_pinfochis_db = 0x7f0c0227;
    public static final int text_pinfochis_dbf = 0x7f0c0229;
    public static final int text_pinfochis_food = 0x7f0c022f;
    public static final int text_pinfochis_food_textforposition = 0x7f0c022e;
    public static final int text_pinfochis_hd = 0x7f0c022b;
    public static final int text_pinfochis_ht = 0x7f0c022a;
    /**
     * The three historyfilter texts hold 0x25a to 0x25c in the order all, diet, sport, which is
     * also their file order. list_popup_foodoption follows at 0x25d, then tv_com_pp_cancel and
     * tv_com_pp_ok.
     */
    public static final int text_popup_historyfilterall = 0x7f0c025a;
    public static final int text_popup_historyfilterdiet = 0x7f0c025b;
    public static final int text_popup_historyfiltersport = 0x7f0c025c;
    public static final int text_registeractivity_titleleft = 0x7f0c005c;
    public static final int text_registeractivity_titlename = 0x7f0c005d;
    public static final int text_screening_detail_complete_time = 0x7f0c0133;
    public static final int text_screening_detail_consult_describe = 0x7f0c0135;
    public static final int text_screening_detail_consult_plan = 0x7f0c0139;
    public static final int text_screening_detail_consult_state = 0x7f0c0132;
    public static final int text_screening_detail_consult_suggestion = 0x7f0c0137;
    public static final int text_screening_detail_doctor = 0x7f0c012e;
    public static final int text_screening_detail_doctorphone = 0x7f0c012f;
    public static final int text_screening_detail_name = 0x7f0c012a;
    public static final int text_screening_detail_time = 0x7f0c012b;
    public static final int text_setting_change_account = 0x7f0c006a;
    public static final int text_setting_clear = 0x7f0c0069;
    public static final int text_singlepicker_cancel = 0x7f0c026d;
    public static final int text_singlepicker_ok = 0x7f0c026e;
    /**
     * The four text_suggestion_afterAddLog fields are listed four, one, three, two, but their
     * values run one 0x15c, two 0x15d, three 0x15e and four 0x15f, right after iv_suggestion at
     * 0x15b. ll_recommended follows at 0x160.
     */
    public static final int text_suggestion_afterAddLog_four = 0x7f0c015f;
    public static final int text_suggestion_afterAddLog_one = 0x7f0c015c;
    public static final int text_suggestion_afterAddLog_three = 0x7f0c015e;
    public static final int text_suggestion_afterAddLog_two = 0x7f0c015d;
    public static final int text_tabactivity_titleleft = 0x7f0c006c;
    public static final int text_tabactivity_titlename = 0x7f0c006d;
    public static final int text_tabmain_title_right = 0x7f0c006f;
    public static final int textview_food_tab_left = 0x7f0c01a6;
    public static final int textview_food_tab_right = 0x7f0c01a7;
    public static final int timePicker_pop = 0x7f0c027e;
    public static final int time_period_textview = 0x7f0c0102;
    public static final int tips_container = 0x7f0c0098;
    public static final int title_layout = 0x7f0c00f9;
    public static final int title_recom = 0x7f0c01b9;
    public static final int title_recom_tab_layout = 0x7f0c01ba;
    public static final int title_recom_textview_food_tab_left = 0x7f0c01bb;
    public static final int title_recom_textview_food_tab_right = 0x7f0c01bc;
    public static final int title_text = 0x7f0c00de;
    public static final int title_tv_mediterranean_food_plan_note = 0x7f0c01bd;
    public static final int treeview_pinfo_food = 0x7f0c0234;
    /**
     * Each tsd_ field pairs with a text_screening_detail_ field of the same suffix, but the gap
     * varies. doctor (0x12c / 0x12e), doctorphone (0x12d / 0x12f), consult_state (0x130 / 0x132)
     * and complete_time (0x131 / 0x133) are two apart, while consult_describe, consult_suggestion
     * and consult_plan are one apart (0x134 / 0x135, 0x136 / 0x137, 0x138 / 0x139).
     */
    public static final int tsd_complete_time = 0x7f0c0131;
    public static final int tsd_consult_describe = 0x7f0c0134;
    public static final int tsd_consult_plan = 0x7f0c0138;
    public static final int tsd_consult_state = 0x7f0c0130;
    public static final int tsd_consult_suggestion = 0x7f0c0136;
    public static final int tsd_doctor = 0x7f0c012c;
    public static final int tsd_doctorphone = 0x7f0c012d;
    public static final int tv_ab_t1 = 0x7f0c0006;
    public static final int tv_ab_t2 = 0x7f0c0007;
    public static final int tv_ab_t3 = 0x7f0c0008;
    public static final int tv_ab_t4 = 0x7f0c0009;
    public static final int tv_ab_title = 0x7f0c0005;
    public static final int tv_act_qst_tl = 0x7f0c0040;
    public static final int tv_bg_show = 0x7f0c0152;
    public static final int tv_com_pp_cancel = 0x7f0c025e;
    public static final int tv_com_pp_ok = 0x7f0c025f;
    public static final int tv_danlei = 0x7f0c01a0;
    public static final int tv_danlei_color = 0x7f0c019f;
    /**
     * The fd dialog names span 0xa3 to 0xb1. They begin with ll_dialog_fd_name_fromdb,
     * tv_dialog_fd_name and tv_dialog_fd_category and end with num3 0xaf, unit3 0xb0 and the
     * positive button 0xb1. num1 (0xa9) and num2 (0xab) each sit one above their ll_dialog_fd_ll1
     * and ll2 containers.
     */
    public static final int tv_dialog_fd_category = 0x7f0c00a5;
    public static final int tv_dialog_fd_name = 0x7f0c00a4;
    public static final int tv_dialog_fd_num1 = 0x7f0c00a9;
    public static final int tv_dialog_fd_num2 = 0x7f0c00ab;
    public static final int tv_dialog_fd_num3 = 0x7f0c00af;
    public static final int tv_dialog_fd_positive_button = 0x7f0c00b1;
    public static final int tv_dialog_fd_switch_tv = 0x7f0c00ad;
    public static final int tv_dialog_fd_unit3 = 0x7f0c00b0;
    /**
     * The md dialog names follow at 0xb2 to 0xc2 in the same shape, plus unit1 (0xb7), unit2
     * (0xba) and two little-title texts (0xbb, 0xbc). In both dialogs the positive button is two
     * above num3: 0xb1 - 0xaf and 0xc2 - 0xc0.
     */
    public static final int tv_dialog_md_name = 0x7f0c00b2;
    public static final int tv_dialog_md_num1 = 0x7f0c00b6;
    public static final int tv_dialog_md_num2 = 0x7f0c00b9;
    public static final int tv_dialog_md_num3 = 0x7f0c00c0;
    public static final int tv_dialog_md_positive_button = 0x7f0c00c2;
    public static final int tv_dialog_md_switch_tv = 0x7f0c00be;
    public static final int tv_dialog_md_unit1 = 0x7f0c00b7;
    public static final int tv_dialog_md_unit2 = 0x7f0c00ba;
    public static final int tv_dialog_md_unit3 = 0x7f0c00c1;
    public static final int tv_doulei_color = 0x7f0c01a4;
    public static final int tv_food_plan_tips = 0x7f0c01b8;
    public static final int tv_food_show_tv1 = 0x7f0c0272;
    public static final int tv_food_show_tv2 = 0x7f0c0273;
    public static final int tv_fs_divider = 0x7f0c01d3;
    /**
     * Each fs number has an unsuffixed field placed between its 1 and 2 forms. tv_fs_targetNum1,
     * targetNum and targetNum2 hold 0x1d0, 0x1d1 and 0x1d2, and eatNum and needNum repeat the
     * pattern at 0x1d5 to 0x1d7 and 0x1d8 to 0x1da. tv_fs_divider (0x1d3) and
     * ll_foodsuggestion_title_above (0x1d4) sit between the target and eat groups.
     */
    public static final int tv_fs_eatNum = 0x7f0c01d6;
    public static final int tv_fs_eatNum1 = 0x7f0c01d5;
    public static final int tv_fs_eatNum2 = 0x7f0c01d7;
    public static final int tv_fs_food_above_gi = 0x7f0c01e2;
    public static final int tv_fs_food_gi = 0x7f0c01e4;
    public static final int tv_fs_item_category = 0x7f0c011d;
    public static final int tv_fs_item_target = 0x7f0c011e;
    public static final int tv_fs_needNum = 0x7f0c01d9;
    public static final int tv_fs_needNum1 = 0x7f0c01d8;
    public static final int tv_fs_needNum2 = 0x7f0c01da;
    public static final int tv_fs_targetNum = 0x7f0c01d1;
    public static final int tv_fs_targetNum1 = 0x7f0c01d0;
    public static final int tv_fs_targetNum2 = 0x7f0c01d2;
    public static final int tv_guide_next = 0x7f0c003f;
    public static final int tv_hint = 0x7f0c008c;
    public static final int tv_in_pp_cancel = 0x7f0c0099;
    public static final int tv_in_pp_ok = 0x7f0c009a;
    public static final int tv_item_foodaddlog_foodlist_name = 0x7f0c0115;
    public static final int tv_item_foodaddlog_foodlist_weight = 0x7f0c0114;
    public static final int tv_item_foodlog_searchfood = 0x7f0c011c;
    public static final int tv_lfl_af_food_addnosearchfood = 0x7f0c0194;
    public static final int tv_list_footer = 0x7f0c011b;
    public static final int tv_md_add_delete = 0x7f0c01f4;
    public static final int tv_md_add_delete_placeholder = 0x7f0c01f5;
    public static final int tv_md_add_list_item_foodtime = 0x7f0c0126;
    public static final int tv_md_add_list_item_frequency = 0x7f0c0125;
    public static final int tv_md_add_list_item_name = 0x7f0c0122;
    public static final int tv_md_add_list_item_num = 0x7f0c0124;
    public static final int tv_md_show_tv1 = 0x7f0c01f8;
    public static final int tv_md_show_tv2 = 0x7f0c01f9;
    public static final int tv_mediterranean_food_plan_note = 0x7f0c01a8;
    /**
     * The myalertdialog fields run title 0xc3, message 0xc4, positivebuttom 0xc5, neutralbuttom
     * 0xc6 and negativebuttom 0xc7, so the neutral button sits between positive and negative by
     * value even though it sorts last by name.
     */
    public static final int tv_myalertdialog_message = 0x7f0c00c4;
    public static final int tv_myalertdialog_negativebuttom = 0x7f0c00c7;
    public static final int tv_myalertdialog_neutralbuttom = 0x7f0c00c6;
    public static final int tv_myalertdialog_positivebuttom = 0x7f0c00c5;
    public static final int tv_myalertdialog_title = 0x7f0c00c3;
    public static final int tv_pinfobasic_age = 0x7f0c0264;
    public static final int tv_pinfobasic_complication = 0x7f0c0269;
    public static final int tv_pinfochis_db = 0x7f0c0265;
    public static final int tv_pinfochis_dbf = 0x7f0c0266;
    /**
     * The rd block starts at tv_rd_title 0xc8 and iv_rd 0xc9 and ends with tv_rd_time 0xd5 and
     * tv_rd_ok 0xd6. Each count follows its ll_rd_body container by one: body1 0xca / count1 0xcb,
     * body2 0xce / count2 0xcf, body3 0xd0 / count3 0xd1, body4 0xd3 / count4 0xd4.
     */
    public static final int tv_rd_count1 = 0x7f0c00cb;
    public static final int tv_rd_count2 = 0x7f0c00cf;
    public static final int tv_rd_count3 = 0x7f0c00d1;
    public static final int tv_rd_count4 = 0x7f0c00d4;
    public static final int tv_rd_ok = 0x7f0c00d6;
    public static final int tv_rd_persent1 = 0x7f0c00cc;
    public static final int tv_rd_rank1 = 0x7f0c00cd;
    public static final int tv_rd_rank3 = 0x7f0c00d2;
    public static final int tv_rd_time = 0x7f0c00d5;
    public static final int tv_rd_title = 0x7f0c00c8;
    /**
     * Six _color fields have a plain partner exactly one above: zhushi 0x196 / 0x197, rulei 0x198
     * / 0x199, shucai 0x19a / 0x19b, roulei 0x19c / 0x19d, danlei 0x19f / 0x1a0 and yulei 0x1a1 /
     * 0x1a2. tv_youzhi_color (0x1a3) and tv_doulei_color (0x1a4) have no plain partner among these
     * fields.
     */
    public static final int tv_roulei = 0x7f0c019d;
    public static final int tv_roulei_color = 0x7f0c019c;
    public static final int tv_rulei = 0x7f0c0199;
    public static final int tv_rulei_color = 0x7f0c0198;
    public static final int tv_shucai = 0x7f0c019b;
    public static final int tv_shucai_color = 0x7f0c019a;
    public static final int tv_sp_change = 0x7f0c024d;
    /**
     * Type 2 and type 3 follow one layout each: rl_sp_typeN, then _0, _1 (an iv_ field), and _2 to
     * _5, for seven consecutive values, so rl_sp_type2 (0x23f) + 6 = 0x245 = tv_sp_type2_5. Type 1
     * has no _0, and its _5 (0x23c) comes before _3 (0x23d) and _4 (0x23e), so the same offsets do
     * not work there.
     */
    public static final int tv_sp_type1_2 = 0x7f0c023b;
    public static final int tv_sp_type1_3 = 0x7f0c023d;
    public static final int tv_sp_type1_4 = 0x7f0c023e;
    public static final int tv_sp_type1_5 = 0x7f0c023c;
    public static final int tv_sp_type2_0 = 0x7f0c0240;
    public static final int tv_sp_type2_2 = 0x7f0c0242;
    public static final int tv_sp_type2_3 = 0x7f0c0243;
    public static final int tv_sp_type2_4 = 0x7f0c0244;
    public static final int tv_sp_type2_5 = 0x7f0c0245;
    public static final int tv_sp_type3_0 = 0x7f0c0247;
    public static final int tv_sp_type3_2 = 0x7f0c0249;
    public static final int tv_sp_type3_3 = 0x7f0c024a;
    public static final int tv_sp_type3_4 = 0x7f0c024b;
    public static final int tv_sp_type3_5 = 0x7f0c024c;
    public static final int tv_sppw_ill3 = 0x7f0c0268;
    /**
     * The update dialog fields run title 0x24e, message 0x24f, positivebuttom 0x250 and
     * negativebuttom 0x251. The progress dialog's title, bar and buttom fields follow at 0x252 to
     * 0x254.
     */
    public static final int tv_updatedialog_message = 0x7f0c024f;
    public static final int tv_updatedialog_negativebuttom = 0x7f0c0251;
    public static final int tv_updatedialog_positivebuttom = 0x7f0c0250;
    public static final int tv_updatedialog_title = 0x7f0c024e;
    public static final int tv_updateprogressdialog_buttom = 0x7f0c0254;
    public static final int tv_updateprogressdialog_title = 0x7f0c0252;
    /**
     * The weight head values run title 0x274 and show 0x275, then hs_ruler_view 0x276 and
     * ll_weight_head_value 0x277, then bmi 0x278, value 0x279, unit 0x27a, tag 0x27b, divider
     * 0x27c and ok 0x27d. timePicker_pop takes 0x27e next.
     */
    public static final int tv_weight_head_bmi = 0x7f0c0278;
    public static final int tv_weight_head_divider = 0x7f0c027c;
    public static final int tv_weight_head_ok = 0x7f0c027d;
    public static final int tv_weight_head_show = 0x7f0c0275;
    public static final int tv_weight_head_tag = 0x7f0c027b;
    public static final int tv_weight_head_title = 0x7f0c0274;
    public static final int tv_weight_head_unit = 0x7f0c027a;
    public static final int tv_weight_head_value = 0x7f0c0279;
    public static final int tv_youzhi_color = 0x7f0c01a3;
    public static final int tv_yulei = 0x7f0c01a2;
    public static final int tv_yulei_color = 0x7f0c01a1;
    public static final int tv_zhushi = 0x7f0c0197;
    public static final int tv_zhushi_color = 0x7f0c0196;
    /**
     * Each tx_act_ title row holds three consecutive values in the order left, name, right:
     * addFood 0x24 to 0x26, foodplan 0x2b to 0x2d, medicine 0x51 to 0x53, plan 0x57 to 0x59. The
     * tx_ prefix here, in place of text_, is part of each name.
     */
    public static final int tx_act_addFood_titleleft = 0x7f0c0024;
    public static final int tx_act_addFood_titlename = 0x7f0c0025;
    public static final int tx_act_addFood_titleright = 0x7f0c0026;
    public static final int tx_act_foodplan_titleleft = 0x7f0c002b;
    public static final int tx_act_foodplan_titlename = 0x7f0c002c;
    public static final int tx_act_foodplan_titleright = 0x7f0c002d;
    public static final int tx_act_medicine_titleleft = 0x7f0c0051;
    public static final int tx_act_medicine_titlename = 0x7f0c0052;
    public static final int tx_act_medicine_titleright = 0x7f0c0053;
    public static final int tx_act_plan_titleleft = 0x7f0c0057;
    public static final int tx_act_plan_titlename = 0x7f0c0058;
    public static final int tx_act_plan_titleright = 0x7f0c0059;
    public static final int tx_addFoodLog_calories = 0x7f0c017c;
    public static final int tx_addFoodLog_date = 0x7f0c0174;
    public static final int tx_addFoodLog_foodGroup_add = 0x7f0c0177;
    public static final int tx_addFoodLog_time = 0x7f0c0176;
    public static final int tx_dialog_md_title_little_left = 0x7f0c00bb;
    public static final int tx_dialog_md_title_little_right = 0x7f0c00bc;
    public static final int tx_fam_add_phoneNum = 0x7f0c016c;
    public static final int tx_fam_add_relation = 0x7f0c016a;
    public static final int tx_fam_show_head = 0x7f0c016f;
    public static final int tx_foodlog_cal = 0x7f0c011a;
    public static final int tx_foodlog_food = 0x7f0c0119;
    public static final int tx_foodlog_time = 0x7f0c0118;
    public static final int tx_fpsw_titleleft = 0x7f0c0030;
    public static final int tx_fpsw_titlename = 0x7f0c0031;
    public static final int tx_item_familyshow = 0x7f0c0111;
    public static final int tx_item_familyshow_next = 0x7f0c0110;
    /**
     * tx_lfl_af_food_cf01 to cf06 hold 0x183 to 0x188, directly after ll_lfl_af_food_commonfood at
     * 0x182. So cf0n = ll_lfl_af_food_commonfood + n for n from 1 to 6; n = 4 gives 0x186, which
     * is tx_lfl_af_food_cf04.
     */
    public static final int tx_lfl_af_food_cf01 = 0x7f0c0183;
    public static final int tx_lfl_af_food_cf02 = 0x7f0c0184;
    public static final int tx_lfl_af_food_cf03 = 0x7f0c0185;
    public static final int tx_lfl_af_food_cf04 = 0x7f0c0186;
    public static final int tx_lfl_af_food_cf05 = 0x7f0c0187;
    public static final int tx_lfl_af_food_cf06 = 0x7f0c0188;
    public static final int tx_lfl_af_food_searchtitle = 0x7f0c0190;
    public static final int tx_lfl_af_food_title = 0x7f0c0181;
    public static final int tx_lfl_af_searchfood_text = 0x7f0c018a;
    public static final int tx_main_eat_in = 0x7f0c007f;
    public static final int tx_main_eat_target = 0x7f0c0081;
    public static final int tx_main_sp = 0x7f0c0085;
    public static final int tx_main_step = 0x7f0c0083;
    public static final int tx_md_add_detailmd = 0x7f0c01f1;
    public static final int tx_md_add_endtime = 0x7f0c01ee;
    public static final int tx_md_add_starttime = 0x7f0c01ed;
    public static final int tx_md_add_title_left = 0x7f0c01ef;
    public static final int tx_md_add_title_right = 0x7f0c01f0;
    /**
     * tx_md_time (0x127), tx_md_md1 (0x128) and tx_md_md2 (0x129) come straight after the
     * md_add_list_item run of body, head, name, delete, num, frequency and foodtime at 0x120 to
     * 0x126.
     */
    public static final int tx_md_md1 = 0x7f0c0128;
    public static final int tx_md_md2 = 0x7f0c0129;
    public static final int tx_md_time = 0x7f0c0127;
    /**
     * The pbh texts run name 0x207, sex 0x208, age 0x209, height 0x20a, weight 0x20b and intensity
     * 0x20c. Then come the casehistory title and group (0x20d, 0x20e), viewgroup_illness 0x20f,
     * forfood 0x210, food 0x211 and viewgroup_food 0x212, just before linear_personal_casehistory
     * at 0x213.
     */
    public static final int tx_pbh_age = 0x7f0c0209;
    public static final int tx_pbh_food = 0x7f0c0211;
    public static final int tx_pbh_forfood = 0x7f0c0210;
    public static final int tx_pbh_height = 0x7f0c020a;
    public static final int tx_pbh_intensity = 0x7f0c020c;
    public static final int tx_pbh_name = 0x7f0c0207;
    public static final int tx_pbh_sex = 0x7f0c0208;
    public static final int tx_pbh_weight = 0x7f0c020b;
    public static final int tx_pickerView_divider = 0x7f0c026f;
    public static final int tx_weightlog_time = 0x7f0c013e;
    public static final int tx_weightlog_value = 0x7f0c013f;
    public static final int v_rl_pinfochis_dbf = 0x7f0c0267;
    public static final int vfs_fs_item_view = 0x7f0c011f;
    public static final int viewPager_log_body = 0x7f0c01ec;
    public static final int viewgroup_addAlarm_weeks = 0x7f0c0143;
    public static final int viewgroup_food = 0x7f0c0212;
    public static final int viewgroup_illness = 0x7f0c020f;
    public static final int viewgroup_measureremind_date = 0x7f0c00ed;
    public static final int viewgroup_pinfo_food = 0x7f0c0233;
    /**
     * viewpager_dot_layout (0xe1), viewpager_foodplan (0x1b7), viewPager_log_body (0x1ec) and
     * tabmain_viewPager (0x76) mix capitalisation, and each must be written with its own capitals
     * because Java distinguishes them.
     */
    public static final int viewpager_dot_layout = 0x7f0c00e1;
    public static final int viewpager_foodplan = 0x7f0c01b7;
    public static final int vp_guide = 0x7f0c0039;
    /**
     * Each meal image field is followed by its textview one above: zaocan 0x1c6 / 0x1c7, wucan
     * 0x1c8 / 0x1c9, wancan 0x1cb / 0x1cc and jiacan 0x1ce / 0x1cf. wancan_green_dot (0x1ca)
     * precedes wancan's image, and layout_jiacan (0x1cd) precedes jiacan's.
     */
    public static final int wancan_green_dot = 0x7f0c01ca;
    public static final int wancan_imageview = 0x7f0c01cb;
    public static final int wancan_textview = 0x7f0c01cc;
    /**
     * webview's 0x168 lies between progressBar (0x167) and rl_fam_add_relation (0x169). That run
     * starts at edit_counsel_textinput (0x166) and leads into the family names, which end with
     * lv_fam_show at 0x170.
     */
    public static final int webview = 0x7f0c0168;
    public static final int wucan_imageview = 0x7f0c01c8;
    public static final int wucan_textview = 0x7f0c01c9;
    /**
     * zaocan_imageview at 0x1c6 comes right after radiobutton_title13 (0x1c5). So the seven title
     * buttons and the ten meal fields form one unbroken run from 0x1bf to 0x1cf.
     */
    public static final int zaocan_imageview = 0x7f0c01c6;
    public static final int zaocan_textview = 0x7f0c01c7;
}
