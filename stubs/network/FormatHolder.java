// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package network;

public interface FormatHolder {
    Object getValue();

    boolean isShowing();

    void shutdown();
}
