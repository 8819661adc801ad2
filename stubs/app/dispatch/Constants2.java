// Plain stand-in for a library internal used by the library branch of app/dispatch/MultiCallback.kt.
package app.dispatch;

public final class Constants2 {
    private Constants2() {
    }

    public static final Object initMarker = new Object();
}
