package com.wellelin.whatstracker

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The README's start command (not part of the test run): launches the manifest's launcher
 * activity under Robolectric, lets the app's own code navigate, and prints each screen it reaches.
 * -Dstart.clicks=Screen:view_id,... clicks a view by its id name when that screen is shown.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val clicks = System.getProperty("start.clicks", "").split(',').filter { it.contains(':') }
            .map { it.substringBefore(':') to it.substringAfter(':') }
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screens = 0
        while (intent != null && screens < 20) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            println("SCREEN: " + type.simpleName)
            screens++
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            for ((screen, idName) in clicks) {
                if (screen != type.simpleName || shadowOf(app).peekNextStartedActivity() != null) continue
                val id = activity.resources.getIdentifier(idName, "id", app.packageName)
                println("CLICK: $screen:$idName")
                activity.findViewById<android.view.View>(id).performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
            }
            intent = shadowOf(app).nextStartedActivity
        }
    }
}
