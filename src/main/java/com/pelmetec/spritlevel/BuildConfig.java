package com.pelmetec.spritlevel;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
