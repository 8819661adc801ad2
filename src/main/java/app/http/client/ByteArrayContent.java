/*
 * Wraps a byte array as an outgoing body, reporting its media type and length.
 */
package app.http.client;

public final class ByteArrayContent extends content.OutgoingBody {

    public final http.MediaType contentType;

    public final Object body;

    public final long length;

    public ByteArrayContent(http.MediaType contentType, Object body) {
        this.body = body;
        // A null type falls back to the binary media type.
        if (contentType == null) {
            http.MediaType generic = http.MediaTypes.GENERIC;
            contentType = http.MediaTypes.BINARY;
        }
        this.contentType = contentType;
        // Length is read once, here. Body must be a byte array or this cast throws, and bytes
        // returns this same array.
        this.length = ((byte[]) body).length;
    }

    @Override
    public final Long getContentLength() {
        return Long.valueOf(this.length);
    }

    @Override
    public final http.MediaType getContentType() {
        return this.contentType;
    }

    @Override
    public final byte[] bytes() {
        return (byte[]) this.body;
    }
}
