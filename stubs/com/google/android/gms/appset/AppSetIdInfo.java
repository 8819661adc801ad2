// Plain stand-in for a library internal used by the library branch of app/range/Dispatcher.kt.
package com.google.android.gms.appset;

public class AppSetIdInfo {
}
