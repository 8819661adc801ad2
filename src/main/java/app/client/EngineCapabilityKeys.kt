package app.client

import app.http.client.ClientHandler
import kotlin.reflect.typeOf

object EngineCapabilityKeys {
	val engineCapabilities: vm.a_2<MutableMap<EngineCapability<*>, Any>> = vm.a_2(
		"EngineCapabilities",
		an.a_2(
			Map::class,
			// type details are left out where reflection cannot build them
			try {
				typeOf<MutableMap<EngineCapability<*>, Any>>()
			} catch (e: Throwable) {
				null
			}
		)
	)

	/**
	 * Runs once on first access to this object, after engineCapabilities is set.
	 */
	init {
		vb.a_2.v0(ClientHandler)
	}
}
