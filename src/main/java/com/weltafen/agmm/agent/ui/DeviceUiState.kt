package com.weltafen.agmm.agent.ui

import android.Manifest
import android.content.Context
import android.os.Build
import android.telephony.CellInfo
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

/** What the Online screen shows: the agent's view of the Hub, and the phone's SIMs and model. */
data class DeviceUiState(
    val connected: Boolean = false,
    /** Epoch ms of the last answer from the Hub; null when it never answered. */
    val lastContactMs: Long? = null,
    val messagesSent: Int = 0,
    val queue: Int = 0,
    val sims: List<SimRow> = emptyList(),
    val model: String = Build.MODEL,
)

/** The phone's active subscriptions; empty without READ_PHONE_STATE. */
fun readSims(ctx: Context): List<SimRow> {
    if (!hasPermission(ctx, Manifest.permission.READ_PHONE_STATE)) return emptyList()
    val tm = ctx.getSystemService(TelephonyManager::class.java)!!
    return ctx.getSystemService(SubscriptionManager::class.java)!!.activeSubscriptionInfoList.orEmpty().map { info ->
        val sub = tm.createForSubscriptionId(info.subscriptionId)
        SimRow(
            slot = info.simSlotIndex + 1,
            operator = info.carrierName?.toString(),
            country = info.countryIso?.uppercase()?.ifEmpty { null },
            mccmnc = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                info.mccString?.let { it + info.mncString }
            } else null,
            signalDbm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                sub.signalStrength?.cellSignalStrengths?.firstOrNull { it.dbm != CellInfo.UNAVAILABLE }?.dbm
            } else null,
            state = if (sub.simState == TelephonyManager.SIM_STATE_READY) "ready" else "not_ready",
        )
    }
}
