package ads

/** Told when a full-screen ad shown before going on (the splash's) has finished. */
interface InterstitialAdLoadCallback {
    fun onFinished()
}
