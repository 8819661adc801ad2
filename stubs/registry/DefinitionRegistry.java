// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package registry;

import app.media.Definition;

public class DefinitionRegistry {
    public DefinitionRegistry() {
    }

    public boolean add(Definition definition) {
        return false;
    }
}
