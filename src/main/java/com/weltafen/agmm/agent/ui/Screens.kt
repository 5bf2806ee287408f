/*
 * Builds each screen of the app as a stateless composable: welcome, pairing, permissions, online
 * status and settings. Each one takes the state to show plus a callback for every action, so the
 * caller owns all state and decides what a tap does; nothing here writes state. Every screen is
 * laid out through OnboardScaffold, with a header slot for the wordmark and subtitles and a card
 * slot for content and buttons. All text comes from string resources, with counts, slot numbers
 * and times formatted into them.
 */
package com.weltafen.agmm.agent.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.weltafen.agmm.agent.R
import com.weltafen.agmm.agent.ui.theme.accentBrush
import java.text.DateFormat
import java.util.Date

/**
 * Shared heading for the pairing, permissions and settings cards, so their titles match.
 */
@Composable
private fun CardTitle(text: String) {
    Text(text = text, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
}

@Composable
fun WelcomeScreen(onGetStarted: () -> Unit) {
    // The only action is onGetStarted, and its button is never disabled or shown busy.
    OnboardScaffold(
        header = {
            AgmmWordmark(true)
            Spacer(Modifier.height(10.dp))
            MutedText(stringResource(R.string.welcome_tagline))
            Spacer(Modifier.height(14.dp))
            RealSendingBadge()
        },
        card = {
            PhoneSignalGlyph()
            Spacer(Modifier.height(20.dp))
            PrimaryButton(stringResource(R.string.get_started), enabled = true, busy = false, onClick = onGetStarted)
        }
    )
}

/**
 * The field shows state.code exactly as given, so any normalizing happens in the receiver of
 * onCodeChange; with AgmmViewModel, typing "ab-12" shows "AB12". Any error other than NONE turns
 * the field's outline red.
 */
@Composable
fun PairScreen(
    state: PairUiState,
    onCodeChange: (String) -> Unit,
    onConnect: () -> Unit,
    onTrouble: () -> Unit
) {
    OnboardScaffold(
        header = { AgmmWordmark(false) },
        card = {
            CardTitle(stringResource(R.string.pair_title))
            Spacer(Modifier.height(6.dp))
            MutedText(stringResource(R.string.pair_subtitle))
            Spacer(Modifier.height(16.dp))
            OutlinedTextField(
                value = state.code,
                onValueChange = onCodeChange,
                label = { Text(stringResource(R.string.pair_hint)) },
                singleLine = true,
                isError = state.error != PairError.NONE,
                modifier = Modifier.fillMaxWidth()
            )
            pairErrorText(state.error)?.let {
                // The spacer sits inside let, so no gap is left when pairErrorText gives null.
                Spacer(Modifier.height(8.dp))
                Text(text = it, color = MaterialTheme.colorScheme.error, fontSize = 13.sp)
            }
            Spacer(Modifier.height(16.dp))
            PrimaryButton(stringResource(R.string.connect_phone), enabled = true, busy = state.connecting, onClick = onConnect)
            TextButton(onClick = onTrouble) { Text(stringResource(R.string.having_trouble)) }
        }
    )
}

@Composable
fun PermissionsScreen(
    items: List<PermItem>,
    onGrant: (PermItem) -> Unit,
    onOpenSettings: () -> Unit,
    onContinue: () -> Unit
) {
    // Continue is always enabled, so the user can go on while some permissions are still denied.
    OnboardScaffold(
        header = {
            AgmmWordmark(false)
            Spacer(Modifier.height(8.dp))
            MutedText(stringResource(R.string.perms_subtitle))
        },
        card = {
            CardTitle(stringResource(R.string.perms_title))
            for (item in items) {
                // One row per item, in the order of the list given.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the texts all the width left over, which keeps the status
                    // label or pill at the row's right end.
                    Column(Modifier.weight(1f)) {
                        Text(text = item.title, fontWeight = FontWeight.SemiBold)
                        Text(text = item.rationale, fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                    Spacer(Modifier.width(8.dp))
                    // A granted item shows a plain label and takes no tap. Only ungranted items
                    // call onGrant, with that item.
                    if (item.granted) {
                        Text(text = stringResource(R.string.allowed), color = MaterialTheme.colorScheme.primary)
                    } else {
                        // Modifier order matters here. clip comes before background so the
                        // gradient is rounded, and clickable comes before padding so the whole
                        // padded pill takes the tap.
                        Text(
                            text = stringResource(R.string.grant),
                            modifier = Modifier
                                .clip(RoundedCornerShape(50))
                                .background(accentBrush)
                                .clickable { onGrant(item) }
                                .padding(horizontal = 14.dp, vertical = 8.dp),
                            color = Color.White,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
            MutedText(stringResource(R.string.perms_denied_hint))
            TextButton(onClick = onOpenSettings) { Text(stringResource(R.string.open_settings)) }
            PrimaryButton(stringResource(R.string.continue_btn), enabled = true, busy = false, onClick = onContinue)
        }
    )
}

@Composable
fun OnlineScreen(device: DeviceUiState, onRunDiagnostics: () -> Unit, onSettings: () -> Unit) {
    // connected decides the badge highlight and both the text and the color of the status line. A
    // null lastContactMs shows the online_never string; otherwise a short local time is shown.
    OnboardScaffold(
        header = {
            AgmmWordmark(false)
            Spacer(Modifier.height(8.dp))
            RealSendingBadge(highlighted = device.connected)
        },
        card = {
            Text(
                text = stringResource(if (device.connected) R.string.online_connected else R.string.online_offline),
                color = if (device.connected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold
            )
            val lastContact = device.lastContactMs?.let { DateFormat.getTimeInstance(DateFormat.SHORT).format(Date(it)) }
            MutedText(stringResource(R.string.online_last_contact, lastContact ?: stringResource(R.string.online_never)))
            Spacer(Modifier.height(12.dp))
            Text(stringResource(R.string.online_messages, device.messagesSent))
            Text(stringResource(R.string.online_queue, device.queue))
            Spacer(Modifier.height(12.dp))
            if (device.sims.isEmpty()) Text(stringResource(R.string.online_sim_none))
            for (sim in device.sims) {
                // signalDbm is null below Android Q or when no cell reports a value, and then the
                // signal part is left out.
                val signal = sim.signalDbm?.let { stringResource(R.string.signal_label, it) }
                // Null parts are dropped before joining. For example, slot 2 with Nordtel, DE and
                // no signal reads "SIM 2 · Nordtel · DE".
                Text(listOfNotNull(stringResource(R.string.sim_slot, sim.slot), sim.operator, sim.country, signal).joinToString(" · "))
            }
            MutedText(stringResource(R.string.model_label, device.model))
            Spacer(Modifier.height(16.dp))
            PrimaryButton(stringResource(R.string.run_diagnostics), enabled = true, busy = false, onClick = onRunDiagnostics)
            TextButton(onClick = onSettings) {
                // No content description is given, since the Settings text next to it already
                // labels the button.
                Icon(Icons.Filled.Settings, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(6.dp))
                Text(stringResource(R.string.settings))
            }
        }
    )
}

@Composable
fun SettingsScreen(onDisconnect: () -> Unit, onBack: () -> Unit) {
    // The whole Disconnect row is the tap target, clipped to 12 dp corners so its ripple is
    // rounded. Cancel only calls onBack.
    OnboardScaffold(
        header = { AgmmWordmark(false) },
        card = {
            CardTitle(stringResource(R.string.settings))
            Row(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).clickable(onClick = onDisconnect)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.disconnect),
                    color = MaterialTheme.colorScheme.error,
                    fontWeight = FontWeight.SemiBold
                )
            }
            TextButton(onClick = onBack) { Text(stringResource(R.string.cancel)) }
        }
    )
}
