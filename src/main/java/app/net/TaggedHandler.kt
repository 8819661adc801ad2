/*
 * Adapts one object to many callback interfaces. Each constructor stores a target and an integer
 * kind, and each override casts target to the type it needs and then forwards the call or reacts
 * to it. Where several uses share an interface, as with the task, ad-load and response callbacks,
 * kind picks the branch. A target of the wrong type throws ClassCastException, and a null target
 * reached through !! throws NullPointerException, so the object must be built with the target that
 * matches the interfaces that will be called.
 */
package app.net

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Pair
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.webkit.WebView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.material.behavior.SwipeDismissBehavior
import com.ironsource.adqualitysdk.sdk.StringFog
import com.wellelin.whatstracker.Activities.SplashActivity
import com.wellelin.whatstracker.Activities.SuperBaseActivity

import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashSet
import java.util.concurrent.CountDownLatch

import app.actions.SuperBaseRunnable
import app.task.DispatchRunner

import ads.AppOpenAdManager
import ads.InterstitialAdLoadCallback

import org.json.JSONArray
import org.json.JSONObject

import ads.bridge.ie_2
import ads.bridge.ij_2
import ads.bridge.jl
import ads.bridge.k4_2
import ads.bridge.m2_2
import ads.bridge.n5_2
import ads.bridge.no_2
import ads.bridge.np_2
import ads.bridge.p2_2
import ads.bridge.qc_2
import ads.bridge.rg_2
import ads.bridge.ug_2
import ads.bridge.vg_2
import ads.bridge.w1
import ads.bridge.w_2
import ads.bridge.wg_2
import ads.bridge.yb_2
import ads.bridge.z0_2
import ads.bridge.z_2

import w3.c2_2
import w3.t0_2
import w3.t_2

/**
 * The methods test kind against 4, 12, 15 and 18, and every other value takes the else branch; the
 * constructors also test 5 and 25.
 */
class TaggedHandler(val target: Any?, val kind: Int) : t_2, OnCompleteListener<Any?>, o9.k_2, qj.b_2, ie_2, p2_2, yb_2, qa.i_2, InterstitialAdLoadCallback, AdLoadCallback<Any>, x3.o, rh.i_2, r.i_2, s.n, t5.c_2, sb.f_2, uf.b_2, w3.c_2 {

    /**
     * Converts the clip data and source through o3.e_2.o and fixes kind at 29.
     */
    constructor(clipData: ClipData, source: Int) : this(o3.e_2.o(clipData, source), 29)

    /**
     * For kind 5 the target comes from jf.n(6) on API 28 and above, or from jf.o(6) below that.
     * Kind 25 uses jf.q_2(16). Any other kind, for example 7, gets an empty LinkedHashSet.
     */
    constructor(kind: Int) : this(when (kind) {
        5 -> Build.VERSION.SDK_INT
            .let { if (it >= 28) jf.n(6) else jf.o(6) }
        25 -> jf.q_2(16)
        else -> LinkedHashSet<Any?>()
    }, kind)

    /**
     * Wraps the context with r8.d_2 and fixes kind at 14.
     */
    constructor(context: Context) : this(r8.d_2(context), 14)

    /**
     * Methods a, g, i, m, o, q, v and w all forward to a z0_2 target with the same arguments,
     * casting the activity to Activity and, where needed, the view to WebView.
     */
    override fun a(jsonObject: JSONObject?, view: View?, activity: Any?) {
        return (target as z0_2).a(jsonObject, view as WebView?, activity as Activity?)
    }

    /**
     * Takes no action for any value.
     */
    override fun b(value: Int) {}

    /**
     * build, c, p and setExtras require a ContentInfo.Builder target, a platform class that exists
     * only from API 31.
     */
    override fun build(): w3.f_2 {
        return w3.f_2(rj.c_2((target as ContentInfo.Builder).build()))
    }

    override fun c(uri: Uri?) {
        o3.e_2.x(target as ContentInfo.Builder, uri)
    }

    /**
     * Calls n(list) to get a status. Any status other than no_2.d throws qc_2, with the resolved
     * value appended to the message. On success it returns a Pair made of resolved.b and f(list).
     */
    override fun d(list: ArrayList<*>?): Any? {
        val toastHelper2 = target as m2_2?
        val resolved = toastHelper2!!.n(list)
        if (resolved.a != no_2.d) {
            val message = StringFog.decrypt("", "") + resolved
            throw qc_2(toastHelper2.b, null, message)
        }
        val upgradeUrl = resolved.b
        val label = StringFog.decrypt("", "")
        val detail = StringFog.decrypt("", "")
        // Passes a fresh n(list) result here instead of reusing resolved, so n runs twice on the
        // success path.
        toastHelper2.s(toastHelper2.n(list), label, upgradeUrl, detail)
        return Pair(upgradeUrl, toastHelper2.f(list))
    }

    /**
     * Always throws, whatever menu or item is passed.
     */
    override fun e(menuCallback: r.k_2?, menuItem: MenuItem?): Boolean {
        // appcompat reaches its package-private menu fields here; the app never takes this branch.
        throw UnsupportedOperationException("appcompat ActionMenuView internal")
    }

    /**
     * Hands control to the splash activity's navigateNext; a null target throws before navigation.
     */
    override fun onFinished() {
        (target as SplashActivity?)!!.navigateNext()
    }

    override fun g(jsonObject: JSONObject?, view: View?, activity: Any?) {
        return (target as z0_2).g(jsonObject, view as WebView?, activity as Activity?)
    }

    /**
     * Reads field b of the k1.c_2 target as a th.f_2 and returns what oj.m0_2.a gives for it.
     */
    override fun get(): Any? {
        val key_global = (target as k1.c_2?)!!.b as th.f_2
        return oj.m0_2.a(key_global)
    }

    /**
     * Always returns null for any request.
     */
    override fun h(request: o9.b_2?): o9.c_2? {
        return null
    }

    override fun i(jsonObject: JSONObject?, webView: WebView?, activity: Any?) {
        return (target as z0_2).i(jsonObject, webView, activity as Activity?)
    }

    /**
     * Kind 12 sends jl(this, 0) to k4_2.a. Every other kind passes the vg_2 target's a to ug_2.d.
     */
    override fun k(response: ij_2?, message: String?) {
        when (kind) {
            12 -> k4_2.a(jl(this, 0))
            else -> ug_2.d((target as vg_2?)!!.a)
        }
    }

    /**
     * For kind 12, any code from 200 to 299 counts as success, for example 204. Code 403 notifies
     * the listeners, and any other code, for example 500, logs the code and message. Both failure
     * paths then send jl(this, 1).
     */
    override fun j(response: ij_2?) {
        when (kind) {
            12 -> {
                val code= (response!!.b.a)
                val message= (response.b.b)
                if (code in 200..299) {
                    val tag = StringFog.decrypt("", "")
                    n5_2.i(tag, tag, StringFog.decrypt("", ""), (target as o4.r_2?)!!.b as JSONArray?, true)
                    val t = (target as o4.r_2?)!!.c as ArrayList<*>
                    val v = t.size
                    for (c in 0 until v) {
                        val fWRouteEntry = t[c] as rg_2
                        val dispatcher = ((target as o4.r_2?)!!.e as ug_2?)!!.d
                        // Posts each route entry as its own z_2(17) task, so the entries run one
                        // by one and not inside this loop.
                        np_2.q().post(z_2(17, dispatcher, fWRouteEntry.a))
                    }
                    k4_2.a(z_2(15, this, response))
                } else {
                    if (code == 403) {
                        // Holds the ug_2 monitor while reading list j and its size, so the list is
                        // walked under the same lock.
                        synchronized((target as o4.r_2?)!!.e as ug_2) {
                            val k = ((target as o4.r_2?)!!.e as ug_2?)!!.j
                            val v = k.size
                            for (c in 0 until v) {
                                val listener = k[c] as wg_2?
                                k4_2.a(w1(listener, 22))
                            }
                        }
                    } else {
                        n5_2.h(StringFog.decrypt("", ""), StringFog.decrypt("", "") + code + " " + message)
                    }
                    k4_2.a(jl(this, 1))
                }
            }
            else -> {
                // For every kind except 12, the outcome is not checked: the call goes to ug_2.d
                // and then a.k(false).
                val operationDataEntry = target as vg_2?
                ug_2.d(operationDataEntry!!.a)
                operationDataEntry.a!!.k(false)
            }
        }
    }

    /**
     * Adds ug.u_2.C(bitmap) as a fourth argument and forwards to the o9.j_2 target.
     */
    override fun l(request: o9.b_2?, bitmap: Bitmap?, extras: Map<*, *>?) {
        return (target as o9.j_2?)!!.b(request, bitmap, extras, ug.u_2.C(bitmap))
    }

    override fun m(jsonObject: JSONObject?, view: View?, activity: Any?) {
        return (target as z0_2).m(jsonObject, view as WebView?, activity as Activity?)
    }

    // Slides the view out on the side matching the swipe direction and layout direction, then reports the dismissal.
    override fun n(eV: View?): Boolean {
        // material reaches its package-private swipe fields here; the app never takes this branch.
        throw UnsupportedOperationException("material SwipeDismissBehavior internal")
    }

    override fun o(jsonObject: JSONObject?, view: View?, eventData: pk.s_2?, activity: Any?) {
        return (target as z0_2).o(jsonObject, view as WebView?, eventData, activity as Activity?)
    }

    /**
     * Kind 18 runs SuperBaseRunnable(activity, 0) on the UI thread. Any other kind only clears
     * AppOpenAdManager.isLoading.
     */
    override fun onAdFailedToLoad(e: LoadAdError) {
        when (kind) {
            18 -> {
                val eVSuperBaseActivity = target as SuperBaseActivity?
                eVSuperBaseActivity!!.runOnUiThread(SuperBaseRunnable(eVSuperBaseActivity, 0))
            }
            else -> {
                (target as AppOpenAdManager?)!!.isLoading = false
            }
        }
    }

    /**
     * Kind 18 treats the ad as an InterstitialAd and hands it to the UI thread in
     * DispatchRunner(28). Any other kind casts the ad to AppOpenAd, so a different ad type throws
     * ClassCastException.
     */
    override fun onAdLoaded(e: Any) {
        when (kind) {
            18 -> {
                val eVInterstitialAd = e as InterstitialAd
                val superBaseActivity = target as SuperBaseActivity?
                superBaseActivity!!.runOnUiThread(DispatchRunner(28, eVInterstitialAd,superBaseActivity))
            }
            else -> {
                val appOpenAd = e as AppOpenAd
                val appOpenAdManager = target as AppOpenAdManager?
                appOpenAdManager!!.appOpenAd = appOpenAd
                appOpenAdManager.isLoading = false
                // Stores wall-clock milliseconds since the epoch, taken at the moment of loading.
                appOpenAdManager.loadTime = Date().getTime()
            }
        }
    }

    /**
     * Kind 4 only counts the latch down. For other kinds the exception is checked first, then
     * cancellation, so getResult is read only from a task that neither failed nor was cancelled.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            4 -> (target as CountDownLatch?)!!.countDown()
            else -> {
                val exception = task.exception
                val continuation2 = target as ko.m_2?
                if (exception != null )continuation2!!.resumeWith(cq.b_2.l(exception)) else {
                    val getResult = task.isCanceled
                    if (getResult == true )continuation2!!.a(null) else continuation2!!.resumeWith(task.getResult())
                }
            }
        }
    }

    override fun p(flags: Int) {
        o3.e_2.w(target as ContentInfo.Builder, flags)
    }

    override fun q(jsonObject: JSONObject?, webView: WebView?, extra: w_2?, activity: Any?) {
        return (target as z0_2).q(jsonObject, webView, extra, activity as Activity?)
    }

    override fun r(list: ArrayList<*>?, success: Boolean) {
        (target as tb.b_2?)!!.c
        // list!! throws NullPointerException for a null list even when success is false.
        list!!.size
        if (success) {
            // Removes the reported items under a lock on the same collection, so other code that
            // locks a sees either all of them or none.
            synchronized((target as tb.b_2?)!!.a) { (target as tb.b_2?)!!.a.removeAll(list) }
        }
    }

    override fun s(k: r.k_2?) {
        throw UnsupportedOperationException("appcompat ActionMenuView internal")
    }

    override fun setExtras(extras: Bundle?) {
        o3.e_2.y(target as ContentInfo.Builder, extras)
    }

    /**
     * Copies the three values of c2 into m, n and o and then calls e(), so e sees the new values.
     * It returns the same c2 unchanged, and a null u2 throws.
     */
    override fun t(eV: View?, u2: c2_2?): c2_2? {
        val insetsHolder = target as mg.h_2?
        val c2 = u2
        insetsHolder!!.m = c2!!.a()
        insetsHolder.n = c2.b()
        insetsHolder.o = c2.c()
        insetsHolder.e()
        return c2
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 15 appends the fragment; it is cast to qa.g_2 first, so a target of
            // another type throws.
            15 -> super.toString() + "{fragment=" + (target as qa.g_2?) + "}"
            else -> super.toString()
        }
    }

    // Tries each preferred security provider in turn and remembers the first failure.
    @Throws(GeneralSecurityException::class)
    override fun u(s: String?): Any? {
        // Looks the providers up by name in this fixed order and skips any that are not installed.
        val list = arrayListOf<Provider?>()
        for (prov in arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")) {
            val provider = Security.getProvider(prov)
            if (provider != null) list.add(provider)
        }
        var generalSecurityException0: Exception? = null
        for (prov in list) {
            try {
                return (target as rh.k_2?)!!.e(s, prov)
            } catch (exception: Exception) {
                // Keeps only the first failure as the cause. If none of the three providers
                // exists, the loop never runs and the cause is null.
                if (generalSecurityException0 == null) generalSecurityException0 = exception
            }
        }
        throw GeneralSecurityException("No good Provider found.", generalSecurityException0)
    }

    override fun v(jsonObject: JSONObject?, view: View?, extra: w_2?, activity: Any?) {
        return (target as z0_2).v(jsonObject, view as WebView?, extra, activity as Activity?)
    }

    override fun w(jsonObject: JSONObject?, view: View?, activity: Any?) {
        return (target as z0_2).w(jsonObject, view as WebView?, activity as Activity?)
    }
}
