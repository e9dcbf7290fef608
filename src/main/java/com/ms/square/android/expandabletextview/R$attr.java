/*
 * Holds integer resource IDs for the expandable text view's five custom attributes.
 */
package com.ms.square.android.expandabletextview;

public final class R$attr
{
  public static final int animAlphaStart = 2130772036;
  public static final int animDuration = 2130772035;
  public static final int collapseDrawable = 2130772038;
  public static final int expandDrawable = 2130772037;
  public static final int maxCollapsedLines = 2130772034;
}
