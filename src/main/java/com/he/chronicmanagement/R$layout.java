/*
 * Holds one int constant per layout resource, for use wherever an Android API expects a layout id,
 * such as setContentView. The values run without gaps from 2130903040 to 2130903143, which is 104
 * ids for 104 fields, so each name has its own value. Because they are static final primitives,
 * they are compile-time constants copied into every class that reads them. A changed value
 * therefore reaches those classes only after they are recompiled.
 */
package com.he.chronicmanagement;

public final class R$layout {
    /**
     * This field is listed first by name, but its value 2130903063 sits between
     * activity_tabmain_guide2 (2130903062) and bdspeech_digital_layout (2130903064) in the number
     * sequence.
     */
    public static final int actvity_personalinfo = 2130903063;
    /**
     * The other activity_ entries take 2130903040 to 2130903062 in name order, so activity_about
     * holds the lowest value in the class.
     */
    public static final int activity_about = 2130903040;
    public static final int activity_aboutapp = 2130903041;
    public static final int activity_alarm = 2130903042;
    public static final int activity_alarm_ring = 2130903043;
    public static final int activity_article = 2130903044;
    /**
     * To map a logged id back to a name, subtract 2130903040 and count. For example, offset 5 is
     * 2130903045, activity_bloodglucose_add.
     */
    public static final int activity_bloodglucose_add = 2130903045;
    public static final int activity_family = 2130903046;
    public static final int activity_foodlog_add = 2130903047;
    public static final int activity_foodplan = 2130903048;
    public static final int activity_forgetpsw = 2130903049;
    public static final int activity_guide = 2130903050;
    public static final int activity_history = 2130903051;
    public static final int activity_imageview = 2130903052;
    public static final int activity_loading = 2130903053;
    public static final int activity_login = 2130903054;
    public static final int activity_medicine = 2130903055;
    /**
     * SportPlanActivity loads the layout named activity_plan, which has the value 2130903056 here.
     */
    public static final int activity_plan = 2130903056;
    /**
     * RegisterActivity loads the layout named activity_register, which has the value 2130903057
     * here, offset 17 from the base.
     */
    public static final int activity_register = 2130903057;
    public static final int activity_screeningconsequence = 2130903058;
    /**
     * SettingActivity loads the layout named activity_setting, which has the value 2130903059.
     */
    public static final int activity_setting = 2130903059;
    public static final int activity_tabmain = 2130903060;
    public static final int activity_tabmain_guide = 2130903061;
    public static final int activity_tabmain_guide2 = 2130903062;
    /**
     * From here to the end, values rise by one per line in step with the names, from 2130903064 up
     * to 2130903143.
     */
    public static final int bdspeech_digital_layout = 2130903064;
    public static final int bdspeech_suggestion_item = 2130903065;
    /**
     * The eight dialog_ ids are consecutive, from 2130903066 to 2130903073.
     */
    public static final int dialog_basic_intensit = 2130903066;
    public static final int dialog_counsel_sport = 2130903067;
    public static final int dialog_doublepicker = 2130903068;
    public static final int dialog_fooddetail = 2130903069;
    public static final int dialog_medicine = 2130903070;
    public static final int dialog_myalertdialog = 2130903071;
    public static final int dialog_rank = 2130903072;
    public static final int dialog_singlepicker = 2130903073;
    /**
     * The three fragment_bloodglucose_log ids take 2130903074 to 2130903076, and head follows at
     * 2130903077.
     */
    public static final int fragment_bloodglucose_log = 2130903074;
    public static final int fragment_bloodglucose_log_table = 2130903075;
    public static final int fragment_bloodglucose_log_tendency = 2130903076;
    public static final int head = 2130903077;
    /**
     * The item_ group spans 2130903078 to 2130903095, which is eighteen ids.
     */
    public static final int item_alarm = 2130903078;
    public static final int item_alarm_delete = 2130903079;
    public static final int item_allefood_group = 2130903080;
    public static final int item_allefood_option = 2130903081;
    public static final int item_blood_glucose_log_tendency = 2130903082;
    public static final int item_blood_glucose_tendency_top = 2130903083;
    public static final int item_counsel_date = 2130903084;
    public static final int item_counsel_perq = 2130903085;
    public static final int item_familyshow = 2130903086;
    public static final int item_foodaddlog_foodlist = 2130903087;
    public static final int item_foodlog = 2130903088;
    public static final int item_foodlog_footerview = 2130903089;
    public static final int item_foodlog_searchfood = 2130903090;
    public static final int item_foodsuggestion = 2130903091;
    public static final int item_medicine_add_body = 2130903092;
    public static final int item_medicine_show_body = 2130903093;
    public static final int item_screening_detail = 2130903094;
    public static final int item_weightlog = 2130903095;
    /**
     * The layout_ group is the largest, with 32 ids from 2130903096 to 2130903127.
     */
    public static final int layout_alarm = 2130903096;
    public static final int layout_alarm_add = 2130903097;
    public static final int layout_bloodglucoselog_add = 2130903098;
    public static final int layout_bloodglucoselog_suggestion = 2130903099;
    public static final int layout_counsel = 2130903100;
    public static final int layout_dailylog = 2130903101;
    public static final int layout_family_add = 2130903102;
    public static final int layout_family_show = 2130903103;
    public static final int layout_foodlog = 2130903104;
    public static final int layout_foodlog_add = 2130903105;
    public static final int layout_foodlog_addfood = 2130903106;
    public static final int layout_foodplan = 2130903107;
    public static final int layout_foodplan_week = 2130903108;
    public static final int layout_foodsuggestion = 2130903109;
    public static final int layout_for_netoff = 2130903110;
    public static final int layout_for_test = 2130903111;
    public static final int layout_log = 2130903112;
    public static final int layout_medicine_add = 2130903113;
    public static final int layout_medicine_list = 2130903114;
    public static final int layout_medicine_show = 2130903115;
    public static final int layout_mobile_setpw = 2130903116;
    public static final int layout_mobile_verify = 2130903117;
    public static final int layout_personal_baseinfo_home = 2130903118;
    public static final int layout_personal_v2 = 2130903119;
    public static final int layout_personalinfo_basic = 2130903120;
    public static final int layout_personalinfo_chis = 2130903121;
    public static final int layout_personalinfo_food = 2130903122;
    public static final int layout_screening = 2130903123;
    public static final int layout_sportplan = 2130903124;
    public static final int layout_update_dialog = 2130903125;
    public static final int layout_updateprogress_dialog = 2130903126;
    public static final int layout_weightlog = 2130903127;
    public static final int loadmore = 2130903128;
    /**
     * The popup_ and popupwindow_ names share five consecutive ids, 2130903129 to 2130903133.
     */
    public static final int popup_history_filter = 2130903129;
    public static final int popup_list_option = 2130903130;
    public static final int popupwindow_foodplan_personalinfo = 2130903131;
    public static final int popupwindow_sportplan_complication = 2130903132;
    public static final int popupwindow_sportplan_personalinfo = 2130903133;
    public static final int tab_main = 2130903134;
    public static final int tb_munion_aditem = 2130903135;
    /**
     * The six view_ ids run from 2130903136 to 2130903141.
     */
    public static final int view_bottom_listview = 2130903136;
    public static final int view_doublepicker = 2130903137;
    public static final int view_head_food = 2130903138;
    public static final int view_head_weight = 2130903139;
    public static final int view_pop_timepicker = 2130903140;
    public static final int view_singlepicker = 2130903141;
    public static final int viewpager_blood_glucose_chart = 2130903142;
    /**
     * This is the last field and the highest value: 2130903143 equals 2130903040 plus 103, which
     * matches the 104 fields.
     */
    public static final int wait_popupwindow = 2130903143;
}
