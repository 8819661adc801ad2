// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package app.holder;

public enum Flag {
    NETWORK_UNMETERED, DEVICE_CHARGING, DEVICE_IDLE
}
