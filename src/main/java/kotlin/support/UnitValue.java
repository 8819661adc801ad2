/*
 * Singleton standing for no result, printed as kotlin.Unit.
 */
package kotlin.support;

public final class UnitValue {

  public static final UnitValue INSTANCE = new UnitValue();

  @Override
  public String toString() {
    return "kotlin.Unit";
  }
}
