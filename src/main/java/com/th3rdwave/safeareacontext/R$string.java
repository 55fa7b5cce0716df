/*
 * Holds a fixed table of named int constants, one per string key, with no behavior of its own.
 * Each field is a public static final int set from a literal, so it is a compile-time constant
 * that Java copies into every class that reads it. Changing a value here does not reach callers
 * that were already compiled until they are rebuilt. The class is final and cannot be
 * instantiated, so reading these constants is its only use.
 */
package com.th3rdwave.safeareacontext;

public final class R$string {

    /**
     * The first group, ending at toolbar_description, takes values from 2131755079 up to
     * 2131755469, and they are not contiguous. For example, summary_description is 2131755465 and
     * tablist_description is 2131755467, so 2131755466 is not used by any field in this class.
     */
    public static final int alert_description = 2131755079;

    public static final int button_description = 2131755111;

    public static final int combobox_description = 2131755169;

    public static final int header_description = 2131755246;

    public static final int image_description = 2131755258;

    public static final int imagebutton_description = 2131755259;

    public static final int link_description = 2131755325;

    public static final int menu_description = 2131755328;

    public static final int menubar_description = 2131755329;

    public static final int menuitem_description = 2131755330;

    public static final int progressbar_description = 2131755448;

    public static final int radiogroup_description = 2131755452;

    public static final int rn_tab_description = 2131755453;

    public static final int scrollbar_description = 2131755454;

    public static final int search_description = 2131755455;

    /**
     * From rn_tab_description (2131755453) through status_bar_notification_info_overflow
     * (2131755464), values rise by one in declaration order. This name has no _description suffix
     * but still takes the next number in that run, 2131755456.
     */
    public static final int search_menu_title = 2131755456;

    public static final int spinbutton_description = 2131755457;

    public static final int state_busy_description = 2131755458;

    public static final int state_collapsed_description = 2131755459;

    public static final int state_expanded_description = 2131755460;

    public static final int state_mixed_description = 2131755461;

    public static final int state_off_description = 2131755462;

    public static final int state_on_description = 2131755463;

    public static final int status_bar_notification_info_overflow = 2131755464;

    public static final int summary_description = 2131755465;

    public static final int tablist_description = 2131755467;

    public static final int timer_description = 2131755468;

    public static final int toolbar_description = 2131755469;

    /**
     * These fields are declared after the first group but numbered lower:
     * abc_action_bar_home_description is 2131755015, while alert_description is 2131755079.
     * Sorting by value therefore does not recover declaration order. The 27 abc_ fields run
     * without gaps from 2131755015 to 2131755041.
     */
    public static final int abc_action_bar_home_description = 2131755015;

    public static final int abc_action_bar_up_description = 2131755016;

    public static final int abc_action_menu_overflow_description = 2131755017;

    public static final int abc_action_mode_done = 2131755018;

    public static final int abc_activity_chooser_view_see_all = 2131755019;

    public static final int abc_activitychooserview_choose_application = 2131755020;

    public static final int abc_capital_off = 2131755021;

    public static final int abc_capital_on = 2131755022;

    public static final int abc_menu_alt_shortcut_label = 2131755023;

    public static final int abc_menu_ctrl_shortcut_label = 2131755024;

    public static final int abc_menu_delete_shortcut_label = 2131755025;

    public static final int abc_menu_enter_shortcut_label = 2131755026;

    public static final int abc_menu_function_shortcut_label = 2131755027;

    public static final int abc_menu_meta_shortcut_label = 2131755028;

    public static final int abc_menu_shift_shortcut_label = 2131755029;

    public static final int abc_menu_space_shortcut_label = 2131755030;

    public static final int abc_menu_sym_shortcut_label = 2131755031;

    public static final int abc_prepend_shortcut_label = 2131755032;

    public static final int abc_search_hint = 2131755033;

    public static final int abc_searchview_description_clear = 2131755034;

    public static final int abc_searchview_description_query = 2131755035;

    public static final int abc_searchview_description_search = 2131755036;

    public static final int abc_searchview_description_submit = 2131755037;

    public static final int abc_searchview_description_voice = 2131755038;

    public static final int abc_shareactionprovider_share_with = 2131755039;

    public static final int abc_shareactionprovider_share_with_application = 2131755040;

    public static final int abc_toolbar_collapse_description = 2131755041;

    /**
     * The 29 catalyst_ fields run without gaps from 2131755112 to 2131755140. The run starts one
     * above button_description (2131755111) in the first group. No two fields in this class share
     * a value, so each constant identifies exactly one name here.
     */
    public static final int catalyst_change_bundle_location = 2131755112;

    public static final int catalyst_copy_button = 2131755113;

    public static final int catalyst_debug = 2131755114;

    public static final int catalyst_debug_chrome = 2131755115;

    public static final int catalyst_debug_chrome_stop = 2131755116;

    public static final int catalyst_debug_connecting = 2131755117;

    public static final int catalyst_debug_error = 2131755118;

    public static final int catalyst_debug_open = 2131755119;

    public static final int catalyst_debug_stop = 2131755120;

    public static final int catalyst_devtools_open = 2131755121;

    public static final int catalyst_dismiss_button = 2131755122;

    public static final int catalyst_heap_capture = 2131755123;

    public static final int catalyst_hot_reloading = 2131755124;

    public static final int catalyst_hot_reloading_auto_disable = 2131755125;

    public static final int catalyst_hot_reloading_auto_enable = 2131755126;

    public static final int catalyst_hot_reloading_stop = 2131755127;

    public static final int catalyst_inspector = 2131755128;

    public static final int catalyst_loading_from_url = 2131755129;

    public static final int catalyst_open_flipper_error = 2131755130;

    public static final int catalyst_perf_monitor = 2131755131;

    public static final int catalyst_perf_monitor_stop = 2131755132;

    public static final int catalyst_reload = 2131755133;

    public static final int catalyst_reload_button = 2131755134;

    public static final int catalyst_reload_error = 2131755135;

    public static final int catalyst_report_button = 2131755136;

    public static final int catalyst_sample_profiler_disable = 2131755137;

    public static final int catalyst_sample_profiler_enable = 2131755138;

    public static final int catalyst_settings = 2131755139;

    public static final int catalyst_settings_title = 2131755140;

    /**
     * The constructor is private and empty, so no code outside the class can create an instance.
     * Together with the final class, this leaves the static fields as the only way to use the
     * class.
     */
    private R$string() {
    }
}
