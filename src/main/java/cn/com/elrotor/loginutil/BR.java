/*
 * Binding variable ids as int constants, which the generated bindings compare against.
 */
package cn.com.elrotor.loginutil;

/**
 * Data-binding variable ids of this module's layouts; 0 stands for all variables.
 */
public class BR {
  public static final int _all = 0;

  public static final int functionModel = 1;
}
