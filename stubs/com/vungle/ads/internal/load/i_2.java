// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package com.vungle.ads.internal.load;

public class i_2 {
}
