package com.weltafen.agmm.agent

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.weltafen.agmm.agent.ui.AgmmApp
import com.weltafen.agmm.agent.ui.AgmmViewModel
import com.weltafen.agmm.agent.ui.theme.AgmmTheme

/** The launcher: the splash theme until the app's own theme takes over, then AgmmApp. */
class MainActivity : ComponentActivity() {
    // A factory of its own: the shared AndroidViewModelFactory.getInstance keeps the first Application it saw.
    private val vm: AgmmViewModel by viewModels { ViewModelProvider.AndroidViewModelFactory(application) }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_AGMM)
        super.onCreate(savedInstanceState)
        setContent { AgmmTheme { AgmmApp(vm) } }
    }
}
