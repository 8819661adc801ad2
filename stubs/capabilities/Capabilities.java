// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package capabilities;

public final class Capabilities {
    private Capabilities() {
    }

    public static int create(int format, int adaptive, int tunneling, int hardware) {
        return 0;
    }
}
