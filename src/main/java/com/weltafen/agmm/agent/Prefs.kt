package com.weltafen.agmm.agent

import android.content.Context
import org.json.JSONObject

/** What pairing stores: device id, Bearer token, Hub URL and the Hub's SPKI pins. */
class Prefs(ctx: Context) {
    private val sp = ctx.getSharedPreferences("agmm", Context.MODE_PRIVATE)

    /** The Hub URL setting; pairing uses Config.DEFAULT_HUB_URL while it is unset. */
    var hubBaseUrl: String?
        get() = sp.getString(KEY_HUB_URL, null)
        set(value) = sp.edit().putString(KEY_HUB_URL, value).apply()

    val deviceId: String? get() = sp.getString(KEY_DEVICE_ID, null)

    fun token(): String? = sp.getString(KEY_TOKEN, null)

    val paired: Boolean get() = token() != null

    fun effectivePins(): List<String> =
        sp.getString(KEY_PINS, "")!!.split(',').filter { it.isNotEmpty() }

    /** Stores the Hub's answer to a pairing made against [hubUrl]. */
    fun savePairing(hubUrl: String, resp: JSONObject) {
        val pins = resp.optJSONArray("pins")
        sp.edit()
            .putString(KEY_HUB_URL, hubUrl)
            .putString(KEY_DEVICE_ID, resp.getString("device_id"))
            .putString(KEY_TOKEN, resp.getString("token"))
            .putString(KEY_PINS, (0 until (pins?.length() ?: 0)).joinToString(",") { pins!!.getString(it) })
            .apply()
    }

    /** Forgets the pairing; the Hub URL setting stays. */
    fun clearPairing() {
        sp.edit().remove(KEY_DEVICE_ID).remove(KEY_TOKEN).remove(KEY_PINS).apply()
    }

    private companion object {
        const val KEY_HUB_URL = "hub_url"
        const val KEY_DEVICE_ID = "device_id"
        const val KEY_TOKEN = "token"
        const val KEY_PINS = "pins"
    }
}
