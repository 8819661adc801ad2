// Plain stand-in for a library internal used by the library branch of app/net/TaggedHandler.kt.
package rh;

import java.security.GeneralSecurityException;

public interface i_2 {
    Object u(String name) throws GeneralSecurityException;
}
