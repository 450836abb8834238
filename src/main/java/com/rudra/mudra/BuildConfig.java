package com.rudra.mudra;

/**
 * The build's settings. This build has no product flavors.
 */
public final class BuildConfig {
    public static final String FLAVOR = "";
}
