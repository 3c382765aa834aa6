package com.zenvafen.premium;

/**
 * The ids of the variables the bindings of com.zenvafen.premium set; the same values as com.zenvafen.dialogs.BR.
 */
public class BR {
  public static final int _all = 0;

  public static final int detail1 = 3;

  public static final int detail2 = 4;

  public static final int detail3 = 7;

  public static final int detail4 = 8;

  public static final int detail5 = 9;

  public static final int option = 12;
}
