// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package rh;

import java.security.GeneralSecurityException;
import java.security.Provider;

public class k_2 {
    public Object e(String name, Provider provider) throws GeneralSecurityException {
        throw new UnsupportedOperationException();
    }
}
