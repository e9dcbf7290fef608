/*
 * Lists the attribute IDs read by the expandable text view. Each index constant points into the
 * array: index 0 holds the value of R$attr.maxCollapsedLines, index 1 animDuration, and so on.
 */
package com.ms.square.android.expandabletextview;

public final class R$styleable
{
  public static final int[] ExpandableTextView = { 2130772034, 2130772035, 2130772036, 2130772037, 2130772038 };
  public static final int ExpandableTextView_animAlphaStart = 2;
  public static final int ExpandableTextView_animDuration = 1;
  public static final int ExpandableTextView_collapseDrawable = 4;
  public static final int ExpandableTextView_expandDrawable = 3;
  public static final int ExpandableTextView_maxCollapsedLines = 0;
}
