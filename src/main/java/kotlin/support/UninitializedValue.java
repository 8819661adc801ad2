/*
 * Sentinel singleton that SafeLazy compares by identity to mark an empty slot.
 */
package kotlin.support;

public final class UninitializedValue {

  public static final UninitializedValue INSTANCE = new UninitializedValue();
}
