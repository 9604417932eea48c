package com.norvinix.dietapp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
