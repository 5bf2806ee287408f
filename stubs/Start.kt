// The start: the host's part and no more. Robolectric stands in for the phone and launches MainActivity as the
// launcher would, with the Hub stand-in on 127.0.0.1 (given one pairing code and one queued message), the
// keystore stand-in installed and the Hub URL setting pointed at the stand-in. It prints the texts on the screen
// and leaves a picture of it in target/start.png. Run it with the command in the README; the tests leave it out.
package stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.weltafen.agmm.agent.MainActivity
import com.weltafen.agmm.agent.Prefs
import java.io.File
import java.time.Instant
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h900dp")
class Start {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun start() = HubStub().use { hub ->
        AndroidKeyStoreStub.install()
        Prefs(ApplicationProvider.getApplicationContext()).hubBaseUrl = hub.url
        hub.giveCode("K7QX2M9PLD")
        val id = hub.enqueue("+15550100", "Hello from the Hub", Instant.now().plusSeconds(3600))
        println("Hub stand-in at ${hub.url}: pairing code K7QX-2M9P-LD; queued message $id to +15550100")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitForIdle()
            compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
                .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text] }.forEach { println("screen: $it") }
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        println("picture of the screen: target/start.png")
    }
}
