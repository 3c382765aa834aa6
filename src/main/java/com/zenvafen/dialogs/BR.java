/*
 * Holds fourteen public int constants, each name given its own value from 0 to 13 with _all as 0,
 * so other code can refer to these values by name.
 */
package com.zenvafen.dialogs;

public class BR {
  public static final int _all = 0;

  public static final int ad = 1;

  public static final int countDown = 13;

  public static final int detail1 = 3;

  public static final int detail2 = 4;

  public static final int detail3 = 7;

  public static final int detail4 = 8;

  public static final int detail5 = 9;

  public static final int detail6 = 10;

  public static final int option = 12;

  public static final int optionMonth = 6;

  public static final int optionWeek = 5;

  public static final int optionYear = 2;

  public static final int optionYearTrial = 11;
}
