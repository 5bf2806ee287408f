package com.weltafen.agmm.agent

import androidx.test.core.app.ActivityScenario
import org.junit.rules.ExternalResource

/** Starts MainActivity as the launcher does, and closes what it started after each test. */
class Launcher : ExternalResource() {
    private val started = mutableListOf<ActivityScenario<MainActivity>>()

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { started += it }

    override fun after() = started.forEach { it.close() }
}
