package com.wellelin.whatstracker.Receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.prefs.AppConfig
import app.prefs.PreferenceStore

/**
 * The profile tracker's alarm (request code 100, set by VisitedContactsFragment: at the end of the
 * first 12-hour wait, then a day after each rebuild of the visited list). When the stored wait
 * ("refreshtime") is over it ends the first-run wait ("firsttime" = false), so the tabs show their
 * lists the next time they are set up; the lists themselves are rebuilt by the tabs once their
 * daily deadline has passed.
 */
class OnetimeAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (AppConfig.prefs == null) return
        val refreshTime = PreferenceStore.refreshTime
        if (refreshTime != 0L && refreshTime <= System.currentTimeMillis()) {
            PreferenceStore.putBoolean("firsttime", false)
        }
    }
}
