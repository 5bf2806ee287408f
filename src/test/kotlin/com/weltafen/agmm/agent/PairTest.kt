/*
 * Drives MainActivity's pairing screens with the Compose test rule under Robolectric, against an
 * in-process HubStub HTTP server and a freshly installed keystore stub. Before each test the Hub
 * URL preference is pointed at the stub, so the activity, launched later in connectWith, talks to
 * it; afterwards the server is stopped. Each test types a code, presses Connect, waits for the
 * next screen and then checks Prefs, the error line or the permission flow.
 */
package com.weltafen.agmm.agent

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.AndroidKeyStoreStub
import stubs.HubStub

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class PairTest {
    /**
     * The empty rule launches no activity, so the Hub URL set in the Before method is already
     * stored when connectWith starts MainActivity.
     */
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val launcher = Launcher()
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new instance for each test, so every test gets its own server on a free port
     * with no codes given.
     */
    private val hub = HubStub()

    @Before fun pointAtTheHub() {
        AndroidKeyStoreStub.install()
        Prefs(app).hubBaseUrl = hub.url
    }

    @After fun stopTheHub() = hub.close()

    private fun connectWith(code: String): ActivityScenario<MainActivity> {
        val scenario = launcher.launch()
        compose.onNodeWithText("Get started").performClick()
        compose.onNodeWithText("Pairing code").performTextInput(code)
        compose.onNodeWithText("Connect").performClick()
        return scenario
    }

    /**
     * Pairing goes over HTTP off the main thread, so the following assertions need this poll,
     * which gives up after 10 seconds.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test fun aGivenCodePairsAndStoresWhatTheHubIssued() {
        hub.giveCode("K7QX2M9PLD")
        // Typed lower case with dashes; normalisation must turn it into the K7QX2M9PLD the Hub was
        // given.
        connectWith("k7qx-2m9p-ld")
        waitFor("Permissions")
        val prefs = Prefs(app)
        assertEquals(hub.url, prefs.hubBaseUrl)
        assertEquals(true, prefs.deviceId?.startsWith("dev-"))
        // HubStub makes the token from 24 random bytes in unpadded base64url, which is 24 × 4 / 3
        // = 32 characters.
        assertEquals(32, prefs.token()?.length)
    }

    @Test fun aRefusedCodeShowsItsLine() {
        // No code was given to the Hub, so it refuses with 404 "invalid".
        connectWith("k7qx-2m9p-ld")
        waitFor("This code is not valid.")
        assertNull(Prefs(app).token())
    }

    @Test fun permissionsAreAskedForAndContinueGoesOnline() {
        hub.giveCode("K7QX2M9PLD")
        val scenario = connectWith("k7qx-2m9p-ld")
        waitFor("Permissions")
        for (title in listOf("Send SMS", "Phone & SIM information", "Notifications", "Keep running")) {
            compose.onNodeWithText(title).assertExists()
        }
        compose.onAllNodesWithText("Grant").onFirst().performClick()
        scenario.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.SEND_SMS), request.requestedPermissions.toList())
            // Robolectric shows no dialog, so the grant is recorded on the shadow application and
            // the result is delivered by calling the callback directly.
            shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
            @Suppress("DEPRECATION")
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        compose.onNodeWithText("Allowed").assertExists()
        // Granting SMS is expected to start AgentService as the first service the shadow
        // application recorded.
        assertEquals(AgentService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("Run diagnostics").assertExists()
    }
}
