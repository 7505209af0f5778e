package Brivarex.test;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
