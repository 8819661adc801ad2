/*
 * Builds interceptor lambdas for an HTTP client's request and response pipelines. Each factory
 * returns a suspend lambda with a PipelineContext receiver, so it runs only once installed in a
 * pipeline. The lambdas use proceed or proceedWith to pass control, and a new subject when they
 * have one, to the next interceptor. Request bodies become outgoing content, channel responses
 * become streams when the caller asked for an InputStream, failures finish the call context before
 * the exception is rethrown, and hook adapters forward the context to caller blocks.
 */
package app.http.transform

import dramerex.lo2
import app.call.CallContext
import app.http.client.ByteArrayContent
import app.http.client.ChannelContent
import app.http.client.DefaultTransformersPlugin
import app.http.events.EventKind
import app.http.hooks.HookScope
import app.support.PendingTask
import app.support.Results
import com.google.android.gms.internal.measurement.i3_2
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.http.contentType
import io.ktor.util.pipeline.PipelineContext
import io.ktor.utils.io.ByteReadChannel
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** Runs the rest of the pipeline; on failure looks up the failure event before rethrowing. */
fun reportResponseFailure(guard: ResponseGuard): suspend PipelineContext<HttpResponseContainer, CallContext>.(HttpResponseContainer) -> Unit = {
    try {
        // Runs every later interceptor, so a throwable from any of them lands in the catch below.
        proceed()
    } catch (cause: Throwable) {
        val config = guard.config
        // The context is finished before the failure event is looked up, and the original cause is
        // then rethrown unchanged.
        context.finish()
        Results.accept(config.events.lookup(EventKind.FAILURE))
        throw cause
    }
}

/** Handles an upstream error by running the task's block in the given context. */
@Suppress("UNCHECKED_CAST")
fun recoverOn(dispatchContext: CoroutineContext, task: PendingTask): suspend FlowCollector<Any?>.(Throwable) -> Unit = {
    withContext(dispatchContext, lo2(task, null, 1) as suspend CoroutineScope.() -> Unit)
}

/**
 * A String with no content type defaults to text/plain, while body types the when does not match
 * map to null and leave the subject as it is.
 */
fun defaultRequestBodyTransform(): suspend PipelineContext<Any, HttpRequestBuilder>.(Any) -> Unit = { body ->
    if (context.headers["Accept"] == null) {
        // Added only when no Accept header is present, so a value set by the caller is kept.
        context.headers.append("Accept", "*/*")
    }

    val contentType = context.contentType()
    val content: OutgoingContent? = when (body) {
        is String -> TextContent(body, contentType ?: ContentType.Text.Plain)
        is ByteArray -> ByteArrayContent(contentType, body)
        is ByteReadChannel -> ChannelContent(this, contentType, body)
        is OutgoingContent -> body
        else -> if (body is InputStream) ChannelContent(context, contentType, body) else null
    }

    // Only bodies whose content type is known replace the request subject
    if (content?.contentType != null) {
        // The removed header's role is taken by the non-null type carried on the content object.
        context.headers.remove("Content-Type")
        DefaultTransformersPlugin.logger.trace(
            "Transformed with default transformers request body for " + context.url + " from " + body::class
        )
        proceedWith(content)
    }
}

/** Wraps a channel body into a stream when an InputStream was requested. */
fun inputStreamResponseTransform(): suspend PipelineContext<HttpResponseContainer, CallContext>.(HttpResponseContainer) -> Unit = { container ->
    val info = container.expectedType
    val body = container.response
    if (body is ByteReadChannel && info.type == InputStream::class) {
        val parentJob = context.coroutineContext[Job]
        val channelStream = i3_2(body, 3)
        val stream = i3_2(channelStream, 4)
        // Only this channel-to-InputStream case replaces the subject, and every other container is
        // left as it is.
        proceedWith(HttpResponseContainer(info, stream))
    }
}

/**
 * Each call builds a new HookScope and hands the block both the context and the current subject.
 */
fun requestHook(block: suspend (HookScope, Any, Any) -> Unit): suspend PipelineContext<Any, Any>.(Any) -> Unit = {
    block(HookScope(), context, subject)
}

/**
 * Only the context is forwarded, and the subject is ignored.
 */
fun contextHook(block: suspend (Any) -> Unit): suspend PipelineContext<Any, Any>.(Any) -> Unit = {
    block(context)
}
