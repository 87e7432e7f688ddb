package com.dallero.airsdk;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
