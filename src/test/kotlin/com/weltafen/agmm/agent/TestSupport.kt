package com.weltafen.agmm.agent

import android.app.Application
import androidx.test.core.app.ActivityScenario
import com.weltafen.agmm.agent.ui.AgmmViewModel
import com.weltafen.agmm.agent.ui.Step
import org.junit.rules.ExternalResource
import stubs.AndroidKeyStoreStub
import stubs.HubStub

/** Starts MainActivity as the launcher does, and closes what it started after each test. */
class Launcher : ExternalResource() {
    private val started = mutableListOf<ActivityScenario<MainActivity>>()

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { started += it }

    override fun after() = started.forEach { it.close() }
}

/** Waits up to ten seconds for [done]. */
fun eventually(done: () -> Boolean) {
    val until = System.nanoTime() + 10_000_000_000
    while (!done()) {
        check(System.nanoTime() < until) { "timed out" }
        Thread.sleep(20)
    }
}

/** Pairs the way the Pair screen does, through the view model, with a code that [hub] was given. */
fun pairWith(hub: HubStub, app: Application) {
    AndroidKeyStoreStub.install()
    hub.giveCode("TESTCODE01")
    Prefs(app).hubBaseUrl = hub.url
    val vm = AgmmViewModel(app)
    vm.onCodeChange("TESTCODE01")
    vm.connect()
    eventually { vm.step.value == Step.PERMISSIONS }
}
