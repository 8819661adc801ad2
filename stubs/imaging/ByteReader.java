// Plain stand-in for a library internal used by the library branch of app/media/Reflection.kt.
package imaging;

import java.io.IOException;

public interface ByteReader {
    int readUInt16() throws IOException;

    short readUInt8() throws IOException;

    long skip(long count) throws IOException;
}
