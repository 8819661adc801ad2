package com.wellelin.whatstracker.Activities

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launcherScreenStartsAndHandsOverToSplash() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SuperSplashActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(SuperSplashActivity::class.java, launch).setup().get()
        assertTrue(activity.window.decorView.isShown || activity.findViewById<android.view.View>(android.R.id.content) != null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
