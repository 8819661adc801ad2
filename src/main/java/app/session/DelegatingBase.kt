/*
 * Bundles unrelated behaviours behind one untyped delegate, whose runtime type is fixed by the
 * constructor used, while many methods instead cast this itself to a player implementation. The
 * map-backed methods treat the delegate as a map from names to mutable string lists and report new
 * names and values to overridable hooks. Other methods forward ad callbacks, keep a queue capped
 * at 20, draw a tinted circle from a state layer, or remove playlist items and seek. Each method
 * works only when the delegate, or this, has the type it casts to; otherwise the cast fails at
 * runtime.
 */
package app.session

import dramerex.f01

import android.content.Context
import android.os.Bundle
import android.util.Pair

import app.common.PlayerControls
import app.common.Window

import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.util.Clock
import com.google.android.gms.measurement.internal.zzae
import com.google.android.gms.measurement.internal.zzgu
import com.google.android.gms.measurement.internal.zzhz
import com.google.android.gms.measurement.internal.zzic

import app.config.ConfigSource

import app.playback.PlaybackInfoUpdate

import app.util.Diagnostics
import app.util.HandlerWrapper
import app.util.TimeUtil

import app.loader.Adapter
import app.loader.AdapterHandle
import app.loader.Holder
import app.loader.ReceiverTask
import app.loader.Request

import app.cache.PooledKey
import app.support.KeyUtil

import java.util.ArrayDeque
import java.util.Collections

import app.media.MediaOutput

import app.collect.IterableOps
import app.collect.ListOps

import app.events.Callback

import app.dispatch.Indexer
import app.dispatch.PlayerImpl
import app.dispatch.PlaylistTimeline
import app.dispatch.SeekRequest

import ads.bridge.Invokable
import app.ui.StateLayer

import app.player.ExoPlayerImpl
import app.player.MediaSource
import app.player.Player
import app.player.WindowHolder

import app.immutable.ListFactory

import app.logging.LogEventBuilder

import app.messaging.Message

import app.ads.FullScreenCallback
import app.ads.coroutines.AdStateHolder
import app.ads.coroutines.StateFactory

import app.values.NameMap
import app.values.NamedValues
import app.values.ValuesBuilder

import app.runtime.Leaf
import app.runtime.ObservableState
import app.runtime.SourceGroup

import app.analytics.EventKind

import app.ripple.RippleMath
import app.layout.Measure
import app.drawing.DrawDefaults
import app.drawing.DrawTransform
import app.graphics.DrawContext
import app.geometry.SizeMath
import app.color.ColorMath

abstract class DelegatingBase : PlayerControls, ReceiverTask, MediaOutput, ConfigSource, Player, FullScreenCallback, ValuesBuilder {
    /**
     * Each method casts this field to the type it needs, so a method must be paired with the
     * constructor that stored a matching object.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    constructor(delegate: zzic) {
        // Rejects a missing measurement object here rather than at its first use in flushPending.
        Preconditions.checkNotNull(delegate)
        this.delegate = delegate
    }

    /**
     * Picks the delegate by kind: 2 gives a Window, 5 a deque, 11 a WindowHolder, 13 a NameMap,
     * and any other value an ArrayList. None of the map-based methods can use that ArrayList.
     */
    constructor(kind: Int) {
        when (kind) {
            2 -> delegate = Window()
            5 -> {
                // Read only for its side effect of loading KeyUtil.
                val chars = KeyUtil.chars
                // The initial capacity of 20 matches the cap that addBoundedItem enforces.
                delegate = ArrayDeque<PooledKey>(20)
            }
            11 -> delegate = WindowHolder()
            13 -> delegate = NameMap()
            else -> delegate = ArrayList<Any?>()
        }
    }

    /**
     * Builds the StateLayer that drawRoundedBorder reads. Its animated alpha starts at 0, so
     * nothing is drawn until that value rises above zero.
     */
    constructor(alphaState: ObservableState, bounded: Boolean) {
        val state = StateLayer()
        state.bounded = bounded
        state.alphaState = alphaState
        state.animatedAlpha = StateFactory.create(0.0F)
        state.interactions = ArrayList<Any?>()
        delegate = state
    }

    /**
     * Leaves the delegate null, so it has to be assigned before any method that casts it is
     * called.
     */
    constructor()

    /**
     * Returns the live list stored in the map, so later adds by the caller change the map's
     * contents. For a new name, onNameAdded runs before the empty list is stored, so the hook does
     * not yet see the name in the map.
     */
    fun getOrCreateValues(name: String): MutableList<String> {
        val values = delegate as MutableMap<String, MutableList<String>>
        var list: MutableList<String>? = values[name]
        if (list == null) {
            list = ArrayList()
            this.onNameAdded(name)
            values.put(name, list)
        }

        return list
    }

    /**
     * onValueAdded fires before the list lookup. For a first value under a new name, the hooks
     * therefore run as onValueAdded, then onNameAdded.
     */
    fun addValue(name: String, value: String) {
        this.onValueAdded(value)
        this.getOrCreateValues(name).add(value)
    }

    fun applyValues(stringValues: NamedValues) {
        stringValues.forEachEntry(com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.q_2(this, 17))
    }

    fun flushPending() {
        // Works only on an instance built by the zzic constructor; any other delegate fails this
        // cast.
        val measurement: zzic = this.delegate as zzic
        val eventDispatcher: zzhz = measurement.g
        zzic.g(eventDispatcher)
        eventDispatcher.T()
    }

    /**
     * Searches the tree depth-first. A group with null children counts as a match. A Leaf matches
     * by equality, and a nested SourceGroup matches if anything inside it does. An empty child
     * list gives false. For example, children [Leaf A, group[Leaf B]] with source B skip A, then
     * recurse and return true.
     */
    fun hasMatchingSource(group: SourceGroup, source: Any?): Boolean {
        val children = group.children
        if (children == null) {
            return true
        }

        val size = children.size
        for (i in 0 until size) {
            val child = children.get(i)
            if (child is Leaf) {
                if (child != source) {
                    continue
                }
            } else {
                if (child !is SourceGroup) {
                    // Only Leaf and SourceGroup children are allowed; any other child aborts the
                    // whole search with IllegalStateException.
                    throw IllegalStateException(("Unexpected child source info " + child).toString())
                }

                if (!this.hasMatchingSource(child, source)) {
                    continue
                }
            }

            return true
        }

        return false
    }

    fun visitSourceGroup(group: SourceGroup, source: Any?) {}

    /**
     * The default hook does nothing. getOrCreateValues calls it only when a name is created, not
     * for names already present.
     */
    open fun onNameAdded(name: String) {}

    open fun onValueAdded(value: String) {}

    abstract fun onMessage(message: LogEventBuilder)

    /**
     * Callers cannot change the entry set through the returned view, but it still reflects later
     * changes to the map. The value lists inside the entries are not wrapped.
     */
    override fun entrySet(): Set<Map.Entry<String, List<String>>> {
        val entries = (this.delegate as Map<String, List<String>>).entries
        return Collections.unmodifiableSet(entries)
    }

    /**
     * Returns null when the name has no list; otherwise the answer comes from
     * ListOps.firstElement.
     */
    open fun getFirstValue(name: String): String? {
        val values: MutableList<String>? = this.getValues(name)
        return if (values != null) ListOps.firstElement(values) as String? else null
    }

    abstract fun getName(): String

    open fun isRendererEnabled(rendererIndex: Int): Boolean {
        // Requires this to be an ExoPlayerImpl. It reads the flag at rendererIndex from the
        // player's availableCommands.
        val player = this as ExoPlayerImpl
        player.verifyApplicationThread()
        return player.availableCommands.flags.values.get(rendererIndex)
    }

    /**
     * All three window queries return false for an empty timeline. Otherwise they pass the
     * WindowHolder delegate, which kind 11 creates, to getWindow for the current window and read
     * one flag from the result.
     */
    open fun isCurrentWindowSeekable(): Boolean {
        val player = this as ExoPlayerImpl
        val timeline = player.currentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(player.currentWindowIndex(), delegate as WindowHolder, 0L).isSeekable
    }

    open fun isCurrentWindowLive(): Boolean {
        val player = this as ExoPlayerImpl
        val timeline = player.currentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(player.currentWindowIndex(), delegate as WindowHolder, 0L).isLive()
    }

    open fun isCurrentWindowDynamic(): Boolean {
        val player = this as ExoPlayerImpl
        val timeline = player.currentTimeline()
        return !timeline.isEmpty() && timeline.getWindow(player.currentWindowIndex(), delegate as WindowHolder, 0L).isDynamic
    }

    open fun isPlaybackActive(): Boolean {
        // Returns true only when playbackState() is 3, playWhenReady() is true and the suppression
        // reason is 0. The thread check runs only once the first two conditions hold.
        val player = this as PlayerImpl
        if (player.playbackState() == 3 && player.playWhenReady()) {
            player.verifyApplicationThread()
            if (player.playbackInfo.playbackSuppressionReason == 0) {
                return true
            }
        }

        return false
    }

    /**
     * Always throws NullPointerException, as do getLogger, getEventDispatcher, getContext and
     * getClock. None of them yields a value unless a subclass overrides it.
     */
    override fun getEventTracker(): zzae {
        throw NullPointerException()
    }

    override fun isEmpty(): Boolean {
        return (delegate as Map<*, *>).isEmpty()
    }

    override fun getLogger(): zzgu {
        throw NullPointerException()
    }

    /**
     * Returns the map's live key view, so names added later appear in it.
     */
    override fun names(): Set<String> {
        return (delegate as Map<String, *>).keys
    }

    /**
     * Creates the list first, so a new name is registered even when values is empty. onValueAdded
     * then fires for each value before the whole iterable is handed to IterableOps.copyInto.
     */
    override fun addValues(name: String, values: Iterable<String>) {
        val list: MutableList<String> = this.getOrCreateValues(name)
        for (value in values) {
            this.onValueAdded(value)
        }

        IterableOps.copyInto(values, list)
    }

    override fun getValues(name: String): MutableList<String>? {
        return (delegate as Map<String, *>).get(name) as MutableList<String>?
    }

    override fun getEventDispatcher(): zzhz {
        throw NullPointerException()
    }

    override fun contains(name: String): Boolean {
        return (delegate as Map<String, *>).containsKey(name)
    }

    override fun isMutable(): Boolean {
        return true
    }

    override fun getContext(): Context {
        throw NullPointerException()
    }

    /**
     * The callbacks onDismissed, onError and onShown pass the bundle unchanged to the delegate,
     * which must be an f01.
     */
    override fun onDismissed(bundle: Bundle) {
        (delegate as f01).onDismissed(bundle)
    }

    override fun onError(bundle: Bundle) {
        (delegate as f01).onError(bundle)
    }

    abstract fun attach(messageId: Message, onMessage: Callback)

    override fun onShown(bundle: Bundle) {
        (delegate as f01).onShown(bundle)
    }

    /**
     * Ignores the request; the adapter is built only from the Holder delegate and the constant 2.
     */
    override fun createAdapter(request: Request): AdapterHandle {
        return Adapter(delegate as Holder, 2)
    }

    abstract fun handleStatus(message: Message)

    override fun getClock(): Clock {
        throw NullPointerException()
    }

    override fun clear() {
        (delegate as MutableMap<*, *>).clear()
    }

    abstract fun canHandle(message: Invokable): Boolean

    /**
     * Needs the kind 5 deque. Once 20 items are queued, further items are dropped without notice;
     * for example, the 21st offer is skipped.
     */
    fun addBoundedItem(item: PooledKey) {
        val queue = delegate as ArrayDeque<PooledKey>
        if (queue.size < 20) {
            queue.offer(item)
        }
    }

    /**
     * Removes count holders, rebuilds the timeline from those left, and works out where playback
     * should land. It then posts message 20 to the internal player's handler and publishes the new
     * playback info. Nothing happens when there are no holders.
     */
    fun applyPendingUpdates() {
        val player = this as PlayerImpl
        player.verifyApplicationThread()
        val holders = player.mediaSourceHolders
        val size: Int = holders.size
        // count always equals size, so whenever count is positive the later count == holderCount
        // test holds.
        val count: Int = minOf(2147483647, size)
        if (size > 0 && count != 0) {
            val playbackInfo = player.playbackInfo
            // The window index, position and old timeline are captured before removeHolders, so
            // the old position can be mapped into the new timeline.
            val windowIndex: Int = player.windowIndexOf(playbackInfo)
            val position: Long = player.contentPosition(playbackInfo)
            val oldTimeline = playbackInfo.timeline
            val holderCount: Int = holders.size
            // The pending acknowledgement count is raised before the internal player is messaged.
            player.pendingOperationAcks++
            player.removeHolders(count)
            val newTimeline = PlaylistTimeline(holders, player.shuffleOrder)
            var pair: Pair<*, *>
            // When both timelines have items, the old window index and position are first turned
            // into a period position in the old timeline, with the position converted from ms to
            // us.
            if (!oldTimeline.isEmpty() && !newTimeline.isEmpty()) {
                pair = oldTimeline.getPeriodPosition(player.delegate as Window, player.period, windowIndex, TimeUtil.msToUs(position))
                val first = pair.first
                // A result of -1 means the old period is not in the new timeline.
                // Indexer.resolveSubsequentPeriod then picks a window, and playback lands at that
                // window's default position.
                if (newTimeline.indexOfPeriod(first) == -1) {
                    val index: Int = Indexer.resolveSubsequentPeriod(player.delegate as Window, player.period, 0, false, first, oldTimeline, newTimeline)
                    if (index != -1) {
                        val window = player.delegate as Window
                        newTimeline.getWindow(index, window, 0L)
                        pair = player.periodPosition(newTimeline, index, TimeUtil.usToMs(window.defaultPositionUs))
                    } else {
                        // No later period was found, so the index -1 and the -9223372036854775807
                        // position are used.
                        pair = player.periodPosition(newTimeline, -1, -9223372036854775807L)
                    }
                }
            } else {
                // timelineEmptied is true only when the old timeline had items and the new one has
                // none; in that case -1 and -9223372036854775807 are used. Otherwise, for example
                // when the old timeline was already empty, the captured index and position carry
                // over.
                val timelineEmptied: Boolean = !oldTimeline.isEmpty() && newTimeline.isEmpty()
                pair = player.periodPosition(
                    newTimeline,
                    if (!timelineEmptied) windowIndex else -1,
                    if (timelineEmptied) -9223372036854775807L else position
                )
            }

            var newInfo = player.maskTimeline(playbackInfo, newTimeline, pair)
            val state: Int = newInfo.playbackState
            // Forces state 4 when the state is neither 1 nor 4, every holder was removed, and the
            // old index is past the new window count. For example, index 2 after removing all 3
            // holders gives windowCount 0, and 2 >= 0.
            if (state != 1 && state != 4 && count > 0 && count == holderCount && windowIndex >= newInfo.timeline.windowCount()) {
                newInfo = newInfo.copyWithPlaybackState(4)
            }

            val shuffleOrder = player.shuffleOrder
            val handler = player.internalPlayer.handler
            val holder = HandlerWrapper.obtainHolder()
            // obtainMessage(what, arg1, arg2, obj) carries count as arg2 and the shuffle order as
            // the object.
            holder.message = handler.androidHandler.obtainMessage(20, 0, count, shuffleOrder)
            holder.sendToTarget()
            // player.playbackInfo is still the pre-update info here, so the third argument is true
            // exactly when the period uid changed.
            player.updatePlaybackInfo(newInfo, 0, !newInfo.periodId.uid.equals(player.playbackInfo.periodId.uid), 4, player.positionUs(newInfo), -1)
        }
    }

    /**
     * Needs the StateLayer delegate. It draws a filled circle in the colour, with its alpha
     * replaced by the animated alpha, and clips it to the bounds when the layer is bounded.
     */
    fun drawRoundedBorder(measure: Measure, radius: Float, color: Long) {
        val drawScope = measure.drawScope
        val state = delegate as StateLayer
        val bounded: Boolean = state.bounded
        // A NaN radius selects a radius computed from the draw size; any other value is converted
        // to pixels.
        val resolvedRadius: Float = if (java.lang.Float.isNaN(radius)) {
            RippleMath.endRadius(measure, bounded, drawScope.packedSize())
        } else {
            measure.toPx_0680j_4(radius)
        }

        val alpha: Float = ((state.animatedAlpha as AdStateHolder).currentValue() as Number).toFloat()
        // At zero or negative alpha nothing is drawn at all.
        if (alpha > 0.0F) {
            val tinted: Long = ColorMath.copyAlpha(color, alpha)
            if (bounded) {
                val width: Float = SizeMath.width(drawScope.packedSize())
                val height: Float = SizeMath.height(drawScope.packedSize())
                val context = drawScope.drawContext
                // The size is saved before the clip and restored after the canvas restore, so the
                // clip affects only this circle.
                val previousSize: Long = context.currentSize()
                context.canvas().save()
                // Clip to the bounds while the circle is drawn.
                ((context.transform as DrawTransform).drawContext as DrawContext).canvas().clipRect(0.0F, 0.0F, width, height, 1)
                DrawDefaults.drawCircle(measure, tinted, resolvedRadius, 0L, 124)
                context.canvas().restore()
                context.restoreSize(previousSize)
                return
            }

            DrawDefaults.drawCircle(measure, tinted, resolvedRadius, 0L, 124)
        }
    }

    /**
     * Seeks to position 0 of the current media item. It does nothing when the index is -1, or when
     * a non-empty timeline has no window at that index.
     */
    fun seekToCurrentItem() {
        val player = this as PlayerImpl
        val index: Int = player.currentMediaItemIndex()
        player.verifyApplicationThread()
        if (index != -1) {
            Diagnostics.checkArgument(index >= 0)
            val timeline = player.playbackInfo.timeline
            if (timeline.isEmpty() || index < timeline.windowCount()) {
                val eventQueue = player.eventQueue
                // The seeking flag makes this event go out once; later calls skip it while the
                // flag stays set.
                if (!eventQueue.seeking) {
                    val event = eventQueue.createEvent()
                    eventQueue.seeking = true
                    eventQueue.send(event, -1, EventKind(2))
                }

                player.pendingOperationAcks++
                if (player.isPlayingAd()) {
                    // While an ad plays, the seek is dropped. The acknowledgement counted above is
                    // instead reported through a PlaybackInfoUpdate with one pending ack, posted
                    // to the listener player's handler.
                    Diagnostics.warn("ExoPlayerImpl", "seekTo ignored because an ad is playing")
                    val update = PlaybackInfoUpdate(player.playbackInfo)
                    update.incrementPendingAcks(1)
                    val target = player.updateListener.player
                    target.updateHandler.post(com.moloco.sdk.internal.unity_bridge.internal.e_2(21, target, update))
                    return
                }

                val playbackInfo = player.playbackInfo
                val state: Int = playbackInfo.playbackState
                // && binds tighter than ||, so the state becomes 2 when it is 3, or when it is 4
                // and the timeline is non-empty.
                val maskedInfo = if (state == 3 || state == 4 && !timeline.isEmpty()) player.playbackInfo.copyWithPlaybackState(2) else playbackInfo
                // Read before updatePlaybackInfo, so the last argument is the item index from
                // before the seek.
                val currentIndex: Int = player.currentMediaItemIndex()
                val newInfo = player.maskTimeline(maskedInfo, timeline, player.periodPosition(timeline, index, 0L))
                val positionUs: Long = TimeUtil.msToUs(0L)
                // The internal player gets message 3 with a SeekRequest for the item at position
                // 0.
                player.internalPlayer.handler.obtainMessage(3, SeekRequest(timeline, index, positionUs)).sendToTarget()
                player.updatePlaybackInfo(newInfo, 0, true, 1, player.positionUs(newInfo), currentIndex)
                return
            }
        }
    }

    /**
     * Does nothing for an empty timeline or while an ad plays. It looks up the window returned by
     * nextWindowIndex, with repeat mode 1 treated as 0, and seeks there.
     */
    fun seekToPrevious() {
        val player = this as ExoPlayerImpl
        if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
            val timeline = player.currentTimeline()
            val nextIndex: Int
            if (timeline.isEmpty()) {
                nextIndex = -1
            } else {
                val windowIndex: Int = player.currentWindowIndex()
                player.verifyApplicationThread()
                val repeatMode: Int = player.repeatMode
                // Repeat mode 1 counts as 0 when looking up the neighbouring window.
                val effectiveRepeatMode: Int = if (repeatMode == 1) 0 else repeatMode
                player.verifyApplicationThread()
                nextIndex = timeline.nextWindowIndex(windowIndex, effectiveRepeatMode, player.shuffleModeEnabled)
            }

            // The index is computed a second time from the same inputs, so on the same thread it
            // matches nextIndex.
            if (nextIndex != -1) {
                val currentTimeline = player.currentTimeline()
                val targetIndex: Int
                if (currentTimeline.isEmpty()) {
                    targetIndex = -1
                } else {
                    val windowIndex: Int = player.currentWindowIndex()
                    player.verifyApplicationThread()
                    val repeatMode: Int = player.repeatMode
                    val effectiveRepeatMode: Int = if (repeatMode == 1) 0 else repeatMode
                    player.verifyApplicationThread()
                    targetIndex = currentTimeline.nextWindowIndex(windowIndex, effectiveRepeatMode, player.shuffleModeEnabled)
                }

                if (targetIndex != -1) {
                    // When the lookup returns the current window itself, the seek on that window
                    // passes true as its third argument instead of false.
                    if (targetIndex == player.currentWindowIndex()) {
                        player.verifyApplicationThread()
                        player.seekTo(-9223372036854775807L, player.currentWindowIndex(), true)
                        return
                    }

                    player.verifyApplicationThread()
                    player.seekTo(-9223372036854775807L, targetIndex, false)
                    return
                }
            } else if (this.isCurrentWindowLive() && this.isCurrentWindowSeekable()) {
                // No neighbouring window was found; a live, seekable current window is instead
                // re-sought at the -9223372036854775807 position.
                val windowIndex: Int = player.currentWindowIndex()
                player.verifyApplicationThread()
                player.seekTo(-9223372036854775807L, windowIndex, false)
            }
        }
    }

    fun seekRelative(positionDeltaMs: Long) {
        val player = this as ExoPlayerImpl
        val target: Long = player.currentPosition() + positionDeltaMs
        val duration: Long = player.duration()
        // Clamps the target below at 0, and above at the duration unless the duration is
        // -9223372036854775807. For example, position 9000 plus 5000 with duration 10000 gives
        // 10000, and position 5000 minus 8000 gives 0.
        val position: Long = Math.max(if (duration != -9223372036854775807L) Math.min(target, duration) else target, 0L)
        val windowIndex: Int = player.currentWindowIndex()
        player.verifyApplicationThread()
        player.seekTo(position, windowIndex, false)
    }

    /**
     * Does nothing for an empty timeline or while an ad plays. It uses previousWindowIndex, with
     * repeat mode 1 treated as 0, to choose between moving to that window and rewinding the
     * current one to 0.
     */
    fun seekToNextOrRewind() {
        val player = this as ExoPlayerImpl
        if (!player.currentTimeline().isEmpty() && !player.isPlayingAd()) {
            val timeline = player.currentTimeline()
            val previousIndex: Int
            if (timeline.isEmpty()) {
                previousIndex = -1
            } else {
                val windowIndex: Int = player.currentWindowIndex()
                player.verifyApplicationThread()
                val repeatMode: Int = player.repeatMode
                val effectiveRepeatMode: Int = if (repeatMode == 1) 0 else repeatMode
                player.verifyApplicationThread()
                previousIndex = timeline.previousWindowIndex(windowIndex, effectiveRepeatMode, player.shuffleModeEnabled)
            }

            // hasPrevious is true whenever the lookup returned any index other than -1.
            val hasPrevious: Boolean
            if (previousIndex != -1) {
                hasPrevious = true
            } else {
                hasPrevious = false
            }

            // A live, non-dynamic window never rewinds to 0; without a previous window, nothing
            // happens.
            if (this.isCurrentWindowLive() && !this.isCurrentWindowDynamic()) {
                if (hasPrevious) {
                    val currentTimeline = player.currentTimeline()
                    val targetIndex: Int
                    if (currentTimeline.isEmpty()) {
                        targetIndex = -1
                    } else {
                        val windowIndex: Int = player.currentWindowIndex()
                        player.verifyApplicationThread()
                        val repeatMode: Int = player.repeatMode
                        val effectiveRepeatMode: Int = if (repeatMode == 1) 0 else repeatMode
                        player.verifyApplicationThread()
                        targetIndex = currentTimeline.previousWindowIndex(windowIndex, effectiveRepeatMode, player.shuffleModeEnabled)
                    }

                    if (targetIndex != -1) {
                        if (targetIndex == player.currentWindowIndex()) {
                            player.verifyApplicationThread()
                            player.seekTo(-9223372036854775807L, player.currentWindowIndex(), true)
                            return
                        }

                        player.verifyApplicationThread()
                        player.seekTo(-9223372036854775807L, targetIndex, false)
                        return
                    }
                }
            } else {
                if (hasPrevious) {
                    val position: Long = player.currentPosition()
                    player.verifyApplicationThread()
                    // At or below 3000 the previous window is chosen; for example, 2500 moves back
                    // a window, while 4000 falls through to the rewind below.
                    if (position <= 3000L) {
                        val currentTimeline = player.currentTimeline()
                        val targetIndex: Int
                        if (currentTimeline.isEmpty()) {
                            targetIndex = -1
                        } else {
                            val windowIndex: Int = player.currentWindowIndex()
                            player.verifyApplicationThread()
                            val repeatMode: Int = player.repeatMode
                            val effectiveRepeatMode: Int = if (repeatMode == 1) 0 else repeatMode
                            player.verifyApplicationThread()
                            targetIndex = currentTimeline.previousWindowIndex(windowIndex, effectiveRepeatMode, player.shuffleModeEnabled)
                        }

                        // If the second lookup finds nothing, the method returns without
                        // rewinding.
                        if (targetIndex == -1) {
                            return
                        }

                        if (targetIndex == player.currentWindowIndex()) {
                            player.verifyApplicationThread()
                            player.seekTo(-9223372036854775807L, player.currentWindowIndex(), true)
                            return
                        }

                        player.verifyApplicationThread()
                        player.seekTo(-9223372036854775807L, targetIndex, false)
                        return
                    }
                }

                // Reached when there is no previous window, or when the position is above 3000.
                val windowIndex: Int = player.currentWindowIndex()
                player.verifyApplicationThread()
                player.seekTo(0L, windowIndex, false)
            }
        }
    }

    /**
     * Wraps the single source with ListFactory.of and converts each item through
     * mediaSourceFactory.create. The converted list then replaces the player's list through
     * setMediaSourceList.
     */
    fun setMediaSources(mediaSources: MediaSource) {
        val items = ListFactory.of(mediaSources)
        val player = this as ExoPlayerImpl
        player.verifyApplicationThread()
        val list = ArrayList<Any?>()
        var i = 0
        while (i < items.count) {
            val item: MediaSource = items.get(i) as MediaSource
            list.add(player.mediaSourceFactory.create(item))
            i++
        }

        player.setMediaSourceList(list)
    }
}
