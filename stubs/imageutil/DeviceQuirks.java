// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package imageutil;

public class DeviceQuirks {
    public static boolean hardwareBitmapsBlocked;
}
