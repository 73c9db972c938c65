/*
 * Maps each string resource name to its int id, for APIs that take a string id. Fields are listed
 * by name, not by value. The 126 values run without gaps from 2131099648 to 2131099773, so each
 * name has its own id. As static final ints they are compile-time constants inlined into the
 * classes that read them, and those classes must be recompiled for a changed value to reach them.
 */
package com.he.chronicmanagement;

public final class R$string {
    /**
     * action_settings opens the run 2131099742 to 2131099772, which holds all 31 names without an
     * ssdk_ or tb_munion_ prefix except app_name.
     */
    public static final int action_settings = 2131099742;
    /**
     * afterOne and afterTwo are adjacent, at 2131099749 and 2131099750.
     */
    public static final int afterOne = 2131099749;
    public static final int afterTwo = 2131099750;
    /**
     * app_name holds the lowest value in the class, 2131099648, which is one below the first ssdk_
     * id.
     */
    public static final int app_name = 2131099648;
    /**
     * The six familiar_food ids are consecutive, 2131099753 to 2131099758, in the order of their
     * numeric suffix.
     */
    public static final int familiar_food1 = 2131099753;
    public static final int familiar_food2 = 2131099754;
    public static final int familiar_food3 = 2131099755;
    public static final int familiar_food4 = 2131099756;
    public static final int familiar_food5 = 2131099757;
    public static final int familiar_food6 = 2131099758;
    /**
     * fragment_anim_delay (2131099745) sits one above title_anim_delay (2131099744). The two
     * xoffset entries follow at 2131099746 and 2131099747, with title_search_hint next at
     * 2131099748.
     */
    public static final int fragment_anim_delay = 2131099745;
    public static final int fragment_anim_xoffset = 2131099746;
    public static final int fragment_anim_xoffset_n = 2131099747;
    /**
     * The period names take ids in the order week 2131099764, one_month 2131099765, three_month
     * 2131099766, half_year 2131099767, followed by time_period at 2131099768.
     */
    public static final int half_year = 2131099767;
    public static final int hello_world = 2131099743;
    /**
     * normal_times (2131099769), high_times (2131099770) and low_times (2131099771) are
     * consecutive, and times comes last at 2131099772.
     */
    public static final int high_times = 2131099770;
    public static final int low_times = 2131099771;
    public static final int main_list_hint_title = 2131099751;
    /**
     * The mediterranean_ and normal_ food plan names interleave by value: mediterranean plan
     * 2131099759, normal plan 2131099760, mediterranean note 2131099761, normal tips 2131099762,
     * mediterranean tips 2131099763.
     */
    public static final int mediterranean_food_plan = 2131099759;
    public static final int mediterranean_food_plan_note = 2131099761;
    public static final int mediterranean_food_plan_tips = 2131099763;
    /**
     * Lookup example: because the list is alphabetical, an id such as 2131099752 read from a log
     * must be searched by value, and it turns out to be network_errors.
     */
    public static final int network_errors = 2131099752;
    public static final int normal_food_plan = 2131099760;
    public static final int normal_food_plan_tips = 2131099762;
    public static final int normal_times = 2131099769;
    public static final int one_month = 2131099765;
    /**
     * All 93 ssdk_ names fall in one unbroken block from 2131099649 to 2131099741, and no other
     * name uses a value in that block.
     */
    public static final int ssdk_alipay = 2131099724;
    /**
     * The thirteen _client_inavailable names share the run 2131099665 to 2131099677, from the
     * wechat entry up to the facebookmessenger entry.
     */
    public static final int ssdk_alipay_client_inavailable = 2131099676;
    public static final int ssdk_alipaymoments = 2131099725;
    public static final int ssdk_bluetooth = 2131099712;
    public static final int ssdk_dingding = 2131099728;
    public static final int ssdk_douban = 2131099693;
    public static final int ssdk_dropbox = 2131099703;
    public static final int ssdk_email = 2131099688;
    public static final int ssdk_evernote = 2131099695;
    public static final int ssdk_facebook = 2131099684;
    public static final int ssdk_facebookmessenger = 2131099721;
    public static final int ssdk_facebookmessenger_client_inavailable = 2131099677;
    public static final int ssdk_flickr = 2131099701;
    public static final int ssdk_foursquare = 2131099698;
    /**
     * The gender names sit near the top of the ssdk_ block, with male at 2131099739 just before
     * female at 2131099740.
     */
    public static final int ssdk_gender_female = 2131099740;
    public static final int ssdk_gender_male = 2131099739;
    public static final int ssdk_google_plus_client_inavailable = 2131099666;
    public static final int ssdk_googleplus = 2131099697;
    public static final int ssdk_instagram = 2131099705;
    public static final int ssdk_instagram_client_inavailable = 2131099669;
    public static final int ssdk_instapager_email_or_password_incorrect = 2131099720;
    /**
     * This name holds 2131099649, the lowest ssdk_ value.
     */
    public static final int ssdk_instapager_login_html = 2131099649;
    public static final int ssdk_instapaper = 2131099715;
    public static final int ssdk_instapaper_email = 2131099716;
    public static final int ssdk_instapaper_login = 2131099718;
    public static final int ssdk_instapaper_logining = 2131099719;
    public static final int ssdk_instapaper_pwd = 2131099717;
    public static final int ssdk_kaixin = 2131099687;
    public static final int ssdk_kakaostory = 2131099710;
    public static final int ssdk_kakaostory_client_inavailable = 2131099673;
    public static final int ssdk_kakaotalk = 2131099709;
    public static final int ssdk_kakaotalk_client_inavailable = 2131099672;
    public static final int ssdk_laiwang = 2131099722;
    public static final int ssdk_laiwang_client_inavailable = 2131099675;
    public static final int ssdk_laiwangmoments = 2131099723;
    public static final int ssdk_line = 2131099711;
    public static final int ssdk_line_client_inavailable = 2131099671;
    public static final int ssdk_linkedin = 2131099696;
    public static final int ssdk_meipai = 2131099729;
    public static final int ssdk_mingdao = 2131099708;
    public static final int ssdk_mingdao_share_content = 2131099733;
    public static final int ssdk_neteasemicroblog = 2131099692;
    /**
     * The twelve ssdk_oks_ names cover 2131099650 to 2131099661, starting with ssdk_oks_share and
     * ending with ssdk_oks_refreshing.
     */
    public static final int ssdk_oks_cancel = 2131099655;
    public static final int ssdk_oks_confirm = 2131099657;
    public static final int ssdk_oks_contacts = 2131099658;
    public static final int ssdk_oks_multi_share = 2131099656;
    public static final int ssdk_oks_pull_to_refresh = 2131099659;
    public static final int ssdk_oks_refreshing = 2131099661;
    public static final int ssdk_oks_release_to_refresh = 2131099660;
    public static final int ssdk_oks_share = 2131099650;
    public static final int ssdk_oks_share_canceled = 2131099654;
    public static final int ssdk_oks_share_completed = 2131099653;
    public static final int ssdk_oks_share_failed = 2131099652;
    public static final int ssdk_oks_sharing = 2131099651;
    public static final int ssdk_pinterest = 2131099700;
    public static final int ssdk_pinterest_client_inavailable = 2131099668;
    public static final int ssdk_plurk = 2131099726;
    public static final int ssdk_pocket = 2131099714;
    public static final int ssdk_qq = 2131099699;
    public static final int ssdk_qq_client_inavailable = 2131099667;
    public static final int ssdk_qzone = 2131099680;
    public static final int ssdk_renren = 2131099686;
    public static final int ssdk_share_to_facebook = 2131099732;
    public static final int ssdk_share_to_googleplus = 2131099735;
    public static final int ssdk_share_to_mingdao = 2131099734;
    public static final int ssdk_share_to_qq = 2131099731;
    public static final int ssdk_share_to_qzone = 2131099730;
    public static final int ssdk_share_to_qzone_default = 2131099736;
    public static final int ssdk_share_to_youtube = 2131099738;
    public static final int ssdk_shortmessage = 2131099689;
    public static final int ssdk_sinaweibo = 2131099678;
    public static final int ssdk_sohumicroblog = 2131099690;
    public static final int ssdk_sohusuishenkan = 2131099691;
    /**
     * This is the top of the ssdk_ block; action_settings follows it at 2131099742.
     */
    public static final int ssdk_symbol_ellipsis = 2131099741;
    public static final int ssdk_tencentweibo = 2131099679;
    public static final int ssdk_tumblr = 2131099702;
    public static final int ssdk_twitter = 2131099685;
    public static final int ssdk_use_login_button = 2131099737;
    public static final int ssdk_vkontakte = 2131099704;
    public static final int ssdk_website = 2131099663;
    public static final int ssdk_wechat = 2131099681;
    public static final int ssdk_wechat_client_inavailable = 2131099665;
    public static final int ssdk_wechatfavorite = 2131099683;
    public static final int ssdk_wechatmoments = 2131099682;
    public static final int ssdk_weibo_oauth_regiseter = 2131099662;
    public static final int ssdk_weibo_upload_content = 2131099664;
    public static final int ssdk_whatsapp = 2131099713;
    public static final int ssdk_whatsapp_client_inavailable = 2131099674;
    public static final int ssdk_yixin = 2131099706;
    public static final int ssdk_yixin_client_inavailable = 2131099670;
    public static final int ssdk_yixinmoments = 2131099707;
    public static final int ssdk_youdao = 2131099694;
    public static final int ssdk_youtube = 2131099727;
    /**
     * This name carries the highest value in the class, 2131099773.
     */
    public static final int tb_munion_tip_download_prefix = 2131099773;
    public static final int three_month = 2131099766;
    public static final int time_period = 2131099768;
    public static final int times = 2131099772;
    public static final int title_anim_delay = 2131099744;
    public static final int title_search_hint = 2131099748;
    public static final int week = 2131099764;
}
