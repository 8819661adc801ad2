// Plain stand-in for a library internal (an obfuscated lifecycle helper that no published androidx
// class carries) used by the library branch of app/range/Dispatcher.kt.
package androidx.lifecycle;

public final class z0_2 {
    private z0_2() {
    }

    public static Object b(Object scope) {
        return scope;
    }
}
