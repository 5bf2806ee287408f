/*
 * Drives onboarding by holding the current step and the pairing form as state flows, pairing with
 * the Hub on a thread of its own, and starting or stopping AgentService. The step starts at Online
 * when Prefs already holds a token, and at Welcome otherwise. A successful connect stores the
 * pairing and moves to Permissions, while disconnect clears the pairing and returns to Welcome.
 * Device state is not owned here: it is read from AgentService.device, which readPhone and
 * disconnect also write.
 */
package com.weltafen.agmm.agent.ui

import android.Manifest
import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import com.weltafen.agmm.agent.AgentService
import com.weltafen.agmm.agent.BuildConfig
import com.weltafen.agmm.agent.Config
import com.weltafen.agmm.agent.Prefs
import com.weltafen.agmm.agent.crypto.Keystore
import com.weltafen.agmm.agent.net.HubClient
import java.net.ConnectException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONObject

class AgmmViewModel(app: Application) : AndroidViewModel(app) {
    private val prefs = Prefs(app)

    /**
     * Read once per view model, so launching again after pairing opens on Online.
     */
    private val _step = MutableStateFlow(if (prefs.paired) Step.ONLINE else Step.WELCOME)
    val step: StateFlow<Step> = _step

    private val _pair = MutableStateFlow(PairUiState())
    val pair: StateFlow<PairUiState> = _pair

    /** Shared with the agent, which fills in what it sees of the Hub. */
    val device: StateFlow<DeviceUiState> = AgentService.device

    fun permissionState(): List<PermItem> = permissionItems(getApplication())

    /** Re-reads the phone, and starts the agent once the device is paired and may send SMS. */
    fun onPermissionsUpdated() {
        readPhone()
        val app = getApplication<Application>()
        // Both conditions must hold. Calling start again adds no second worker, since AgentService
        // starts only one.
        if (prefs.paired && hasPermission(app, Manifest.permission.SEND_SMS)) AgentService.start(app)
    }

    fun goTo(step: Step) {
        _step.value = step
    }

    fun onCodeChange(raw: String) {
        // Every edit clears the last error, so the error line disappears as soon as the code
        // changes.
        _pair.update { it.copy(code = PairLogic.normalize(raw), error = PairError.NONE, errorDetail = "") }
    }

    /** Pairs with the Hub on a background thread; on success the next step is Permissions. */
    fun connect() {
        val code = _pair.value.code
        // An incomplete code fails here, before any network call.
        if (!PairLogic.isComplete(code)) {
            _pair.update { it.copy(error = PairError.INCOMPLETE) }
            return
        }
        _pair.update { it.copy(connecting = true, error = PairError.NONE, errorDetail = "") }
        thread(name = "agmm-pair") {
            try {
                val base = prefs.hubBaseUrl ?: Config.INSTANCE.getDEFAULT_HUB_URL()
                val device = JSONObject()
                    .put("manufacturer", Build.MANUFACTURER)
                    .put("model", Build.MODEL)
                    .put("sdk", Build.VERSION.SDK_INT)
                    .put("app_version", BuildConfig.VERSION_NAME)
                val resp = HubClient(prefs).pair(base, code, device, Keystore.publicKeySpkiB64())
                // Saved before the step changes, so Prefs already reports the device as paired
                // once Permissions shows.
                prefs.savePairing(base, resp)
                _pair.value = PairUiState()
                _step.value = Step.PERMISSIONS
            } catch (e: Exception) {
                // connecting returns to false only here. On success the whole form state is
                // replaced instead.
                _pair.update { it.copy(connecting = false, error = pairErrorOf(e), errorDetail = e.message.orEmpty()) }
            }
        }
    }

    /** Stops the agent, forgets the pairing and returns to Welcome. */
    fun disconnect() {
        AgentService.stop(getApplication())
        prefs.clearPairing()
        // Keeps only the SIM list and resets the connection, counters, queue and last contact to
        // their defaults.
        AgentService.device.update { DeviceUiState(sims = it.sims) }
        _pair.value = PairUiState()
        _step.value = Step.WELCOME
    }

    private fun readPhone() {
        AgentService.device.update { it.copy(sims = readSims(getApplication())) }
    }
}

/** The error line for a failed pairing: the Hub's refusal, or what kept the Hub from answering. */
fun pairErrorOf(e: Throwable): PairError = when (e) {
    is HubClient.HubException ->
        if (e.code >= 500) PairError.SERVER_UNAVAILABLE
        else {
            // Expects a body such as {"error":{"code":"expired"}}. Anything that cannot be parsed
            // gives null and then UNKNOWN, as an HTML error page would.
            val code = runCatching { JSONObject(e.bodyText).getJSONObject("error").getString("code") }.getOrNull()
            // The match ignores case, so "used" becomes USED. Codes of 500 and above never reach
            // this point.
            listOf(PairError.INVALID, PairError.EXPIRED, PairError.USED, PairError.REVOKED)
                .firstOrNull { it.name.equals(code, ignoreCase = true) } ?: PairError.UNKNOWN
        }
    is ConnectException -> PairError.SERVER_UNAVAILABLE
    is SSLException -> PairError.CERTIFICATE
    is UnknownHostException -> PairError.NO_INTERNET
    else -> PairError.UNKNOWN
}
