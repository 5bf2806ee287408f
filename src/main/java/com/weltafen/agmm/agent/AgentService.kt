/*
 * Runs the SMS gateway loop as a foreground service and publishes what it sees in a process-wide
 * state flow. onStartCommand starts one worker thread. The worker reports the SIMs once, then
 * repeats heartbeat, lease, deliver and ack until onDestroy clears running and interrupts it. Each
 * leased message goes through deliver, which yields one result object, and the batch of results is
 * acked together. The companion's device flow is written here and read by AgmmViewModel and the
 * Online screen, so counters and connection state outlive the UI but not the process.
 */
package com.weltafen.agmm.agent

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.telephony.SmsManager
import androidx.core.content.ContextCompat
import com.weltafen.agmm.agent.net.HubClient
import com.weltafen.agmm.agent.ui.DeviceUiState
import com.weltafen.agmm.agent.ui.readSims
import kotlin.concurrent.thread
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.json.JSONArray
import org.json.JSONObject

/**
 * The gateway: a foreground service that reports the SIMs, then heartbeats, leases messages from
 * the Hub, sends each through the SIM and acks the results, on a thread of its own.
 */
class AgentService : Service() {
    /**
     * Volatile because onDestroy writes it on the main thread while the worker reads it at the top
     * of each pass.
     */
    @Volatile private var running = false
    /**
     * Null when no worker has been started, or after onDestroy has dropped it.
     */
    private var worker: Thread? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on every start command, because a service started with startForegroundService must
        // enter the foreground promptly.
        startForeground(NOTIFICATION_ID, notification())
        // Repeated start commands also reach this point, and the guard keeps a single worker per
        // service instance.
        if (worker == null) {
            running = true
            worker = thread(name = "agmm-agent") { work() }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which starts
        // the loop again.
        return START_STICKY
    }

    override fun onDestroy() {
        running = false
        // The interrupt wakes the worker from a poll or backoff sleep, so it returns instead of
        // finishing the wait.
        worker?.interrupt()
        worker = null
        device.update { it.copy(connected = false) }
        super.onDestroy()
    }

    private fun notification(): Notification {
        // Creating a channel that already exists does not duplicate it, so rebuilding the
        // notification on each start adds no second channel.
        getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
        )
        return Notification.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.real_sending_badge))
            .setOngoing(true)
            .build()
    }

    private fun work() {
        val hub = HubClient(Prefs(this))
        // This flag is local to the worker, so a new worker reports the SIMs again. It stays false
        // after a failed report, so the next pass retries the report.
        var inventoried = false
        var backoffMs = MIN_BACKOFF_MS
        while (running) {
            try {
                if (!inventoried) {
                    val sims = JSONArray()
                    for (sim in readSims(this)) {
                        sims.put(
                            JSONObject().put("slot", sim.slot).put("operator", sim.operator)
                                .put("country", sim.country).put("mccmnc", sim.mccmnc)
                                .put("signal_dbm", sim.signalDbm).put("state", sim.state)
                        )
                    }
                    hub.inventory(sims)
                    inventoried = true
                }
                hub.heartbeat(JSONObject().put("messages_sent", device.value.messagesSent))
                val lease = hub.lease(MAX_MESSAGES, null, 0)
                // Reached only after both heartbeat and lease have succeeded, so connected and
                // lastContactMs mean the Hub answered during this pass.
                device.update {
                    it.copy(connected = true, lastContactMs = System.currentTimeMillis(), queue = lease.optInt("queue"))
                }
                // A lease without a "messages" array is treated as empty and leads to the poll
                // sleep.
                val messages = lease.optJSONArray("messages") ?: JSONArray()
                // While messages keep coming, the loop goes straight to the next lease and drains
                // a backlog without pausing. Only an empty lease sleeps for POLL_MS.
                if (messages.length() > 0) {
                    val results = JSONArray()
                    // Results keep the order of the leased messages. If a message has no "id",
                    // deliver throws, and the whole batch goes unacked and takes the backoff path.
                    for (i in 0 until messages.length()) results.put(deliver(messages.getJSONObject(i)))
                    hub.ack(results)
                } else {
                    Thread.sleep(POLL_MS)
                }
                backoffMs = MIN_BACKOFF_MS
            } catch (e: InterruptedException) {
                return
            } catch (e: Exception) {
                device.update { it.copy(connected = false) }
                try {
                    Thread.sleep(backoffMs)
                } catch (ie: InterruptedException) {
                    return
                }
                // Each consecutive failure doubles the wait up to the cap: 1 s, 2 s, 4 s, 8 s, 16
                // s, 32 s, then 60 s. Any successful pass resets it to 1 s.
                backoffMs = minOf(backoffMs * 2, MAX_BACKOFF_MS)
            }
        }
    }

    /** Sends one leased message unless its lease has expired; the result is what is acked. */
    private fun deliver(message: JSONObject): JSONObject {
        // The id is set first, so every result can be matched to its message whatever its status.
        val result = JSONObject().put("id", message.getString("id"))
        // A message whose lease has expired is acked as "expired" and never sent.
        if (LeaseWindow.INSTANCE.isExpired(message.optString("lease_expires_at"), System.currentTimeMillis())) {
            return result.put("status", "expired")
        }
        return try {
            @Suppress("DEPRECATION")
            SmsManager.getDefault().sendTextMessage(message.getString("to"), null, message.getString("body"), null, null)
            // Counted once sendTextMessage returns, and the next heartbeat reports the total as
            // messages_sent.
            device.update { it.copy(messagesSent = it.messagesSent + 1) }
            result.put("status", "sent")
        } catch (e: Exception) {
            // A failing send becomes a "failed" result carrying the exception text, so the rest of
            // the batch is still sent and acked.
            result.put("status", "failed").put("error", e.toString())
        }
    }

    companion object {
        private const val NOTIFICATION_ID = 1
        private const val CHANNEL_ID = "agent"
        private const val MAX_MESSAGES = 10
        private const val POLL_MS = 5_000L
        private const val MIN_BACKOFF_MS = 1_000L
        private const val MAX_BACKOFF_MS = 60_000L

        /** What the agent and the view model know of the device; the Online screen shows it. */
        val device = MutableStateFlow(DeviceUiState())

        /**
         * startForegroundService lets the app start the service from the background, and the
         * service then has to call startForeground, which onStartCommand does.
         */
        fun start(ctx: Context) {
            ContextCompat.startForegroundService(ctx, Intent(ctx, AgentService::class.java))
        }

        fun stop(ctx: Context) {
            ctx.stopService(Intent(ctx, AgentService::class.java))
        }
    }
}
