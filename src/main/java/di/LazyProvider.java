/*
 * Wraps a provider so its value is created once and then reused. of() builds the wrapper with the
 * UNINITIALIZED sentinel. get() calls the wrapped provider under a lock on first use, stores the
 * result and drops the delegate.
 */
package di;

public final class LazyProvider implements ScopedProvider {
    public volatile Object instance;
    public volatile javax.inject.Provider delegate;
    public static final Object UNINITIALIZED = new Object();

    public LazyProvider() {

    }

    public static ScopedProvider of(javax.inject.Provider provider) {
        // An existing LazyProvider is returned as is, so wrapping twice never nests two caches.
        if (provider instanceof LazyProvider) {
            return (ScopedProvider) provider;
        } else {
            LazyProvider p = new LazyProvider();
            p.instance = UNINITIALIZED;
            p.delegate = provider;
            return p;
        }
    }

    // Double-checked locking: the delegate is invoked at most once.
    @Override
    public Object get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    result = this.delegate.get();
                    Object currentInstance = this.instance;
                    // Catches the delegate calling back into this get() and storing a different
                    // value; the same value stored twice is accepted.
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + result + ". This is likely due to a circular dependency.");
                    }

                    this.instance = result;
                    this.delegate = null;
                }
            }
        }

        return result;
    }
}
