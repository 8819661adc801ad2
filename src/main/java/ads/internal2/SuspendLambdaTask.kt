/*
 * Runs one of six suspend lambda bodies over the captured target, variant and receiver, with
 * argument choosing the body. invoke calls create, which copies the captures and argument onto a
 * new instance bound to the given completion, and then starts that copy's invokeSuspend with
 * h0_2.a. Every body is a two-state machine: at label 0 it casts the captures, sets label to 1 and
 * makes one suspending call, and at label 1 it passes the resumed outcome to b_2.Q and finishes.
 * Bodies 0, 1 and 4 return the call's value, and the others return h0_2.a.
 */
package ads.internal2

import dramerex.an_2
import dramerex.dj1
import dramerex.jy0
import dramerex.m6_2
import dramerex.m72
import dramerex.oa_2
import dramerex.sb_2
import dramerex.tx0
import dramerex.w62
import dramerex.xr0

import android.view.View

import androidx.room.k1_2

import c2.u2_2

import com.google.android.libraries.ads.mobile.sdk.initialization.AdapterInitializationConfig

import cq.b_2
import ko.f0_2
import `in`.h0_2
import nn.c_2
import on.a_2
import pn.i_2
import xn.e_2
import xn.g_2
import xn.h_2

// Several suspend lambda bodies sharing one class; [argument] selects the body.
class SuspendLambdaTask(
    @JvmField val target: Any?,
    @JvmField val variant: Any?,
    @JvmField val receiver: Any?,
    continuation: c_2?,
    @JvmField val argument: Int,
) : i_2(1, continuation), e_2 {
    /**
     * Stays 0 until the single suspending call is made, then becomes 1; invokeSuspend throws for
     * any other value.
     */
    @JvmField
    var label: Int = 0

    /**
     * Builds body 0 from typed captures; create uses it, so copies with argument 0 go through the
     * same typed path.
     */
    constructor(target: SessionConnection, variant: k1_2, receiver: g_2, continuation: c_2?) :
        this(target, variant, receiver as i_2, continuation, 0)

    override fun create(completion: c_2): c_2 {
        // Each branch keeps the captures and argument, but any argument outside 0 to 4 is copied
        // as 5, so 9 becomes 5 and still reaches the same else branch of invokeSuspend.
        return when (argument) {
            0 -> SuspendLambdaTask(target as SessionConnection, variant as k1_2, receiver as g_2, completion)
            1 -> SuspendLambdaTask(target, variant, receiver, completion, 1)
            2 -> SuspendLambdaTask(target, variant, receiver, completion, 2)
            3 -> SuspendLambdaTask(target, variant, receiver, completion, 3)
            4 -> SuspendLambdaTask(target, variant, receiver, completion, 4)
            else -> SuspendLambdaTask(target, variant, receiver, completion, 5)
        }
    }

    /**
     * Runs a fresh copy, so this instance's label is not changed by the call.
     */
    override fun invoke(completion: Any?): Any? =
        (create(completion as c_2) as SuspendLambdaTask).invokeSuspend(h0_2.a)

    // label 0 starts the body, label 1 resumes it after a suspension
    override fun invokeSuspend(outcome: Any?): Any? {
        return when (argument) {
            0 -> {
                val suspended = a_2.COROUTINE_SUSPENDED
                var result = outcome
                when (label) {
                    0 -> {
                        b_2.Q(outcome)
                        val connection = target as SessionConnection
                        val type = variant as k1_2
                        val transactionBlock = receiver as i_2
                        // label is set before the call so that resuming this continuation enters
                        // the label-1 branch instead of repeating the call.
                        label = 1
                        // A COROUTINE_SUSPENDED return is passed up as is to signal suspension;
                        // any other value becomes the body's result directly.
                        result = connection.execute(type, transactionBlock as g_2, this)
                            .let { if (it === suspended) suspended else it }
                    }
                    // On resume, outcome holds the suspended call's value; after b_2.Q(outcome) it
                    // is returned unchanged.
                    1 -> b_2.Q(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result
            }
            1 -> {
                val suspended = a_2.COROUTINE_SUSPENDED
                var result = outcome
                when (label) {
                    0 -> {
                        b_2.Q(outcome)
                        val owner = target as sb_2
                        val name = variant as String
                        val options = receiver as oa_2
                        // Follows the same pattern as body 0, forwarding owner, name and options
                        // to sb_2.a.
                        label = 1
                        result = sb_2.a(owner, name, options, this)
                            .let { if (it === suspended) suspended else it }
                    }
                    1 -> b_2.Q(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result
            }
            2 -> {
                val suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        b_2.Q(outcome)
                        val owner = target as sb_2
                        val involvedKey = owner.a
                        // The adapter config and set are handed to an an_2, wrapped by j4.c_2 and
                        // launched through f0_2.D in owner.a with nn.i_2.a.
                        val initializer = an_2(owner, variant as AdapterInitializationConfig, receiver as Set<*>, null, 5)
                        val launchBlock = j4.c_2(initializer, null, 1)
                        // launch the initialization and wait for the job to finish
                        val job = f0_2.D(involvedKey, nn.i_2.a, launchBlock, 2)
                        label = 1
                        // Awaits the job through job.o; its value is dropped and h0_2.a is
                        // returned.
                        if (job.o(this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> b_2.Q(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                h0_2.a
            }
            3 -> {
                val container = target as jy0
                val suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        b_2.Q(outcome)
                        val bannerView = container.a
                        // Collects every direct child other than container.a, where != compares
                        // with equals; with three children, one of them the banner, two are
                        // collected.
                        val obstructions = ArrayList<View>()
                        val childCount = container.childCount
                        for (i in 0 until childCount) {
                            val childAt = container.getChildAt(i)
                            if (childAt != bannerView) {
                                // !! throws if a child slot reads as null.
                                obstructions.add(childAt!!)
                            }
                        }
                        val manager = variant as m72
                        val sessionService = receiver as dj1
                        // Each collected view is submitted once under a fixed name, together with
                        // sessionService and the reason xr0.OTHER.
                        for (obstruction in obstructions) {
                            manager.c.f.b(
                                "AddFriendlyObstructionToJavaScriptSessionService",
                                u2_2(2, sessionService, obstruction, xr0.OTHER),
                            )
                        }
                        label = 1
                        // Runs only after all obstructions are submitted; this call on bannerView
                        // is the body's single suspension point.
                        if (bannerView.a(tj.t_2(), "onSdkLoaded", this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> b_2.Q(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                h0_2.a
            }
            4 -> {
                val suspended = a_2.COROUTINE_SUSPENDED
                var result = outcome
                when (label) {
                    0 -> {
                        b_2.Q(outcome)
                        // Body 4 calls m72.a on the g field of the w62 target with the view and
                        // reason, and returns its value.
                        val manager = (target as w62).g
                        val view = variant as View
                        val reason = receiver as xr0
                        label = 1
                        result = m72.a(manager, view, reason, this)
                            .let { if (it === suspended) suspended else it }
                    }
                    1 -> b_2.Q(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result
            }
            else -> {
                // Covers argument 5 and any other value not matched above.
                val suspended = a_2.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        b_2.Q(outcome)
                        val function = target as h_2
                        val view = variant as tx0
                        val state = receiver as m6_2
                        label = 1
                        // The captured h_2 is called with this as its continuation, and its result
                        // is discarded.
                        if (function.invoke(view, state, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> b_2.Q(outcome)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                h0_2.a
            }
        }
    }
}
