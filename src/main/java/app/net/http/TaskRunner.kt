/*
 * Packs several four-value closures behind one ConfigBlock. kind picks a branch, which casts
 * first, second, third and invoke's argument to that branch's types. Kind 0 turns an opened
 * HttpURLConnection into an HttpResponseResult with a status, lowercased headers and a streamed
 * body. Kind 1 may attach a lifecycle observer for a fragment. Kinds 2 and 3 forward to static a
 * methods. Any other kind registers a LifecycleWatcher and returns a ViewHandle.
 */
package app.net.http

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import calls.CallContext
import channels.HttpBodyChannel
import client.HttpResponseResult
import client.RequestAttributeKey
import client.RequestData
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hd
import com.inmobi.media.cf_2
import com.inmobi.media.xb_2
import events.ResponseCallbacks
import fragments.FragmentState
import functions.ConfigBlock
import io.ktor.utils.io.t_2
import kotlin.jvm.internal.o0_2
import observers.ObserverSource
import protocol.Constants2
import protocol.HeaderFlags
import protocol.HeaderMap
import requests.RequestContext
import scopes.HandleScope
import sessions.Session
import streams.BufferedReaderSource
import views.ViewHandle
import views.ViewState
import watchers.LifecycleWatcher
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.util.Locale

class TaskRunner(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : ConfigBlock {

    // The request context is accepted but not stored.
    constructor(
        callContext: CallContext,
        requestData: RequestData,
        requestContext: RequestContext,
        responseCallbacks: ResponseCallbacks,
    ) : this(0, callContext, requestData, responseCallbacks)

    /**
     * Casts are unchecked, so a runner whose kind does not match its stored values throws
     * ClassCastException on its first invoke.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val callContext = first as CallContext
                val requestData = second as RequestData
                // This slot holds the ResponseCallbacks from the secondary constructor, which
                // becomes the result's second argument.
                val requestContext = third as ResponseCallbacks
                val connection = input as HttpURLConnection

                // getResponseCode connects if needed and returns -1 when the response is not valid
                // HTTP.
                val finalResponseCode = connection.responseCode
                val responseMessageFromConn = connection.responseMessage


                // A server reason phrase wins. Otherwise a code found in byValue maps to its
                // registered status, and a code absent from it, such as 599, becomes
                // Constants2(599, "Unknown Status Code").
                val finalStatusCode = if (responseMessageFromConn != null) {
                    Constants2(finalResponseCode, responseMessageFromConn)
                } else {
                    Constants2.byValue.get(finalResponseCode)
                        ?: Constants2(finalResponseCode, "Unknown Status Code")
                }

                // The two listed codes get s_2.b without touching any stream. Every other code
                // reads inputStream and falls back to errorStream, because HttpURLConnection
                // throws IOException there for error statuses.
                val body: t_2 = when (finalResponseCode) {
                    Constants2.emptyBodyStatus.value, Constants2.bodilessStatus.value -> io.ktor.utils.io.s_2.b
                    else -> {
                        val inputStream: BufferedInputStream? = try {
                            connection.inputStream?.let {
                                // Streams that are already buffered are reused; others get an
                                // 8192-byte buffer.
                                if (it is java.io.BufferedInputStream) it else java.io.BufferedInputStream(it, 8192)
                            }
                        } catch (e: java.io.IOException) {
                            connection.errorStream?.let {
                                if (it is java.io.BufferedInputStream) it else java.io.BufferedInputStream(it, 8192)
                            }
                        }

                        // When both getters yield null, the body also falls back to s_2.b.
                        if (inputStream != null) {
                            val source = BufferedReaderSource(inputStream)
                            HttpBodyChannel(
                                source,
                                callContext,
                            )
                        } else {
                            io.ktor.utils.io.s_2.b
                        }
                    }
                }
                // The status line's null key becomes "" and the next filter drops it. For example,
                // {null: [HTTP/1.1 200 OK], Content-Type: [...]} leaves only content-type. Names
                // that differ only in case collapse, and the later one's values are kept.
                val responseHeaders = connection.headerFields.mapKeys { it.key?.lowercase(Locale.getDefault()).orEmpty() }
                val filteredHeaders = responseHeaders.filterKeys { it.isNotBlank() }

                val version = HeaderFlags.standard
                val headers = HeaderMap(filteredHeaders, 0)

                // Any value stored under this attribute key fails the cast.
                if (requestData.attributes.get(RequestAttributeKey.KEY) != null) {
                    throw ClassCastException()
                }

                HttpResponseResult(
                    finalStatusCode,
                    requestContext,
                    headers,
                    version,
                    body,
                    callContext,
                )
            }
            1 -> {
                val state = first as FragmentState
                val fragment = second as Fragment
                val observer = third as ObserverSource

                val fragments = state.entries
                // An observer is added only when input is non-null and no entry in state has the
                // fragment's tag. viewLifecycleOwner throws if the fragment has no view.
                if (!fragments.any { it.tag == fragment.tag } && input != null) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    // Lifecycle states are ordered, so DESTROYED and INITIALIZED fall below
                    // CREATED and get no observer.
                    if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                        lifecycle.addObserver(state.observerFactory(observer) as LifecycleObserver)
                    }
                }

                Unit
            }
            2 -> {
                val manager = first as Hd
                val network = second as cf_2
                val account = third as AdMetaInfo
                val inMobiNative = input as InMobiNative

                // Here input must be an InMobiNative; the branch returns whatever Hd.a returns.
                Hd.a(manager, network, account, inMobiNative)
            }

            3 -> {
                val manager = first as xb_2
                val deviceId = second as String
                val session = third as Session
                val throwable = input as Throwable

                // Here input must be a Throwable; the result is whatever xb_2.a returns.
                xb_2.a(manager, deviceId, session, throwable)
            }
            else -> {
                val viewLifecycleOwner = first as LifecycleOwner
                val viewState = second as ViewState
                val viewHandler = third as ConfigBlock
                val viewHandle = input as HandleScope

                // The watcher and the returned ViewHandle share this one activeFlag instance, so
                // both see the same state.
                val activeFlag = o0_2(0)
                val observer = LifecycleWatcher(viewState, activeFlag, viewHandler, 1)
                // addObserver replays events up to the owner's current state to the new watcher.
                viewLifecycleOwner.lifecycle.addObserver(observer)

                return ViewHandle(viewLifecycleOwner, observer, activeFlag)
            }
        }
    }
}
