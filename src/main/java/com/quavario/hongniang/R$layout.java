/*
 * Maps each layout resource name to the integer ID that the Android runtime uses to find that
 * layout in the packaged resources, the kind of value passed to Activity.setContentView or
 * LayoutInflater.inflate. Every member is a public static final int, so there is no shared state
 * and no call order to respect. Each value packs the package byte 0x7f, the layout type byte 0x03
 * and a 16-bit entry index. Names run in alphabetical order and the index rises by exactly one per
 * field, from 0x0000 to 0x0144, so no two layouts share an ID.
 */
package com.quavario.hongniang;

/**
 * The class is final and holds only static constants, so callers read fields through the class
 * name and never need an instance. Each field is a constant variable under Java rules, so the
 * compiler copies its number into every class that reads it. After a value here changes, classes
 * compiled against the old number keep using it until they are recompiled.
 */
public final class R$layout {
    /**
     * First entry, index 0: decoding 0x7f030000 gives top byte 0x7f, next byte 0x03 and low 16
     * bits 0x0000. The runtime resolves the number, not the name. A hand-edited value either loads
     * whatever layout owns the new number or, if none does, makes the lookup throw
     * Resources.NotFoundException.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_include = 0x7f030008;
    public static final int abc_activity_chooser_view_list_item = 0x7f030009;
    public static final int abc_expanded_menu_layout = 0x7f03000a;
    public static final int abc_list_menu_item_checkbox = 0x7f03000b;
    public static final int abc_list_menu_item_icon = 0x7f03000c;
    public static final int abc_list_menu_item_layout = 0x7f03000d;
    public static final int abc_list_menu_item_radio = 0x7f03000e;
    public static final int abc_popup_menu_item_layout = 0x7f03000f;
    public static final int abc_screen_content_include = 0x7f030010;
    /**
     * Worked example: 0x7f030011 minus the base 0x7f030000 leaves 0x11, which is 17. That makes
     * this the 18th name in sorted order, counting abc_action_bar_title_item as index 0.
     */
    public static final int abc_screen_simple = 0x7f030011;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030012;
    public static final int abc_screen_toolbar = 0x7f030013;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030014;
    public static final int abc_search_view = 0x7f030015;
    public static final int abc_simple_dropdown_hint = 0x7f030016;
    /**
     * The abc_ names occupy indexes 0x00 to 0x16 (0 to 22), so this first actionbar_ name takes
     * the next slot, 0x17 (23). It sorts after abc_simple_dropdown_hint because the second letter
     * 'c' comes after 'b'.
     */
    public static final int actionbar_chat_layout = 0x7f030017;
    public static final int actionbar_citylist_layout = 0x7f030018;
    public static final int actionbar_dating_fragment = 0x7f030019;
    public static final int actionbar_event_dating_fragment = 0x7f03001a;
    public static final int actionbar_event_fragment = 0x7f03001b;
    public static final int actionbar_home_fragment = 0x7f03001c;
    public static final int actionbar_indeterminate_progress = 0x7f03001d;
    public static final int actionbar_memberlist_fragment = 0x7f03001e;
    public static final int actionbar_message_fragment = 0x7f03001f;
    public static final int actionbar_photo_wall = 0x7f030020;
    public static final int actionbar_select_dating_place_fragment1 = 0x7f030021;
    public static final int actionbar_self_fragment = 0x7f030022;
    public static final int actionbar_title_center_with_white_up_indicator = 0x7f030023;
    public static final int actionbar_webview = 0x7f030024;
    /**
     * Opens the activity_ group at 0x25 (37). The group ends with activity_youzan_shopview at 0x7b
     * (123), so it holds 123 - 37 + 1 = 87 entries, the largest prefix group here.
     */
    public static final int activity_agreemen_webview = 0x7f030025;
    public static final int activity_askfor_vpgift = 0x7f030026;
    public static final int activity_bookmark = 0x7f030027;
    public static final int activity_change_new_reminder = 0x7f030028;
    /**
     * activity_change_new_reminder, activity_change_password and activity_change_tel sit at 0x28,
     * 0x29 and 0x2a (40 to 42). They are ordered by the letter after change_: 'n', 'p', 't'.
     */
    public static final int activity_change_password = 0x7f030029;
    public static final int activity_change_tel = 0x7f03002a;
    public static final int activity_charm = 0x7f03002b;
    public static final int activity_commit_place_order = 0x7f03002c;
    public static final int activity_complaint = 0x7f03002d;
    public static final int activity_coupon_detail = 0x7f03002e;
    public static final int activity_creating_new_dating = 0x7f03002f;
    public static final int activity_creating_new_dating_success = 0x7f030030;
    public static final int activity_dating_add_spend_successful_unit = 0x7f030031;
    public static final int activity_dating_add_spend_unit = 0x7f030032;
    public static final int activity_dating_apply_deposit = 0x7f030033;
    public static final int activity_dating_comments_list = 0x7f030034;
    public static final int activity_dating_evaluation = 0x7f030035;
    public static final int activity_dating_informations = 0x7f030036;
    public static final int activity_dating_manage_participate = 0x7f030037;
    /**
     * This field and the next are separate layouts with adjacent indexes 0x38 (56) and 0x39 (57).
     * The trailing digit is part of the name, so swapping the two in a reference selects the other
     * layout.
     */
    public static final int activity_dating_place1 = 0x7f030038;
    public static final int activity_dating_place2 = 0x7f030039;
    /**
     * The name is spelled datng. It sorts right after activity_dating_place2 because 'n' follows
     * 'i', and a reference must use this exact spelling or it will not compile.
     */
    public static final int activity_datng_list = 0x7f03003a;
    public static final int activity_event_and_dating = 0x7f03003b;
    public static final int activity_event_application = 0x7f03003c;
    public static final int activity_event_detail = 0x7f03003d;
    public static final int activity_event_live = 0x7f03003e;
    public static final int activity_event_member_list = 0x7f03003f;
    public static final int activity_find_password = 0x7f030040;
    public static final int activity_fragment_container = 0x7f030041;
    public static final int activity_giving_vpgift = 0x7f030042;
    public static final int activity_gotye_message_list = 0x7f030043;
    public static final int activity_gotye_notification_message_list = 0x7f030044;
    /**
     * Because it is a constant expression, a field like this can serve as a case label in a
     * switch, but only while it stays static final and is initialized with a constant expression.
     */
    public static final int activity_home = 0x7f030045;
    public static final int activity_id_uploader = 0x7f030046;
    public static final int activity_identify = 0x7f030047;
    public static final int activity_image_galary = 0x7f030048;
    public static final int activity_location_map = 0x7f030049;
    public static final int activity_login = 0x7f03004a;
    public static final int activity_lucky_shake = 0x7f03004b;
    public static final int activity_magazine = 0x7f03004c;
    public static final int activity_magazine_list = 0x7f03004d;
    public static final int activity_member_detail_info = 0x7f03004e;
    public static final int activity_member_info = 0x7f03004f;
    public static final int activity_member_list = 0x7f030050;
    public static final int activity_member_search_filter = 0x7f030051;
    public static final int activity_merchent_dating_list = 0x7f030052;
    public static final int activity_message_list = 0x7f030053;
    public static final int activity_moment_category_list = 0x7f030054;
    public static final int activity_moment_detail = 0x7f030055;
    public static final int activity_moment_list = 0x7f030056;
    public static final int activity_open_url = 0x7f030057;
    public static final int activity_photo_wall = 0x7f030058;
    public static final int activity_place_order_list = 0x7f030059;
    public static final int activity_qr_code = 0x7f03005a;
    public static final int activity_received_vpgift = 0x7f03005b;
    /**
     * The _bottom and _top variants sit at 0x5c (92) and 0x5d (93). Alphabetical order puts bottom
     * first, so their indexes say nothing about on-screen position.
     */
    public static final int activity_received_vpgift_commentlistview_bottom = 0x7f03005c;
    public static final int activity_received_vpgift_commentlistview_top = 0x7f03005d;
    public static final int activity_recharge = 0x7f03005e;
    public static final int activity_recharge_vip = 0x7f03005f;
    public static final int activity_register = 0x7f030060;
    public static final int activity_release_moment = 0x7f030061;
    public static final int activity_route = 0x7f030062;
    public static final int activity_search_location = 0x7f030063;
    public static final int activity_search_member_result_list = 0x7f030064;
    public static final int activity_send_message = 0x7f030065;
    public static final int activity_settings = 0x7f030066;
    public static final int activity_show_big_image = 0x7f030067;
    public static final int activity_show_map = 0x7f030068;
    public static final int activity_simple_list_view = 0x7f030069;
    public static final int activity_sortable_city_list = 0x7f03006a;
    public static final int activity_sortable_member_list = 0x7f03006b;
    public static final int activity_splash = 0x7f03006c;
    public static final int activity_tickets = 0x7f03006d;
    public static final int activity_topic_comments_list = 0x7f03006e;
    public static final int activity_topic_detail = 0x7f03006f;
    public static final int activity_topic_list = 0x7f030070;
    public static final int activity_tow_part_moment_category = 0x7f030071;
    public static final int activity_update_signature = 0x7f030072;
    public static final int activity_update_tel = 0x7f030073;
    public static final int activity_update_user_info = 0x7f030074;
    public static final int activity_update_user_section = 0x7f030075;
    public static final int activity_user_info = 0x7f030076;
    public static final int activity_using_coupon = 0x7f030077;
    public static final int activity_viewpager_indicator = 0x7f030078;
    public static final int activity_vpshopping_mall = 0x7f030079;
    public static final int activity_webview = 0x7f03007a;
    /**
     * Closes the activity_ group at 0x7b (123). youzan sorts last among the activity_ names
     * because 'y' is the latest first letter after the prefix.
     */
    public static final int activity_youzan_shopview = 0x7f03007b;
    /**
     * First name after the activity_ group. Its index 0x7c (124) follows 0x7b with no gap, since
     * 'd' in adv sorts after 'c' in activity.
     */
    public static final int adv_item = 0x7f03007c;
    public static final int brach_info = 0x7f03007d;
    public static final int brach_list_view_item = 0x7f03007e;
    public static final int branch_item = 0x7f03007f;
    public static final int card_member = 0x7f030080;
    public static final int card_member_header = 0x7f030081;
    public static final int card_recommend_datings = 0x7f030082;
    public static final int card_recommend_members = 0x7f030083;
    public static final int charm_listview_item = 0x7f030084;
    public static final int city_picker = 0x7f030085;
    public static final int comment_item = 0x7f030086;
    public static final int common_footer = 0x7f030087;
    public static final int compositive_charm_fragment = 0x7f030088;
    public static final int coupon_item = 0x7f030089;
    /**
     * The double underscore belongs to the name. This entry and crop__layout_done_cancel take 0x8a
     * (138) and 0x8b (139), ordered by 'a' before 'l' after the shared crop__ prefix.
     */
    public static final int crop__activity_crop = 0x7f03008a;
    public static final int crop__layout_done_cancel = 0x7f03008b;
    public static final int dating_comment_item = 0x7f03008c;
    public static final int dating_gridlayout_item = 0x7f03008d;
    public static final int dating_i_joined_listview_item = 0x7f03008e;
    public static final int dating_info_listview_item_me = 0x7f03008f;
    public static final int dating_info_listview_item_participator = 0x7f030090;
    public static final int dating_item = 0x7f030091;
    public static final int emoji_gridview_item = 0x7f030092;
    public static final int emoji_viewpager_item = 0x7f030093;
    public static final int event_item = 0x7f030094;
    public static final int event_member = 0x7f030095;
    public static final int event_square_fragment = 0x7f030096;
    public static final int feature_1 = 0x7f030097;
    public static final int feature_2 = 0x7f030098;
    /**
     * Spelled fragmen1, not fragment. Since '1' (0x31) sorts before 't' (0x74), this field and
     * fragmen2_dating_place take 0x99 (153) and 0x9a (154), ahead of every fragment_ name.
     */
    public static final int fragmen1_dating_place = 0x7f030099;
    public static final int fragmen2_dating_place = 0x7f03009a;
    /**
     * Opens the fragment_ group at 0x9b (155). It ends at fragment_user_summary, 0xc6 (198),
     * giving 198 - 155 + 1 = 44 entries.
     */
    public static final int fragment_about = 0x7f03009b;
    public static final int fragment_add_dating_spend_unit_successful = 0x7f03009c;
    public static final int fragment_apply_dating_with_deposit = 0x7f03009d;
    public static final int fragment_complaint = 0x7f03009e;
    public static final int fragment_creating_new_dating = 0x7f03009f;
    public static final int fragment_creating_new_dating_success = 0x7f0300a0;
    public static final int fragment_dating_add_spend_unit = 0x7f0300a1;
    public static final int fragment_dating_comment_list = 0x7f0300a2;
    public static final int fragment_dating_evaluation = 0x7f0300a3;
    public static final int fragment_dating_informations = 0x7f0300a4;
    /**
     * Suffix variants follow their base name: fragment_dating_informations is 0xa4 (164), then
     * _footview is 0xa5 and _headview is 0xa6. A shorter prefix always sorts before any longer
     * name that extends it.
     */
    public static final int fragment_dating_informations_footview = 0x7f0300a5;
    public static final int fragment_dating_informations_headview = 0x7f0300a6;
    public static final int fragment_dating_list = 0x7f0300a7;
    public static final int fragment_dating_manage_participate_list = 0x7f0300a8;
    public static final int fragment_event_live = 0x7f0300a9;
    public static final int fragment_event_member_list = 0x7f0300aa;
    public static final int fragment_gotye_message_list = 0x7f0300ab;
    public static final int fragment_home = 0x7f0300ac;
    public static final int fragment_id_uploader = 0x7f0300ad;
    public static final int fragment_information = 0x7f0300ae;
    public static final int fragment_login = 0x7f0300af;
    public static final int fragment_lucky_shake = 0x7f0300b0;
    public static final int fragment_magazine_list = 0x7f0300b1;
    public static final int fragment_member_summary = 0x7f0300b2;
    public static final int fragment_message = 0x7f0300b3;
    public static final int fragment_message_list = 0x7f0300b4;
    public static final int fragment_moment_detail = 0x7f0300b5;
    public static final int fragment_my_dating_list = 0x7f0300b6;
    public static final int fragment_navigation_drawer = 0x7f0300b7;
    public static final int fragment_place_order_list = 0x7f0300b8;
    public static final int fragment_qr_code = 0x7f0300b9;
    public static final int fragment_register = 0x7f0300ba;
    public static final int fragment_search = 0x7f0300bb;
    public static final int fragment_search_member_section = 0x7f0300bc;
    public static final int fragment_square = 0x7f0300bd;
    /**
     * Like the other _backup pair here, fragment_ticket_detail_dialog_backup is its own resource
     * at 0xbf (191), one above the base name at 0xbe (190). The two IDs are not interchangeable.
     */
    public static final int fragment_ticket_detail_dialog = 0x7f0300be;
    public static final int fragment_ticket_detail_dialog_backup = 0x7f0300bf;
    public static final int fragment_topic_comment_list = 0x7f0300c0;
    public static final int fragment_update_certification = 0x7f0300c1;
    public static final int fragment_update_user_basic_section = 0x7f0300c2;
    public static final int fragment_update_user_detail_section = 0x7f0300c3;
    public static final int fragment_update_user_info = 0x7f0300c4;
    public static final int fragment_update_user_required_section = 0x7f0300c5;
    public static final int fragment_user_summary = 0x7f0300c6;
    public static final int full_screen_loading_indicator = 0x7f0300c7;
    public static final int full_screen_loading_indicator_sending = 0x7f0300c8;
    public static final int gift_list_summary_section = 0x7f0300c9;
    public static final int goto_vp_shopping_mall = 0x7f0300ca;
    public static final int gotye_message_item = 0x7f0300cb;
    public static final int gotye_session_item = 0x7f0300cc;
    public static final int gotye_session_item_moment_notifi = 0x7f0300cd;
    public static final int grid_city_item = 0x7f0300ce;
    public static final int grid_view_item_whit_one_image_one_text = 0x7f0300cf;
    public static final int gv_weather_cities_item = 0x7f0300d0;
    public static final int head_view_moment_detail = 0x7f0300d1;
    public static final int headline = 0x7f0300d2;
    public static final int home_item = 0x7f0300d3;
    public static final int horizantol_divider_match_parent = 0x7f0300d4;
    public static final int horizantol_divider_wrap_content = 0x7f0300d5;
    public static final int item_categoryinfo = 0x7f0300d6;
    public static final int item_lv_vp_gift = 0x7f0300d7;
    public static final int item_top_pic_botton_text = 0x7f0300d8;
    public static final int itme_dating_signup_manage_listview = 0x7f0300d9;
    public static final int last_moment_list_summary_section = 0x7f0300da;
    public static final int layout_add_minus = 0x7f0300db;
    public static final int layout_coins_remains = 0x7f0300dc;
    public static final int layout_popupwindow_view_daily_award = 0x7f0300dd;
    public static final int layout_vip_lastonline_time = 0x7f0300de;
    public static final int list_footer_view_has_more = 0x7f0300df;
    public static final int list_header = 0x7f0300e0;
    public static final int list_load_more = 0x7f0300e1;
    public static final int listview_container = 0x7f0300e2;
    public static final int listview_search_members_result_botton = 0x7f0300e3;
    public static final int listview_search_members_result_top = 0x7f0300e4;
    /**
     * load_fail, loading and loading_dialog take 0xe5 to 0xe7 (229 to 231). 'load_' sorts before
     * 'loadi' since '_' is below 'i', and loading precedes loading_dialog because it is a prefix
     * of it.
     */
    public static final int load_fail = 0x7f0300e5;
    public static final int loading = 0x7f0300e6;
    public static final int loading_dialog = 0x7f0300e7;
    public static final int lv_onetv_onecheckbox_item = 0x7f0300e8;
    public static final int magazine_item = 0x7f0300e9;
    public static final int member_basic_info_item = 0x7f0300ea;
    public static final int member_list_fragment_noswipe = 0x7f0300eb;
    public static final int member_list_item = 0x7f0300ec;
    public static final int merge_camera_preview_view_finder = 0x7f0300ed;
    public static final int message_letter_item = 0x7f0300ee;
    public static final int moment_all_page = 0x7f0300ef;
    public static final int moment_comment_list = 0x7f0300f0;
    public static final int moment_comment_listview_item = 0x7f0300f1;
    public static final int moment_item = 0x7f0300f2;
    public static final int moment_listview_item = 0x7f0300f3;
    public static final int nearby_item = 0x7f0300f4;
    public static final int nearby_listview_item = 0x7f0300f5;
    public static final int numberpicker_dialog = 0x7f0300f6;
    public static final int pay_result = 0x7f0300f7;
    public static final int picture_with_border = 0x7f0300f8;
    public static final int place_order_list_item = 0x7f0300f9;
    public static final int poi_result_list = 0x7f0300fa;
    /**
     * Spelled popupwindo_, one letter short of the popupwindow_ names below. Because '_' (0x5F)
     * sorts below 'w' (0x77), it takes 0xfb (251), ahead of popupwindow_dating_apply_menu at 0xfc.
     */
    public static final int popupwindo_vip_message = 0x7f0300fb;
    public static final int popupwindow_dating_apply_menu = 0x7f0300fc;
    public static final int popupwindow_dating_max_expense_numberpicker = 0x7f0300fd;
    public static final int popupwindow_dating_menu = 0x7f0300fe;
    public static final int popupwindow_no_enough_coins = 0x7f0300ff;
    /**
     * Here the index passes from 0xff (255, the previous field) to 0x100 (256). It still fits
     * because the entry index uses the low 16 bits, so the carry does not touch the type byte
     * 0x03.
     */
    public static final int popupwindow_release_dating_moment = 0x7f030100;
    public static final int popupwindow_select_topup_channel = 0x7f030101;
    public static final int popupwindow_vpgift = 0x7f030102;
    public static final int popupwindow_vservice_purchase = 0x7f030103;
    /**
     * popuwindow_ and pupupwindow_ are further spellings, each a separate name. 'o' before 'u' in
     * the second letter puts this one at 0x104 (260), ahead of the pupupwindow_ run from 0x105 to
     * 0x10a.
     */
    public static final int popuwindow_city_weather = 0x7f030104;
    public static final int pupupwindow_city_picker = 0x7f030105;
    public static final int pupupwindow_coupon_qr_code = 0x7f030106;
    public static final int pupupwindow_emoji = 0x7f030107;
    public static final int pupupwindow_moment_manage_options = 0x7f030108;
    public static final int pupupwindow_release_moment_tips = 0x7f030109;
    public static final int pupupwindow_vip_tips_home = 0x7f03010a;
    public static final int received_vpgift_info_comment_item = 0x7f03010b;
    public static final int recharge_list_item = 0x7f03010c;
    public static final int recharge_vip_list_item = 0x7f03010d;
    public static final int recharge_vip_listview_footer = 0x7f03010e;
    public static final int recharge_vip_listview_header = 0x7f03010f;
    public static final int recommend_dating_item = 0x7f030110;
    public static final int recommend_member_item = 0x7f030111;
    public static final int release_date_layout = 0x7f030112;
    public static final int release_moment_location_listview_item = 0x7f030113;
    public static final int release_success = 0x7f030114;
    public static final int rl_attachment = 0x7f030115;
    public static final int routesearch_list_poi = 0x7f030116;
    public static final int search_poi_action_bar_layout = 0x7f030117;
    public static final int simple_tabs = 0x7f030118;
    public static final int simple_underlines = 0x7f030119;
    public static final int sort_city_header_item = 0x7f03011a;
    public static final int sort_city_list_item = 0x7f03011b;
    public static final int sort_member_list_item = 0x7f03011c;
    public static final int spinner_item = 0x7f03011d;
    /**
     * This field (0x11e, 286) follows spinner_item (0x11d, 285) because it extends that name.
     * support_simple_spinner_dropdown_item (0x11f, 287) follows both because 'u' comes after 'p'.
     */
    public static final int spinner_item_system_background = 0x7f03011e;
    public static final int support_simple_spinner_dropdown_item = 0x7f03011f;
    /**
     * A one-word name at 0x120 (288). It comes before the tb_ names because 'a' in the second
     * letter sorts before 'b'.
     */
    public static final int tag = 0x7f030120;
    public static final int tb_munion_aditem = 0x7f030121;
    public static final int tb_munion_adview = 0x7f030122;
    public static final int ticket_item = 0x7f030123;
    public static final int ticket_item_backup = 0x7f030124;
    public static final int toolbar = 0x7f030125;
    public static final int topic_item = 0x7f030126;
    /**
     * Opens the umeng_ group at 0x127 (295). It runs through umeng_update_dialog at 0x13c (316),
     * giving 316 - 295 + 1 = 22 entries.
     */
    public static final int umeng_bak_at_list = 0x7f030127;
    public static final int umeng_bak_at_list_item = 0x7f030128;
    public static final int umeng_bak_platform_item_simple = 0x7f030129;
    public static final int umeng_bak_platform_selector_dialog = 0x7f03012a;
    public static final int umeng_common_download_notification = 0x7f03012b;
    public static final int umeng_socialize_at_item = 0x7f03012c;
    public static final int umeng_socialize_at_overlay = 0x7f03012d;
    public static final int umeng_socialize_at_view = 0x7f03012e;
    public static final int umeng_socialize_base_alert_dialog = 0x7f03012f;
    public static final int umeng_socialize_base_alert_dialog_button = 0x7f030130;
    public static final int umeng_socialize_bind_select_dialog = 0x7f030131;
    public static final int umeng_socialize_composer_header = 0x7f030132;
    public static final int umeng_socialize_failed_load_page = 0x7f030133;
    public static final int umeng_socialize_full_alert_dialog = 0x7f030134;
    public static final int umeng_socialize_full_alert_dialog_item = 0x7f030135;
    public static final int umeng_socialize_full_curtain = 0x7f030136;
    public static final int umeng_socialize_oauth_dialog = 0x7f030137;
    public static final int umeng_socialize_post_share = 0x7f030138;
    public static final int umeng_socialize_shareboard_item = 0x7f030139;
    public static final int umeng_socialize_simple_spinner_item = 0x7f03013a;
    public static final int umeng_socialize_titile_bar = 0x7f03013b;
    public static final int umeng_update_dialog = 0x7f03013c;
    /**
     * user_picture and its three suffixed variants take 0x13d to 0x140 (317 to 320). The bare name
     * comes first since it is a prefix of the others.
     */
    public static final int user_picture = 0x7f03013d;
    public static final int user_picture_add = 0x7f03013e;
    public static final int user_picture_photo_mall = 0x7f03013f;
    public static final int user_picture_request = 0x7f030140;
    /**
     * The two vertical_divider_ layouts at 0x141 and 0x142 (321, 322) mirror the
     * horizantol_divider_ pair at 0xd4 and 0xd5 (212, 213). Each pair puts match_parent before
     * wrap_ because 'm' sorts before 'w'.
     */
    public static final int vertical_divider_match_parent = 0x7f030141;
    public static final int vertical_divider_wrap_parent = 0x7f030142;
    public static final int vp_gift_item = 0x7f030143;
    /**
     * Last entry: 0x144 is 324, so counting from index 0 the class holds 325 layout IDs. Because
     * each value equals its sorted position, adding a name anywhere but the end would shift every
     * later value by one.
     */
    public static final int weatherpopuwindow_scroller_item = 0x7f030144;
}
