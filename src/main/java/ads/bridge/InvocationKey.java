/*
 * Hash key naming a call by target class, method name and argument list. A Class target is kept as
 * given, and any other object is replaced by its runtime class. Because of this, calls on two
 * different instances of one class with equal names and args give equal keys, and so does a call
 * passing that Class directly.
 */
package ads.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import ads.internal.Helpers;

public final class InvocationKey {
    public final Class targetClass;
    public final String methodName;
    /**
     * Held by reference. If the list changes while the key sits in a hash-based collection, equals
     * and hashCode change and lookups stop finding the key.
     */
    public final ArrayList args;
    public InvocationKey(Object target, String methodName, ArrayList args)
    {
        // A null target throws NullPointerException here, from getClass.
        if (target instanceof Class)
        {
            this.targetClass = (Class) target;
        }
        else
        {
            this.targetClass = target.getClass();
        }
        this.methodName = methodName;
        this.args = args;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
        {
            return true;
        }
        if (other != null)
        {
            Class currentClass = other.getClass();
            // Needs the exact same runtime class, then equal target class, method name and args.
            // ArrayList equality compares the elements in order.
            if (InvocationKey.class == currentClass)
            {
                InvocationKey ik = (InvocationKey) other;
                if (!this.targetClass.equals(ik.targetClass))
                {
                    return false;
                }
                if (!this.methodName.equals(ik.methodName))
                {
                    return false;
                }
                return this.args.equals(ik.args);
            }
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // Uses the same three fields as equals: the class hash times 31 and the method name are
        // combined by Helpers.hashScale, then the list hash is added. Equal keys therefore hash
        // alike.
        int h = Helpers.hashScale(this.targetClass.hashCode() * 31, 31, this.methodName);
        return h + this.args.hashCode();
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder(StringFog.decrypt("", ""));
        sb.append(StringFog.decrypt("", ""));
        sb.append(this.targetClass);
        sb.append(StringFog.decrypt("", ""));
        sb.append(this.methodName);
        sb.append('\'');
        sb.append(StringFog.decrypt("", ""));
        sb.append(this.args);
        sb.append('}');
        return sb.toString();
    }

}
