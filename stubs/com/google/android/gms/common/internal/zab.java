// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package com.google.android.gms.common.internal;

public class zab {
}
