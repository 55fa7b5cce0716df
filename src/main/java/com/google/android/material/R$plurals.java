/*
 * Holds one integer identifier, for the badge content description plural.
 */
package com.google.android.material;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0e0000;

  private R$plurals() {}
}
