/*
 * Runs the agent end to end under Robolectric against HubStub. It pairs, enqueues one live and one
 * expired message, and runs the service until both are acked. It then checks the statuses, the SMS
 * handed to SmsManager, the heartbeat count and the Online screen.
 */
package com.weltafen.agmm.agent

import android.Manifest
import android.app.Application
import android.telephony.SmsManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.weltafen.agmm.agent.ui.DeviceUiState
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.HubStub

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class AgentTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val launcher = Launcher()
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val hub = HubStub()

    @After fun stopTheHub() = hub.close()

    @Test fun leasedMessagesAreSentUnlessExpiredAndAcked() {
        // device is shared across the process, so it is reset to keep counts left by other tests
        // out of this one.
        AgentService.device.value = DeviceUiState()
        pairWith(hub, app)
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        val live = hub.enqueue("+15550001", "Your code is 4711", Instant.now().plusSeconds(300))
        val late = hub.enqueue("+15550002", "Too late", Instant.now().minusSeconds(1))
        // startCommand runs onStartCommand, which starts the worker thread. The test only observes
        // that worker through the stub.
        val service = Robolectric.buildService(AgentService::class.java).create().startCommand(0, 1)
        try {
            eventually { hub.acks.size == 2 }
        } finally {
            // destroy runs in finally, so the worker is stopped even when the wait fails.
            service.destroy()
        }
        assertEquals(mapOf(live to "sent", late to "expired"), hub.acks.associate { it.getString("id") to it.getString("status") })
        @Suppress("DEPRECATION")
        val sent = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
        assertEquals("+15550001" to "Your code is 4711", sent.destinationAddress to sent.text)
        assertTrue(hub.heartbeats.get() >= 1)
        launcher.launch()
        // Only the live message is sent, so the screen must show a count of 1.
        compose.onNodeWithText("Messages sent: 1").assertExists()
        compose.onNodeWithText("Last contact", substring = true).assertExists()
    }
}
