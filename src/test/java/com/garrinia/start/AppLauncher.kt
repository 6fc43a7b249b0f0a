package com.garrinia.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import backend.ShopBackend
import com.garrinia.testing.createManifestProviders
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Not a test (surefire's default includes skip it): the start command.
 *   mvn -B -ntp test -Dtest=AppLauncher [-Dapp.link=appvp://...] [-Dapp.steps=tap:<id>;type:<id>=<text>…]
 * Starts the backend stand-in, points the app at it, creates the manifest's content providers, starts the manifest's launcher activity under Robolectric
 * and plays the host: it follows each activity started, hands results back to the activity that asked for
 * them, and writes target/screens/NN-<Activity>.png of each screen reached.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    private val out = File(System.getProperty("app.screens", "target/screens")).also { it.deleteRecursively(); it.mkdirs() }
    private var step = 0

    @Test
    fun launch() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        createManifestProviders()
        // -Dapp.link=<uri>: start from a deep link, as the host does with a VIEW intent, instead of the launcher icon
        val launch = System.getProperty("app.link")?.let { link ->
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
            val handler = requireNotNull(app.packageManager.resolveActivity(view, 0)) { "no activity opens $link" }
            view.setClassName(app, handler.activityInfo.name)
        } ?: requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "no launcher activity" }
        // each screen with the intent its caller asked a result for (null: started plainly)
        val stack = ArrayList<Pair<Activity, Intent?>>()
        stack.add(start(launch) to null)
        repeat(MAX_STEPS) {
            val (current, asked) = stack.last()
            // all that the screen started in this step, oldest first (the shadow hands the newest first), so that the
            // last one started is on top, as the host does; the started list holds the for-result starts too
            val forResult = generateSequence { shadowOf(current).nextStartedActivityForResult?.intent }.toList()
            val started = generateSequence { shadowOf(current).nextStartedActivity }.toList().asReversed()
            when {
                started.isNotEmpty() -> started.forEach { next -> stack.add(start(next) to forResult.firstOrNull(next::filterEquals)) }
                current.isFinishing && stack.size > 1 -> {
                    stack.removeAt(stack.size - 1)
                    if (asked != null) {
                        shadowOf(stack.last().first).receiveResult(asked, shadowOf(current).resultCode, shadowOf(current).resultIntent)
                        idle()
                    }
                }
                act(current) -> shot(current)
                else -> return
            }
        }
    }

    /**
     * -Dapp.steps=<step>;<step>…: what a person does on the screens, in order, each on the screen showing its view:
     * `tap:<view id>` or `type:<view id>=<text>` (into the field, or the first field inside the view).
     */
    private val steps = ArrayDeque(System.getProperty("app.steps").orEmpty().split(';').filter { it.isNotBlank() })

    private fun act(activity: Activity): Boolean {
        val (action, target) = steps.firstOrNull()?.split(':', limit = 2) ?: return false
        val name = target.substringBefore('=')
        val view = activity.findViewById<View>(activity.resources.getIdentifier(name, "id", activity.packageName)) ?: return false
        when (action) {
            "tap" -> view.performClick()
            "type" -> requireNotNull(view.field()) { "no field in $name" }.setText(target.substringAfter('='))
            else -> error("unknown step $action")
        }
        steps.removeFirst()
        repeat(10) { Thread.sleep(100); idle() }
        return true
    }

    private fun View.field(): EditText? =
        this as? EditText ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).field() } }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /** Runs the activity's start, lets its work on other threads answer, then draws it. */
    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        repeat(10) { Thread.sleep(100); idle() }
        shot(activity)
        return activity
    }

    private fun shot(activity: Activity) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        view.draw(Canvas(bitmap))
        // a dialog the screen shows is a window of its own: drawn over the screen, centred
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            Canvas(bitmap).apply { translate((view.width - dialog.width) / 2f, (view.height - dialog.height) / 2f) }.let(dialog::draw)
        }
        val file = File(out, "%02d-%s.png".format(++step, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: ${file.absolutePath}")
    }

    companion object {
        private const val MAX_STEPS = 20
        private lateinit var backend: ShopBackend

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            backend = ShopBackend.start(0)
            System.setProperty("garrinia.backend.url", backend.url())
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() = backend.stop()
    }
}
