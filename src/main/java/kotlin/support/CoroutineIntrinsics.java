/*
 * Exposes the coroutine suspended marker under a shorter name.
 */
package kotlin.support;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class CoroutineIntrinsics {

  public static final CoroutineSingletons SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
}
