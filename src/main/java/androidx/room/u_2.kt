/*
 * Reacts to service binding according to kind: for kind 0 it stores an interface for the binder in
 * a v_2 target's g, calls m0 with the target's j and a, and clears g on disconnect; any other kind
 * logs at info level and passes a wrapped task to an o target's c.
 */
package androidx.room

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.util.Log
import com.google.android.gms.internal.play_billing.d0_2
import app.actions.s_2
import ug.o

class u_2(val target: Any, val kind: Int): ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        when (kind) {
            0 -> {
                this.target as v_2
                w_2.b
                (service.queryLocalInterface(m_2.Oo) as? m_2 ?: l_2().also { it.a = service }).apply {
                    target.g = this
                    try {
                        target.f = m0(target.j, target.a)
                    } catch (th: RemoteException) {
                        Log.w("ROOM", "Cannot register multi-instance invalidation callback", th)
                    }
                }
            }
            else -> {
                this.target as o
                if (Log.isLoggable("ServiceConnMgrImpl", 4))
                    Log.i("ServiceConnMgrImpl", "onServiceConnected: $name")
                target.c(d0_2(25, this@u_2, service))
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        when (kind) {
            0 -> { this.target as v_2; target.g = null }
            else -> {
                this.target as o
                if (Log.isLoggable("ServiceConnMgrImpl", 4))
                    Log.i("ServiceConnMgrImpl", "onServiceDisconnected: $name")
                target.c(s_2(this, 6))
            }
        }
    }
}
