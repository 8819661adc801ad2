/*
 * Marker type extending the raw Provider interface; LazyProvider implements it.
 */
package di;

import javax.inject.Provider;

public interface ScopedProvider extends Provider {}
