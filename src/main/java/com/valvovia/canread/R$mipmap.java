/*
 * Declares 228 named int constants and nothing else: no methods and no changing state. Other code
 * reads them by name to pick an image. The values run from 0x7f0f0000 to 0x7f0f00e3 without gaps,
 * rising by one per declaration. The declarations are sorted by name as plain strings. Every value
 * has the upper half 0x7f0f, while the sibling tables use 0x7f10, 0x7f11 and 0x7f15, so no value
 * appears in more than one of the four tables.
 */
package com.valvovia.canread;

/**
 * Every field is static final with a constant initializer, so javac copies the literal into each
 * class that reads it. A changed value reaches callers that are already built only once they are
 * compiled again. The names can also serve as switch case labels.
 */
public final class R$mipmap {
    public static final int default_cover=0x7f0f0000;
    public static final int ic_app_seat=0x7f0f0001;
    public static final int ic_arrow_more_rewards_right=0x7f0f0002;
    public static final int ic_arrow_right_gray=0x7f0f0003;
    public static final int ic_author_detail=0x7f0f0004;
    public static final int ic_author_novels=0x7f0f0005;
    public static final int ic_author_pen_name=0x7f0f0006;
    public static final int ic_author_right_arrow=0x7f0f0007;
    public static final int ic_author_tag=0x7f0f0008;
    public static final int ic_author_views=0x7f0f0009;
    public static final int ic_book_rank_array=0x7f0f000a;
    public static final int ic_book_rank_arrow=0x7f0f000b;
    /**
     * The three ic_book_rank_no constants take consecutive values 0x7f0f000c, 0x7f0f000d and
     * 0x7f0f000e, so a rank r from 1 to 3 maps to ic_book_rank_no1 + (r - 1). A rank of 4 would
     * land on ic_book_ranking_bg, so any arithmetic on these values has to keep r within 1..3.
     */
    public static final int ic_book_rank_no1=0x7f0f000c;
    public static final int ic_book_rank_no2=0x7f0f000d;
    public static final int ic_book_rank_no3=0x7f0f000e;
    public static final int ic_book_ranking_bg=0x7f0f000f;
    public static final int ic_book_send_gifts=0x7f0f0010;
    public static final int ic_book_topic=0x7f0f0011;
    public static final int ic_book_uncolleced=0x7f0f0012;
    public static final int ic_book_urge=0x7f0f0013;
    public static final int ic_book_views=0x7f0f0014;
    public static final int ic_chapter_add_default=0x7f0f0015;
    public static final int ic_chapter_add_sel=0x7f0f0016;
    public static final int ic_chapter_collect=0x7f0f0017;
    public static final int ic_chapter_collect_pass=0x7f0f0018;
    public static final int ic_chapter_end=0x7f0f0019;
    public static final int ic_chapter_send_gifts=0x7f0f001a;
    public static final int ic_close_dl=0x7f0f001b;
    public static final int ic_commit=0x7f0f001c;
    public static final int ic_copyright_claim=0x7f0f001d;
    public static final int ic_discount=0x7f0f001e;
    public static final int ic_discount_book=0x7f0f001f;
    public static final int ic_discount_chapter=0x7f0f0020;
    public static final int ic_discount_limited_offer=0x7f0f0021;
    public static final int ic_discount_more_arrow=0x7f0f0022;
    public static final int ic_discount_pop=0x7f0f0023;
    public static final int ic_download=0x7f0f0024;
    public static final int ic_download_night=0x7f0f0025;
    /**
     * The emoji entries follow string order, not their number. ic_emoji1 is 0x7f0f0026, ic_emoji10
     * to ic_emoji13 take 0x7f0f0027 to 0x7f0f002a, and ic_emoji2 only comes at 0x7f0f002b. Adding
     * n to ic_emoji1 therefore does not give emoji n+1: for example, ic_emoji1 + 1 yields
     * ic_emoji10. Look each one up by name, or list them in an explicit array, to map an index to
     * its constant.
     */
    public static final int ic_emoji1=0x7f0f0026;
    public static final int ic_emoji10=0x7f0f0027;
    public static final int ic_emoji11=0x7f0f0028;
    public static final int ic_emoji12=0x7f0f0029;
    public static final int ic_emoji13=0x7f0f002a;
    /**
     * ic_emoji2 through ic_emoji9 are consecutive, 0x7f0f002b to 0x7f0f0032, so only this
     * eight-entry stretch can be indexed as ic_emoji2 + (n - 2) for n from 2 to 9.
     */
    public static final int ic_emoji2=0x7f0f002b;
    public static final int ic_emoji3=0x7f0f002c;
    public static final int ic_emoji4=0x7f0f002d;
    public static final int ic_emoji5=0x7f0f002e;
    public static final int ic_emoji6=0x7f0f002f;
    public static final int ic_emoji7=0x7f0f0030;
    public static final int ic_emoji8=0x7f0f0031;
    public static final int ic_emoji9=0x7f0f0032;
    public static final int ic_feedback_picture_add=0x7f0f0033;
    public static final int ic_feedback_picture_close=0x7f0f0034;
    public static final int ic_form_arrow=0x7f0f0035;
    public static final int ic_free_tag=0x7f0f0036;
    public static final int ic_gift=0x7f0f0037;
    public static final int ic_gift_ad_tag=0x7f0f0038;
    public static final int ic_head_loading=0x7f0f0039;
    /**
     * ic_hot_rank_bg sorts ahead of its three numbered badges, which follow at 0x7f0f003b to
     * 0x7f0f003d. ic_hot_rank_rule then takes 0x7f0f003e, so an index one past no3 reaches the
     * rule image rather than another badge.
     */
    public static final int ic_hot_rank_bg=0x7f0f003a;
    public static final int ic_hot_rank_no1=0x7f0f003b;
    public static final int ic_hot_rank_no2=0x7f0f003c;
    public static final int ic_hot_rank_no3=0x7f0f003d;
    public static final int ic_hot_rank_rule=0x7f0f003e;
    public static final int ic_launcher=0x7f0f003f;
    public static final int ic_launcher_foreground=0x7f0f0040;
    public static final int ic_launcher_round=0x7f0f0041;
    public static final int ic_libs_add=0x7f0f0042;
    public static final int ic_libs_edit=0x7f0f0043;
    public static final int ic_libs_history=0x7f0f0044;
    public static final int ic_limit_free_time=0x7f0f0045;
    public static final int ic_login_bg=0x7f0f0046;
    public static final int ic_login_close=0x7f0f0047;
    public static final int ic_login_facebook=0x7f0f0048;
    public static final int ic_login_google=0x7f0f0049;
    public static final int ic_login_guid_bg=0x7f0f004a;
    public static final int ic_login_guid_facebook=0x7f0f004b;
    public static final int ic_login_guid_google=0x7f0f004c;
    public static final int ic_logo=0x7f0f004d;
    public static final int ic_mall_customer=0x7f0f004e;
    public static final int ic_mall_gift_close=0x7f0f004f;
    public static final int ic_mall_inbox=0x7f0f0050;
    public static final int ic_mall_logospace=0x7f0f0051;
    public static final int ic_mall_more=0x7f0f0052;
    public static final int ic_mall_search=0x7f0f0053;
    public static final int ic_mine_form_bonus=0x7f0f0054;
    public static final int ic_mine_form_copyright=0x7f0f0055;
    public static final int ic_mine_form_feedback=0x7f0f0056;
    public static final int ic_mine_form_history=0x7f0f0057;
    public static final int ic_mine_form_language=0x7f0f0058;
    public static final int ic_mine_inbox=0x7f0f0059;
    public static final int ic_mine_info_more=0x7f0f005a;
    public static final int ic_mine_rate_us=0x7f0f005b;
    public static final int ic_mine_vip_bg=0x7f0f005c;
    public static final int ic_mine_wallet=0x7f0f005d;
    public static final int ic_mine_wallet_bonus=0x7f0f005e;
    public static final int ic_mine_wallet_coins=0x7f0f005f;
    public static final int ic_mine_wallet_more=0x7f0f0060;
    public static final int ic_mine_wallet_points=0x7f0f0061;
    public static final int ic_nav_back=0x7f0f0062;
    public static final int ic_net_empty=0x7f0f0063;
    public static final int ic_net_error=0x7f0f0064;
    public static final int ic_purple_arrow_right=0x7f0f0065;
    public static final int ic_push_message=0x7f0f0066;
    public static final int ic_rank_hot_logo=0x7f0f0067;
    public static final int ic_ranking_medal=0x7f0f0068;
    public static final int ic_rate_star_normal=0x7f0f0069;
    public static final int ic_rate_star_pass=0x7f0f006a;
    public static final int ic_rate_us_book=0x7f0f006b;
    public static final int ic_rate_us_close=0x7f0f006c;
    public static final int ic_rate_us_mine=0x7f0f006d;
    public static final int ic_read_count=0x7f0f006e;
    public static final int ic_read_count_black=0x7f0f006f;
    public static final int ic_read_free_bg=0x7f0f0070;
    public static final int ic_read_free_float=0x7f0f0071;
    public static final int ic_read_free_pop=0x7f0f0072;
    public static final int ic_read_free_time=0x7f0f0073;
    public static final int ic_read_menu=0x7f0f0074;
    public static final int ic_reader_ad_loading=0x7f0f0075;
    public static final int ic_reader_ads_arrow=0x7f0f0076;
    public static final int ic_reader_ads_free=0x7f0f0077;
    public static final int ic_reader_ads_play=0x7f0f0078;
    public static final int ic_reader_auto_unlock=0x7f0f0079;
    public static final int ic_reader_auto_unlock_pass=0x7f0f007a;
    public static final int ic_reader_disable_ad=0x7f0f007b;
    public static final int ic_reader_download=0x7f0f007c;
    public static final int ic_reader_limit_free_shadow=0x7f0f007d;
    public static final int ic_reader_top_disable_ad=0x7f0f007e;
    public static final int ic_reader_unlock_arrow=0x7f0f007f;
    public static final int ic_reader_unlock_lock=0x7f0f0080;
    public static final int ic_reading_menu_limit_free=0x7f0f0081;
    public static final int ic_record_clear=0x7f0f0082;
    /**
     * The bottom bar has five plain entries here (gift, home, library, me, welfare) but only four
     * selected ones below, and there is no ic_selected_bottombar_welfare. Code that pairs a plain
     * tab with its selected image by name needs a separate choice for the welfare tab.
     */
    public static final int ic_regular_bottombar_gift=0x7f0f0083;
    public static final int ic_regular_bottombar_home=0x7f0f0084;
    public static final int ic_regular_bottombar_library=0x7f0f0085;
    public static final int ic_regular_bottombar_me=0x7f0f0086;
    public static final int ic_regular_bottombar_welfare=0x7f0f0087;
    public static final int ic_rewards_first=0x7f0f0088;
    public static final int ic_rewards_second=0x7f0f0089;
    public static final int ic_rewards_signed=0x7f0f008a;
    public static final int ic_rule=0x7f0f008b;
    public static final int ic_search_clear=0x7f0f008c;
    public static final int ic_search_hot=0x7f0f008d;
    public static final int ic_search_refresh=0x7f0f008e;
    public static final int ic_seekbar=0x7f0f008f;
    /**
     * The selected set runs from 0x7f0f0090 to 0x7f0f0093 in the same gift, home, library, me
     * order as the plain set at 0x7f0f0083 to 0x7f0f0086. For those four tabs the selected value
     * is the plain value plus 13: for home, 0x7f0f0084 + 13 = 0x7f0f0091.
     */
    public static final int ic_selected_bottombar_gift=0x7f0f0090;
    public static final int ic_selected_bottombar_home=0x7f0f0091;
    public static final int ic_selected_bottombar_library=0x7f0f0092;
    public static final int ic_selected_bottombar_me=0x7f0f0093;
    public static final int ic_send_gifts_close=0x7f0f0094;
    public static final int ic_shelf_nav_more=0x7f0f0095;
    public static final int ic_shelf_select=0x7f0f0096;
    public static final int ic_shelf_unselect=0x7f0f0097;
    public static final int ic_sign_close=0x7f0f0098;
    public static final int ic_splash_logo=0x7f0f0099;
    public static final int ic_task_title=0x7f0f009a;
    /**
     * Day and night images are separate constants, such as 0x7f0f009b for the day bookshelf and
     * 0x7f0f009c for the night one, so the caller picks which name to read for the current theme.
     */
    public static final int ic_theme_bookshelf_day=0x7f0f009b;
    public static final int ic_theme_bookshelf_night=0x7f0f009c;
    public static final int ic_theme_day_add_lib_disable=0x7f0f009d;
    public static final int ic_theme_day_arrow_down=0x7f0f009e;
    public static final int ic_theme_day_arrow_up=0x7f0f009f;
    public static final int ic_theme_day_back=0x7f0f00a0;
    public static final int ic_theme_day_big_text=0x7f0f00a1;
    public static final int ic_theme_day_chapter_lock=0x7f0f00a2;
    public static final int ic_theme_day_chapter_unlock=0x7f0f00a3;
    public static final int ic_theme_day_config_lock=0x7f0f00a4;
    public static final int ic_theme_day_end_chapter_up=0x7f0f00a5;
    public static final int ic_theme_day_end_read_back=0x7f0f00a6;
    public static final int ic_theme_day_high_light=0x7f0f00a7;
    public static final int ic_theme_day_lib=0x7f0f00a8;
    public static final int ic_theme_day_low_light=0x7f0f00a9;
    public static final int ic_theme_day_report=0x7f0f00aa;
    public static final int ic_theme_day_setting=0x7f0f00ab;
    public static final int ic_theme_day_small_text=0x7f0f00ac;
    /**
     * The ic_theme_day_white_ names form their own block from 0x7f0f00ad to 0x7f0f00b5. Their
     * night matches drop the white_ part, as with ic_theme_night_close against
     * ic_theme_day_white_close, so swapping day for night in a name does not always give a real
     * night name.
     */
    public static final int ic_theme_day_white_author=0x7f0f00ad;
    public static final int ic_theme_day_white_close=0x7f0f00ae;
    public static final int ic_theme_day_white_guide_next_chapter=0x7f0f00af;
    public static final int ic_theme_day_white_library=0x7f0f00b0;
    public static final int ic_theme_day_white_menu=0x7f0f00b1;
    public static final int ic_theme_day_white_night=0x7f0f00b2;
    public static final int ic_theme_day_white_renew=0x7f0f00b3;
    public static final int ic_theme_day_white_sort=0x7f0f00b4;
    public static final int ic_theme_day_white_top=0x7f0f00b5;
    public static final int ic_theme_guide_next=0x7f0f00b6;
    public static final int ic_theme_guide_previous=0x7f0f00b7;
    public static final int ic_theme_guide_swipeup=0x7f0f00b8;
    public static final int ic_theme_guide_tab_option=0x7f0f00b9;
    /**
     * The night block, 0x7f0f00ba to 0x7f0f00d0, does not mirror the day block entry for entry. It
     * adds names such as ic_theme_night_add_library and ic_theme_night_next_chapter, and it has
     * nothing for the day chapter_lock and chapter_unlock. As a result the gap between matching
     * pairs varies: arrow_down goes from 0x7f0f009e to 0x7f0f00bc, a gap of 30, while back goes
     * from 0x7f0f00a0 to 0x7f0f00bf, a gap of 31.
     */
    public static final int ic_theme_night_add_lib_disable=0x7f0f00ba;
    public static final int ic_theme_night_add_library=0x7f0f00bb;
    public static final int ic_theme_night_arrow_down=0x7f0f00bc;
    public static final int ic_theme_night_arrow_up=0x7f0f00bd;
    public static final int ic_theme_night_author=0x7f0f00be;
    public static final int ic_theme_night_back=0x7f0f00bf;
    public static final int ic_theme_night_big_text=0x7f0f00c0;
    public static final int ic_theme_night_close=0x7f0f00c1;
    public static final int ic_theme_night_config_lock=0x7f0f00c2;
    public static final int ic_theme_night_day=0x7f0f00c3;
    public static final int ic_theme_night_end_chapter_up=0x7f0f00c4;
    public static final int ic_theme_night_end_read_back=0x7f0f00c5;
    public static final int ic_theme_night_high_light=0x7f0f00c6;
    public static final int ic_theme_night_lib=0x7f0f00c7;
    public static final int ic_theme_night_low_light=0x7f0f00c8;
    public static final int ic_theme_night_menu=0x7f0f00c9;
    public static final int ic_theme_night_next_chapter=0x7f0f00ca;
    public static final int ic_theme_night_register_guide_close=0x7f0f00cb;
    public static final int ic_theme_night_renew=0x7f0f00cc;
    public static final int ic_theme_night_report=0x7f0f00cd;
    public static final int ic_theme_night_setting=0x7f0f00ce;
    public static final int ic_theme_night_small_text=0x7f0f00cf;
    public static final int ic_theme_night_sort=0x7f0f00d0;
    public static final int ic_title_right_arrow=0x7f0f00d1;
    public static final int ic_top_fans_bg=0x7f0f00d2;
    /**
     * ic_top_fans_num1 to num3 run from 0x7f0f00d3 to 0x7f0f00d5, and ic_top_up follows at
     * 0x7f0f00d6. As with the other numbered badges, only positions 1 to 3 can be reached by
     * adding to num1.
     */
    public static final int ic_top_fans_num1=0x7f0f00d3;
    public static final int ic_top_fans_num2=0x7f0f00d4;
    public static final int ic_top_fans_num3=0x7f0f00d5;
    public static final int ic_top_up=0x7f0f00d6;
    public static final int ic_upload_avatar=0x7f0f00d7;
    public static final int ic_userinfo_clean=0x7f0f00d8;
    public static final int ic_userinfo_down_arrow=0x7f0f00d9;
    public static final int ic_vip_rewards_first=0x7f0f00da;
    public static final int ic_vip_rewards_second=0x7f0f00db;
    public static final int ic_vip_shelf_select=0x7f0f00dc;
    public static final int ic_vip_tag=0x7f0f00dd;
    public static final int ic_vip_task_more_rewards=0x7f0f00de;
    public static final int ic_vip_task_rewards=0x7f0f00df;
    public static final int ic_vip_task_title=0x7f0f00e0;
    public static final int ic_warning=0x7f0f00e1;
    public static final int ic_web_back_arrow=0x7f0f00e2;
    /**
     * The last entry holds the highest value, 0x7f0f00e3 = 0x7f0f0000 + 227, so the table spans
     * 228 values.
     */
    public static final int ic_welfare=0x7f0f00e3;

    /**
     * Private and never called, so together with final the class can be neither created nor
     * extended; it only holds the static fields.
     */
    private R$mipmap() {}
}
