/*
 * Decides whether a lease has run out by parsing its expiry timestamp to epoch milliseconds and
 * comparing it with a caller-supplied clock.
 */
package com.weltafen.agmm.agent;

import kotlin.text.StringsKt;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

public final class LeaseWindow {
    public static final LeaseWindow INSTANCE = new LeaseWindow();

    private LeaseWindow() {
    }

    /**
     * Null, blank and unparseable timestamps all count as not expired. The boundary is inclusive:
     * an expiry of 1000 ms with nowMs 1000 returns true.
     */
    public boolean isExpired(String expiresAt, long nowMs) {
        String trimmed = expiresAt != null ? StringsKt.trim(expiresAt).toString() : "";
        if (trimmed.isEmpty()) {
            return false;
        }
        Long expires = parseEpochMs(trimmed);
        return expires != null && expires <= nowMs;
    }

    /**
     * Tries Instant.parse first and falls back to OffsetDateTime.parse, so both parsers are
     * attempted before null is returned.
     */
    private Long parseEpochMs(String timestamp) {
        try {
            return Instant.parse(timestamp).toEpochMilli();
        } catch (DateTimeParseException e) {
            try {
                return OffsetDateTime.parse(timestamp).toInstant().toEpochMilli();
            } catch (DateTimeParseException e2) {
                // neither format matched
                return null;
            }
        }
    }
}
