/*
 * Fans each incoming event out to every entry of a map. For each key and value, it builds a call
 * object carrying the key, the value and the event, if there is one, then launches it as its own
 * coroutine in the constructor's scope. The handlers differ only in call type, argument and
 * trailing number, and they read a as the scope and b_4 as the map.
 */
package ads.internal

import dramerex.an_2
import dramerex.d33
import dramerex.ha_2

import com.google.android.libraries.ads.mobile.sdk.common.BaseRequest

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * For each event, launches one coroutine per entry of the wrapped map in the given scope.
 */
@Suppress("UNCHECKED_CAST")
class MapEntryDispatcher(
    scope: CoroutineScope,
    entries: Map<*, *>,
) : c2.b_2(scope, entries), eb_2 {

    /**
     * Launching is fire-and-forget: the method returns once every coroutine has started, not when
     * they finish, and an empty map launches none. EmptyCoroutineContext adds nothing, so each
     * coroutine runs in the scope's own context.
     */
    override suspend fun a(event: d33) {
        (b_4 as Map<*, Any?>).forEach { (key, value) ->
            val scope = this.a as CoroutineScope
            // A key that is not a String throws ClassCastException here, which ends the loop after
            // the earlier entries have already been launched.
            val call = an_2(key as String, value, null, event, 20)
            scope.launch(EmptyCoroutineContext, block = j4.c_2(call, null, 1) as suspend CoroutineScope.() -> Unit)
        }
    }

    override suspend fun b() {
        (b_4 as Map<*, Any?>).forEach { (key, value) ->
            val scope = this.a as CoroutineScope
            val call = ha_2(key as String, value, null, 11)
            scope.launch(EmptyCoroutineContext, block = j4.c_2(call, null, 1) as suspend CoroutineScope.() -> Unit)
        }
    }

    /**
     * Although this method does not suspend, it launches the same way, because launch itself does
     * not suspend.
     */
    override fun f() {
        (b_4 as Map<*, Any?>).forEach { (key, value) ->
            val scope = this.a as CoroutineScope
            val call = ha_2(key as String, value, null, 14)
            scope.launch(EmptyCoroutineContext, block = j4.c_2(call, null, 1) as suspend CoroutineScope.() -> Unit)
        }
    }

    override suspend fun a(map: Map<*, *>) {
        (b_4 as Map<*, Any?>).forEach { (key, value) ->
            val scope = this.a as CoroutineScope
            val call = an_2(key as String, value, null, map, 23)
            scope.launch(EmptyCoroutineContext, block = j4.c_2(call, null, 1) as suspend CoroutineScope.() -> Unit)
        }
    }

    override suspend fun a(request: BaseRequest) {
        (b_4 as Map<*, Any?>).forEach { (key, value) ->
            val scope = this.a as CoroutineScope
            val call = an_2(key as String, value, null, request, 26)
            scope.launch(EmptyCoroutineContext, block = j4.c_2(call, null, 1) as suspend CoroutineScope.() -> Unit)
        }
    }
}
