package com.wellelin.whatstracker.Application

import android.app.Application
import app.prefs.AppConfig
import app.prefs.PreferenceStore

class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        PreferenceStore.getInstance()
        AppConfig.prefs = getSharedPreferences(packageName + "_preferences", MODE_PRIVATE)
    }

    companion object {
        @JvmStatic
        lateinit var instance: MyApplication
    }
}
