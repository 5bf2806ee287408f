// Stand-in for the Hub, the server that commands the devices: a small HTTP server on 127.0.0.1 doing the
// real work of the device endpoints that the app calls. Pairing takes only a code it was given, once, and
// issues a device id and a token; every other call must carry that token and device id, a timestamp within
// the window of the Hub's clock, a fresh nonce and a signature over the canonical request that the paired
// public key verifies. It records SIMs, heartbeats and acks, and leases the messages put in its queue.
package stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.X509EncodedKeySpec
import java.time.Instant
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.abs
import org.json.JSONArray
import org.json.JSONObject

class HubStub(private val pins: List<String> = emptyList()) : AutoCloseable {
    private class Code(val expiresAtS: Long, var used: Boolean = false, var revoked: Boolean = false)
    private class Device(val id: String, val token: String, val key: PublicKey)
    private class Refusal(val status: Int, val code: String, val detail: JSONObject? = null) : Exception(code)

    private val codes = ConcurrentHashMap<String, Code>()
    private val devices = ConcurrentHashMap<String, Device>()
    private val nonces = ConcurrentHashMap.newKeySet<String>()
    private val queue = ConcurrentLinkedQueue<JSONObject>()
    private val random = SecureRandom()
    private var nextMessage = 0

    /** The Hub's clock minus this machine's, in seconds. */
    @Volatile var clockOffsetS = 0L
    val heartbeats = AtomicInteger()
    val clockSkewRefusals = AtomicInteger()
    @Volatile var sims = JSONArray()
    val acks = CopyOnWriteArrayList<JSONObject>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange -> exchange.use { answer(it) } }
        start()
    }

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    fun giveCode(code: String, validForS: Long = 600) {
        codes[code] = Code(now() + validForS)
    }

    fun revoke(code: String) {
        codes.getValue(code).revoked = true
    }

    /** Queues a message; [leaseExpiresAt] is the time after which the device must not send it. */
    @Synchronized fun enqueue(to: String, body: String, leaseExpiresAt: Instant): String {
        val id = "msg-${++nextMessage}"
        queue.add(JSONObject().put("id", id).put("to", to).put("body", body).put("lease_expires_at", leaseExpiresAt.toString()))
        return id
    }

    override fun close() = server.stop(0)

    private fun now() = System.currentTimeMillis() / 1000 + clockOffsetS

    private fun answer(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes()
        val (status, json) = try {
            200 to route(exchange, body)
        } catch (r: Refusal) {
            r.status to JSONObject().put("error", JSONObject().put("code", r.code).putOpt("detail", r.detail))
        }
        val bytes = json.put("server_time", Instant.ofEpochSecond(now()).toString()).toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun route(exchange: HttpExchange, body: ByteArray): JSONObject {
        val path = exchange.requestURI.path
        val method = exchange.requestMethod
        if (method == "POST" && path == "/device/v1/pair") return pair(JSONObject(String(body)))
        val device = authenticate(exchange, method, path, body)
        val request = if (body.isEmpty()) JSONObject() else JSONObject(String(body))
        return when ("$method $path") {
            "POST /device/v1/heartbeat" -> JSONObject().put("beats", heartbeats.incrementAndGet())
            "GET /device/v1/config" -> JSONObject().put("device_id", device.id)
            "POST /device/v1/inventory" -> {
                sims = request.getJSONArray("sims")
                JSONObject().put("sims", sims.length())
            }
            "POST /device/v1/lease" -> {
                val leased = JSONArray()
                while (leased.length() < request.optInt("max_messages", 1)) leased.put(queue.poll() ?: break)
                JSONObject().put("messages", leased).put("queue", queue.size)
            }
            "POST /device/v1/ack" -> {
                val results = request.getJSONArray("results")
                for (i in 0 until results.length()) acks.add(results.getJSONObject(i))
                JSONObject().put("acked", results.length())
            }
            else -> throw Refusal(404, "not_found")
        }
    }

    private fun pair(request: JSONObject): JSONObject {
        val code = codes[request.optString("pairing_code")] ?: throw Refusal(404, "invalid")
        synchronized(code) {
            when {
                code.revoked -> throw Refusal(403, "revoked")
                code.used -> throw Refusal(409, "used")
                now() > code.expiresAtS -> throw Refusal(410, "expired")
            }
            val spki = Base64.getDecoder().decode(request.getString("public_key_spki_b64"))
            val device = Device("dev-" + secret(6), secret(24), KeyFactory.getInstance("EC").generatePublic(X509EncodedKeySpec(spki)))
            code.used = true
            devices[device.id] = device
            return JSONObject().put("device_id", device.id).put("token", device.token).put("pins", JSONArray(pins))
        }
    }

    private fun authenticate(exchange: HttpExchange, method: String, path: String, body: ByteArray): Device {
        val headers = exchange.requestHeaders
        val device = devices[headers.getFirst("X-AGMM-Device-Id")]
        if (device == null || headers.getFirst("Authorization") != "Bearer ${device.token}") throw Refusal(401, "unauthorized")
        val ts = headers.getFirst("X-AGMM-Timestamp")
        if (ts?.toLongOrNull()?.let { abs(it - now()) <= WINDOW_S } != true) {
            clockSkewRefusals.incrementAndGet()
            throw Refusal(401, "unauthorized", JSONObject().put("reason", "clock_skew").put("server_time", now()))
        }
        val nonce = headers.getFirst("X-AGMM-Nonce") ?: throw Refusal(401, "unauthorized")
        val bodyHash = MessageDigest.getInstance("SHA-256").digest(body).joinToString("") { "%02x".format(it) }
        val verifier = Signature.getInstance("SHA256withECDSA")
        verifier.initVerify(device.key)
        verifier.update(listOf(method, path, ts, nonce, bodyHash).joinToString("\n").toByteArray())
        val signature = runCatching { Base64.getDecoder().decode(headers.getFirst("X-AGMM-Signature")) }.getOrNull()
        if (signature == null || !runCatching { verifier.verify(signature) }.getOrDefault(false)) {
            throw Refusal(401, "unauthorized", JSONObject().put("reason", "bad_signature"))
        }
        if (!nonces.add(nonce)) throw Refusal(401, "unauthorized", JSONObject().put("reason", "replayed_nonce"))
        return device
    }

    private fun secret(bytes: Int) =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(bytes).also { random.nextBytes(it) })

    private companion object {
        const val WINDOW_S = 300
    }
}
