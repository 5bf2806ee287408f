/*
 * Builds the permission items the agent asks for, each pairing a title and rationale with a
 * granted flag read from the device at call time. Runtime permissions are checked through
 * hasPermission, while the battery item reads the power manager's optimization exemption and asks
 * for no runtime permission. The list is a snapshot, so it has to be rebuilt after a grant for the
 * flags to change.
 */
package com.weltafen.agmm.agent.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.PowerManager
import androidx.core.content.ContextCompat

/** What this agent needs to function, and why. */
fun permissionItems(ctx: Context): List<PermItem> {
    // POST_NOTIFICATIONS is a runtime permission only from API 33, so below that the list is empty
    // and the item counts as granted.
    val notifications =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(Manifest.permission.POST_NOTIFICATIONS)
        else emptyList()
    val pm = ctx.getSystemService(Context.POWER_SERVICE) as PowerManager
    val batteryExempt = pm.isIgnoringBatteryOptimizations(ctx.packageName)
    // The phone item requests two permissions, but its granted flag checks only READ_PHONE_STATE.
    return listOf(
        PermItem(
            key = "sms",
            title = "Send SMS",
            rationale = "AGMM sends real messages through your SIM once the " +
                "operator routes work to it.",
            permissions = listOf(Manifest.permission.SEND_SMS),
            granted = hasPermission(ctx, Manifest.permission.SEND_SMS),
        ),
        PermItem(
            key = "phone",
            title = "Phone & SIM information",
            rationale = "To detect your SIMs, operator, country and signal.",
            permissions = listOf(
                Manifest.permission.READ_PHONE_STATE,
                "android.permission.READ_PHONE_NUMBERS",
            ),
            granted = hasPermission(ctx, Manifest.permission.READ_PHONE_STATE),
        ),
        PermItem(
            key = "notifications",
            title = "Notifications",
            rationale = "To show that the gateway is running in the background.",
            permissions = notifications,
            granted = notifications.isEmpty() || hasPermission(ctx, Manifest.permission.POST_NOTIFICATIONS),
        ),
        PermItem(
            key = "battery",
            title = "Keep running",
            rationale = "Allow AGMM to run without being paused by battery optimization.",
            permissions = emptyList(),
            battery = true,
            granted = batteryExempt,
        ),
    )
}

/**
 * True only when checkSelfPermission returns PERMISSION_GRANTED for the given permission name.
 */
internal fun hasPermission(ctx: Context, perm: String): Boolean =
    ContextCompat.checkSelfPermission(ctx, perm) == PackageManager.PERMISSION_GRANTED
