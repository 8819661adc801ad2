/*
 * Routes a view click to one of many handlers, picked by the kind number fixed at construction,
 * with target cast to the type that branch expects. A target of the wrong type fails with
 * ClassCastException only when the click arrives. Most branches hand the target and the clicked
 * view to a static method on the target's type, and some act on the target directly. Every kind
 * outside 0 to 28, negatives included, takes the last branch, which resets one track type of a
 * player to automatic selection and updates its settings list.
 */
package app.callbacks

import app.work.DispatchLambda

import dramerex.et0
import dramerex.pu
import dramerex.rr1
import dramerex.z03

import android.view.View

import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.material.datepicker.n
import com.wellelin.whatstracker.R
import com.mbridge.msdk.config.component.style.StyleCpt
import com.mbridge.msdk.config.dynamic.baseview.ComponentButton
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentGridView
import com.mbridge.msdk.config.dynamic.baseview.ComponentHorizontalScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentImageView
import com.mbridge.msdk.config.dynamic.baseview.ComponentInduceClickView
import com.mbridge.msdk.config.dynamic.baseview.ComponentLinearLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentListView
import com.mbridge.msdk.config.dynamic.baseview.ComponentRelativeLayout
import com.mbridge.msdk.config.dynamic.baseview.ComponentScrollView
import com.mbridge.msdk.config.dynamic.baseview.ComponentTextView
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView
import com.mbridge.msdk.config.dynamic.baseview.cusview.SoundImageView
import com.moloco.sdk.internal.w_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.u_2
import com.vungle.ads.NativeAd
import com.vungle.ads.internal.o1_2
import com.vungle.ads.internal.ui.view.k_2
import com.vungle.ads.internal.ui.view.m_2

import platform.PlatformInfo

import player.PlayerEngine

import playerui.PlaybackControls
import playerui.TrackOptionHolder

import tracks.TrackParams
import tracks.TrackParamsBuilder

/** Handles clicks for one of several targets, chosen by [kind]. */
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * Nothing is returned. For example, kind 9 forwards to ComponentButton.a with the view, while
     * kind 29 or -1 reaches the track reset branch.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> k_2.a(target as o1_2, view)
            1 -> m_2.a(target as m_2, view)
            // Invoked with no arguments, so the clicked view is not passed on.
            2 -> (target as DispatchLambda).invoke()
            // The click is reported with the fixed CLOSE_BUTTON value, and the view is dropped.
            3 -> (target as et0).a(pu.CLOSE_BUTTON)
            // Only stores true. TouchDispatcher kind 1 stores the same value on a z03 target
            // before performing the click.
            4 -> (target as z03).g.set(true)
            5 -> (target as rr1).a(true)
            6 -> MaxNativeAdView.b(target as MaxNativeAd, view)
            7 -> {
                val v = target as n
                v.j()
                throw NullPointerException()
            }
            8 -> StyleCpt.j(target as StyleCpt, view)
            9 -> ComponentButton.a(target as ComponentButton, view)
            10 -> ComponentFrameLayout.a(target as ComponentFrameLayout, view)
            11 -> ComponentGridView.a(target as ComponentGridView, view)
            12 -> ComponentHorizontalScrollView.a(target as ComponentHorizontalScrollView, view)
            13 -> ComponentImageView.a(target as ComponentImageView, view)
            14 -> ComponentInduceClickView.a(target as ComponentInduceClickView, view)
            15 -> ComponentLinearLayout.a(target as ComponentLinearLayout, view)
            16 -> ComponentListView.a(target as ComponentListView, view)
            17 -> ComponentRelativeLayout.a(target as ComponentRelativeLayout, view)
            18 -> ComponentScrollView.a(target as ComponentScrollView, view)
            19 -> ComponentTextView.a(target as ComponentTextView, view)
            20 -> MoreOfferContainerView.c(target as MoreOfferContainerView, view)
            21 -> SoundImageView.c(target as SoundImageView, view)
            22 -> w_2.a(target as w_2, view)
            23 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b_2.a(
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.b_2, view)
            24 -> q_2.a(target as q_2, view)
            25 -> com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.s_2.a(
                target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.s_2, view)
            26 -> u_2.a(target as u_2, view)
            27 -> NativeAd.a(target as NativeAd, view)
            // Only the controls are passed, not the view that was clicked.
            28 -> PlaybackControls.handleClick(target as PlaybackControls)
            else -> {
                // Resets track type 1 to automatic selection and closes the settings window.
                val v = (target as TrackOptionHolder).controls
                val layc = v.player
                // With no player attached nothing happens, and the settings window stays open.
                if (layc != null) {
                    val trs = (layc as PlayerEngine).getTrackParameters()
                    val samePlayer = v.player
                    val level = PlatformInfo.level
                    // Starts from the player's current parameters, so only the overrides and the
                    // disabled state of track type 1 change, and every other type keeps its
                    // settings.
                    val builder = TrackParamsBuilder(trs)
                    builder.clearOverridesOfType(1)
                    builder.resetTypeDisabled(1)
                    // Both reads of player must be PlayerEngine instances, or the casts throw
                    // before the new parameters are applied.
                    val newSelectionParameters = TrackParams(builder)
                    (samePlayer as PlayerEngine).setTrackParameters(newSelectionParameters)

                    val adapter = v.settingsAdapter
                    // Entry 1 of the adapter's descriptions is replaced by the localized auto
                    // label, after the player has been updated.
                    adapter.descriptions[1] = v.resources.getString(R.string.exo_track_selection_auto)
                    // Dismissed last, so the window closes only once both the player and the label
                    // have been changed.
                    v.settingsWindow.dismiss()
                }
            }
        }
    }
}
