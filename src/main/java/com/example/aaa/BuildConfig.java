package com.example.aaa;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
