/*
 * Pure unit tests of the pairing-code rules in PairLogic and the lease expiry rule in LeaseWindow,
 * with no Android runtime.
 */
package com.weltafen.agmm.agent

import com.weltafen.agmm.agent.ui.PairLogic
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RulesTest {
    @Test fun pairCodeIsNormalisedAsTypedAndCompleteFromTenCharacters() {
        // Sixteen typed characters give twelve: separators are dropped, letters upper-cased and
        // the result cut to twelve.
        assertEquals("AB12CD34EF56", PairLogic.normalize("ab12-cd34 ef56-gh78"))
        assertFalse(PairLogic.isComplete("abcd-efgh-i"))
        assertTrue(PairLogic.isComplete("abcd-efgh-ij"))
    }

    @Test fun leaseExpiresAtItsTimeWhateverTheOffset() {
        val at = java.time.Instant.parse("2026-01-01T10:00:00Z").toEpochMilli()
        // An instant equal to the lease time already counts as expired, and surrounding spaces are
        // accepted.
        assertTrue(LeaseWindow.INSTANCE.isExpired(" 2026-01-01T10:00:00Z ", at))
        assertFalse(LeaseWindow.INSTANCE.isExpired("2026-01-01T10:00:00Z", at - 1))
        // 12:00+02:00 is 10:00Z, so the offset is applied before comparing.
        assertTrue(LeaseWindow.INSTANCE.isExpired("2026-01-01T12:00:00+02:00", at))
        assertFalse(LeaseWindow.INSTANCE.isExpired("2026-01-01T12:00:01+02:00", at))
    }

    @Test fun aMissingOrUnreadableLeaseNeverExpires() {
        // Null, blank and unparsable leases stay unexpired even at the largest time.
        assertFalse(LeaseWindow.INSTANCE.isExpired(null, Long.MAX_VALUE))
        assertFalse(LeaseWindow.INSTANCE.isExpired("  ", Long.MAX_VALUE))
        assertFalse(LeaseWindow.INSTANCE.isExpired("tomorrow", Long.MAX_VALUE))
    }
}
