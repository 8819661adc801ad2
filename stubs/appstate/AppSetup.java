// Plain stand-in for a renamed no-argument static call at the start of the app branch (onBillingSetupFinished) of app/media/Reflection.kt; does nothing.
package appstate;

public final class AppSetup {
    private AppSetup() {
    }

    public static void initialize() {
    }
}
