/*
 * Maps each menu resource name to the integer ID that Android uses to find that menu definition,
 * the kind of ID passed to MenuInflater.inflate when filling an options or popup menu. The fields
 * are compile-time constants, so there is no state and no call order. All values share package
 * byte 0x7f and type byte 0x0f. Their indexes run from 0x00 to 0x2f in alphabetical order of name.
 */
package com.quavario.hongniang;

public final class R$menu {
    public static final int action_menu_cancel_focuse = 0x7f0f0000;
    public static final int actions_menu = 0x7f0f0001;
    public static final int contact_hong_niang = 0x7f0f0002;
    public static final int dating_apply_menu = 0x7f0f0003;
    public static final int event_application = 0x7f0f0004;
    public static final int event_detail = 0x7f0f0005;
    public static final int event_detail_menu = 0x7f0f0006;
    public static final int event_list_help = 0x7f0f0007;
    public static final int home = 0x7f0f0008;
    public static final int identify_upload_help = 0x7f0f0009;
    public static final int magazine = 0x7f0f000a;
    public static final int magazine_list = 0x7f0f000b;
    public static final int map_menu = 0x7f0f000c;
    public static final int menu_all_my_dating_list = 0x7f0f000d;
    /**
     * This is distinct from action_menu_cancel_focuse at 0x7f0f0000. The two names differ, so each
     * has its own index, 0x0e (14) here.
     */
    public static final int menu_cancel_focus = 0x7f0f000e;
    public static final int menu_change_tel = 0x7f0f000f;
    public static final int menu_commit_place_order = 0x7f0f0010;
    public static final int menu_creating_new_dating = 0x7f0f0011;
    public static final int menu_creating_new_dating_success = 0x7f0f0012;
    public static final int menu_dating_evaluation = 0x7f0f0013;
    public static final int menu_dating_informations = 0x7f0f0014;
    public static final int menu_dating_list = 0x7f0f0015;
    public static final int menu_dating_manage_participate = 0x7f0f0016;
    public static final int menu_del_moment_notification = 0x7f0f0017;
    public static final int menu_focus = 0x7f0f0018;
    public static final int menu_galary_image = 0x7f0f0019;
    public static final int menu_giving_vpgift = 0x7f0f001a;
    public static final int menu_moment_list_event_share = 0x7f0f001b;
    public static final int menu_moment_release_category = 0x7f0f001c;
    public static final int menu_open_url = 0x7f0f001d;
    public static final int menu_place_order_list = 0x7f0f001e;
    public static final int menu_received_vpgift = 0x7f0f001f;
    public static final int menu_recharge = 0x7f0f0020;
    public static final int menu_release_moment = 0x7f0f0021;
    public static final int menu_search_location = 0x7f0f0022;
    public static final int menu_tow_part_moment_category = 0x7f0f0023;
    public static final int menu_using_coupon = 0x7f0f0024;
    public static final int menu_vpshopping_mall = 0x7f0f0025;
    public static final int message_menu = 0x7f0f0026;
    /**
     * message_photo_popup_menu (0x27, 39) precedes message_popup_menu (0x28, 40) because 'h' sorts
     * before 'o' after the shared message_p.
     */
    public static final int message_photo_popup_menu = 0x7f0f0027;
    public static final int message_popup_menu = 0x7f0f0028;
    public static final int register = 0x7f0f0029;
    public static final int send_message = 0x7f0f002a;
    public static final int session_popup_menu = 0x7f0f002b;
    public static final int share_to_social_network = 0x7f0f002c;
    public static final int update_signature = 0x7f0f002d;
    public static final int update_user_section = 0x7f0f002e;
    /**
     * Last entry: index 0x2f is 47, so counting from 0 there are 48 menu IDs.
     */
    public static final int user = 0x7f0f002f;
}
