package com.velvevel.ixrivel;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
