// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package crypto;

import java.security.GeneralSecurityException;

public interface EngineSelector {
    Object createEngine(String algorithm) throws GeneralSecurityException;
}
