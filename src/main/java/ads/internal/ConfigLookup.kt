package ads.internal

interface ConfigLookup {
  suspend fun fetchValue(): Any

  suspend fun fetchFallback(): Any

  /**
   * The default is null, which makes loadCachedString return null unless this is overridden.
   */
  suspend fun loadValueOrNull(): String? = null

  // Returns the first capture group of the pattern found in the loaded value.
  suspend fun loadCachedString(): String? =
    loadValueOrNull()?.let { key ->
      ValuePatterns.pattern.find(key)?.groupValues?.get(1)
    }
}
