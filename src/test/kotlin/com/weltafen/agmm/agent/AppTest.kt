/*
 * Drives the app's screens under Robolectric through Launcher and Compose, covering the start
 * screen choice, welcome, pairing input, the SIM list and settings. pairOffline writes a pairing
 * straight into Prefs, with a loopback Hub URL and no pins, so a test can reach Online without any
 * Hub.
 */
package com.weltafen.agmm.agent

import android.Manifest
import android.app.Application
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class AppTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val launcher = Launcher()
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun pairOffline() = Prefs(app).savePairing(
        "http://127.0.0.1:9", JSONObject().put("device_id", "dev-1").put("token", "tok-1")
    )

    /**
     * Closing the first activity and launching again gives a new view model, which reads the
     * stored token and starts at Online.
     */
    @Test fun startShowsWelcomeUnlessPaired() {
        val first = launcher.launch()
        compose.onNodeWithText(app.getString(R.string.welcome_tagline)).assertExists()
        first.close()
        pairOffline()
        launcher.launch()
        compose.onNodeWithText(app.getString(R.string.run_diagnostics)).assertExists()
    }

    @Test fun welcomeShowsTheBrandAndGetStartedGoesToPair() {
        launcher.launch()
        compose.onNodeWithText("AGMM").assertExists()
        compose.onNodeWithText("sending for real", substring = true).assertExists()
        compose.onNodeWithText("Get started").performClick()
        compose.onNodeWithText(app.getString(R.string.pair_title)).assertExists()
    }

    @Test fun connectWithAnIncompleteCodeSaysSo() {
        launcher.launch()
        compose.onNodeWithText("Get started").performClick()
        compose.onNodeWithText(app.getString(R.string.pair_hint)).performTextInput("ab-12")
        // The typed "ab-12" must appear as "AB12". Connect then fails the completeness check, so
        // no network call is made.
        compose.onNodeWithText("AB12").assertExists()
        compose.onNodeWithText("Connect").performClick()
        compose.onNodeWithText(app.getString(R.string.pair_incomplete)).assertExists()
    }

    @Test fun onlineListsEachSimAndRunDiagnosticsReadsThemAgain() {
        pairOffline()
        launcher.launch()
        // Without READ_PHONE_STATE, readSims returns an empty list, so the no-SIM text shows.
        compose.onNodeWithText("No SIM found").assertExists()
        compose.onNodeWithText("Model: robolectric").assertExists()
        compose.onNodeWithText("Last contact: never").assertExists()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val tm = app.getSystemService(TelephonyManager::class.java)
        // Maps subscription 7 to the same manager, so createForSubscriptionId in readSims resolves
        // for the SIM added next.
        shadowOf(tm).setTelephonyManagerForSubscriptionId(7, tm)
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(7).setSimSlotIndex(1).setCarrierName("Nordtel")
                .setCountryIso("de").buildSubscriptionInfo()
        )
        compose.onNodeWithText("Run diagnostics").performClick()
        // Slot index 1 is shown as SIM 2, and the country "de" is shown uppercased as DE.
        compose.onNodeWithText("SIM 2 · Nordtel · DE").assertExists()
    }

    @Test fun settingsGoesBackOrDisconnectsToWelcome() {
        pairOffline()
        launcher.launch()
        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Run diagnostics").assertExists()
        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("Disconnect").performClick()
        // After the first Disconnect tap, more than one node carries that text, and the last of
        // them is tapped.
        compose.onAllNodesWithText("Disconnect").onLast().performClick()
        compose.onNodeWithText("Get started").assertExists()
        // Disconnect clears the token and asks the service to stop, and the shadow records that
        // stop request.
        assertNull(Prefs(app).token())
        assertEquals(AgentService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
