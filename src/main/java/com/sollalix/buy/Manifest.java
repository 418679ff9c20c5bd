package com.sollalix.buy;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  /**
   * Holds the permission name string for this application id; it is a constant, so changing it
   * here has no effect on the manifest it mirrors.
   */
  public static final class permission {
    public static final String buy = "getui.permission.GetuiService.com.sollalix.buy";
  }
}
