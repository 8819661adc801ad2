package kotlin.support;

import suspension.CoroutineState;

public abstract class CoroutineIntrinsics {

  /**
   * Returned by a suspending call that has not finished yet.
   */
  public static final CoroutineState SUSPENDED = CoroutineState.COROUTINE_SUSPENDED;
}
