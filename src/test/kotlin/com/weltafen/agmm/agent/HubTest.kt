/*
 * Tests HubClient and pairErrorOf against HubStub and against deliberate transport failures. It
 * checks that each pairing refusal and each transport failure maps to its PairError, and that
 * signed calls are accepted with the Hub's pins reaching the client. It also checks that a clock
 * skew is corrected with one retry, and that a replayed nonce or a signature from another key gets
 * a 401.
 */
package com.weltafen.agmm.agent

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.weltafen.agmm.agent.crypto.Keystore
import com.weltafen.agmm.agent.net.HubClient
import com.weltafen.agmm.agent.ui.PairError
import com.weltafen.agmm.agent.ui.pairErrorOf
import java.net.InetAddress
import java.net.ServerSocket
import java.security.KeyStore
import kotlin.concurrent.thread
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.AndroidKeyStoreStub
import stubs.HubStub

@RunWith(RobolectricTestRunner::class)
class HubTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * The stub is built with this pin, and the test expects it to reach the client's certificate
     * pinner unchanged.
     */
    private val pin = "AQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQEBAQE="
    private val hub = HubStub(pins = listOf(pin))

    @After fun stopTheHub() = hub.close()

    private fun paired(): HubClient {
        pairWith(hub, app)
        return HubClient(Prefs(app))
    }

    @Test fun eachPairingFailureMapsToItsError() {
        AndroidKeyStoreStub.install()
        val client = HubClient(Prefs(app))
        fun failure(baseUrl: String, code: String) = pairErrorOf(
            assertThrows(Exception::class.java) { client.pair(baseUrl, code, JSONObject(), Keystore.publicKeySpkiB64()) }
        )
        hub.giveCode("USEDCODE01")
        // Pairing once with this code uses it up, for the USED check that follows.
        client.pair(hub.url, "USEDCODE01", JSONObject(), Keystore.publicKeySpkiB64())
        // A negative validity gives a code that has already expired.
        hub.giveCode("OLDCODE001", validForS = -1)
        hub.giveCode("GONECODE01")
        hub.revoke("GONECODE01")
        assertEquals(PairError.INVALID, failure(hub.url, "NEVERGIVEN"))
        assertEquals(PairError.EXPIRED, failure(hub.url, "OLDCODE001"))
        assertEquals(PairError.USED, failure(hub.url, "USEDCODE01"))
        assertEquals(PairError.REVOKED, failure(hub.url, "GONECODE01"))
        // A refused connection produces no Hub answer and maps to SERVER_UNAVAILABLE.
        assertEquals(PairError.SERVER_UNAVAILABLE, failure("http://127.0.0.1:1", "NEVERGIVEN"))
        assertEquals(PairError.SERVER_UNAVAILABLE, pairErrorOf(HubClient.HubException(503, "")))
        // A plain-text server answering an https call makes the TLS handshake fail with an
        // SSLException, which maps to CERTIFICATE.
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { plain ->
            thread { plain.accept().use { it.getOutputStream().write("HTTP/1.1 400 Bad Request\r\n\r\n".toByteArray()) } }
            assertEquals(PairError.CERTIFICATE, failure("https://127.0.0.1:${plain.localPort}", "NEVERGIVEN"))
        }
        // The .invalid name never resolves, which gives an UnknownHostException and so
        // NO_INTERNET.
        assertEquals(PairError.NO_INTERNET, failure("http://hub.invalid", "NEVERGIVEN"))
        // A 4xx body that is not JSON carries no error code, so the result is UNKNOWN.
        assertEquals(PairError.UNKNOWN, pairErrorOf(HubClient.HubException(400, "<html>")))
    }

    @Test fun signedCallsAreAcceptedAndTheHubsPinsApplied() {
        val client = paired()
        client.inventory(JSONArray().put(JSONObject().put("slot", 1)))
        assertEquals(1, hub.sims.length())
        assertEquals(Prefs(app).deviceId, client.config().getString("device_id"))
        // Pins are compared in the "sha256/<base64>" form.
        assertEquals(listOf("sha256/$pin"), client.pinnedClient().certificatePinner.pins.map { "sha256/" + it.hash.base64() })
    }

    @Test fun aClockSkewIsCorrectedAndRetriedOnce() {
        val client = paired()
        // With the stub's clock an hour off, the first heartbeat is refused once, and only the
        // retry counts as a heartbeat.
        hub.clockOffsetS = 3600
        client.heartbeat(JSONObject())
        assertEquals(1, hub.clockSkewRefusals.get())
        assertEquals(1, hub.heartbeats.get())
    }

    @Test fun aReplayedNonceOrAWrongSignatureIsRefused() {
        val client = paired()
        val request = Request.Builder().url(hub.url + "/device/v1/config")
            .headers(client.signedEmptyBodyHeaders("GET", "/device/v1/config").toHeaders()).build()
        // The same signed request, carrying the same nonce, passes once and is refused the second
        // time.
        assertEquals(200, client.pinnedClient().newCall(request).execute().use { it.code })
        assertEquals(401, client.pinnedClient().newCall(request).execute().use { it.code })
        // Deleting the entry makes Keystore generate a new key on next use, so signatures no
        // longer match the public key registered at pairing.
        KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.deleteEntry(Keystore.ALIAS)
        val refused = assertThrows(HubClient.HubException::class.java) { client.heartbeat(JSONObject()) }
        assertEquals(401, refused.code)
        assertTrue(refused.bodyText.contains("bad_signature"))
    }
}
