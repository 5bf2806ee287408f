package com.weltafen.agmm.agent;

import kotlin.text.StringsKt;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

public final class LeaseWindow {
    public static final int $stable = 0;
    public static final LeaseWindow INSTANCE = new LeaseWindow();

    private LeaseWindow() {
    }

    /**
     * A null or empty timestamp, or one neither parser accepts, never counts as expired. The check
     * is inclusive: a time equal to nowMs is already expired.
     */
    public final boolean isExpired(String str, long nowMs) {
        String trimmed = str != null ? StringsKt.trim(str).toString() : null;
        if (trimmed == null) {
            trimmed = "";
        }
        if (trimmed.length() == 0) {
            return false;
        }
        Long expires = parseEpochMs(trimmed);
        return expires != null && expires.longValue() <= nowMs;
    }

    /**
     * Tries Instant.parse first and falls back to OffsetDateTime for offsets Instant.parse
     * rejects. Returns null when both fail.
     */
    private final Long parseEpochMs(String str) {
        CharSequence charSequence = str;
        Long l = null;
        try {
            l = Long.valueOf(Instant.parse(charSequence).toEpochMilli());
        } catch (DateTimeParseException e) {
            try {
                return Long.valueOf(OffsetDateTime.parse(charSequence).toInstant().toEpochMilli());
            } catch (DateTimeParseException e2) {
                // neither format matched
            }
        }
        return l;
    }
}
