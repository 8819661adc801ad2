/*
 * Builds the list of proxies for an address once, when the object is created, and then reports
 * whether any proxy is still untried or any postponed route is still waiting.
 */
package app.net

import java.net.Proxy

class RouteSelector(
		val address : gp.a_2,
		val	routeDatabase : TaggedHandler,
		call : gp.n
	) {

	var proxies: List<Proxy> = emptyList()
	var pendingList : Any = proxies
	var nextProxyIndex: Int = 0
	val postponedRoutes = mutableListOf<Any>()

	init {
		val uri = address.h.h()
		// A URI with no host, or a selection that is null or empty, falls back to
		// hp.b_2.j(Proxy.NO_PROXY).
		proxies = when {
			uri.host == null -> hp.b_2.j(Proxy.NO_PROXY)
			else -> {
				val proxiesOrNull = address.g.select(uri)
				when {
					!proxiesOrNull.isNullOrEmpty() -> hp.b_2.v(proxiesOrNull)
					else -> hp.b_2.j(Proxy.NO_PROXY)
				}
			}
		}
		nextProxyIndex = 0
	}

	/**
	 * Returns true while untried proxies or postponed routes remain.
	 */
	fun hasNextInetSocketAddress(): Boolean {
		return nextProxyIndex < proxies.size || postponedRoutes.isNotEmpty()
	}

	companion object
}
