// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package platform;

import android.os.Build;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
