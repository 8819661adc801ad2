// Plain stand-in for a library internal used by the library branch of app/bridge/TaggedWrapper.kt.
package gmsinternal;

import android.os.Bundle;
import com.google.android.gms.common.ConnectionResult;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class d0_2 {
    public final Lock l = new ReentrantLock();
    public ConnectionResult i;
    public Failure j;
    public boolean k;
    public Bundle h;
    public Callbacks d;
    public Client b;

    public void g() {
    }

    /** The saved failure read through field j. */
    public static class Failure {
        public boolean n0() {
            return false;
        }
    }

    /** The callbacks read through field d. */
    public interface Callbacks {
        void onConnectionSuspended(int cause);
    }

    /** The client read through field b. */
    public interface Client {
        void l(int cause);
    }
}
