/*
 * Holds 88 int constants declared in name order, but unlike the other id classes their values do
 * not rise along that order. For example, action_bar is 2131230766 while the next one,
 * action_bar_activity_content, is 2131230758. Each value still appears only once, from 2131230720
 * at normal up to 2131231315 at action_settings. They are compile-time constants that are copied
 * into callers when compiled, so callers must be recompiled after a value changes.
 */
package com.cynerix.libs;

public final class ViewIds {

  public static final int action_bar = 2131230766;
  public static final int action_bar_activity_content = 2131230758;
  public static final int action_bar_container = 2131230765;
  public static final int action_bar_overlay_layout = 2131230769;
  public static final int action_bar_root = 2131230764;
  public static final int action_bar_subtitle = 2131230773;
  public static final int action_bar_title = 2131230772;
  public static final int action_context_bar = 2131230767;
  public static final int action_menu_divider = 2131230759;
  public static final int action_menu_presenter = 2131230760;
  public static final int action_mode_close_button = 2131230774;
  /**
   * This is the highest value in the class. StringIds has a constant with the same name but a
   * different value, so code must reference it with the class name.
   */
  public static final int action_settings = 2131231315;
  public static final int activity_chooser_view_content = 2131230775;
  public static final int alertBody = 2131230918;
  public static final int alertIcon = 2131230915;
  /**
   * The alert ids form the consecutive block 2131230914 to 2131230923, spread through the
   * alphabetical list: alertParent 914, alertIcon 915, alertTitle 916, orangeDivider 917,
   * alertBody 918, horizontalDivider 919, singleButton 920, verticalDivider 921, leftButton 922,
   * rightButton 923.
   */
  public static final int alertParent = 2131230914;
  public static final int alertTitle = 2131230916;
  public static final int always = 2131230738;
  public static final int beginning = 2131230730;
  public static final int body = 2131231169;
  /**
   * button_left and button_right (2131231239 and 2131231240) are different constants from
   * leftButton and rightButton (2131230922 and 2131230923), although their names are close. Mixing
   * them up still compiles.
   */
  public static final int button_left = 2131231239;
  public static final int button_right = 2131231240;
  public static final int checkbox = 2131230783;
  public static final int collapseActionView = 2131230740;
  public static final int default_activity_button = 2131230778;
  public static final int dialog = 2131230741;
  public static final int disableHome = 2131230728;
  public static final int discountBackgroundImage = 2131231238;
  public static final int dropdown = 2131230742;
  public static final int edit_query = 2131230786;
  public static final int end = 2131230732;
  public static final int expand_activities_button = 2131230776;
  public static final int expanded_menu = 2131230782;
  public static final int footNote = 2131231234;
  public static final int home = 2131230761;
  public static final int homeAsUp = 2131230725;
  public static final int horizontalDivider = 2131230919;
  public static final int icon = 2131230780;
  public static final int ifRoom = 2131230737;
  public static final int image = 2131230777;
  public static final int leftButton = 2131230922;
  public static final int listMode = 2131230721;
  public static final int list_item = 2131230779;
  public static final int mainLayout = 2131231237;
  public static final int mbutton = 2131231235;
  public static final int menu_item_icon = 2131231185;
  public static final int menu_item_label = 2131231188;
  public static final int middle = 2131230731;
  public static final int never = 2131230736;
  public static final int none = 2131230729;
  /**
   * This is the lowest value in the class. It starts a consecutive run up to end at 2131230732,
   * and never through dropdown then take 2131230736 to 2131230742, which leaves three numbers
   * between the two runs undeclared.
   */
  public static final int normal = 2131230720;
  public static final int one_button_bg = 2131231233;
  public static final int orangeDivider = 2131230917;
  public static final int progress_circular = 2131230762;
  public static final int progress_horizontal = 2131230763;
  /**
   * The pull_to_refresh ids take 2131231247 to 2131231251, but in name order the image (1249) is
   * declared before the progress (1248).
   */
  public static final int pull_to_refresh_header = 2131231247;
  public static final int pull_to_refresh_image = 2131231249;
  public static final int pull_to_refresh_progress = 2131231248;
  public static final int pull_to_refresh_text = 2131231250;
  public static final int pull_to_refresh_updated_at = 2131231251;
  public static final int radio = 2131230785;
  public static final int refresh = 2131231312;
  public static final int rightButton = 2131230923;
  public static final int search_badge = 2131230788;
  public static final int search_bar = 2131230787;
  public static final int search_button = 2131230789;
  public static final int search_close_btn = 2131230794;
  /**
   * The search ids together fill 2131230787 to 2131230797, with edit_query just below at
   * 2131230786, though their declaration order does not follow the values.
   */
  public static final int search_edit_frame = 2131230790;
  public static final int search_go_btn = 2131230796;
  public static final int search_mag_icon = 2131230791;
  public static final int search_plate = 2131230792;
  public static final int search_src_text = 2131230793;
  public static final int search_voice_btn = 2131230797;
  public static final int shortcut = 2131230784;
  public static final int showCustom = 2131230727;
  public static final int showHome = 2131230724;
  public static final int showTitle = 2131230726;
  public static final int singleButton = 2131230920;
  public static final int split_action_bar = 2131230768;
  public static final int submit_area = 2131230795;
  public static final int tabMode = 2131230722;
  public static final int title = 2131230781;
  public static final int top_action_bar = 2131230770;
  public static final int up = 2131230771;
  public static final int useLogo = 2131230723;
  public static final int verticalDivider = 2131230921;
  public static final int webview = 2131231313;
  /**
   * This is declared last by name, yet its value 2131230739 is among the lowest, so declaration
   * order says nothing about size here.
   */
  public static final int withText = 2131230739;
}
