/*
 * Acts as a no-argument function whose behavior is picked by d, with the bound receiver cast to a
 * different type in each branch. Branch 0 forwards to an s0_2 close hook, branch 1 builds a
 * content capture session wrapper for a View, and branch 2 runs a pending focus invalidation pass
 * over the receiver's queued targets and event nodes. Branches 3 and 4 test the current thread's
 * name against fixed prefixes, and every other value of d reports whether the caller is off the
 * main thread. Nothing is kept between calls except what the receiver objects hold.
 */
package androidx.room

import android.os.Build
import android.os.Looper
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import capture.ContentCaptureApi29
import capture.ContentCaptureApi30
import capture.ContentCaptureSessionWrapper
import errors.ErrorReporter
import focus.FocusEventNode
import focus.FocusInvalidator
import focus.FocusStatus
import focus.FocusTarget
import functions.NoArgFunction
import layout.LayoutTreeNode
import layout.NodeUtils
import layout.TailNode
import modifier.UiNode
import text.StringSearch
import threads.ThreadChecker

/**
 * d is fixed at construction and selects the branch on every invoke; the other arguments go
 * unchanged to the p_2 base, and receiver is read back from it in invoke.
 */
class n0(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val d: Int
) : kotlin.jvm.internal.p_2(arity, receiver, owner, name, signature, flags), NoArgFunction {

    override fun invoke(): Any? {
        when (d) {
            0 -> {
                val target = receiver as s0_2
                s0_2.`_access$onClosed`(target)
                return Unit
            }
            1 -> {
                val view = receiver as View
                var contentCaptureSession: ContentCaptureSession? = null
                // On API 30 and above the view is prepared before its session is read; below API
                // 29 no session is looked up, so the branch returns null.
                if (Build.VERSION.SDK_INT >= 30) {
                    ContentCaptureApi30.prepare(view)
                }
                if (Build.VERSION.SDK_INT >= 29) {
                    contentCaptureSession = ContentCaptureApi29.sessionOf(view)
                }
                // A wrapper is returned only when a session exists.
                if (contentCaptureSession != null) {
                    return ContentCaptureSessionWrapper(contentCaptureSession, view)
                }
                return null
            }
            2 -> {
                val invalidator = receiver as FocusInvalidator
                val targetNodes = invalidator.focusTargets
                val eventNodes = invalidator.focusEvents
                val mArr = invalidator.focusOwner
                // With no active target, every queued event node is set inactive; with a target
                // that is not attached, no event is delivered, but the queues are still cleared
                // below.
                val mh = mArr.activeTarget as FocusTarget?

                if (mh == null) {
                    // Every pending event node becomes inactive; each metadata word marks eight occupied slots.
                    val set = eventNodes.elements
                    val set2 = eventNodes.metadata
                    // The last metadata word is left out of the scan, so i is the index of the
                    // last word that is scanned.
                    val i = set2.size - 2
                    if (i >= 0) {
                        var i2 = 0
                        while (true) {
                            var j = set2[i2]
                            // A word is skipped only when none of its eight bytes marks an
                            // occupied slot, so mostly empty stretches cost one comparison.
                            if ((j.inv() shl 7) and j and -9187201950435737472L != -9187201950435737472L) {
                                // i3 is 1 on the last scanned word and 0 before it, so i4 is 7
                                // there and 8 elsewhere; with i = 1, word 0 checks 8 slots, word 1
                                // checks 7, and the scan stops.
                                val i3 = (i2 - i).inv().ushr(31)
                                val i4 = 8 - i3
                                for (i5 in 0 until i4) {
                                    // A byte below 128 marks an occupied slot; its element sits at
                                    // word index times eight plus the byte position.
                                    if ((j and 255L) < 128L) {
                                        (set[(i2 shl 3) + i5] as FocusEventNode).onFocusEvent(FocusStatus.Inactive)
                                    }
                                    // Shifts the next slot's byte into the low eight bits.
                                    j = (j shr 8)
                                }
                                if (i4 != 8) {
                                    break
                                }
                            }
                            if (i2 == i) {
                                break
                            } else {
                                i2 += 1
                            }
                        }
                    }
                } else if (mh.isAttached) {
                    // A queued target is refreshed before its state is read.
                    if (targetNodes.contains(mh)) {
                        mh.invalidateFocus()
                    }
                    var status = mh.currentFocusState()
                    // The problem is reported, but the walk still runs.
                    if (!mh.node.isAttached) {
                        ErrorReporter.reportIllegalState("visitAncestors called on an unattached node")
                    }
                    var node: UiNode? = mh.node
                    var layoutNode: LayoutTreeNode? = NodeUtils.requireTreeNode(mh)
                    var i6 = 0
                    // Walks the ancestors and hands the new state to the pending event nodes met on the way.
                    while (layoutNode != null) {
                        // A layout node's chain is searched only when its head's childKindSet has
                        // bit 1024 or 4096, so chains without such nodes are skipped.
                        if (((layoutNode.nodes.head as UiNode).childKindSet and 5120) != 0) {
                            while (node != null) {
                                val c2 = node.kindSet
                                // i6 counts nodes with bit 1024 from the target upward; while it
                                // is at most 1 an event node gets the target's own state, and
                                // after that ActiveParent. Example: if an ancestor raises the
                                // count from 1 to 2, event nodes below it get status and those
                                // from it upward get ActiveParent.
                                if ((c2 and 5120) != 0) {
                                    if ((c2 and 1024) != 0) {
                                        i6++
                                    }
                                    if (node is FocusEventNode && eventNodes.contains(node)) {
                                        if (i6 <= 1) {
                                            node.onFocusEvent(status)
                                        } else {
                                            node.onFocusEvent(FocusStatus.ActiveParent)
                                        }
                                        // Removing a reached node keeps the inactive sweep below
                                        // from notifying it a second time.
                                        eventNodes.remove(node)
                                    }
                                }
                                node = node.parent
                            }
                        }
                        layoutNode = layoutNode.parentNode()
                        // The walk continues from the tail of the parent layout node's chain and
                        // moves up through parent links again.
                        node = layoutNode?.nodes?.tail as TailNode?
                    }
                    // Event nodes that were not reached become inactive.
                    val elements = eventNodes.elements
                    val metadata = eventNodes.metadata
                    // The same slot scan as above, now over only the event nodes the ancestor walk
                    // did not reach.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slots = metadata[index]
                            if ((slots.inv() shl 7) and slots and -9187201950435737472L != -9187201950435737472L) {
                                val tail = (index - lastIndex).inv().ushr(31)
                                val count = 8 - tail
                                for (k in 0 until count) {
                                    if ((slots and 255L) < 128L) {
                                        (elements[(index shl 3) + k] as FocusEventNode).onFocusEvent(FocusStatus.Inactive)
                                    }
                                    slots = (slots shr 8)
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            } else {
                                index += 1
                            }
                        }
                    }
                }
                // Focus is reset when no target is active or the root target ended up Inactive.
                if (mArr.activeTarget == null || (mArr.rootTarget as FocusTarget).currentFocusState() == FocusStatus.Inactive) {
                    mArr.resetFocus()
                }
                // Every path through this branch empties both queues and clears the scheduled
                // flag.
                targetNodes.clear()
                eventNodes.clear()
                invalidator.invalidationScheduled = false
                return Unit
            }
            3 -> {
                // Returns whether the current thread's name starts with this fixed prefix.
                return ThreadChecker.currentThreadName()
                    .let { name -> StringSearch.startsWith(name, "Firebase Background Thread #", false) }
            }
            4 -> {
                return ThreadChecker.currentThreadName()
                    .let { name -> StringSearch.startsWith(name, "Firebase Blocking Thread #", false) }
            }
            else -> {
                // True when called from any thread other than the main looper's.
                val z = !Looper.getMainLooper().isCurrentThread
                return z
            }
        }
    }
}
