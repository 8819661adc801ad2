// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package app.util;

public final class FloatMath {
    private FloatMath() {
    }

    public static float fitScale(long srcSize, long dstSize) {
        return 1f;
    }
}
