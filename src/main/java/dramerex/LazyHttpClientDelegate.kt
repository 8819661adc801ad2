/*
 * Builds the real client lazily on first use and forwards every request method to the instance
 * that httpClientProvider returns. The two provider setters store their value and also push it to
 * the client if it already exists, so they work before or after the first request. Both setters
 * must have run before any request, or the lazy initializer fails in checkNotNull.
 */
package dramerex

import ads.internal.DebugModeProvider
import ads.internal.FeatureCheck
import io.IoTarget
import java.net.MalformedURLException
import java.net.URL

class LazyHttpClientDelegate(
  flags: FeatureFlags,
  private val httpClientProvider: HttpClientProvider,
) : FeatureCheck {
  /**
   * Kotlin's default synchronized lazy, so the client is built at most once even if requests
   * arrive on several threads.
   */
  private val httpClientLazy: Lazy<FeatureCheck>

  private var debugModeProvider: DebugModeProvider? = null

  private var chromeVariationsProvider: ChromeVariationsProvider? = null

  init {
    // If a provider is still missing, checkNotNull throws, nothing is cached, and the next request
    // runs this block again.
    httpClientLazy = lazy {
      httpClientProvider.get().apply {
        setDebugModeProvider(checkNotNull(debugModeProvider))
        setChromeVariationsProvider(checkNotNull(chromeVariationsProvider))
      }
    }
  }

  override suspend fun sendRequest(url: String, headers: Map<String, String>) = httpClientLazy.value.sendRequest(url, headers)

  override suspend fun retry(attempt: Int, delayMs: Long) = httpClientLazy.value.retry(attempt, delayMs)

  @Throws(MalformedURLException::class)
  override suspend fun fetch(pair: URL, entry: RequestBody) = httpClientLazy.value.fetch(pair, entry)

  override suspend fun resolve(request: RequestSpec?, address: IoTarget?) = httpClientLazy.value.resolve(
      request,
      address
  )

  override fun setDebugModeProvider(debugModeProvider: DebugModeProvider) {
    this.debugModeProvider = debugModeProvider
    // Checking isInitialized keeps the setter from building the client early, and still updates a
    // client that is already live.
    if (httpClientLazy.isInitialized()) {
      httpClientLazy.value.setDebugModeProvider(checkNotNull(this.debugModeProvider))
    }
  }

  override fun setChromeVariationsProvider(chromeVariationsProvider: ChromeVariationsProvider) {
    this.chromeVariationsProvider = chromeVariationsProvider
    if (httpClientLazy.isInitialized()) {
      httpClientLazy.value.setChromeVariationsProvider(checkNotNull(this.chromeVariationsProvider))
    }
  }

  override suspend fun prepare() = httpClientLazy.value.prepare()

  override suspend fun open(pair: URL) = httpClientLazy.value.open(pair)

  override suspend fun connect(request: RequestSpec?, address: IoTarget?, headers: Map<String, String>?, hasSeenResponseError: Boolean, refreshOnError: Boolean) = httpClientLazy.value.connect(
      request,
      address,
      headers,
      hasSeenResponseError,
      refreshOnError
  )

  @Throws(MalformedURLException::class)
  override suspend fun send(pair: URL, headers: Map<String, String>, updateFirst: Boolean) = httpClientLazy.value.send(pair, headers, updateFirst)
}
