// Plain stand-in for a library internal used by the library branches of app/range/Dispatcher.kt and app/task/DispatchRunner.kt.
package com.inmobi.media;

public class f3_2 {
}
