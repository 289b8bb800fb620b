package com.torsanor.free.neymar;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
