/*
 * Holds fixed integer identifiers for notification layouts, which other code reads by name as
 * static constants.
 */
package com.facebook.applinks;

public final class R$layout {
  public static final int notification_action = 0x7f0c0071;
  public static final int notification_action_tombstone = 0x7f0c0072;
  public static final int notification_template_custom_big = 0x7f0c0079;
  public static final int notification_template_icon_group = 0x7f0c007a;
  public static final int notification_template_part_chronometer = 0x7f0c007e;
  public static final int notification_template_part_time = 0x7f0c007f;

  /**
   * The private constructor stops instances, so the class only carries constants.
   */
  private R$layout() {}
}
