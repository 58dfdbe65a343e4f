package com.belnovio.playwith.LGDCC;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
