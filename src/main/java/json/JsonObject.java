/*
 * Maps member names to JSON elements kept in a vj.m_2, with helpers that wrap numbers, booleans
 * and strings and store a null value as s_2.INSTANCE. The typed getters A and z cast the stored
 * member, so asking for a member held under a different element type throws ClassCastException.
 */
package json;

import java.util.Map;

public final class JsonObject extends JsonElement
{
    public final vj.m_2 members;

    public JsonObject()
    {
        members = new vj.m_2(false);
    }

    @Override
    public boolean equals(Object o)
    {
        return o == this || o instanceof JsonObject && ((JsonObject) o).members.equals(members);
    }

    @Override
    public int hashCode()
    {
        return members.hashCode();
    }

    public JsonElement get(String name)
    {
        return (JsonElement) members.get(name);
    }

    public void r(String property, JsonElement value)
    {
        if (value == null)
        {
            value = s_2.INSTANCE;
        }

        members.put(property, value);
    }

    public JsonObject A(String name)
    {
        return (JsonObject) members.get(name);
    }

    public void s(Number value, String property)
    {
        r(property, value == null ? s_2.INSTANCE : new JsonPrimitive(value));
    }

    public JsonArray z(String name)
    {
        return (JsonArray) members.get(name);
    }

    public void u(String property, Boolean value)
    {
        r(property, value == null ? s_2.INSTANCE : new JsonPrimitive(value));
    }

    public void v(String property, String value)
    {
        r(property, value == null ? s_2.INSTANCE : new JsonPrimitive(value));
    }

    public JsonObject deepCopy()
    {
        JsonObject result = new JsonObject();
        // Each value is copied with its own deepCopy and stored through r, so the copy shares no
        // nested arrays or objects with this one.
        for (Map.Entry entry : (Iterable<Map.Entry>) (vj.k_2) members.entrySet())
        {
            result.r((String) entry.getKey(), ((JsonElement) entry.getValue()).deepCopy());
        }
        return result;
    }

    public vj.k_2 entrySet()
    {
        return (vj.k_2) members.entrySet();
    }

    // Whether a "ping_strategy" member is present
    public boolean B()
    {
        return members.containsKey("ping_strategy");
    }
}
