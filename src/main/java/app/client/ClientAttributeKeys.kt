package app.client

import app.http.transform.PluginRegistry
import kotlin.reflect.typeOf

public val ClientCallContextKey: ko.b0_2 = ko.b0_2("call-context")

/**
 * The star projection lets registries of any type argument share this one key.
 */
internal val ClientConfigKey: vm.a_2<PluginRegistry<*>> =
	vm.a_2(
		"client-config",
		an.a_2(
			PluginRegistry::class,
			// type details are left out where reflection cannot build them
			try {
				typeOf<PluginRegistry<*>>()
			} catch (e: Throwable) {
				null
			}
		)
	)
