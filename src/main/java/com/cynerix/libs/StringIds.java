/*
 * Holds int constants, one per name, declared in name order with values rising strictly along that
 * order, so none repeat. They are compile-time constants, so callers copy the values in when
 * compiled and must be recompiled after a value changes. Where names sort, uppercase letters come
 * before lowercase ones, which places alert_Body before alert_Title.
 */
package com.cynerix.libs;

public final class StringIds {

  /**
   * The abc_ names form a consecutive run from 2131427329 to 2131427341, which gives 13 values
   * with no gaps.
   */
  public static final int abc_action_bar_home_description = 2131427329;
  public static final int abc_action_bar_up_description = 2131427330;
  public static final int abc_action_menu_overflow_description = 2131427331;
  public static final int abc_action_mode_done = 2131427332;
  public static final int abc_activity_chooser_view_see_all = 2131427333;
  public static final int abc_activitychooserview_choose_application = 2131427334;
  public static final int abc_searchview_description_clear = 2131427335;
  public static final int abc_searchview_description_query = 2131427336;
  public static final int abc_searchview_description_search = 2131427337;
  public static final int abc_searchview_description_submit = 2131427338;
  public static final int abc_searchview_description_voice = 2131427339;
  public static final int abc_shareactionprovider_share_with = 2131427340;
  public static final int abc_shareactionprovider_share_with_application = 2131427341;
  /**
   * ViewIds also declares action_settings, with the value 2131231315 instead of 2131427361, so the
   * two constants are not interchangeable and must be referenced with their class name.
   */
  public static final int action_settings = 2131427361;
  public static final int alert_Body = 2131427373;
  public static final int alert_Title = 2131427374;
  public static final int app_name = 2131427375;
  public static final int drawer_close = 2131427445;
  public static final int drawer_open = 2131427446;
  public static final int hello_world = 2131427479;
  public static final int left_Button = 2131427492;
  public static final int minETA = 2131427533;
  public static final int nux_hd_notification_button_driving_arriving = 2131427545;
  public static final int one_button_boddy = 2131427557;
  public static final int one_button_boddy_down_get_notification = 2131427558;
  public static final int one_button_boddy_up_get_notification = 2131427559;
  public static final int one_button_button = 2131427560;
  public static final int one_button_title_get_notification = 2131427561;
  public static final int pull_to_refresh_pull_label = 2131427587;
  public static final int pull_to_refresh_refreshing_label = 2131427588;
  public static final int pull_to_refresh_release_label = 2131427589;
  public static final int pull_to_refresh_tap_label = 2131427590;
  public static final int right_Button = 2131427605;
  public static final int single_Button = 2131427673;
  /**
   * The two_button names end the class with a consecutive run from 2131427684 to 2131427689.
   */
  public static final int two_button_body = 2131427684;
  public static final int two_button_button_discount = 2131427685;
  public static final int two_button_button_left = 2131427686;
  public static final int two_button_button_right = 2131427687;
  public static final int two_button_image_text = 2131427688;
  public static final int two_button_title = 2131427689;
}
