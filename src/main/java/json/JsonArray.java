/*
 * Holds an ordered list of JSON elements and lets a one-element array stand in for its single
 * value. A null passed to add or r is stored as s_2.INSTANCE. Every getAs accessor goes through u,
 * so [5].getAsInt() returns 5 while [] or [1,2] throws IllegalStateException.
 */
package json;

import java.util.ArrayList;
import java.util.Iterator;

public final class JsonArray extends JsonElement implements Iterable<JsonElement>
{
    public final ArrayList<JsonElement> elements;

    public JsonArray()
    {
        elements = new ArrayList<>();
    }

    public JsonArray(int capacity)
    {
        elements = new ArrayList<>(capacity);
    }

    @Override
    public boolean equals(Object o)
    {
        // Equal only when both lists hold equal elements in the same order, so [1,2] and [2,1]
        // differ.
        return o == this || o instanceof JsonArray && ((JsonArray) o).elements.equals(elements);
    }

    @Override
    public int hashCode()
    {
        return elements.hashCode();
    }

    /**
     * Copies each element with its own deepCopy, so nested arrays and objects are duplicated. An
     * empty array yields a new empty array, not this.
     */
    public JsonElement deepCopy()
    {
        if (!elements.isEmpty())
        {
            JsonArray result = new JsonArray(elements.size());
            for (JsonElement element : elements)
            {
                result.add(element.deepCopy());
            }
            return result;
        }
        return new JsonArray();
    }

    @Override
    public boolean getAsBoolean()
    {
        return u().getAsBoolean();
    }

    @Override
    public Number getAsNumber()
    {
        return u().getAsNumber();
    }

    @Override
    public String getAsString()
    {
        return u().getAsString();
    }

    @Override
    public double getAsDouble()
    {
        return u().getAsDouble();
    }

    @Override
    public float getAsFloat()
    {
        return u().getAsFloat();
    }

    @Override
    public long getAsLong()
    {
        return u().getAsLong();
    }

    @Override
    public int getAsInt()
    {
        return u().getAsInt();
    }

    @Override
    public Iterator<JsonElement> iterator()
    {
        return elements.iterator();
    }

    public void r(String property)
    {
        elements.add(property == null ? s_2.INSTANCE : new JsonPrimitive(property));
    }

    public void add(JsonElement value)
    {
        if (value == null)
        {
            value = s_2.INSTANCE;
        }

        elements.add(value);
    }

    // Returns the only element; fails unless the array holds exactly one
    public JsonElement u()
    {
        int size = elements.size();
        if (size != 1)
        {
            throw new IllegalStateException("Array must have size 1, but has size " + size);
        }

        return elements.get(0);
    }

    public int size()
    {
        return elements.size();
    }
}
