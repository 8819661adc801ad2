// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package com.google.android.gms.internal.play_billing;

public class d0_2 implements Runnable {
    public d0_2(int kind, Object owner, Object view) {
    }

    @Override
    public void run() {
    }
}
