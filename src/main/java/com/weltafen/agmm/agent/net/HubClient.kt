package com.weltafen.agmm.agent.net

import android.util.Base64

import com.weltafen.agmm.agent.Prefs
import com.weltafen.agmm.agent.crypto.Canonical
import com.weltafen.agmm.agent.crypto.Keystore

import java.net.URI
import java.security.SecureRandom
import java.time.Instant
import java.util.concurrent.TimeUnit

import kotlin.text.Charsets.UTF_8

import okhttp3.CertificatePinner
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject

/**
 * Device→Hub client. Every authenticated call carries the Bearer token and a
 * Keystore signature over the canonical request.
 */
class HubClient(private val prefs: Prefs) {

    class HubException(val code: Int, val bodyText: String) : Exception("HTTP $code")

    private val json = "application/json".toMediaType()
    private val rng = SecureRandom()

    // Estimated (Hub clock − device clock) in seconds. A 401 clock_skew
    // response carries the Hub's time, letting us self-correct.
    @Volatile private var serverSkew: Long = 0

    // ---- pairing (no signature) ----
    fun pair(baseUrl: String, code: String, deviceInfo: JSONObject, spkiB64: String): JSONObject {
        val body = JSONObject()
            .put("pairing_code", code)
            .put("device", deviceInfo)
            .put("public_key_spki_b64", spkiB64)
            .toString().toByteArray(UTF_8)
        val req = Request.Builder()
            .url("$baseUrl/device/v1/pair")
            .post(body.toRequestBody(json))
            .build()
        // This one-off client has no pinner and no auth headers, and it uses OkHttp's default read
        // and write timeouts.
        OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).build()
            .newCall(req).execute().use { resp ->
                val text = resp.body?.string() ?: "{}"
                if (!resp.isSuccessful) throw HubException(resp.code, text)
                return JSONObject(text)
            }
    }

    // ---- authenticated calls ----
    fun heartbeat(payload: JSONObject) = authed("POST", "/device/v1/heartbeat", payload)
    fun config() = authed("GET", "/device/v1/config", null)
    fun inventory(sims: JSONArray) = authed("POST", "/device/v1/inventory",
        JSONObject().put("sims", sims))
    fun lease(max: Int, simIds: JSONArray?, waitS: Int) =
        authed("POST", "/device/v1/lease",
            JSONObject().put("max_messages", max).put("sim_ids", simIds).put("wait_s", waitS))
    fun ack(results: JSONArray) = authed("POST", "/device/v1/ack",
        JSONObject().put("results", results))
    /** Rotate this device's Bearer token now. */
    fun rotateToken() = authed("POST", "/device/v1/token/rotate", JSONObject())
    fun reconcile(open: JSONArray) =
        authed("POST", "/device/v1/reconcile", JSONObject().put("open", open))
    fun dlr(reports: JSONArray) = authed("POST", "/device/v1/dlr",
        JSONObject().put("reports", reports))
    fun events(events: JSONArray) = authed("POST", "/device/v1/events",
        JSONObject().put("events", events))
    fun inbound(messages: JSONArray) = authed("POST", "/device/v1/inbound",
        JSONObject().put("messages", messages))

    /** Auth headers for a signed request with an empty body, at the skew-corrected time. */
    fun signedEmptyBodyHeaders(method: String, path: String): Map<String, String> {
        // Throws before any nonce or signature is produced.
        val token = prefs.token() ?: throw IllegalStateException("no token")
        val deviceId = prefs.deviceId ?: throw IllegalStateException("no device id")

        val ts = (System.currentTimeMillis() / 1000 + serverSkew).toString()
        val nonce = nonce()
        val sig = Keystore.sign(Canonical.stringToSign(method, path, ts, nonce, ByteArray(0)))
        return mapOf(
            "Authorization" to "Bearer $token",
            "X-AGMM-Device-Id" to deviceId,
            "X-AGMM-Timestamp" to ts,
            "X-AGMM-Nonce" to nonce,
            "X-AGMM-Signature" to sig,
        )
    }

    private fun authed(method: String, path: String, body: JSONObject?): JSONObject {
        val baseUrl = prefs.hubBaseUrl ?: throw IllegalStateException("not paired")
        val token = prefs.token() ?: throw IllegalStateException("no token")
        val deviceId = prefs.deviceId ?: throw IllegalStateException("no device id")
        // A null body signs zero bytes. This must match what is sent, so GET signs the empty body.
        val bodyBytes = body?.toString()?.toByteArray(UTF_8) ?: ByteArray(0)

        // Sign at the current skew-corrected timestamp + fresh nonce.
        val ts = (System.currentTimeMillis() / 1000 + serverSkew).toString()
        val nonce = nonce()
        val sts = Canonical.stringToSign(method, path, ts, nonce, bodyBytes)
        val sig = Keystore.sign(sts)

        val req = Request.Builder()
            .url(baseUrl + path)
            .addHeader("Authorization", "Bearer $token")
            .addHeader("X-AGMM-Device-Id", deviceId)
            .addHeader("X-AGMM-Timestamp", ts)
            .addHeader("X-AGMM-Nonce", nonce)
            .addHeader("X-AGMM-Signature", sig)
            .apply {
                // OkHttp rejects a request body on GET, so GET goes out body-less. That matches
                // the empty bytes that were signed.
                if (method == "GET") method("GET", null)
                else method(method, bodyBytes.toRequestBody(json))
            }
            .build()
        client().newCall(req).execute().use { resp ->
            val text = resp.body?.string() ?: "{}"
            // A non-JSON body becomes an empty object, so the status check still runs and
            // HubException keeps the raw text.
            val obj = runCatching { JSONObject(text) }.getOrDefault(JSONObject())
            // The skew is learned from every response, including errors, before the status is
            // checked.
            learnSkew(obj)
            // A 401 clock_skew carries the Hub's authoritative time. Correct the
            // offset and retry (a fresh nonce is drawn per attempt).
            if (resp.code == 401) {
                val detail = obj.optJSONObject("error")?.optJSONObject("detail")
                if (detail?.optString("reason") == "clock_skew" && detail.has("server_time")) {
                    // Recompute the offset from the Hub's epoch-second time, then retry. The retry
                    // signs again with a new timestamp and nonce. For example, server_time 1030
                    // with a device clock of 1000 gives a skew of 30.
                    serverSkew = detail.getLong("server_time") - System.currentTimeMillis() / 1000
                    return authed(method, path, body)
                }
            }
            if (resp.code !in 200..299) throw HubException(resp.code, text)
            return obj
        }
    }

    /** Extract a server clock (ISO-8601) from a signed response to track skew. */
    private fun learnSkew(obj: JSONObject) {
        val st = obj.optString("server_time", "")
        // An empty or unparsable server_time leaves the current skew unchanged.
        if (st.isNotEmpty()) runCatching {
            serverSkew = Instant.parse(st).epochSecond - System.currentTimeMillis() / 1000
        }
    }

    private fun nonce(): String {
        // 18 random bytes encode to exactly 24 URL-safe characters. Because 18 is a multiple of 3
        // there is no padding to trim.
        val b = ByteArray(18).also { rng.nextBytes(it) }
        return Base64.encodeToString(b, Base64.URL_SAFE or Base64.NO_WRAP).trimEnd('=')
    }

    // ---- TLS pinning ----
    //
    // The hub host is pinned to the effective SPKI hashes; with no host or no
    // pins the client falls back to plain PKI validation.
    private fun client(): OkHttpClient {
        val b = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS).readTimeout(40, TimeUnit.SECONDS).writeTimeout(20, TimeUnit.SECONDS)
        val host = prefs.hubBaseUrl?.let { URI(it).host }
        val pins = prefs.effectivePins()
        if (host != null && pins.isNotEmpty()) {
            val pinner = CertificatePinner.Builder()
            // Every pin is added for the same host, and a connection passes if any one of them
            // matches.
            for (pin in pins) pinner.add(host, "sha256/$pin")
            b.certificatePinner(pinner.build())
        }
        return b.build()
    }

    /** Hub client with explicit connect/read/write timeouts and the hub's SPKI pins. */
    fun pinnedClient(): OkHttpClient = client()
}
