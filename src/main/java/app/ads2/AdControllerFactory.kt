package app.ads2

/**
 * Access to the one AdController, built by AdsInitTask for free users.
 */
object AdControllerFactory {

    /** The controller to show with; throws IllegalStateException while none is built. */
    @JvmStatic
    fun create(): AdController = AdController.getInstance()

    @JvmStatic
    fun getInstance(): AdController = AdController.getInstance()
}
