/*
 * Suspend helpers that wrap a block in a database transaction, turn a request's outcome into a
 * settings object or null, and run or read work on receiver objects.
 */
package androidx.room

import dramerex.lu2
import dramerex.pu0
import dramerex.vw
import dramerex.xu0
import dramerex.zi3
import com.google.android.libraries.ads.mobile.sdk.internal.initialization.ConfigLoaderRequest

internal suspend fun RoomDatabase.runInTransaction(block: suspend () -> Any?): Any? {
    beginTransaction()
    // endTransaction runs in finally, so a block that throws still ends the transaction but skips
    // setTransactionSuccessful.
    return try {
        val result = block.invoke()
        setTransactionSuccessful()
        result
    } finally {
        endTransaction()
    }
}
/**
 * An xu0 outcome yields its b as the settings; a pu0 outcome goes to zi3.a and the call returns
 * null.
 */
internal suspend fun vw.fetchAppSettings(json: tj.t_2): tj.t_2? = when (val request = h.a("google.afma.config.fetchAppSettings", json.toString())) {
    is xu0 -> request.b as tj.t_2
    is pu0 -> { zi3.a(request, false); null }
}
internal suspend fun lu2.runWithTimeout(block: suspend () -> Any?) {
    val result = block.invoke()
    lu2.a(io.b_2.h((result as io.b_2).a, b()), this)
}
internal suspend fun vw.fetchSettings(loaderRequest: ConfigLoaderRequest): tj.t_2? = when (val request = vw.a(this, loaderRequest)) {
    is xu0 -> request.b as tj.t_2
    is pu0 -> { zi3.a(request, false); null }
}
internal suspend fun ko.c0_2.launchBlock(block: () -> Any?): Any? = ko.f0_2.h(this, null, d_2(block, null), 3).w()
internal suspend fun f4.g0_2.readOrFail(): Pair<f4.l1_2, Boolean> =
    try {
        Pair(f4.g0_2.f(this, true), true)
    } catch (th: Throwable) {
        Pair(f4.e1_2(th, g().e()), true)
    }
