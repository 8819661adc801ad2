/*
 * Lazy value for use across threads: the slot b holds a sentinel until first computed, and
 * getValue publishes a result with a compare-and-set, so concurrent callers end up with the first
 * value stored.
 */
package kotlin.support;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazy<T> implements Lazy<T>, Serializable {

  public volatile Function0<? extends T> initializer;
  // Holds the value; looked up by name through VALUE_UPDATER.
  public volatile Object b = UninitializedValue.INSTANCE;
  public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "b");
  public static final Object Companion = new Object();

  @Override
  public T getValue() {
    Object value = this.b;
    Object uninitialized = UninitializedValue.INSTANCE;
    if (value != UninitializedValue.INSTANCE) {
      return (T) value;
    } else {
      Function0<? extends T> init = this.initializer;
      if (init != null) {
        // The initializer may run on several threads at once, but only the first compare-and-set
        // wins and the other results are discarded.
        T newValue = init.invoke();
        AtomicReferenceFieldUpdater updater = VALUE_UPDATER;

        Object current;
        do {
          if (updater.compareAndSet(this, uninitialized, newValue)) {
            // Clearing the initializer lets later calls skip it and releases whatever it
            // references.
            this.initializer = null;
            return newValue;
          }

          current = updater.get(this);
        } while (current == uninitialized);
      }

      return (T) this.b;
    }
  }

  @Override
  public boolean isInitialized() {
    return this.b != UninitializedValue.INSTANCE;
  }

  @Override
  public String toString() {
    // Prints the value only if it is already computed, so toString never triggers initialization.
    return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
  }
}
