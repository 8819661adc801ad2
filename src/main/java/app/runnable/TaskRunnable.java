/*
 * Packs one deferred call into a Runnable. The constructor stores a kind number with a target and
 * an argument, and run picks the branch for that kind, casts both objects to the types that branch
 * expects and performs the call. Each branch stands alone and changes only the state of its target
 * objects, except kind 8, which also updates a shared counter on z_2. The caller must pair each
 * kind with objects of the matching types.
 */
package app.runnable;

import a6.b_2;

import android.media.AudioTrack;

import b9.j_2;

import c5.e1_2;

import com.google.android.gms.internal.measurement.c4_2;
import com.google.common.util.concurrent.ListenableFuture;
import com.vungle.ads.internal.load.k_2;
import com.vungle.ads.internal.load.l_2;
import com.vungle.ads.internal.persistence.FilePreferences;
import com.vungle.ads.internal.platform.c_2;
import com.vungle.ads.internal.ui.view.n;

import paint.y_2;

import kotlin.support.h0_2;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;

import je.x_2;

import app.dispatch.b0_2;
import app.dispatch.e0_2;
import app.dispatch.r_2;

import s5.n0;

import so.e_2;
import so.f_2;

import t8.q_2;

import tc.g1_2;
import tc.o1_2;
import tc.q1_2;
import tc.s_2;
import tc.t_2;
import tc.x0_2;

import uc.d_2;

import ud.m0_2;
import ud.v_2;

import vc.z_2;

import y5.w_2;

/** Runs one of several deferred callbacks, chosen by kind, on a target with an argument. */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Kind, target and argument are stored unchecked, so a target or argument of the wrong type
     * for its kind throws ClassCastException only when run executes.
     */
    public TaskRunnable(final int kind, final Object target, final Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Although listed first, this branch runs for every kind that no case matches,
            // including negative values and values above 14.
            default: {
                com.vungle.ads.internal.ui.z_2.a((n) this.target, (String) this.argument);
                break;
            }
            case 14: {
                final List entries = (List) this.target;
                final z8.e_2 source = (z8.e_2) this.argument;
                for (y8.b_2 entry : (List<y8.b_2>) entries) {
                    // The assignment inside the argument list runs first, so entry.d holds
                    // source.e before entry.d(...) is called with that same value and entry.e.
                    entry.d(entry.d = source.e, entry.e);
                }
                break;
            }
            case 13: {
                com.vungle.ads.internal.session.b_2.a((File) this.target, (String) this.argument);
                break;
            }
            case 12: {
                c_2.a((c_2) this.target, (v3.a_2) this.argument);
                break;
            }
            case 11: {
                final pc.j_2 dispatcher = (pc.j_2) this.target;
                final l5.f_2 counters = (l5.f_2) this.argument;
                synchronized (counters) {}
                final b0_2 listener = (b0_2) dispatcher.c;
                final int version = y_2.a;
                final m5.e_2 collector = listener.a.q;
                final m5.a_2 eventTime = collector.d((s5.z_2) collector.d.f);
                collector.h(eventTime, 1020, new r_2(eventTime, counters, 6));
                break;
            }
            case 10: {
                final pc.j_2 dispatcher = (pc.j_2) this.target;
                final e1_2 videoSize = (e1_2) this.argument;
                final b0_2 listener = (b0_2) dispatcher.c;
                final int version = y_2.a;
                final e0_2 player = listener.a;
                player.V = videoSize;
                player.l.e(25, new l5.z_2(videoSize));
                break;
            }
            case 9: {
                FilePreferences.a((File) this.target, (HashMap) this.argument);
                break;
            }
            case 8: {
                final AudioTrack audioTrack = (AudioTrack) this.target;
                final c4_2 lock = (c4_2) this.argument;
                // The finally block makes sure lock.b() and the counter decrement happen even when
                // flush or release throws.
                try {
                    audioTrack.flush();
                    audioTrack.release();
                }
                finally {
                    lock.b();
                    // z_2.f0 is shared and guarded by z_2.d0, and the release that brings it to
                    // zero shuts down z_2.e0 and clears the field. For example, with f0 at 2 the
                    // first release leaves 1 and the second shuts it down.
                    synchronized (z_2.d0) {
                        if (--z_2.f0 == 0) {
                            z_2.e0.shutdown();
                            z_2.e0 = null;
                        }
                    }
                }
                break;
            }
            case 7: {
                final ke.t_2 holder = (ke.t_2) this.target;
                synchronized ((l5.f_2) this.argument) {}
                final tc.q_2 component = holder.b;
                final int version = x_2.a;
                final d_2 collector = component.a.r;
                collector.j(collector.g((ud.x_2) collector.d.f), 1013, new uc.b_2(8));
                break;
            }
            case 6: {
                final m0_2 period = (m0_2) this.target;
                final yc.q_2 seekMap = (yc.q_2) this.argument;
                // x becomes seekMap only when q is null; otherwise it is a new ad.b_2 built from
                // the same constant the duration test below compares against.
                period.x = period.q == null ? seekMap : new ad.b_2(-9223372036854775807L);
                period.y = seekMap.getDurationUs();
                // The duration counts as unknown only when E is false and the duration equals that
                // constant, and A is then 7, otherwise 1.
                final boolean unknownDuration = !period.E && seekMap.getDurationUs() == -9223372036854775807L;
                period.z = unknownDuration;
                period.A = unknownDuration ? 7 : 1;
                period.g.s(period.y, seekMap.isSeekable(), period.z);
                // m() runs only while u is false, after g.s has already received the duration and
                // seekability.
                if (!period.u) {
                    period.m();
                }
                break;
            }
            case 5: {
                final t_2 player = (t_2) this.target;
                final tc.w_2 update = (tc.w_2) this.argument;
                // H counts outstanding updates. Each update subtracts c, and the rest runs only
                // when the count reaches zero: H at 3 with c of 2 leaves 1 and skips, and a later
                // update with c of 1 brings it to 0 and applies.
                final int pending = player.H -= update.c;
                if (update.d) {
                    player.I = update.e;
                    player.J = true;
                }
                if (update.f) {
                    player.K = update.g;
                }
                if (pending == 0) {
                    final q1_2 timeline = update.b.a;
                    if (!player.j0.a.p() && timeline.p()) {
                        player.k0 = -1;
                        player.l0 = 0L;
                    }
                    if (!timeline.p()) {
                        final List asList = Arrays.asList(((g1_2) timeline).h);
                        // The loop below pairs entries of asList and player.o by index, so both
                        // must have the same size.
                        je.a_2.i(asList.size() == player.o.size());
                        for (int k = 0; k < asList.size(); ++k) {
                            ((s_2) player.o.get(k)).b = (q1_2) asList.get(k);
                        }
                    }
                    boolean positionChanged = true;
                    long positionUs = -9223372036854775807L;
                    if (player.J) {
                        // A position counts as changed only when J is set and the period id or
                        // position differs from j0's; when J is clear, no position is passed on.
                        if (update.b.b.equals(player.j0.b) && update.b.d == player.j0.r) {
                            positionChanged = false;
                        }
                        if (positionChanged) {
                            if (!timeline.p() && !update.b.b.a()) {
                                final x0_2 info = update.b;
                                final v_2 periodId = info.b;
                                final long positionInPeriod = info.d;
                                final Object uid = periodId.a;
                                final o1_2 period = player.n;
                                timeline.g(uid, period);
                                // The position is the position inside the period plus the period's
                                // e offset that timeline.g fills in; for example, 500 in a period
                                // whose e is 1000 gives 1500.
                                positionUs = positionInPeriod + period.e;
                            }
                            else {
                                positionUs = update.b.d;
                            }
                        }
                    }
                    else {
                        positionUs = -9223372036854775807L;
                        positionChanged = false;
                    }
                    // J is cleared before I0 so the next batch starts without a pending position
                    // change.
                    player.J = false;
                    player.I0(update.b, 1, player.K, false, positionChanged, player.I, positionUs, -1, false);
                }
                break;
            }
            case 4: {
                final q_2 worker = (q_2) this.target;
                final Future future = (ListenableFuture) this.argument;
                if (worker.q.a instanceof d9.a_2) {
                    // cancel(true) allows the thread running the future to be interrupted if it
                    // has started.
                    future.cancel(true);
                }
                break;
            }
            case 3: {
                ((t8.e_2) this.target).a((j_2) this.argument, false);
                break;
            }
            case 2: {
                final f_2 continuation = (f_2) this.target;
                final so.b_2 dispatcher = (so.b_2) this.argument;
                final h0_2 unit = h0_2.a;
                ((e_2) continuation).h(dispatcher, unit);
                break;
            }
            case 1: {
                final n0 session = (n0) this.target;
                final w_2 argument = (w_2) this.argument;
                // Follows kind 6, but here g.s is called only when w is true and n() only when it
                // is false, never both.
                session.A = ((session.s == null) ? argument : new b_2(-9223372036854775807L));
                session.B = argument.getDurationUs();
                final boolean unknownDuration = !session.H && argument.getDurationUs() == -9223372036854775807L;
                session.C = unknownDuration;
                session.D = unknownDuration ? 7 : 1;
                if (session.w) {
                    session.g.s(session.B, argument.isSeekable(), session.C);
                    break;
                }
                session.n();
                break;
            }
            case 0: {
                // The last case has no break, which has no effect because no case follows it.
                k_2.a((l_2) this.target, (Throwable) this.argument);
            }
        }
    }
}
