/*
 * Variable ids used by setVariable and convertBrIdToString in this module.
 */
package com.evnedor.wxhn.gaodemap;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;
}
