/*
 * Runs one of three small effects as a suspend block, chosen by kind, which each constructor
 * fixes. Kind 0 stores a value built from the flag under CallValidation.expectSuccessKey in a
 * request's attributes. Kind 1 shows or hides a view on the source's controls. Kind 2 passes the
 * flag to onVideoMute. invoke never runs the receiving instance itself: it makes a fresh copy
 * carrying the flag plus the call's request or this target, runs it with unit, and every branch
 * returns unit.
 */
package app.http.client;

import dramerex.et0;
import dramerex.tx0;

import android.view.View;

import com.google.android.libraries.ads.mobile.sdk.common.VideoController;

import kotlin.support.UnitValue;

public final class VisibilityUpdater extends continuations.SuspendBlock implements functions.Function2Like {
    /**
     * Fixed per constructor to 0, 1 or 2. Every switch below treats anything but 0 and 1 as kind
     * 2.
     */
    public final int kind;
    /**
     * Not final because kind 0 copies get their request assigned after construction.
     */
    public Object target;
    public final boolean muted;

    public VisibilityUpdater(boolean muted, coroutines.ContinuationHandle continuation) {
        super(2, continuation);
        this.kind = 0;
        this.muted = muted;
    }

    /**
     * For kind 0 the value becomes the copy's target; kinds 1 and 2 copy this instance's target
     * instead.
     */
    public final coroutines.ContinuationHandle create(Object value, coroutines.ContinuationHandle continuation) {
        switch (kind) {
            case 0:
                VisibilityUpdater updater = new VisibilityUpdater(muted, continuation);
                updater.target = value;
                return updater;
            case 1:
                return new VisibilityUpdater((tx0) target, muted, continuation);
            default:
                return new VisibilityUpdater((VideoController.VideoLifecycleCallbacks) target, continuation, muted);
        }
    }

    public Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                // The first argument must be a request builder or the cast throws.
                VisibilityUpdater updater = (VisibilityUpdater) create((requests.RequestBuilder) first,
                        (coroutines.ContinuationHandle) second);
                UnitValue unit = UnitValue.INSTANCE;
                return updater.invokeSuspend(unit);
            }
            case 1: {
                // Kinds 1 and 2 cast the first argument to a task scope but act only on the stored
                // target.
                scope.TaskScope taskScope = (scope.TaskScope) first;
                coroutines.ContinuationHandle completion = (coroutines.ContinuationHandle) second;
                VisibilityUpdater updater =
                        new VisibilityUpdater((tx0) target, muted, completion);
                UnitValue unit = UnitValue.INSTANCE;
                return updater.invokeSuspend(unit);
            }
            default: {
                scope.TaskScope taskScope = (scope.TaskScope) first;
                coroutines.ContinuationHandle completion = (coroutines.ContinuationHandle) second;
                VisibilityUpdater updater =
                        new VisibilityUpdater((VideoController.VideoLifecycleCallbacks) target, completion, muted);
                UnitValue unit = UnitValue.INSTANCE;
                return updater.invokeSuspend(unit);
            }
        }
    }

    public Object invokeSuspend(Object result) {
        // kind and muted are read once into locals shared by all three branches.
        int localKind = kind;
        UnitValue unit = UnitValue.INSTANCE;
        boolean isMuted = muted;
        switch (localKind) {
            case 0: {
                intrinsics.CoroutineMarker coroutineSuspended = intrinsics.CoroutineMarker.COROUTINE_SUSPENDED;
                runtime.RoomDatabaseBuilder.checkResult(result);
                ((requests.RequestBuilder) target).attributes.put(CallValidation.expectSuccessKey,
                        new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.l0_2(isMuted, 4));
                return unit;
            }
            case 1: {
                intrinsics.CoroutineMarker coroutineSuspended = intrinsics.CoroutineMarker.COROUTINE_SUSPENDED;
                runtime.RoomDatabaseBuilder.checkResult(result);
                // A null controls object skips the update. A null view still leaves the flag below
                // updated.
                et0 controls = ((tx0) target).o;
                if (controls != null) {
                    // Hide when muted and h() is false, or when f() is true. Muted with h() false
                    // gives GONE (8) and s true; unmuted with f() false gives VISIBLE (0) and s
                    // false.
                    if ((isMuted && !controls.h()) || controls.f()) {
                        View view = controls.r;
                        if (view != null) {
                            view.setVisibility(8);
                        }
                        controls.s = true;
                    } else {
                        View view2 = controls.r;
                        if (view2 != null) {
                            view2.setVisibility(0);
                        }
                        controls.s = false;
                    }
                }
                return unit;
            }
            default: {
                intrinsics.CoroutineMarker coroutineSuspended = intrinsics.CoroutineMarker.COROUTINE_SUSPENDED;
                runtime.RoomDatabaseBuilder.checkResult(result);
                ((VideoController.VideoLifecycleCallbacks) target).onVideoMute(isMuted);
                return unit;
            }
        }
    }

    /**
     * Kind 1 keeps its source for the visibility branch.
     */
    public VisibilityUpdater(tx0 source, boolean muted, coroutines.ContinuationHandle continuation) {
        super(2, continuation);
        this.kind = 1;
        this.target = source;
        this.muted = muted;
    }

    /**
     * Kind 2 takes the flag last, unlike the other constructors.
     */
    public VisibilityUpdater(VideoController.VideoLifecycleCallbacks videoLifecycleCallbacks,
            coroutines.ContinuationHandle continuation, boolean isMuted) {
        super(2, continuation);
        this.kind = 2;
        this.target = videoLifecycleCallbacks;
        this.muted = isMuted;
    }
}
