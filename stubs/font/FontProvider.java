// Plain stand-in for a library internal used by the library branch of app/media/MultiRoleHandler.kt.
package font;

import java.security.Provider;

public interface FontProvider {
    Object getInstance(String algorithm, Provider provider);
}
