/*
 * Holds one shared instance whose getter returns the private default hub URL constant.
 */
package com.weltafen.agmm.agent;

public final class Config {
    public static final Config INSTANCE = new Config();
    private static final String DEFAULT_HUB_URL = "https://hub.example/app";

    private Config() {
    }

    public final String getDEFAULT_HUB_URL() {
        return DEFAULT_HUB_URL;
    }
}
