// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package network;

import android.net.ConnectivityManager;

public class ConnectivityCallback extends ConnectivityManager.NetworkCallback {
    public ConnectivityCallback(Object owner, int kind) {
    }
}
