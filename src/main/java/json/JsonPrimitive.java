/*
 * Wraps one Boolean, Number or String and converts it on demand; each constructor throws
 * NullPointerException for null. Conversions check the stored type first and otherwise parse the
 * string form, so a String "12" gives 12 from getAsInt, while a non-numeric string throws
 * NumberFormatException. equals compares numbers by value rather than by boxed class, and hashCode
 * makes the same integral versus floating split.
 */
package json;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

public final class JsonPrimitive extends JsonElement
{
    public final Serializable value;

    public JsonPrimitive(Boolean bool)
    {
        value = Objects.requireNonNull(bool);
    }

    public JsonPrimitive(Number number)
    {
        value = Objects.requireNonNull(number);
    }

    public JsonPrimitive(String string)
    {
        value = Objects.requireNonNull(string);
    }

    /**
     * BigInteger, Long, Integer, Short and Byte count as integral; Double, Float, BigDecimal and
     * any other Number do not.
     */
    public static boolean isIntegral(JsonPrimitive primitive)
    {
        if (primitive.value instanceof Number)
        {
            Number number = (Number) primitive.value;
            return number instanceof BigInteger || number instanceof Long || number instanceof Integer
                    || number instanceof Short || number instanceof Byte;
        }
        return false;
    }

    public JsonElement deepCopy()
    {
        // Returns this same instance rather than a copy.
        return this;
    }

    public boolean getAsBoolean()
    {
        if (value instanceof Boolean)
        {
            return (Boolean) value;
        }

        // A non-Boolean goes through its string form, so "TRUE" gives true, while "yes", "1" or
        // the number 1 give false.
        return Boolean.parseBoolean(getAsString());
    }

    @Override
    public Number getAsNumber()
    {
        if (value instanceof Number)
        {
            return (Number) value;
        }
        if (value instanceof String)
        {
            return new vj.i_2((String) value);
        }

        throw new UnsupportedOperationException("Primitive is neither a number nor a string");
    }

    public String getAsString()
    {
        if (value instanceof String)
        {
            return (String) value;
        }
        if (value instanceof Number)
        {
            return getAsNumber().toString();
        }
        if (value instanceof Boolean)
        {
            return ((Boolean) value).toString();
        }
        throw new AssertionError("Unexpected value type: " + value.getClass());
    }

    public double getAsDouble()
    {
        if (value instanceof Number)
        {
            return getAsNumber().doubleValue();
        }
        return Double.parseDouble(getAsString());
    }

    public float getAsFloat()
    {
        if (value instanceof Number)
        {
            return getAsNumber().floatValue();
        }
        return Float.parseFloat(getAsString());
    }

    public long getAsLong()
    {
        if (value instanceof Number)
        {
            return getAsNumber().longValue();
        }

        return Long.parseLong(getAsString());
    }

    public int getAsInt()
    {
        if (value instanceof Number)
        {
            return getAsNumber().intValue();
        }

        return Integer.parseInt(getAsString());
    }

    public BigInteger getAsBigInteger()
    {
        if (value instanceof BigInteger)
        {
            return (BigInteger) value;
        }
        // An integral value that is not a BigInteger converts through longValue, e.g. Integer 42
        // becomes BigInteger 42.
        if (isIntegral(this))
        {
            return BigInteger.valueOf(getAsNumber().longValue());
        }

        // Anything else, such as a Double or a String, goes through its string form, e.g. a Double
        // 2.5 reaches new BigInteger as "2.5".
        String string = getAsString();
        vj.g_2.c(string);
        return new BigInteger(string);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (obj == null || obj.getClass() != JsonPrimitive.class)
        {
            return false;
        }

        JsonPrimitive other = (JsonPrimitive) obj;
        if (value == null)
        {
            return other.value == null;
        }

        // Special JSON specific number comparison, otherwise falls back to normal equals comparison
        if (isIntegral(this) && isIntegral(other))
        {
            if (value instanceof BigInteger || other.value instanceof BigInteger)
            {
                // Check if BigIntegers are equal
                return getAsBigInteger().equals(other.getAsBigInteger());
            }
            // Both values are integral, so they are compared as longs: Integer 5 equals Long 5.
            return getAsNumber().longValue() == other.getAsNumber().longValue();
        }
        if (value instanceof Number && other.value instanceof Number)
        {
            // Two BigDecimals are compared with compareTo, which ignores scale, so 1.0 equals
            // 1.00.
            if (value instanceof BigDecimal && other.value instanceof BigDecimal)
            {
                BigDecimal thisBigDecimal = value instanceof BigDecimal ? (BigDecimal) value : vj.g_2.j(getAsString());
                BigDecimal otherBigDecimal =
                        other.value instanceof BigDecimal ? (BigDecimal) other.value : vj.g_2.j(other.getAsString());
                return thisBigDecimal.compareTo(otherBigDecimal) == 0;
            }
            // Any other pair of numbers is compared as doubles: Integer 1 equals Double 1.0, and
            // two NaNs count as equal, although NaN == NaN is false in Java.
            double thisDouble = getAsDouble();
            double otherDouble = other.getAsDouble();
            return thisDouble == otherDouble || (Double.isNaN(thisDouble) && Double.isNaN(otherDouble));
        }
        // Non-numbers, and a number paired with a non-number, fall back to the value's own equals,
        // so the String "5" does not equal the Integer 5.
        return value.equals(other.value);
    }

    @Override
    public int hashCode()
    {
        if (value == null)
        {
            return 31;
        }

        long longValue;
        // Integral values hash their long value, other numbers hash the bits of their double
        // value, and strings and booleans use their own hashCode.
        if (isIntegral(this))
        {
            longValue = getAsNumber().longValue();
        } else if (value instanceof Number)
        {
            longValue = Double.doubleToLongBits(getAsNumber().doubleValue());
        } else
        {
            return value.hashCode();
        }

        // Folds 64 bits into 32 by XOR of the high and low halves; for 5 the high half is 0, so
        // the hash is 5.
        return (int) (longValue ^ (longValue >>> 32));
    }
}
