/*
 * Value produced on first request; isInitialized checks it without forcing it.
 */
package kotlin.support;

public interface Lazy<T> {

  T getValue();

  boolean isInitialized();
}
