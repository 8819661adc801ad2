// Plain stand-in for a library internal used by app/holder/MultiTypeHolder.kt.
package transport;

import delivery.Priority;

public class UploadContext {
    public String backendName;
    public Priority priority;
    public byte[] extras;
}
