/*
 * Holds integer ids for data-binding variables, with zero reserved for ALL.
 */
package cn.com.elrotor.mobile.common;

public class BR {
  public static final int ALL = 0;

  public static final int VARIABLE_ONE = 1;

  public static final int VARIABLE_TWO = 2;
}
