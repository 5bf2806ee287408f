/*
 * Runs the agent's setup flow as one Compose screen. It collects the view model's step, pairing
 * and device state, and shows the screen that matches the current step. Permission status is kept
 * as a local snapshot. The snapshot is re-read when a permission request returns, on every resume,
 * and when the online screen asks for a refresh, and the view model is told each time. Two local
 * flags show the troubleshooting and disconnect dialogs on top of whatever screen is active.
 */
package com.weltafen.agmm.agent.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

@Composable
fun AgmmApp(vm: AgmmViewModel) {
    val step by vm.step.collectAsState()
    val pair by vm.pair.collectAsState()
    val device by vm.device.collectAsState()
    val context = LocalContext.current
    // This is a snapshot, not a flow, so it changes only when refreshPerms runs. Any new path that
    // can change permissions must call refreshPerms.
    var permState by remember { mutableStateOf(vm.permissionState()) }
    var showTrouble by remember { mutableStateOf(false) }
    var showDisconnect by remember { mutableStateOf(false) }

    // Updates the local snapshot first and then notifies the view model. This keeps the two paths
    // in step wherever a refresh happens.
    fun refreshPerms() {
        permState = vm.permissionState()
        vm.onPermissionsUpdated()
    }

    // The launcher's result map is ignored. Granted state is always re-read through
    // vm.permissionState() instead.
    val permLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions()
    ) { refreshPerms() }

    fun grant(item: PermItem) {
        // The battery item opens a system screen and gets no result callback. Its outcome is
        // picked up by the ON_RESUME refresh when the user returns. runCatching swallows any
        // exception from startActivity. An item with neither the battery flag nor permissions does
        // nothing.
        if (item.battery) {
            runCatching {
                context.startActivity(
                    Intent(
                        Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Uri.parse("package:${context.packageName}")
                    )
                )
            }
        } else if (item.permissions.isNotEmpty()) {
            permLauncher.launch(item.permissions.toTypedArray())
        }
    }

    fun openAppSettings() {
        runCatching {
            context.startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:${context.packageName}")
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    // Re-read the permission state whenever the app comes back to the foreground.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on lifecycleOwner, so the observer is re-registered if the owner changes. onDispose
    // removes it, so it never outlives this composition.
    DisposableEffect(lifecycleOwner) {
        val obs = LifecycleEventObserver { _, e ->
            if (e == Lifecycle.Event.ON_RESUME) refreshPerms()
        }
        lifecycleOwner.lifecycle.addObserver(obs)
        onDispose { lifecycleOwner.lifecycle.removeObserver(obs) }
    }

    Surface(color = MaterialTheme.colorScheme.background) {
        when (step) {
            Step.WELCOME -> WelcomeScreen({ vm.goTo(Step.PAIR) })
            Step.PAIR -> PairScreen(
                pair,
                vm::onCodeChange,
                vm::connect,
                { showTrouble = true }
            )
            Step.PERMISSIONS -> PermissionsScreen(
                permState,
                { grant(it) },
                { openAppSettings() },
                { vm.goTo(Step.ONLINE) }
            )
            Step.ONLINE -> OnlineScreen(
                device,
                {
                    // The online screen's refresh re-reads permissions and then sends the ONLINE
                    // step to the view model again, even though ONLINE is already showing.
                    refreshPerms()
                    vm.goTo(Step.ONLINE)
                },
                { vm.goTo(Step.SETTINGS) }
            )
            Step.SETTINGS -> SettingsScreen(
                { showDisconnect = true },
                { vm.goTo(Step.ONLINE) }
            )
        }
    }

    // Both OK and dismissal only clear the flag. Nothing reaches the view model.
    if (showTrouble) {
        AlertDialog(
            onDismissRequest = { showTrouble = false },
            confirmButton = {
                TextButton(onClick = { showTrouble = false }) { Text("OK") }
            },
            title = { Text("Trouble connecting?") },
            text = { Text("Troubleshooting tips") }
        )
    }

    if (showDisconnect) {
        AlertDialog(
            onDismissRequest = { showDisconnect = false },
            confirmButton = {
                TextButton(onClick = { showDisconnect = false; vm.disconnect() }) { Text("Disconnect") }
            },
            dismissButton = {
                TextButton(onClick = { showDisconnect = false }) { Text("Cancel") }
            },
            title = { Text("Disconnect device?") },
            text = {
                Text(
                    "This will disconnect this device from the test session. " +
                        "You'll need a fresh pairing code to reconnect."
                )
            }
        )
    }
}
