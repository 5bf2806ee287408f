/*
 * Holds one SIM slot's details; only slot and state are non-null.
 */
package com.weltafen.agmm.agent.ui

data class SimRow(
    val slot: Int,
    val operator: String?,
    val country: String?,
    val mccmnc: String?,
    val signalDbm: Int?,
    val state: String,
)
