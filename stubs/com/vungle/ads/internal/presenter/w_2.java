// Stands in for an obfuscated Vungle presenter whose dialog click only the library branch (else)
// of ads.internal.DialogClickListener2 forwards: static a(presenter, dialog, which).
package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

public class w_2 {
    /** Receives the click; no Vungle ad is ever shown here, so there is nothing to act on. */
    public static void a(w_2 presenter, DialogInterface dialog, int which) {
    }
}
