// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package app.holder;

import java.util.Set;

public class ConfigValue {
    public Set<Flag> flags;
}
