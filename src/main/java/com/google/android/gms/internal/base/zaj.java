/*
 * Constructs a w1 with the fixed argument 10 and adds nothing else.
 */
package com.google.android.gms.internal.base;

import androidx.recyclerview.widget.w1;

public final class zaj extends w1 {
    public zaj() {
        super(10);
    }
}
