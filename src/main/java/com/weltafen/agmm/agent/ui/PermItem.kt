package com.weltafen.agmm.agent.ui

/**
 * When battery is true, granted reflects battery-optimization exemption rather than a runtime
 * permission.
 */
data class PermItem(
    val key: String,
    val title: String,
    val rationale: String,
    /** Empty = no runtime permission popup is needed. */
    val permissions: List<String>,
    val battery: Boolean = false,
    val granted: Boolean = false,
)
