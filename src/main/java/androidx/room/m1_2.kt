/*
 * Bundles many unrelated one-argument functions into one class. invoke switches on a_5, casts p1
 * to the type that case expects and returns the result of that call, so an argument of another
 * type throws ClassCastException. Cases 0 and 1 read a database cursor, most other cases forward
 * to helpers, several attach fixed tag strings to a semantics receiver, and case 28 installs HTTP
 * pipeline interceptors. Any a_5 outside 0 to 28 returns UnitValue.INSTANCE without reading p1.
 */
package androidx.room

import com.moloco.sdk.internal.ortb.model.B
import com.moloco.sdk.internal.publisher.H
import com.moloco.sdk.internal.publisher.J
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.`MraidActivity$d`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.fullscreen.FullscreenWebviewActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.`l_2$a`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.`x_2$f$a`
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.`o$a`
import com.unity3d.ads.adplayer.FullScreenWebViewDisplay
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider
import com.unity3d.services.core.di.ServiceProvider
import com.unity3d.services.core.di.ServicesRegistry
import functions.ConfigBlock
import java.io.File

// `a_5` selects which of the bundled functions this instance runs.
class m1_2(@JvmField val a_5: Int) : ConfigBlock<Any?, Any?> {
    /**
     * The result type depends on the case: the Boolean from step() for case 0, a built list for
     * case 1, and whatever the helper returns elsewhere.
     */
    override fun invoke(p1: Any?): Any? {
        return when (a_5) {
            0 -> {
                val cursor = p1 as db.Cursor2
                // Moves the cursor forward one row and returns the Boolean from step() without
                // reading any column.
                cursor.step()
            }
            1 -> {
                val cursor = p1 as db.Cursor2
                val values = collect.IntList()
                while (cursor.step()) {
                    // Reads column 0 of every remaining row as a Long and narrows it with toInt,
                    // so values above Int.MAX_VALUE wrap; for example, 4294967297 becomes 1.
                    values.add(cursor.getLong(0).toInt())
                }
                // An empty cursor still reaches this line and builds from an empty IntList.
                util.ListHelper.build(values)
            }
            2 -> com.moloco.sdk.acm.http.c_2.a(p1 as app.http.transform.PluginRegistry)
            3 -> com.moloco.sdk.internal.http.a_2.a(p1 as app.http.client.NamedValue)
            4 -> H.a(p1 as B)
            5 -> J.a(p1 as B)
            6 -> com.moloco.sdk.internal.q_2.a(p1 as kotlinx.serialization.json.g_2)
            // Each SemanticsReceiver case passes a fixed label string along with the receiver, and
            // cases 15 to 20 give each helper its own distinct tag.
            7 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.B.a("Watermark Overlay", p1 as semantics.SemanticsReceiver)
            8 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j_2.b(p1 as File)
            9 -> `MraidActivity$d`.a(p1 as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2)
            10 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.e_2.b(p1 as String)
            11 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.e_2.a(p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2)
            12 -> FullscreenWebviewActivity.a(p1 as activity.ActivityCallback)
            13 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a_2.a("Ad Badge", p1 as semantics.SemanticsReceiver)
            14 -> `l_2$a`.a(p1 as String)
            15 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.a_2.a("rewarded_countdown_timer", p1 as semantics.SemanticsReceiver)
            16 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.a_2.b("rewarded_countdown_timer_custom", p1 as semantics.SemanticsReceiver)
            17 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.b_2.a("custom_countdown_timer_text", p1 as semantics.SemanticsReceiver)
            18 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.b_2.b("custom_timer_container", p1 as semantics.SemanticsReceiver)
            19 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.c_2.a("timer_container", p1 as semantics.SemanticsReceiver)
            20 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer.c_2.b("countdown_timer_text", p1 as semantics.SemanticsReceiver)
            21 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.x_2.a(p1 as drawing.DrawTarget)
            22 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.g_2.a(p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.y_2)
            23 -> `x_2$f$a`.a("mute_button", p1 as semantics.SemanticsReceiver)
            24 -> `o$a`.a(p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2)
            25 -> FullScreenWebViewDisplay.g(p1 as activity.ActivityCallback)
            26 -> UniversalRequestDataStoreProvider.b(p1 as app.ads.coroutine.CorruptionException)
            27 -> ServiceProvider.x3(p1 as ServicesRegistry)
            28 -> {
                val receiver = p1 as client.InstallScope
                val anyPositionalKey = app.http.client.DefaultTransformersPlugin.key
                // The request pipeline gets a single interceptor in its transform phase, while the
                // response transform phase below gets two.
                receiver.requestPipeline.intercept(request.RequestPhases.transform, app.http.transform.RequestBodyTransformer(3, null, 2))
                val responseBodyKey = response.ResponsePhases.transform
                // ResponseInterceptor is built with the receiver itself, so it can reach the scope
                // being installed into.
                receiver.responsePipeline.intercept(responseBodyKey, plugins.ResponseInterceptor(receiver, null))
                receiver.responsePipeline.intercept(responseBodyKey, app.http.transform.RequestBodyTransformer(3, null, 3))
                // Case 28 and the fallback both return UnitValue.INSTANCE, so a caller cannot tell
                // an installation from an unknown a_5 by the result.
                kotlin.support.UnitValue.INSTANCE
            }
            else -> kotlin.support.UnitValue.INSTANCE
        }
    }
}
