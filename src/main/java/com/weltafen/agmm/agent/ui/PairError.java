/*
 * Lists the possible pairing outcomes, with NONE first, followed by nine failure kinds ending in
 * UNKNOWN.
 */
package com.weltafen.agmm.agent.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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

    /**
     * Built once during class initialisation from values(), so every getEntries call returns this
     * same object.
     */
    private static final EnumEntries<PairError> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PairError> getEntries() {
        return ENTRIES;
    }
}
