package com.cyretor.tu;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
