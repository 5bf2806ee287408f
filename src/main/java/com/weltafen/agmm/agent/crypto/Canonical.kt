package com.weltafen.agmm.agent.crypto

import java.security.MessageDigest

/** The string that the device key signs for each authenticated Hub call. */
object Canonical {
    /** Method, path, timestamp, nonce and the body's SHA-256 (hex), one per line. */
    fun stringToSign(method: String, path: String, ts: String, nonce: String, body: ByteArray): String {
        val bodyHash = MessageDigest.getInstance("SHA-256").digest(body).joinToString("") { "%02x".format(it) }
        return listOf(method.uppercase(), path, ts, nonce, bodyHash).joinToString("\n")
    }
}
