package app.actions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.widget.TextView
import android.widget.Toast
import collect.FrozenList
import collect.ListBuilder
import com.wellelin.whatstracker.Activities.BaseWebScannerActivity
import com.wellelin.whatstracker.Application.MyApplication
import com.wellelin.whatstracker.R
import com.karumi.dexter.Dexter
import com.vungle.ads.internal.model.j3_2
import events.EventSource
import listeners.PeriodEventListener
import payloads.EventPayload
import permissions.PermissionErrorListener
import player.PlaybackControllerImpl
import player.QueueUpdateSource
import player.Segment
import com.google.android.material.snackbar.Snackbar
import source.EventOrigin
import source.PeriodKey
import source.SourceEventData
import source.SourceListener
import tasks.OverlayLayout

/**
 * kind picks one of several unrelated tasks. first, second and third are untyped and each branch
 * casts them, so passing the wrong types for a kind throws ClassCastException when run.
 */
class DispatchRunnable : Runnable {
    val kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(kind: Int, a1: Any?, a2: Any?, a3: Any?) {
        this.kind = kind
        first = a1
        second = a2
        third = a3
    }

    override fun run() {
        when (kind) {
            0 -> {
                // Kinds 0 and 1 request the same three permissions. Kind 0 carries a file name,
                // and kind 1 carries a bitmap.
                val activity = first as BaseWebScannerActivity
                val fileName = second as String
                val data = third as ByteArray
                Dexter.withActivity(activity)
                    .withPermissions(MyApplication.readPermission, MyApplication.writePermission, MyApplication.mediaPermission)
                    .withListener(PermissionResultListener(activity, fileName, data, 0))
                    .withErrorListener(PermissionErrorListener(17))
                    .check()
            }

            1 -> {
                val activity = first as BaseWebScannerActivity
                val bitmap = second as Bitmap
                val imageData = third as ByteArray
                Dexter.withActivity(activity)
                    .withPermissions(MyApplication.readPermission, MyApplication.writePermission, MyApplication.mediaPermission)
                    .withListener(PermissionResultListener(activity, bitmap, imageData, 1))
                    .withErrorListener(PermissionErrorListener(17))
                    .check()
            }

            2 -> {
                com.vungle.ads.internal.load.k_2.a(
                    first as com.vungle.ads.internal.load.l_2,
                    second as j3_2,
                    third as com.vungle.ads.internal.network.o
                )
            }

            // first supplies the index and key, second must be the listener, and third is the
            // payload.
            3 -> {
                val eventSource = first as EventSource
                val payload = third as EventPayload
                val index = eventSource.index
                val key = eventSource.key
                (second as PeriodEventListener).onPeriodEvent(index, key, payload)
            }

            4 -> {
                val sourceView = first as View
                val message = second as String
                val context = third as Context
                // Any failure while building or styling the snackbar falls back to a short toast
                // with the same message.
                try {
                    val snackbar = Snackbar.make(sourceView, message, 1000)
                    MyApplication.activeSnackbar = snackbar
                    snackbar.view.setBackgroundColor(context.getColor(R.color.colorPrimary))
                    val snackTextView = MyApplication.activeSnackbar!!.view
                        .findViewById(R.id.snackbar_text) as TextView
                    snackTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                    snackTextView.setTextColor(Color.WHITE)
                    MyApplication.activeSnackbar!!.show()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }

            5 -> {
                val dispatcher = first as QueueUpdateSource
                val intentBundle = second as ListBuilder
                val powerConstraint = third as PeriodKey
                val overlayOrchestrator = dispatcher.collector

                val actions = intentBundle.build()
                val bridgeController = overlayOrchestrator.tracker
                val notificationFactory = overlayOrchestrator.controller
                bridgeController.items = FrozenList.copyOf(actions)
                // head and pending are set only for a non-empty list. On an empty list they keep
                // their previous values.
                if (!actions.isEmpty()) {
                    bridgeController.head = actions[0] as PeriodKey
                    bridgeController.pending = powerConstraint
                }
                // current is computed only when it is unset, using the items, head and segment
                // stored above.
                if ((bridgeController.current as PeriodKey?) == null) {
                    val bridgeControllerState = bridgeController.items as FrozenList?

                    val headKey = bridgeController.head as PeriodKey?
                    val activity = bridgeController.segment as Segment?
                    bridgeController.current = OverlayLayout.locate(
                        notificationFactory,
                        bridgeControllerState,
                        headKey,
                        activity
                    )
                }

                // The controller's state is pushed every time, whether or not current was
                // recomputed.
                bridgeController.update((notificationFactory as PlaybackControllerImpl).currentState())
            }

            else -> {
                // Any other kind treats first as the origin and forwards its index and key to the
                // listener.
                val host = first as EventOrigin
                val cachePolicy = second as SourceListener
                val responseBodyType = third as SourceEventData
                cachePolicy.onSourceEvent(host.index, host.key, responseBodyType)
            }
        }
    }
}
