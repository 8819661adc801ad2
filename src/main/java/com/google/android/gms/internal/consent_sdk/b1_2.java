/*
 * Declares operations on Object and zzqm values; only e, which takes an r0_2, declares
 * IOException.
 */
package com.google.android.gms.internal.consent_sdk;

import java.io.IOException;

public interface b1_2 {
    Object K();

    void a(Object t);

    int b(zzqm t);

    int c(zzqm t);

    boolean d(zzqm t, zzqm t2);

    void e(Object t, r0_2 writer) throws IOException;

    void f(Object t, Object t2);

    boolean g(Object t);
}
