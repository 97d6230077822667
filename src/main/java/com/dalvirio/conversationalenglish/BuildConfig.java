package com.dalvirio.conversationalenglish;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
