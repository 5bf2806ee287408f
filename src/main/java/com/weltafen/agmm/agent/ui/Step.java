/*
 * Lists the app's screens in declaration order, from WELCOME to SETTINGS, and exposes them through
 * one shared entries list.
 */
package com.weltafen.agmm.agent.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Step {
    WELCOME,
    PAIR,
    PERMISSIONS,
    ONLINE,
    SETTINGS;

    /**
     * Created once from values(), so every getEntries call shares this list.
     */
    private static final EnumEntries<Step> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Step> getEntries() {
        return ENTRIES;
    }
}
