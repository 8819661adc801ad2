package di;

import inject.Provider2;

/**
 * Marker type for caching providers. LazyProvider.of returns this type.
 */
public interface ScopedProvider extends Provider2 {}
