package com.QuataNix.MocaWorld360;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
