package com.weltafen.agmm.agent.ui

/**
 * Pure pairing-code validation for the guided pairing screen.
 */
object PairLogic {
    /** Minimum normalized code length for a code to count as complete. */
    const val LENGTH = 10

    /** Uppercase, drop everything but letters and digits, and cap the result at 12 characters. */
    fun normalize(raw: String): String =
        raw.uppercase()
            .filter { it.isLetterOrDigit() }
            .take(12)

    /** True when the normalized [code] length is at least [LENGTH]. */
    fun isComplete(code: String): Boolean = normalize(code).length >= LENGTH
}
