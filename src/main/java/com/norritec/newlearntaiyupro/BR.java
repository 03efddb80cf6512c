/*
 * Numbers each bindable variable; setVariable and the mapper's InnerBrLookup use the same values,
 * and 0 (_all) stands for every property.
 */
package com.norritec.newlearntaiyupro;

public class BR {
  public static final int _all = 0;

  public static final int amountItem = 1;

  public static final int content = 2;

  public static final int hearing = 3;

  public static final int imageRes = 4;

  public static final int itemData = 5;

  public static final int splash = 6;

  public static final int videoItem = 7;

  public static final int vocabulary = 8;
}
