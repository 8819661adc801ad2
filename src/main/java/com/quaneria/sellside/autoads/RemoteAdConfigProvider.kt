/*
 * Loads an ad configuration from Firebase Remote Config and falls back to a supplied default on
 * any failure. getConfig runs callers one at a time under a mutex and caches the first result,
 * fallback included. fetchRemoteConfig sets the fetch interval, registers a sentinel default,
 * fetches and activates, then decodes the JSON string.
 */
package com.quaneria.sellside.autoads

import android.util.Log
import app.ads2.AdConfig2 as AdConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.json.Json

/**
 * AdConfig in this file is the imported app.ads2.AdConfig2 alias, not this package's AdConfig.
 */
class RemoteAdConfigProvider(
    private val fallbackConfig: AdConfig,
    private val configKey: String,
    private val fetchIntervalSeconds: Long
){
    // Rule objects carry an extra "type" key, so unknown keys are ignored.
    private val json = Json { ignoreUnknownKeys = true }

    // Guards loading so concurrent callers share a single result.
    private val mutex = Mutex()
    /**
     * Null until the first getConfig finishes; once set it is never cleared, so a cached fallback
     * is never retried.
     */
    private var cachedConfig: AdConfig? = null

    suspend fun getConfig(): AdConfig {
        mutex.withLock {
            // This return exits getConfig directly, and withLock releases the mutex on the way
            // out.
            cachedConfig?.let { return it }
            try {
                val config = fetchRemoteConfig()
                cachedConfig = config
                return config
            } catch (e: Exception) {
                Log.w("FirebaseRemoteAdConfigProvider", "Failed to load remote config, using fallback.", e)
                cachedConfig = fallbackConfig
                return fallbackConfig
            }
        }
    }

    suspend fun fetchRemoteConfig(): AdConfig {
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        try {
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(fetchIntervalSeconds)
                .build()

            remoteConfig.setConfigSettingsAsync(configSettings).await()

            // Use .setDefaultsAsync() to ensure the key and a default value exist.
            remoteConfig.setDefaultsAsync(mapOf(configKey to "NOT_SET")).await()

            // fetchAndActivate honours the minimum interval set above, so values from a recent
            // fetch may be reused.
            remoteConfig.fetchAndActivate().await()

            val configString = remoteConfig.getString(configKey)

            // The sentinel is left only when no remote value replaced the default registered
            // above.
            if (configString == "NOT_SET") {
                Log.d("FirebaseRemoteAdConfigProvider", "Remote config not set, using fallbackConfig.")
                return fallbackConfig
            }

            try {
                val config = json.decodeFromString(AdConfig.serializer(), configString);
                Log.d("FirebaseRemoteAdConfigProvider", "Successfully parsed and updated config.")
                Log.d("FirebaseRemoteAdConfigProvider", "Config: ${config}")
                return config
            }
            catch( e: Exception) {
                Log.e("FirebaseRemoteAdConfigProvider", "Error parsing config. Using fallback.", e)
                return fallbackConfig
            }
        }
        catch (e: Exception) {
            Log.e("FirebaseRemoteAdConfigProvider", "Error fetching/activating remote config. Using fallback.", e)
            return fallbackConfig
        }
    }
}
