// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package crypto;

import java.security.GeneralSecurityException;
import java.security.Provider;

public interface EngineSource {
    Object create(String algorithm, Provider provider) throws GeneralSecurityException;
}
