/*
 * Packs many unrelated zero-argument bodies into one Lambda subclass. invoke switches on the
 * stored index and casts the captured value to the type that branch needs, so an index paired with
 * the wrong kind of value fails with a ClassCastException only when invoked. Branches run side
 * effects and return Unit, compute a Boolean, build a log message string, or return an object
 * taken from the captured value. Two branches run their work inside a trace from kz2.a or ji3.a
 * and rethrow failures wrapped by type, and one searches a node chain and its descendants using
 * explicit stacks.
 */
package a2

import dramerex.ag2
import dramerex.ao_2
import dramerex.bs3
import dramerex.cs0
import dramerex.d73
import dramerex.du0
import dramerex.dv0
import dramerex.et0
import dramerex.fh1
import dramerex.fi0
import dramerex.fq_2
import dramerex.ht
import dramerex.iq3
import dramerex.iu0
import dramerex.j01
import dramerex.ji3
import dramerex.ji_2
import dramerex.jr0
import dramerex.kz2
import dramerex.l11
import dramerex.lw0
import dramerex.mi3
import dramerex.ph0
import dramerex.pu
import dramerex.pu0
import dramerex.qv2
import dramerex.s8_2
import dramerex.t11
import dramerex.th3
import dramerex.tu2
import dramerex.um0
import dramerex.un_2
import dramerex.ur2
import dramerex.vn2
import dramerex.w20
import dramerex.wv0
import dramerex.xu0
import dramerex.yr
import dramerex.yu
import dramerex.zi3
import android.content.Context
import ads.internal.k4_2
import ads.internal.x6_2
import app.compose.p_2
import b1.r_2
import sorting.a1_2
import sorting.m0_2
import sorting.q0_2
import sorting.q1_2
import app.ads.coroutines.d1_2
import c2.n0
import c2.n2_2
import com.google.android.gms.appset.AppSet
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory
import d0.o
import d0.v_2
import app.ads.coroutine.l0_2
import g1.l_2
import ho.m_2
import i1.h1_2
import java.io.File
import java.util.HashSet
import java.util.concurrent.CancellationException
import jn.w_2
import ko.c0_2
import ko.h2_2
import ko.r0_2
import kotlin.jvm.internal.Lambda
import ads.bridge.he_2
import json.q_2
import json.t_2
import vj.j_2
import vj.k_2

/**
 * Several zero-argument lambdas sharing one class: [i] selects the body to run and [j] is the value it captured.
 */
class d_2(
    @JvmField val j: Any?,
    @JvmField val i: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Pairs the argument with index 24, so invoke's branch 24 receives it as j.
     */
    constructor(arg: n2_2, value: n0) : this(arg, 24)

    /**
     * Every branch returns from inside its block, so control never leaves the when normally; any
     * index outside 0..28 goes to the else branch, which expects an r0_2.
     */
    override fun invoke(): Any? {
        when (this.i) {
            0 -> {
                // Drains two pairs of parallel lists, then calls f0() on each entry left in
                // hashSet; because it is a set, a b2.c_2 reached from several items gets f0() at
                // most once.
                val manager = this.j as e_2
                val list0 = manager.c
                val list10 = manager.b
                val list20 = manager.e
                manager.f = false
                val hashSet = HashSet<b2.c_2>()
                val removedNodes = manager.d
                val removedItems = removedNodes.a
                val removedCount = removedNodes.c
                // The count comes from removedNodes.c and list20.a is read at the same position,
                // so item k of manager.d must line up with the i_2 at index k of manager.e.
                repeat(removedCount, fun(index: Int) {
                    val rect = removedItems[index] as m0_2
                    val drawable = list20.a[index] as i_2
                    // The r_2 is reached through rect.D.g; items whose n_2 is false are skipped,
                    // yet they are still dropped when both lists are cleared below.
                    val cannot_scroll_down = rect.D.g as r_2
                    if (cannot_scroll_down.n_2) {
                        e_2.b(cannot_scroll_down, drawable, hashSet)
                    }
                })
                // Both lists are cleared only after the loop ends, so the pairing by index holds
                // for the whole iteration.
                removedNodes.i()
                list20.i()
                val ignorePushNotifications = list10.a
                val pushNotificationSound: Int = list10.c
                // Same pattern for the second pair: the count comes from list10.c and the b2.c_2
                // at index k pairs with the i_2 at index k of list0.
                repeat(pushNotificationSound, fun(index: Int) {
                    val disabled = ignorePushNotifications[index] as b2.c_2
                    val replaceFileNameWithHash = list0.a[index] as i_2
                    if (disabled.n_2) {
                        e_2.b(disabled, replaceFileNameWithHash, hashSet)
                    }
                })
                list10.i()
                list0.i()
                // f0() runs only after all four lists are cleared, in HashSet iteration order,
                // which is unspecified.
                val iterator = hashSet.iterator()
                while (iterator.hasNext()) {
                    iterator.next().f0()
                }
                return Unit
            }
            1 -> {
                // Passes the key with false and ao_2.a to bs3.c.a and casts the result to Boolean;
                // any other result type throws.
                return (this.j as bs3).c
                    .a("gads:use_gma_profile:enabled", false, ao_2.a) as Boolean
            }
            2 -> {
                val json = this.j as t_2
                // str starts empty and list null, so a JSON object lacking either key yields d73
                // with those initial values; a repeated key keeps the last value seen.
                var str = ""
                var list: List<String>? = null
                val iterator = (json.a.entries as k_2).iterator() as j_2
                while (iterator.hasNext()) {
                    val entry = iterator.b()
                    val key = entry.key as String
                    val value = entry.value as q_2
                    // Keys are compared exactly, and any key other than these two is ignored.
                    if ("params".equals(key)) {
                        str = value.q()
                    } else if ("csrb_errors".equals(key)) {
                        list = m_2.p1(value.q(), arrayOf<String>(","), 0, 6)
                    }
                }
                return d73(str, list)
            }
            3 -> {
                val holder = this.j as he_2
                // Both fields are cast before formatting, so the message is built only when c is a
                // yr and d is an ht.
                return "variations header: ${(holder.c as yr)}, ${(holder.d as ht)}"
            }
            4 -> {
                return HsdpDeepLinkServiceFactory.create((this.j as j01).a)
            }
            5 -> {
                return "Creating Thread with priority offset ${(this.j as Int)}"
            }
            6 -> {
                // AppSet.getClient takes a Context, which is read from the a field of the ji_2.
                return AppSet.getClient((this.j as ji_2).a)
            }
            7 -> {
                (this.j as et0).a(pu.CLOSE_BUTTON)
                return Unit
            }
            8 -> {
                return (this.j as iq3).e
                    .a("gads:startup_webview_during_initialization:enabled", false, ao_2.a) as Boolean
            }
            9 -> {
                val source = this.j as l11
                var x6: x6_2
                // The Boolean in source.a.e.value chooses between the providers c and b; the !!
                // throws if the chosen get() returns null.
                if (source.a.e.value as Boolean) {
                    x6 = source.a.c.get()!! as x6_2
                } else {
                    x6 = source.a.b.get()!! as x6_2
                }
                // c is applied before b when each is non-null, so when both exist x6.a receives c
                // first.
                val first = source.c
                if (first != null) {
                    x6.a(first)
                }
                val second = source.b
                if (second != null) {
                    x6.a(second)
                }
                return x6
            }
            10 -> {
                return "Ad Request Signals: ${(this.j as qv2).t}"
            }
            11 -> {
                val provider = this.j as w20
                val cIFramesFlb: fi0? = provider.g
                val storedFallBannerSettings: yu? = provider.b_4
                // With no fi0, the result is the flag read from yu, or true when yu is null as
                // well.
                if (cIFramesFlb == null) {
                    return if (storedFallBannerSettings != null) {
                        storedFallBannerSettings.a("gads:use_cronet_fallback_provider_for_offline_client:enabled", true, ao_2.a) as Boolean
                    } else {
                        true
                    }
                }
                // b() on fi0 runs when yu is null or its flag reads true, so without a yu it is
                // always called.
                if (storedFallBannerSettings == null || storedFallBannerSettings.a("gads:initialize_device_tier_manager_in_cronet_provider:enabled", true, ao_2.a) as Boolean) {
                    cIFramesFlb.b()
                }
                // The threshold starts at jr0.B and is replaced by the yu setting, converted to
                // Int, only when yu exists.
                var threshold = jr0.B
                if (storedFallBannerSettings != null) {
                    threshold = (storedFallBannerSettings.a("gads:cronet_fallback_device_memory_threshold", jr0.B, un_2.a) as Number).toInt()
                }
                // True when the number from fi0.b is at most the threshold: with threshold 4, a
                // value of 4 gives true and 5 gives false.
                return !((cIFramesFlb.b.get() as ph0).getNumber() > threshold)
            }
            12 -> {
                return "CSRB buildSdkCoreAdUrlResult: ${(this.j as fq_2)}"
            }
            13 -> {
                return "Pre break glass URL result: ${(this.j as xu0).b}"
            }
            14 -> {
                val clientConfig = this.j as t11
                val item: InitializationConfig? = clientConfig.d.a()
                // A true force_use_cronet extra wins; a null config, null extras or a missing or
                // false extra falls through to the flag read, since getBoolean returns false for
                // an absent key.
                if (item != null && item.extras?.getBoolean("force_use_cronet") == true) {
                    return true
                }
                return clientConfig.a.a("gads:use_cronet_for_http_client:enabled", false, ao_2.a) as Boolean
            }
            15 -> {
                val analytics = this.j as um0
                val traceFactory = analytics.c
                val aLimitedAdTracking: wv0 = wv0.CUI_NAME_INIT_FIREBASE_ANALYTICS
                val dispatcher = w_2.a
                val updatePrivacyPerPackage: mi3 = mi3(ur2(), fh1(), tu2(), s8_2())
                // Builds the trace through kz2.a with traceFactory and the new mi3 when ji3.b().a
                // is null, otherwise through ji3.a; use closes it after the block whether or not
                // it throws.
                val trace: th3 = if (ji3.b().a == null) {
                    kz2.a(traceFactory, aLimitedAdTracking, dispatcher, updatePrivacyPerPackage)
                } else {
                    ji3.a(aLimitedAdTracking, dispatcher, true)
                }
                var instance: Any? = null
                trace.use {
                    try {
                        try {
                            // Loads the class named by analytics.d.Q() and invokes its
                            // getInstance(Context) with analytics.a; the null receiver works only
                            // if that method is static.
                            if (analytics.d.a("gads:firebase_analytics_integration:enabled", true, ao_2.a) as Boolean) {
                                instance = Class.forName(analytics.d.Q()).getMethod("getInstance", Context::class.java).invoke(null, analytics.a)
                            }
                        } catch (e: Exception) {
                            // Any Exception from the reflective call, such as a class that cannot
                            // be found, is logged through zi3.a and leaves instance null, so the
                            // branch then returns null.
                            zi3.a(4, "Exception while getting Firebase Analytics SDK instance", e)
                        }
                        // Only a pu0 instance is passed to zi3.a; an instance of any other type is
                        // still returned.
                        if (instance is pu0) {
                            zi3.a(instance as pu0, false)
                        }
                    } catch (t2: Throwable) {
                        // Record the failure on the trace, then rethrow it wrapped by kind.
                        trace.b(t2)
                        // k4_2 is rethrown unchanged before trace.a runs, so trace.b is the only
                        // trace call that receives it.
                        if (t2 is k4_2) {
                            throw t2
                        }
                        // trace.a receives only throwables that are neither h2_2 nor
                        // CancellationException.
                        if (t2 !is h2_2 && t2 !is CancellationException) {
                            trace.a(t2)
                        }
                        // Wrapping order: h2_2 becomes lw0, then CancellationException becomes
                        // du0, dv0 is rethrown as is, and everything else becomes iu0.
                        if (t2 is h2_2) {
                            throw lw0(t2)
                        }
                        if (t2 is CancellationException) {
                            throw du0(t2)
                        } else if (t2 is dv0) {
                            throw t2
                        } else {
                            throw iu0(t2)
                        }
                    }
                }
                return instance
            }
            16 -> {
                return (this.j as vn2).viewSignals
            }
            17 -> {
                return "Call to initialize WorkManager failed: ${(this.j as Exception)}"
            }
            18 -> {
                // Same trace-and-rethrow wrapping as branch 15, here around closeHandler.a(),
                // passing closeHandler.f where branch 15 builds a new mi3.
                val closeHandler = this.j as ag2
                val traceFactory2 = closeHandler.e
                val updatePrivacyPerPackage2: wv0 = wv0.CUI_NAME_USER_CLOSED_PIP_AD
                val dispatcher2 = w_2.a
                val update = closeHandler.f
                val trace2: th3 = if (ji3.b().a == null) {
                    kz2.a(traceFactory2, updatePrivacyPerPackage2, dispatcher2, update)
                } else {
                    ji3.a(updatePrivacyPerPackage2, dispatcher2, true)
                }
                trace2.use {
                    try {
                        closeHandler.a()
                    } catch (t22: Throwable) {
                        // Record the failure on the trace, then rethrow it wrapped by kind.
                        trace2.b(t22)
                        if (t22 is k4_2) {
                            throw t22
                        }
                        if (t22 !is h2_2 && t22 !is CancellationException) {
                            trace2.a(t22)
                        }
                        if (t22 is h2_2) {
                            throw lw0(t22)
                        }
                        if (t22 is CancellationException) {
                            throw du0(t22)
                        } else if (t22 is dv0) {
                            throw t22
                        } else {
                            throw iu0(t22)
                        }
                    }
                }
                return Unit
            }
            19 -> {
                return (this.j as cs0).G.a
            }
            20 -> {
                val transition = this.j as d1_2
                // True only when both b() and d.value equal PostExit; either one alone gives
                // false.
                return transition.b() == p_2.PostExit && transition.d.value == p_2.PostExit
            }
            21 -> {
                val layoutNode = this.j as m0_2
                val disparraterExceptionInfo: q0_2 = layoutNode.E
                // o.y on layoutNode.E is set every time, while p.s is set only when p is non-null.
                disparraterExceptionInfo.o.y = true
                val viewToShow: a1_2? = disparraterExceptionInfo.p
                if (viewToShow != null) {
                    viewToShow.s = true
                }
                return Unit
            }
            22 -> {
                // The same q1_2.I object is used on every call; after the captured block runs on
                // it, p is recomputed from j.a with l, n and m, so p reflects whatever the block
                // changed.
                val scope = q1_2.I
                (this.j as (h1_2) -> Unit).invoke(scope)
                scope.p = scope.j.a(scope.l, scope.n, scope.m)
                return Unit
            }
            23 -> {
                return c0.e_2.e((this.j as c0_2).coroutineContext)
            }
            24 -> {
                // Only the cast runs, so a j that is not an n2_2 throws ClassCastException and
                // nothing else happens.
                this.j as n2_2
                return Unit
            }
            25 -> {
                (this.j as o).v.invoke()
                // Invokes o.v and returns true whatever v returns.
                return true
            }
            26 -> {
                // Looks for the first node of kind 0x400 among the node itself and its delegates,
                // then among its descendants.
                val node: r_2 = this.j as v_2
                val direction = l_2.l
                // current walks the node's own chain first; delegates holds extra candidates when
                // one b2.k_2 has several matching delegates.
                var current: r_2? = node.a_5
                var delegates: r0.e_2<r_2>? = null
                while (true) {
                    var found = 0
                    if (current == null) {
                        // Calls y1.a_2.b when a_5.n_2 is false; the walk goes on only if that call
                        // returns.
                        if (!node.a_5.n_2) {
                            y1.a_2.b("visitChildren called on an unattached node")
                        }
                        // branches is an explicit stack with initial capacity 16, seeded with
                        // a_5.f when present, otherwise through b2.l_2.b on a_5 itself.
                        val branches = r0.e_2(arrayOfNulls<r_2>(16))
                        val self = node.a_5
                        val child = self.f
                        if (child == null) {
                            b2.l_2.b(branches, self)
                        } else {
                            branches.b(child)
                        }
                        children@ while (true) {
                            // Pops the last entry; an empty stack ends the search with found still
                            // 0, so the result is false.
                            var size = branches.c
                            if (size == 0) {
                                break
                            }
                            size--
                            val removed = branches.m(size) as r_2
                            // When bit 0x400 is missing from d, the node is handed to b2.l_2.b and
                            // the loop pops again without walking its chain.
                            if ((removed.d and 0x400) == 0) {
                                b2.l_2.b(branches, removed)
                                continue
                            }
                            var candidate: r_2? = removed
                            // Follows f links until a candidate has bit 0x400 in c; reaching null
                            // goes back to popping the stack.
                            chain@ while (true) {
                                if (candidate == null) {
                                    continue@children
                                }
                                if ((candidate.c and 0x400) != 0) {
                                    var nested: r0.e_2<r_2>? = null
                                    while (candidate != null) {
                                        // The first g1.s_2 reached decides the result: i0 when
                                        // e0().a is true, otherwise vb.a_2.O with 7 and direction;
                                        // found becomes 1 or 0 and the search stops.
                                        if (candidate is g1.s_2) {
                                            found = if (candidate.e0().a) {
                                                if (g1.s_2.i0(candidate)) 1 else 0
                                            } else {
                                                if (vb.a_2.O(candidate, 7, direction)) 1 else 0
                                            }
                                            break@chain
                                        }
                                        // Delegate expansion: with matching delegates A, B and C,
                                        // A becomes candidate, then B's turn pushes A and B on
                                        // nested and clears candidate, and C is pushed next,
                                        // leaving nested = [A, B, C].
                                        if ((candidate.c and 0x400) != 0 && candidate is b2.k_2) {
                                            var delegate: r_2? = candidate.p
                                            var count = 0
                                            while (delegate != null) {
                                                if ((delegate.c and 0x400) != 0) {
                                                    count++
                                                    if (count == 1) {
                                                        candidate = delegate
                                                    } else {
                                                        if (nested == null) {
                                                            nested = r0.e_2(arrayOfNulls<r_2>(16))
                                                        }
                                                        if (candidate != null) {
                                                            nested.b(candidate)
                                                            candidate = null
                                                        }
                                                        nested.b(delegate)
                                                    }
                                                }
                                                delegate = delegate.f
                                            }
                                            // count 1 means candidate is now the single matching
                                            // delegate, so it is examined directly and nested is
                                            // left untouched.
                                            if (count == 1) {
                                                continue
                                            }
                                        }
                                        // With zero or several matches, the next candidate comes
                                        // from b2.l_2.e(nested), which may be called while nested
                                        // is still null.
                                        candidate = b2.l_2.e(nested)
                                    }
                                    // When the chain yields no g1.s_2 and candidate becomes null,
                                    // the search goes back to the stack.
                                    continue@children
                                }
                                candidate = candidate.f
                            }
                            break
                        }
                    } else {
                        // Same delegate expansion as in the descendant search, applied to the
                        // node's own chain with the delegates stack.
                        if (current !is g1.s_2) {
                            if ((current.c and 0x400) != 0 && current is b2.k_2) {
                                var delegate: r_2? = current.p
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (delegates == null) {
                                                delegates = r0.e_2(arrayOfNulls<r_2>(16))
                                            }
                                            if (current != null) {
                                                delegates.b(current)
                                                current = null
                                            }
                                            delegates.b(delegate)
                                        }
                                    }
                                    delegate = delegate.f
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            // With zero or several matching delegates, the next current comes from
                            // b2.l_2.e(delegates); a null result switches to the descendant search
                            // on the next pass.
                            current = b2.l_2.e(delegates)
                            continue
                        }
                        found = if (current.e0().a) {
                            if (g1.s_2.i0(current)) 1 else 0
                        } else {
                            if (vb.a_2.O(current, 7, direction)) 1 else 0
                        }
                    }
                    // found is set only by a g1.s_2 check, so a search that never reaches one
                    // returns false.
                    return found != 0
                }
            }
            27 -> {
                return ec.a_2(this.j as ec.b_2, 0)
            }
            28 -> {
                val lock = l0_2.e
                val file = this.j as File
                // Removal from l0_2.d is done while holding l0_2.e; the key is the absolute path,
                // so two File objects for the same path remove the same entry.
                synchronized(lock) {
                    l0_2.d.remove(file.absolutePath)
                }
                return Unit
            }
            else -> {
                (this.j as r0_2).dispose()
                // Reached for every index outside 0..28, after j is disposed as an r0_2.
                return Unit
            }
        }
    }
}
