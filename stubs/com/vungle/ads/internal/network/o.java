// Plain stand-in for a library internal used by a library branch of app/actions/DispatchRunnable.kt.
package com.vungle.ads.internal.network;

public final class o {
}
