package com.weltafen.agmm.agent.ui;

import R2.a_2;

import V1.y_2;

/**
 * Reordering the constants changes their ordinals and the order of values().
 */
public enum PairError {
    NONE,
    INCOMPLETE,
    INVALID,
    EXPIRED,
    USED,
    REVOKED,
    SERVER_UNAVAILABLE,
    CERTIFICATE,
    NO_INTERNET,
    UNKNOWN;

    private static final a_2 $ENTRIES = y_2.l(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
