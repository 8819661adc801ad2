/*
 * Completion that runs with an empty context and, on resumeWith, drops its delegate and keeps the
 * result in a field for later reading.
 */
package kotlin.support;

import coroutines.CallContext;
import coroutines.Completion;
import coroutines.EmptyContext;
import scopes.Scope;

public final class ResultContinuation implements Completion<Object> {
  public Scope scope;
  public Completion<?> delegate;
  public Object result;

  @Override
  public CallContext getContext() {
    return EmptyContext.INSTANCE;
  }

  @Override
  public void resumeWith(Object result) {
    this.delegate = null;
    this.result = result;
  }
}
