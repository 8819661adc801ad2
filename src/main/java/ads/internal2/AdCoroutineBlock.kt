/*
 * Builds suspend lambdas that capture their arguments and do nothing until invoked; both ad
 * loaders combine the callback and a request object into nh1 and pass it to a loader's a method.
 */
package ads.internal2

import dramerex.cs2
import dramerex.dj1
import dramerex.ed3
import dramerex.gr2
import dramerex.kf2
import dramerex.m72
import dramerex.nh1

import ads.internal.TearDownHandler

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.pip.PictureInPictureAdRequest
import com.google.android.libraries.ads.mobile.sdk.swipeableinterstitial.SwipeableInterstitialAdRequest

import database.Cursor2
import session.TearDownAction
import store.StoreHolder

/** Suspend blocks for statement use, ad loading and JavaScript session teardown. */
object AdCoroutineBlock {

    /** Prepares [sql] on the connection and runs [block] on the statement, closing it afterwards. */
    fun <R> usePrepared(connection: PooledConnection, sql: String, block: (Cursor2) -> R): suspend () -> R = {
        connection.delegate.prepare(sql).use { block(it) }
    }

    /**
     * The loader is fetched from the provider and cast to cs2 only when the lambda runs, so each
     * invocation calls get again.
     */
    fun loadSwipeableInterstitial(
        holder: StoreHolder,
        callback: AdLoadCallback<*>,
        request: SwipeableInterstitialAdRequest,
    ): suspend () -> Unit = {
        (holder.adLoaderProvider.get() as cs2).a(nh1(callback, ed3(request, null, 0)))
    }

    /**
     * session.c is read when the lambda runs, not when it is built, and the teardown action is
     * handed over under a fixed service name.
     */
    fun finishJavaScriptSession(
        session: m72,
        javaScriptSessionService: dj1,
        tearDownHandler: TearDownHandler,
    ): suspend () -> Unit = {
        val c = session.c
        c.f.b("FinishJavaScriptSessionService", TearDownAction(2, javaScriptSessionService, tearDownHandler))
    }

    /**
     * The same loader both receives the call and is passed into kf2.
     */
    fun loadPictureInPicture(
        loader: gr2,
        callback: AdLoadCallback<*>,
        request: PictureInPictureAdRequest,
    ): suspend () -> Unit = {
        loader.a(nh1(callback, kf2(request, loader, null, 1)))
    }
}
