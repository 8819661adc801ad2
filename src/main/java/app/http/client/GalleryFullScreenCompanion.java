/*
 * Implementers build config from a block and install it into a client.
 */
package app.http.client;

import transform.ClientInstance;

public interface GalleryFullScreenCompanion {
    Object transform(functions.ConfigBlock block);

    util.TypedKey getKey();

    void install(Object config, ClientInstance client);
}
