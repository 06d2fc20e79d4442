/*
 * Declares one custom permission name string under the app's package.
 */
package com.velvevel.ixrivel;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.velvevel.ixrivel.permission.JPUSH_MESSAGE";
  }
}
