/*
 * Holds view IDs for the expandable text and its toggle.
 */
package com.ms.square.android.expandabletextview;

public final class R$id
{
  public static final int expand_collapse = 2131623940;
  public static final int expandable_text = 2131623941;
}
