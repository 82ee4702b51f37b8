package com.cynerix.libs;

/**
 * Layout resource ids the library inflates. Like the other id classes, each value is pinned in
 * res/values/public.xml so that it equals the id the build assigns; type byte 0x03 is layout.
 */
public final class LayoutIds {

  public static final int activity_alert_native = 2130903043;
  public static final int nux_one_button_server_notification_dialog = 2130903088;
  public static final int nux_two_buttons_server_notification_dialog = 2130903089;
  public static final int web_view = 2130903120;
}
