// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package support;

public final class Values {
    private Values() {
    }

    public static void use(Object value) {
    }
}
