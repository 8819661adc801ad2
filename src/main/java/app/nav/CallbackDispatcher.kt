/*
 * Adapts many unrelated single-argument operations to one function type. The constructor fixes a
 * target object and an opcode, and invoke picks a branch by opcode, casts the target and the
 * argument to the types that branch expects, and applies a freshly built lambda to them. Opcodes 0
 * through 28 each have their own branch, and any other value, negative ones included, falls to the
 * IntArray branch. Several branches act as completion handlers that take a nullable Throwable and
 * return Unit. Others return the value they compute, such as a string rendering or a lookup
 * result. Nothing is kept between calls except the two constructor values.
 */
package app.nav

import app.ads2.SerializerLazyFactory
import app.channel.WriterTask
import app.collections.BaseCollection
import app.collections.BaseMap
import app.descriptors.DescriptorBuilder
import app.descriptors.DescriptorKind
import app.http.client.HttpRequestLifecyclePlugin
import app.http.client.PluginRegistry
import app.jobs.CompletableJobHandle
import app.jobs.CoroutineUtil
import app.jobs.DeferredJob
import app.jobs.Disposable
import app.jobs.FailedResult
import app.jobs.JobController
import app.lookup.IndexLookup
import app.records.EntryRecord
import app.session.FragmentState
import app.util.CommonUtils
import app.view.ViewState
import com.inmobi.media.Ej
import com.inmobi.media.Hg
import com.inmobi.media.Kb
import com.inmobi.media.Of
import com.inmobi.media.S5
import com.inmobi.media.U7
import com.inmobi.media.X
import com.inmobi.media.B6
import com.inmobi.media.a0_2
import com.inmobi.media.df_2
import com.inmobi.media.f3_2
import com.inmobi.media.hc_2
import com.inmobi.media.hg_2
import com.inmobi.media.ib_2
import com.inmobi.media.ic_2
import com.inmobi.media.r6_2
import com.inmobi.media.rm_2
import com.inmobi.media.t2_2
import com.inmobi.media.ub_2
import com.inmobi.media.uf_2
import com.inmobi.media.v6_2
import com.inmobi.media.w6_2
import com.inmobi.media.xd_2
import org.json.JSONObject
import kotlinx.serialization.builtins.serializer
import kotlin.jvm.internal.z0_2
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

// Single-argument callback whose behaviour is selected by opcode.
internal class CallbackDispatcher(
    private val target: Any,
    private val opcode: Int,
) : (Any?) -> Any? {

    /**
     * Each branch casts target and p1 to the types it expects, so an opcode paired with the wrong
     * target or argument throws ClassCastException. Branches ending in run { Unit } drop the
     * lambda's result and return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (opcode) {
        // Enables the callback and activates the controller before the VideoFrameExtractor is
        // built from the presentation and target, so both are already on when the extractor, which
        // is the result, is created.
        0 -> (target as FormatHolder).let { contextWrapper: FormatHolder ->
            { presentation: ViewState ->
                contextWrapper.callback.isEnabled = true
                contextWrapper.controller.setActive(true)
                VideoFrameExtractor(presentation, contextWrapper)
            }
        }.invoke(p1 as ViewState)
        // p1 must be non-null to pass the cast, but its value is otherwise ignored. The result is
        // whatever invoking the target factory returns.
        1 -> (target as SerializerLazyFactory).let { serializer: SerializerLazyFactory ->
            { _: Any ->
                serializer.invoke()
            }
        }.invoke(p1 as Any)
        // Passes the Int argument to lookup and returns its result. A non-Int p1 fails the cast.
        2 -> (target as IndexLookup).let { value: IndexLookup ->
            { index: Int ->
                value.lookup(index)
            }
        }.invoke(p1 as Int)
        // Renders one element for a collection's text form. An element that is the collection
        // itself, by identity, becomes "(this Collection)", so a collection that contains itself
        // does not recurse forever. Null renders as "null".
        3 -> (target as BaseCollection<*>).let { it: BaseCollection<*> ->
            { value: Any? ->
                if (value === it) "(this Collection)" else value.toString()
            }
        }.invoke(p1)
        // Renders a map entry as key=value and applies the same identity check to each side. For
        // example, an entry with key "a" whose value is the map itself gives a=(this Map).
        4 -> (target as BaseMap<*, *>).let { it: BaseMap<*, *> ->
            { it2: Map.Entry<*, *> ->
                "${if (it2.key === it) "(this Map)" else it2.key.toString()}=${
                    if (it2.value === it) "(this Map)" else it2.value.toString()
                }"
            }
        }.invoke(p1 as Map.Entry<*, *>)
        // Forwards the fixed first argument 2, the target and the entry to j_2, and returns that
        // call's result.
        5 -> (target as FragmentState).let { fragmentState ->
            { entry: EntryRecord ->
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer.j_2(2, fragmentState, entry)
            }
        }.invoke(p1 as EntryRecord)
        // Runs the target against the plugin registry for its effect only.
        6 -> (target as com.moloco.sdk.internal.http.b_2).let { prepareRequest: com.moloco.sdk.internal.http.b_2 ->
            { registry: PluginRegistry ->
                prepareRequest.invoke(registry)
            }
        }.invoke(p1 as PluginRegistry).run { Unit }
        // Acts as a completion handler: the target is completed whatever the cause, even a
        // non-null failure.
        7 -> (target as JobController).let { awaitCall: JobController ->
            { it: Throwable? ->
                awaitCall.complete()
            }
        }.invoke(p1 as Throwable?).run { Unit }
        // Passes the engine job's outcome on to the target. A non-null cause cancels it with the
        // message "Engine failed" and that cause, while null completes it normally. Both paths log
        // a trace line first.
        8 -> (target as CompletableJobHandle).let { callJob: CompletableJobHandle ->
            { requestJob: Throwable? ->
                if (requestJob != null) {
                    HttpRequestLifecyclePlugin.LOGGER.trace("Cancelling request because engine Job failed with error: $requestJob")
                    CoroutineUtil.cancel(callJob, "Engine failed", requestJob)
                } else {
                    HttpRequestLifecyclePlugin.LOGGER.trace("Cancelling request because engine Job completed")
                    callJob.complete()
                }
            }
        }.invoke(p1 as Throwable?).run { Unit }
        // Disposes the target whatever the cause.
        9 -> (target as Disposable).let { timeoutOrNull: Disposable ->
            { it: Throwable? ->
                timeoutOrNull.dispose()
            }
        }.invoke(p1 as Throwable?).run { Unit }
        // Completes the writer's job from the cause: null completes it normally, and a Throwable
        // completes it with a FailedResult that wraps it. The job must be a CompletableJobHandle,
        // or the cast throws.
        10 -> (target as WriterTask).let { writerJob: WriterTask ->
            { it: Throwable? ->
                val job = writerJob.job as CompletableJobHandle
                if (it == null) {
                    job.complete()
                } else {
                    job.completeWith(FailedResult(it, false))
                }
            }
        }.invoke(p1 as Throwable?).run { Unit }
        // Cancels the target with a null cause, whatever the completion cause.
        11 -> (target as DeferredJob).let { job: DeferredJob ->
            { it: Throwable? ->
                job.cancel(null)
            }
        }.invoke(p1 as Throwable?).run { Unit }
        // Renders a type projection. A null variance means a star projection, printed as "*".
        // Otherwise the type text gets a variance prefix: OUT over a type rendered as T gives "out
        // T", IN gives "in T" and INVARIANT gives just "T".
        12 -> (target as z0_2).let { renderType: z0_2 ->
            { projection: KTypeProjection ->
                if (projection.variance == null) "*" else {
                    // Types that are z0_2 render through a(true), and any other type falls back to
                    // toString.
                    val renderTypeString = (projection.type as? z0_2)?.a(true) ?: projection.type.toString()
                    when (projection.variance!!) {
                        KVariance.INVARIANT -> renderTypeString
                        KVariance.IN -> "in $renderTypeString"
                        KVariance.OUT -> "out $renderTypeString"
                    }
                }
            }
        }.invoke(p1 as KTypeProjection)
        // Adds two elements to the builder in this order: "type", described as a String, and then
        // "value". After that it sets the builder's annotations to the target's b.
        13 -> (target as kotlinx.serialization.c_2).let { polySerializer ->
            fun(builder: DescriptorBuilder) {
                val stringSerial = polySerializer.a.simpleName
                val baseClassSerial = String.serializer().descriptor
                builder.element("type", baseClassSerial)
                // The value element's serial name embeds the simple name, so Shape gives
                // kotlinx.serialization.Polymorphic<Shape>. A null simple name would appear as
                // null in that text.
                builder.element("value", CommonUtils.buildSerialDescriptor("kotlinx.serialization.Polymorphic<$stringSerial>",
                    DescriptorKind.VALUE, emptyArray()))
                builder.annotations = polySerializer.b
            }
        }.invoke((p1 as DescriptorBuilder)).run { Unit }
        // Opcodes 14 to 28 and the fallback each pass the target and the cast argument to a static
        // a method and return its result. That method is not always on the target's own type:
        // opcodes 17, 19, 20 and the fallback call a different type's a.
        14 -> (target as Ej).let { it: Ej ->
            { it2: Boolean ->
                Ej.a(it, it2)
            }
        }.invoke(p1 as Boolean)
        15 -> (target as Kb).let { viewReadyListener: Kb ->
            { inMobiAdRequestStatus: f3_2 ->
                Kb.a(viewReadyListener, inMobiAdRequestStatus)
            }
        }.invoke(p1 as f3_2)
        16 -> (target as S5).let { it: S5 ->
            { it2: Throwable ->
                S5.a(it, it2)
            }
        }.invoke(p1 as Throwable)
        17 -> (target as Hg).let { promisor: Hg ->
            { it: Ej ->
                U7.a(promisor, it)
            }
        }.invoke((p1 as Ej))
        18 -> (target as a0_2).let { it: a0_2 ->
            { it2: X ->
                a0_2.a(it, it2)
            }
        }.invoke(p1 as X)
        19 -> (target as uf_2).let { it: uf_2 ->
            { it2: Short ->
                df_2.a(it, it2)
            }
        }.invoke(p1 as Short)
        20 -> (target as ic_2).let { it: ic_2 ->
            { it2: X ->
                hc_2.a(it, it2)
            }
        }.invoke(p1 as X)
        21 -> (target as hg_2).let { it: hg_2 ->
            { it2: Throwable ->
                hg_2.a(it, it2)
            }
        }.invoke((p1 as Throwable))
        22 -> (target as ib_2).let { it: ib_2 ->
            { it2: B6 ->
                ib_2.a(it, it2)
            }
        }.invoke(p1 as B6)
        23 -> (target as r6_2).let { it: r6_2 ->
            { it2: JSONObject ->
                r6_2.a(it, it2)
            }
        }.invoke((p1 as JSONObject))
        24 -> (target as rm_2).let { it: rm_2 ->
            { it2: f3_2 ->
                rm_2.a(it, it2)
            }
        }.invoke((p1 as f3_2))
        25 -> (target as t2_2).let { it: t2_2 ->
            { it2: B6 ->
                t2_2.a(it, it2)
            }
        }.invoke(p1 as B6)
        26 -> (target as ub_2).let { it: ub_2 ->
            { it2: Of ->
                ub_2.a(it, it2)
            }
        }.invoke(p1 as Of)
        27 -> (target as v6_2).let { it: v6_2 ->
            { it2: String ->
                v6_2.a(it, it2)
            }
        }.invoke((p1 as String))
        28 -> (target as w6_2).let { it: w6_2 ->
            { it2: JSONObject ->
                w6_2.a(it, it2)
            }
        }.invoke((p1 as JSONObject))
        else -> (target as IntArray).let { iArr: IntArray ->
            { it2: f3_2 ->
                xd_2.a(iArr, it2)
            }
        }.invoke(p1 as f3_2)
    }
}
