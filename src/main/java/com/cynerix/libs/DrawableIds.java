/*
 * Holds int constants, one per name, declared in alphabetical name order with values that rise
 * strictly along that order, so no two constants share a value. Each one is a public static final
 * int set from a literal, which makes it a compile-time constant: other classes copy its value in
 * when they are compiled, and it can be used as a switch case label. The class has no methods and
 * no state. Nothing here ties a value to any other source, so after a number changes, every class
 * that uses it must be recompiled to see the change.
 */
package com.cynerix.libs;

public final class DrawableIds {

  /**
   * The abc_ run starts here at 2130837505 and rises by exactly one per declaration to 2130837591
   * at abc_textfield_searchview_right_holo_light, which gives 87 values with no gaps.
   */
  public static final int abc_ab_bottom_solid_dark_holo = 2130837505;
  /**
   * A name that comes in both _dark and _light forms has its dark form declared first with a value
   * one lower. For example, 2130837505 here is followed by 2130837506 for the light form, and
   * abc_ab_share_pack_holo_dark and abc_ab_share_pack_holo_light follow with 2130837509 and
   * 2130837510.
   */
  public static final int abc_ab_bottom_solid_light_holo = 2130837506;
  public static final int abc_ab_bottom_transparent_dark_holo = 2130837507;
  public static final int abc_ab_bottom_transparent_light_holo = 2130837508;
  public static final int abc_ab_share_pack_holo_dark = 2130837509;
  public static final int abc_ab_share_pack_holo_light = 2130837510;
  public static final int abc_ab_solid_dark_holo = 2130837511;
  public static final int abc_ab_solid_light_holo = 2130837512;
  public static final int abc_ab_stacked_solid_dark_holo = 2130837513;
  public static final int abc_ab_stacked_solid_light_holo = 2130837514;
  public static final int abc_ab_stacked_transparent_dark_holo = 2130837515;
  public static final int abc_ab_stacked_transparent_light_holo = 2130837516;
  public static final int abc_ab_transparent_dark_holo = 2130837517;
  public static final int abc_ab_transparent_light_holo = 2130837518;
  public static final int abc_cab_background_bottom_holo_dark = 2130837519;
  public static final int abc_cab_background_bottom_holo_light = 2130837520;
  public static final int abc_cab_background_top_holo_dark = 2130837521;
  public static final int abc_cab_background_top_holo_light = 2130837522;
  public static final int abc_ic_ab_back_holo_dark = 2130837523;
  public static final int abc_ic_ab_back_holo_light = 2130837524;
  public static final int abc_ic_cab_done_holo_dark = 2130837525;
  public static final int abc_ic_cab_done_holo_light = 2130837526;
  public static final int abc_ic_clear = 2130837527;
  public static final int abc_ic_clear_disabled = 2130837528;
  /**
   * Names without a dark or light partner, like this one and its abc_ic_clear neighbours, still
   * take the next value in the run: 2130837527 to 2130837530 in order.
   */
  public static final int abc_ic_clear_holo_light = 2130837529;
  public static final int abc_ic_clear_normal = 2130837530;
  public static final int abc_ic_clear_search_api_disabled_holo_light = 2130837531;
  public static final int abc_ic_clear_search_api_holo_light = 2130837532;
  public static final int abc_ic_commit_search_api_holo_dark = 2130837533;
  public static final int abc_ic_commit_search_api_holo_light = 2130837534;
  public static final int abc_ic_go = 2130837535;
  public static final int abc_ic_go_search_api_holo_light = 2130837536;
  public static final int abc_ic_menu_moreoverflow_normal_holo_dark = 2130837537;
  public static final int abc_ic_menu_moreoverflow_normal_holo_light = 2130837538;
  public static final int abc_ic_menu_share_holo_dark = 2130837539;
  public static final int abc_ic_menu_share_holo_light = 2130837540;
  public static final int abc_ic_search = 2130837541;
  public static final int abc_ic_search_api_holo_light = 2130837542;
  public static final int abc_ic_voice_search = 2130837543;
  public static final int abc_ic_voice_search_api_holo_light = 2130837544;
  public static final int abc_item_background_holo_dark = 2130837545;
  public static final int abc_item_background_holo_light = 2130837546;
  public static final int abc_list_divider_holo_dark = 2130837547;
  public static final int abc_list_divider_holo_light = 2130837548;
  public static final int abc_list_focused_holo = 2130837549;
  public static final int abc_list_longpressed_holo = 2130837550;
  public static final int abc_list_pressed_holo_dark = 2130837551;
  public static final int abc_list_pressed_holo_light = 2130837552;
  public static final int abc_list_selector_background_transition_holo_dark = 2130837553;
  public static final int abc_list_selector_background_transition_holo_light = 2130837554;
  public static final int abc_list_selector_disabled_holo_dark = 2130837555;
  public static final int abc_list_selector_disabled_holo_light = 2130837556;
  public static final int abc_list_selector_holo_dark = 2130837557;
  public static final int abc_list_selector_holo_light = 2130837558;
  public static final int abc_menu_dropdown_panel_holo_dark = 2130837559;
  public static final int abc_menu_dropdown_panel_holo_light = 2130837560;
  public static final int abc_menu_hardkey_panel_holo_dark = 2130837561;
  public static final int abc_menu_hardkey_panel_holo_light = 2130837562;
  public static final int abc_search_dropdown_dark = 2130837563;
  public static final int abc_search_dropdown_light = 2130837564;
  public static final int abc_spinner_ab_default_holo_dark = 2130837565;
  public static final int abc_spinner_ab_default_holo_light = 2130837566;
  public static final int abc_spinner_ab_disabled_holo_dark = 2130837567;
  public static final int abc_spinner_ab_disabled_holo_light = 2130837568;
  public static final int abc_spinner_ab_focused_holo_dark = 2130837569;
  public static final int abc_spinner_ab_focused_holo_light = 2130837570;
  public static final int abc_spinner_ab_holo_dark = 2130837571;
  public static final int abc_spinner_ab_holo_light = 2130837572;
  public static final int abc_spinner_ab_pressed_holo_dark = 2130837573;
  public static final int abc_spinner_ab_pressed_holo_light = 2130837574;
  public static final int abc_tab_indicator_ab_holo = 2130837575;
  public static final int abc_tab_selected_focused_holo = 2130837576;
  public static final int abc_tab_selected_holo = 2130837577;
  public static final int abc_tab_selected_pressed_holo = 2130837578;
  public static final int abc_tab_unselected_pressed_holo = 2130837579;
  public static final int abc_textfield_search_default_holo_dark = 2130837580;
  public static final int abc_textfield_search_default_holo_light = 2130837581;
  public static final int abc_textfield_search_right_default_holo_dark = 2130837582;
  public static final int abc_textfield_search_right_default_holo_light = 2130837583;
  public static final int abc_textfield_search_right_selected_holo_dark = 2130837584;
  public static final int abc_textfield_search_right_selected_holo_light = 2130837585;
  public static final int abc_textfield_search_selected_holo_dark = 2130837586;
  public static final int abc_textfield_search_selected_holo_light = 2130837587;
  public static final int abc_textfield_searchview_holo_dark = 2130837588;
  public static final int abc_textfield_searchview_holo_light = 2130837589;
  public static final int abc_textfield_searchview_right_holo_dark = 2130837590;
  public static final int abc_textfield_searchview_right_holo_light = 2130837591;
  /**
   * The values jump here from 2130837591 to 2130837595. The three numbers in between are not
   * declared in this class, and from here on gaps between neighbouring values are common.
   */
  public static final int above_shadow = 2130837595;
  public static final int action_icon_nav_drawer = 2130837601;
  public static final int alert_icon_warning = 2130837613;
  public static final int app_icon_notification = 2130837621;
  public static final int below_shadow = 2130837645;
  public static final int brown_button_selector = 2130837652;
  /**
   * The base, _selected and _selector names are not always consecutive: these two take 2130837657
   * and 2130837658, but button_back_selector takes 2130837661, and the two numbers in between are
   * not declared here.
   */
  public static final int button_back_default = 2130837657;
  public static final int button_back_default_selected = 2130837658;
  public static final int button_back_selector = 2130837661;
  public static final int button_black_selector = 2130837662;
  public static final int button_orange_selector = 2130837696;
  public static final int button_text_color = 2130837717;
  public static final int checkbox_selector = 2130837743;
  public static final int dialog_back_ground_rounded_dropshadow = 2130837782;
  public static final int dialog_button_selector = 2130837784;
  /**
   * The dialog button groups form consecutive triples of base, _selected and _selector: left takes
   * 2130837785 to 2130837787 and right takes 2130837788 to 2130837790. dialog_rounded_background
   * at 2130837791 sits between right and single, which takes 2130837792 to 2130837794.
   */
  public static final int dialog_left_button = 2130837785;
  public static final int dialog_left_button_selected = 2130837786;
  public static final int dialog_left_button_selector = 2130837787;
  public static final int dialog_right_button = 2130837788;
  public static final int dialog_right_button_selected = 2130837789;
  public static final int dialog_right_button_selector = 2130837790;
  public static final int dialog_rounded_background = 2130837791;
  public static final int dialog_single_button = 2130837792;
  public static final int dialog_single_button_selected = 2130837793;
  public static final int dialog_single_button_selector = 2130837794;
  /**
   * Values jump from 2130837794 to 2130837881, so anyone who checks for a range must not assume
   * the constants are dense.
   */
  public static final int ic_launcher = 2130837881;
  public static final int ic_pulltorefresh_arrow = 2130837888;
  /**
   * The off and on forms are adjacent, 2130837896 and 2130837897, and off is lower because it
   * comes first alphabetically.
   */
  public static final int icon_ridesharing_off = 2130837896;
  public static final int icon_ridesharing_on = 2130837897;
  public static final int icon_side_nav = 2130837898;
  public static final int illustration_arriving_fpo = 2130837900;
  public static final int illustration_ridesharing_fpo = 2130837901;
  /**
   * This is the widest gap in the class: 2130838048 - 2130837901 = 147. The three menu names that
   * follow take 2130838048 to 2130838050 in a row.
   */
  public static final int menu_item_bg = 2130838048;
  public static final int menu_item_bg_pressed = 2130838049;
  public static final int menu_list_item_selector = 2130838050;
  /**
   * The nav_icon constants are not contiguous: account and drive take 2130838061 and 2130838062,
   * then settings jumps to 2130838065.
   */
  public static final int nav_icon_account = 2130838061;
  public static final int nav_icon_drive = 2130838062;
  public static final int nav_icon_settings = 2130838065;
  public static final int nav_icon_support = 2130838066;
  public static final int nav_sidecar = 2130838067;
  /**
   * The select and unselect forms take 2130838068 and 2130838069, and the same pattern repeats for
   * sidecar_select and sidecar_unselect below at 2130838210 and 2130838211.
   */
  public static final int navigate_select = 2130838068;
  public static final int navigate_unselect = 2130838069;
  public static final int orange_button_selector = 2130838082;
  public static final int profile_select_background = 2130838112;
  public static final int rate_radio_center = 2130838148;
  public static final int rate_radio_well = 2130838149;
  public static final int round_background = 2130838182;
  public static final int shareride_item_bg = 2130838203;
  public static final int sidecar_button_selector = 2130838208;
  public static final int sidecar_select = 2130838210;
  public static final int sidecar_unselect = 2130838211;
  /**
   * The four sr_ names form a consecutive run from 2130838239 to 2130838242, in alphabetical
   * order.
   */
  public static final int sr_arriving = 2130838239;
  public static final int sr_intro = 2130838240;
  public static final int sr_match = 2130838241;
  public static final int sr_selected = 2130838242;
  /**
   * This is the last and highest value. It lies 2130838256 - 2130837505 = 751 above the first, so
   * the 143 constants are spread over 752 possible values.
   */
  public static final int tab_text_color = 2130838256;
}
