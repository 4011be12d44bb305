/*
 * Holds the app's own push-message permission name as a string constant.
 */
package com.brinofen.app;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.brinofen.app.permission.JPUSH_MESSAGE";
  }
}
