/*
 * Passes lifecycle events from the observer machinery to AppOpenManager and forwards only
 * ON_START, as a call to onStart. Calls flagged onAny are ignored. When a method-call logger is
 * given, bit 1 under the "onStart" key records the call, so a repeat dispatch is skipped.
 */
package com.wellelin.whatstracker.googleads;

import e.o.d_2;
import e.o.e_2;
import e.o.i_2;
import e.o.m_2;

public class AppOpenManager_LifecycleAdapter implements d_2 {

    public final AppOpenManager mReceiver;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        mReceiver = receiver;
    }

    public void a(i_2 owner, e_2.a_2 event, boolean onAny, m_2 methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        if (onAny) {
            return;
        }
        if (event == e_2.a_2.ON_START) {
            if (hasLogger) {
                // skip the call if the logger has already seen onStart
                Integer calls = methodCallsLogger.a.get("onStart");
                int mask = calls != null ? calls : 0;
                // Example: mask 0 gives wasCalled false, 1 is stored and onStart runs; the next
                // time, mask is 1 and the call returns early.
                boolean wasCalled = (mask & 1) != 0;
                methodCallsLogger.a.put("onStart", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            mReceiver.onStart();
        }
    }
}
