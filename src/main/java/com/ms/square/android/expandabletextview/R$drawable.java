/*
 * Holds integer resource IDs for the collapse and expand icons in three sizes. Code refers to an
 * image through these constants.
 */
package com.ms.square.android.expandabletextview;

public final class R$drawable
{
  public static final int ic_collapse_holo_light = 2130837808;
  public static final int ic_collapse_large_holo_light = 2130837809;
  public static final int ic_collapse_small_holo_light = 2130837810;
  public static final int ic_expand_holo_light = 2130837811;
  public static final int ic_expand_large_holo_light = 2130837812;
  public static final int ic_expand_small_holo_light = 2130837813;
}
