// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package imaging;

import java.io.IOException;

public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
    }
}
