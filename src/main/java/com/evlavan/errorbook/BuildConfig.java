package com.evlavan.errorbook;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
