/*
 * Single shared element that JsonArray and JsonObject store in place of null. Any s_2 equals any
 * other, and deepCopy returns the shared INSTANCE.
 */
package json;

public final class s_2 extends JsonElement {
    public static final s_2 INSTANCE = new s_2();

    @Override
    public JsonElement deepCopy() {
        return INSTANCE;
    }

    @Override
    public int hashCode() {
        return s_2.class.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof s_2;
    }
}
