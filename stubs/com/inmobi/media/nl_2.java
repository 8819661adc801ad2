// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package com.inmobi.media;

public class nl_2 {
}
