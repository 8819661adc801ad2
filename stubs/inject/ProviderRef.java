// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package inject;

public interface ProviderRef {
    Object get();
}
