package app.runner;

import android.app.Application;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.n1_2;
import androidx.room.j1_2;

import com.google.android.gms.cloudmessaging.zzt;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzadf;
import com.google.android.gms.internal.measurement.zzaeh;
import com.google.android.gms.internal.measurement.zzlk;
import com.google.android.gms.internal.measurement.zzpg;
import com.google.android.gms.internal.measurement.zzpp;
import com.google.android.gms.internal.measurement.zzpr;
import com.google.android.gms.internal.measurement.zzyd;
import com.google.android.gms.internal.measurement.zzyf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzbh;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzgi;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzlj;
import com.google.android.gms.measurement.internal.zznf;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zznp;
import com.google.android.gms.measurement.internal.zznt;
import com.google.android.gms.measurement.internal.zzoh;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import ids.WorkIds;

import collect.ImmutableLookup;

/**
 * Runnable that dispatches on kind. The meaning and type of target and payload depend on kind.
 * payload is not final because kind 4 stores the running task in it.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public Object payload;
    public final Object target;

    /**
     * kind, then payload, then target.
     */
    public SwitchRunnable(int resId, Object obj, Object obj2) {
        this.kind = resId;
        this.payload = obj;
        this.target = obj2;
    }

    private final void publishWork() {
        model.WorkEntry r;
        work.WorkProcessor processor = ((foreground.ForegroundDispatcher) this.target).workManager.processor;
        String proj = (String) this.payload;
        Object obj = processor.lock;
        synchronized (obj) {
            // Running workers are checked before queued ones.
            work.WorkRunner workASynchronously = (work.WorkRunner) processor.activeWorkers.get(proj);
            if (workASynchronously == null) {
                workASynchronously = (work.WorkRunner) processor.queuedWorkers.get(proj);
            }
            r = workASynchronously != null ? workASynchronously.spec : null;
        }
        // Only work with constraints is tracked; unknown ids and unconstrained specs are ignored.
        if (r == null || !r.hasConstraints()) {
            return;
        }
        // The whole tracked set is handed to the tracker after each add, not just the new spec.
        synchronized (((foreground.ForegroundDispatcher) this.target).lock) {
            ((foreground.ForegroundDispatcher) this.target).specsById.put(WorkIds.generationalId(r), r);
            ((foreground.ForegroundDispatcher) this.target).trackedSpecs.add(r);
            foreground.ForegroundDispatcher dispatcher = (foreground.ForegroundDispatcher) this.target;
            dispatcher.constraintsTracker.replace(dispatcher.trackedSpecs);
        }
    }


    private final void runAndRelease() {
        try {
            ((Runnable) this.target).run();
        } finally {
            // Released under lock e in a finally, so it happens even when the task throws.
            Object obj = ((j1_2) this.payload).e;
            synchronized (obj) {
                ((j1_2) this.payload).a();
            }
        }
    }

    private final void loadPhenotypeAssets() {
        zzlk phenotypeFlags = ((zzlk) this.payload);
        Context context = phenotypeFlags.b;
        ImmutableLookup assetPackagesToPendingMetadata = zzpp.c;
        // Double-checked lazy init of the shared asset map, with zzpp.b as the lock. The map is
        // built once per process.
        if (assetPackagesToPendingMetadata == null) {
            Object obj = zzpp.b;
            synchronized (obj) {
                assetPackagesToPendingMetadata = zzpp.c;
                if (assetPackagesToPendingMetadata == null) {
                    com.google.android.gms.common.api.internal.f0_2 phenotypeFlags2 = ImmutableLookup.builder();
                    try {
                        String[] strArr = context.getAssets().list("phenotype");
                        if (strArr != null) {
                            String str = "PackageInfo";
                            for (String asset : strArr) {
                                if (asset.endsWith("_package_metadata.binarypb")) {
                                    // A file that fails to parse is logged and skipped; the other
                                    // files are still read.
                                    try {
                                        AssetManager assets = context.getAssets();
                                        try (InputStream stream = assets.open("phenotype/" + asset)) {
                                            zzadf registry = zzadf.b;
                                            int flag = com.google.android.gms.internal.measurement.u_2.a;
                                            zzpr metadata = zzpr.B(stream, zzadf.c);
                                            zzpp packageInfo = new zzpp(context, metadata);
                                            phenotypeFlags2.l(packageInfo.a, packageInfo);
                                        }
                                    } catch (zzaeh parseError) {
                                        String asString = asset;
                                        StringBuilder sb2 = new StringBuilder(asString.length() + 45);
                                        sb2.append("Unable to read Phenotype PackageMetadata for ");
                                        sb2.append(asset);
                                        Log.e(str, sb2.toString(), parseError);
                                    }
                                }
                            }
                        }
                    } catch (IOException ioException) {
                        String sb3 = "PackageInfo";
                        Log.e(sb3, "Unable to read Phenotype PackageMetadata from assets.", ioException);
                    }
                    // Cached even after an IOException, so a failed asset listing is not retried
                    // and every package counts as unregistered.
                    ImmutableLookup lookup = phenotypeFlags2.b(true);
                    zzpp.c = lookup;
                    assetPackagesToPendingMetadata = lookup;
                }
            }
        }
        // An unregistered package only gets an error log; nothing is thrown.
        if (assetPackagesToPendingMetadata.containsKey((String) this.target)) {
            return;
        }
        String str2 = "FilePhenotypeFlags";
        String str3 = (String) this.target;
        StringBuilder sb4 = new StringBuilder(str3.length() + 173);
        sb4.append("Config package ");
        sb4.append(str3);
        sb4.append(" cannot use FILE backing without declarative registration. See go/phenotype-android-integration#phenotype for more information. This will lead to stale flags.");
        Log.e(str2, sb4.toString());
    }

    @Override
    public String toString() {
        int kind2 = this.kind;
        String str = "null";
        switch (kind2) {
            case 0: {
                app.holder.MultiTypeHolder toStringHelper = new app.holder.MultiTypeHolder(SwitchRunnable.class.getSimpleName());
                Object delegate = (ResultCallback) this.target;
                holders.ListenerHolder2 holder = new holders.ListenerHolder2(15, false);
                ((holders.ListenerHolder2) toStringHelper.extra).next = holder;
                toStringHelper.extra = holder;
                holder.listener = delegate;
                return toStringHelper.toString();
            }
            case 4: {
                Runnable runnable = (Runnable) this.payload;
                // While a task runs it is shown; otherwise the worker state is shown.
                if (runnable != null) {
                    String valueOf = String.valueOf(runnable);
                    StringBuilder sb = new StringBuilder(valueOf.length() + 17);
                    sb.append("SequentialExecutorWorker{running=");
                    sb.append(valueOf);
                    sb.append("}");
                    String sb2 = sb.toString();
                    return sb2;
                }
                StringBuilder sb3 = new StringBuilder("SequentialExecutorWorker{state=");
                int kind3 = ((SerialQueueExecutor) this.target).workerState;
                String stateName = str;
                // States 1 to 4 map to names; any other value prints "null".
                if (kind3 == 1) {
                    stateName = "IDLE";
                } else if (kind3 == 2) {
                    stateName = "QUEUING";
                } else if (kind3 == 3) {
                    stateName = "QUEUED";
                } else if (kind3 == 4) {
                    stateName = "RUNNING";
                }
                sb3.append(stateName);
                sb3.append("}");
                return sb3.toString();
            }
            default:
                return super.toString();
        }
    }

    @Override
    public final void run() {
        int kind2 = this.kind;
        switch (kind2) {
            case 0: {
                ResultCallback callback = (ResultCallback) this.target;
                ListenableFuture listenableFuture = (ListenableFuture) this.payload;
                // Fast path: a failure the future exposes directly goes to onFailure without
                // calling getDone.
                if (listenableFuture instanceof futures.FailureAccess) {
                    Throwable failure = ((futures.FailureAccess) listenableFuture).tryGetFailure();
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object value;
                try {
                    // An ExecutionException is unwrapped to its cause; any other throwable is
                    // passed on as is.
                    value = FutureResults.getDone(listenableFuture);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable th) {
                    callback.onFailure(th);
                    return;
                }
                callback.onSuccess(value);
                return;
            }
            case 1:
                publishWork();
                return;
            case 2: {
                androidx.recyclerview.widget.k_2 itemAnimator = (androidx.recyclerview.widget.k_2) this.target;
                Iterator<androidx.recyclerview.widget.i_2> it = ((ArrayList) this.payload).iterator();
                while (it.hasNext()) {
                    androidx.recyclerview.widget.i_2 change = it.next();
                    ArrayList changeAnimations = itemAnimator.r;
                    long changeDuration = itemAnimator.f;
                    n1_2 oldHolder = change.a;
                    View view = oldHolder == null ? null : oldHolder.itemView;
                    n1_2 newHolder = change.b;
                    View view2 = newHolder != null ? newHolder.itemView : null;
                    if (view != null) {
                        ViewPropertyAnimator duration = view.animate().setDuration(changeDuration);
                        changeAnimations.add(change.a);
                        // The old view slides by the change delta while fading out. Example: c =
                        // 10 and e = 30 give translationX = 20.
                        duration.translationX((float) (change.e - change.c));
                        duration.translationY((float) (change.f - change.d));
                        duration.alpha(0.0f).setListener(new androidx.recyclerview.widget.h_2(itemAnimator, change, duration, view, 0)).start();
                    }
                    // The new view animates back to no translation at full opacity.
                    if (view2 != null) {
                        ViewPropertyAnimator animate = view2.animate();
                        changeAnimations.add(change.b);
                        animate.translationX(0.0f).translationY(0.0f).setDuration(changeDuration).alpha(1.0f).setListener(new androidx.recyclerview.widget.h_2(itemAnimator, change, animate, view2, 1)).start();
                    }
                }
                // The batch is emptied and taken off the pending list once all its animations have
                // started.
                ArrayList arrayList = (ArrayList) this.payload;
                arrayList.clear();
                itemAnimator.n.remove(arrayList);
                return;
            }
            case 3: {
                coroutines.SuspendedCall continuation = (coroutines.SuspendedCall) this.target;
                try {
                    continuation.resumeWith(((ListenableFuture<?>) this.payload).get());
                } catch (Throwable e3) {
                    // With no cause, the throwable itself is reported.
                    Throwable d = e3.getCause();
                    if (d == null) {
                        d = e3;
                    }
                    // Cancellation cancels the continuation; every other failure resumes it with a
                    // failure result.
                    if (e3 instanceof CancellationException) {
                        continuation.cancel(d);
                        return;
                    } else {
                        continuation.resumeWith(results.Results.failure(d));
                        return;
                    }
                }
                return;
            }
            case 5:
                runAndRelease();
                return;
            case 6: {
                zzpg flags = (zzpg) this.payload;
                PendingResult pendingResult = (PendingResult) this.target;
                try {
                    FutureResults.getDone(pendingResult);
                    return;
                } catch (Exception exc) {
                    // A failed store is only logged; flag reads go on.
                    String c = flags.c;
                    StringBuilder sb = new StringBuilder(String.valueOf(c).length() + 73);
                    sb.append("Failed to store account on flag read for: ");
                    sb.append(c);
                    sb.append(" which may lead to stale flags.");
                    String sb2 = sb.toString();
                    String str3 = "FlagStore";
                    Log.w(str3, sb2, exc);
                    return;
                }
            }
            case 7:
                loadPhenotypeAssets();
                return;
            case 8:
                ((zzyf) this.target).a.remove((zzyd) this.payload);
                return;
            case 9: {
                request.ResourceRequest resourceRequest = (request.ResourceRequest) this.payload;
                resourceRequest.stateVerifier.throwIfRecycled();
                synchronized (resourceRequest.requestLock) {
                    // decrementPending below runs whether or not the callback was still
                    // registered.
                    synchronized ((engine.LoadJob) this.target) {
                        // Equality with a fresh entry checks that this request is still
                        // registered, so a removed callback gets no resource. The lock order is
                        // request lock, then job. The resource is acquired before it is handed
                        // over, and a callback failure is wrapped and rethrown.
                        if (((engine.LoadJob) this.target).callbacks.entries.contains(new engine.CallbackEntry((request.ResourceRequest) this.payload, exec.DirectExecutors.direct))) {
                            ((engine.LoadJob) this.target).resource.acquire();
                            engine.LoadJob job = (engine.LoadJob) this.target;
                            request.ResourceRequest readyRequest = (request.ResourceRequest) this.payload;
                            try {
                                readyRequest.onResourceReady(job.resource, job.dataSource);
                            } catch (Throwable e) {
                                throw new engine.CallbackFailure(e);
                            }
                            ((engine.LoadJob) this.target).removeCallback((request.ResourceRequest) this.payload);
                        }
                        ((engine.LoadJob) this.target).decrementPending();
                    }
                }
                return;
            }
            case 10: {
                media.SurfaceController mediaControllerListener = (media.SurfaceController) this.target;
                media.SurfaceController.prepare(mediaControllerListener);
                // With no handler the surface holder is dropped.
                if (media.SurfaceController.getHandler(mediaControllerListener) != null) {
                    media.SurfaceController.getHandler(mediaControllerListener).obtainMessage(110, (SurfaceHolder) this.payload).sendToTarget();
                    return;
                }
                return;
            }
            case 11: {
                shared.MeasurementComponent component = (shared.MeasurementComponent) this.payload;
                component.checkOnWorkerThread();
                // When zzae.a() is true, the task posts itself back to the scheduler instead of
                // running.
                if (zzae.a()) {
                    component.scheduler().post(this);
                } else {
                    shared.DelayedTask task = (shared.DelayedTask) this.target;
                    // A scheduledAt of 0 means not scheduled. It is reset before fire(), so a task
                    // cancelled in the meantime does not fire, and each scheduling fires at most
                    // once.
                    boolean wasScheduled = task.scheduledAt != 0L;
                    task.scheduledAt = 0L;
                    if (wasScheduled) {
                        task.fire();
                    }
                }
                return;
            }
            case 12: {
                com.google.android.gms.measurement.internal.zzpg mEvent = ((zzjd) this.target).a;
                mEvent.V();
                zzah property = (zzah) this.payload;
                // A null h.zza() takes the Z path; otherwise a0. Either way nothing happens if no
                // app info exists for the id.
                if (property.h.zza() == null) {
                    String str5 = property.f;
                    Preconditions.g(str5);
                    zzr appInfo = mEvent.Q(str5);
                    if (appInfo != null) {
                        mEvent.a0(property, appInfo);
                    }
                } else {
                    String str6 = property.f;
                    Preconditions.g(str6);
                    zzr appInfo2 = mEvent.Q(str6);
                    if (appInfo2 != null) {
                        mEvent.Z(property, appInfo2);
                    }
                }
                return;
            }
            case 13: {
                zzlj frontend = (zzlj) this.target;
                frontend.T();
                frontend.V();
                Bundle bundle = (Bundle) this.payload;
                String string = bundle.getString("name");
                Preconditions.d(string);
                zzic measurement = (zzic) frontend.a_5;
                // Nothing is cleared while measurement is disabled; a log line is written instead.
                if (!measurement.a()) {
                    zzgu q = measurement.f;
                    zzic.g(q);
                    q.n.a("Conditional property not cleared since app measurement is disabled");
                    return;
                }
                zzpl clearedProperty = new zzpl(0L, null, string, "");
                zzbh expiredEvent;
                // A bundle that fails event validation (IllegalArgumentException) is dropped with
                // no log.
                try {
                    com.google.android.gms.measurement.internal.zzpp utils = measurement.i;
                    zzic.e(utils);
                    bundle.getString("app_id");
                    expiredEvent = utils.B0(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), "", bundle.getLong("creation_timestamp"), 0L, true);
                } catch (IllegalArgumentException e) {
                    return;
                }
                zzah conditional = new zzah(bundle.getString("app_id"), "", clearedProperty, bundle.getLong("creation_timestamp"), bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null, bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent);
                measurement.l().n0(conditional);
                return;
            }
            case 14:
                ((zzlj) this.target).l0((Boolean) this.payload, true);
                return;
            case 15: {
                zzlj frontend = ((AppMeasurementDynamiteService) this.target).a.m;
                zzic.f(frontend);
                app.shared.TaggedDelegate interceptor = (app.shared.TaggedDelegate) this.payload;
                frontend.T();
                frontend.V();
                zzjp mEventInterceptor = frontend.d;
                // A second set of the same interceptor is allowed. A different one throws if one
                // is already set.
                if (interceptor != mEventInterceptor) {
                    Preconditions.i("EventInterceptor already set.", mEventInterceptor == null);
                }
                frontend.d = interceptor;
                return;
            }
            case 16: {
                zzlj frontend = (zzlj) this.payload;
                frontend.T();
                // Below API 30 the triggers are ignored.
                if (Build.VERSION.SDK_INT >= 30) {
                    List list = (List) this.target;
                    shared.MeasurementPrefs prefs = ((zzic) frontend.a_5).e;
                    zzic.e(prefs);
                    SparseArray timestamps = prefs.loadTimestamps();
                    // Example: a stored timestamp of 1000 for the trigger's key skips a trigger
                    // with g = 900 or 1000, but adds one with g = 1100. t0() runs once, after all
                    // triggers are added.
                    Iterator<zzoh> it2 = list.iterator();
                    while (it2.hasNext()) {
                        zzoh trigger = it2.next();
                        int i2 = trigger.h;
                        // skip triggers already handled at or after this timestamp
                        if (timestamps.contains(i2) && (Long) timestamps.get(i2) >= trigger.g) {
                            continue;
                        }
                        frontend.s0().add(trigger);
                    }
                    frontend.t0();
                }
                return;
            }
            case 17: {
                zzic measurement = (zzic) ((zzlj) this.payload).a_5;
                zzgi idState = measurement.p();
                String sessionId = (String) this.target;
                String previousId = idState.r;
                // Only a change from a non-null id calls Z(); setting the first id, or the same id
                // again, does not.
                boolean changed = previousId != null && !previousId.equals(sessionId);
                idState.r = sessionId;
                if (changed) {
                    measurement.p().Z();
                }
                return;
            }
            case 18: {
                zznf connection = (zznf) this.target;
                // The connecting flag is cleared even when l0() makes this return without
                // installing the service.
                synchronized (connection) {
                    connection.a = false;
                    zznl client = connection.c;
                    if (client.l0()) {
                        return;
                    }
                    zzgu logger = ((zzic) client.a_5).f;
                    zzic.g(logger);
                    logger.n.a("Connected to service");
                    zzgb service = (zzgb) this.payload;
                    client.T();
                    client.d = service;
                    client.h0();
                    client.j0();
                    return;
                }
            }
            case 19: {
                zznl client = ((zznf) this.target).c;
                client.d = null;
                // Only error code 7777 schedules a reconnect attempt, after a delay of zzfy.Z
                // milliseconds. Every other result goes straight to j0().
                if (((ConnectionResult) this.payload).g == 7777) {
                    // The single-thread scheduler is created lazily on the first retry and then
                    // reused.
                    if (client.g == null) {
                        client.g = Executors.newScheduledThreadPool(1);
                    }
                    client.g.schedule(new tasks.DelegateRunnable(this, 18), ((Long) zzfy.Z.a(null)).longValue(), TimeUnit.MILLISECONDS);
                } else {
                    client.j0();
                }
                return;
            }
            case 20: {
                zznt jobTask = (zznt) this.payload;
                JobParameters jobParameters = (JobParameters) this.target;
                String str7 = "[sgtm] AppMeasurementJobService processed last Scion upload request.";
                Log.v("FA", str7);
                ((zznp) jobTask.a).b(jobParameters);
                return;
            }
            case 22:
                ((coroutines.SuspendedCall) this.target).attach((coroutines.CompletionHandle) this.payload);
                return;
            case 23: {
                ipc.IpcRequest pendingRequest = (ipc.IpcRequest) this.target;
                ipc.IpcConnection messengerIpcClient = (ipc.IpcConnection) this.payload;
                int i = pendingRequest.requestId;
                synchronized (messengerIpcClient) {
                    ipc.IpcRequest existing = (ipc.IpcRequest) messengerIpcClient.pendingRequests.get(i);
                    // Only a request still pending is timed out. It is removed before it is
                    // failed, so a late response cannot complete it again.
                    if (existing != null) {
                        int length = String.valueOf(i).length();
                        StringBuilder sb3 = new StringBuilder(length + 20);
                        sb3.append("Timing out request: ");
                        sb3.append(i);
                        Log.w("MessengerIpcClient", sb3.toString());
                        messengerIpcClient.pendingRequests.remove(i);
                        String str8 = "Timed out waiting for response";
                        existing.fail(new zzt(str8, null));
                        messengerIpcClient.maybeUnbind();
                    }
                }
                return;
            }
            case 25:
                // A result future that is already cancelled skips the work entirely.
                if (!(((work.WorkRunner) this.target).resultFuture.value instanceof settable.Cancellation)) {
                    // get() rethrows the payload future's failure. That failure, or any failure
                    // from startWork, becomes the result's exception.
                    try {
                        ((ListenableFuture) this.payload).get();
                        androidx.work.r_2.d().a(work.WorkRunner.TAG, "Starting work for " + ((work.WorkRunner) this.target).spec.workerClassName);
                        work.WorkRunner workRunner = (work.WorkRunner) this.target;
                        workRunner.resultFuture.setFuture(workRunner.worker.startWork());
                    } catch (Throwable th3) {
                        ((work.WorkRunner) this.target).resultFuture.setException(th3);
                    }
                }
                return;
            case 26: {
                androidx.work.r_2 logger = androidx.work.r_2.d();
                String string3 = scheduling.DelayedWorkTracker.TAG;
                model.WorkEntry spec = (model.WorkEntry) this.payload;
                logger.a(string3, "Scheduling work " + spec.id);
                ((scheduling.DelayedWorkTracker) this.target).scheduler.schedule(spec);
                return;
            }
            case 21:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((lifecycle.LifecycleWatcher) this.target);
                return;
            case 4:
                try {
                    drainQueue();
                    return;
                } catch (Error th4) {
                    // An Error leaves drainQueue with the state still RUNNING. Resetting it to
                    // IDLE lets a later submission start a worker again; the Error is then
                    // rethrown.
                    synchronized (((SerialQueueExecutor) this.target).queue) {
                        ((SerialQueueExecutor) this.target).workerState = 1;
                    }
                    throw th4;
                }
            case 24: {
                app.media.DispatchWrapper dispatchWrapper = (app.media.DispatchWrapper) this.payload;
                Typeface typeface = (Typeface) this.target;
                fonts.FontCallback callback = (fonts.FontCallback) dispatchWrapper.target;
                // A null callback drops the typeface.
                if (callback != null) {
                    callback.onTypefaceReady(typeface);
                    return;
                }
                return;
            }
            case 27:
                ((services.ServiceRequest) this.payload).registry.pending.remove((String) this.target);
                return;
            // Every kind not listed above lands here and is treated as a service-connection task.
            default: {
                String tag = "ServiceConnMgrImpl";
                services.ServiceConnectionManager manager = (services.ServiceConnectionManager) this.payload;
                Runnable runnable2 = (Runnable) this.target;
                // A bound service runs the task now; an in-progress bind queues it; otherwise it
                // is queued and a bind starts.
                if (manager.service != null || manager.binding) {
                    if (manager.binding) {
                        if (Log.isLoggable(tag, 4)) {
                            Log.i(tag, "Waiting to bind to the service.");
                        }
                        synchronized (manager.pendingTasks) {
                            manager.pendingTasks.add(runnable2);
                        }
                        return;
                    }
                    runnable2.run();
                    return;
                }
                if (Log.isLoggable(tag, 4)) {
                    Log.i(tag, "Initiate binding to the service.");
                }
                // Queued before bindService, so a connection that arrives at once finds the task
                // waiting.
                synchronized (manager.pendingTasks) {
                    manager.pendingTasks.add(runnable2);
                }
                androidx.room.u_2 connection = manager.connection = new androidx.room.u_2(manager, 1);
                manager.binding = true;
                // 65 is BIND_AUTO_CREATE (1) plus BIND_IMPORTANT (64). If the bind fails, every
                // queued task is dropped unrun, including tasks queued by earlier calls.
                if (!manager.context.bindService(manager.bindIntent, connection, 65)) {
                    if (Log.isLoggable(tag, 4)) {
                        Log.i(tag, "Failed to bind to the service.");
                    }
                    manager.binding = false;
                    synchronized (manager.pendingTasks) {
                        manager.pendingTasks.clear();
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * Drains the executor's queue on the calling thread until it is empty, running one task at a
     * time in poll order.
     */
    public void drainQueue() {
        boolean workerRunning = false;
        boolean interruptedDuringTask = false;
        try {
            while (true) {
                synchronized (((SerialQueueExecutor) this.target).queue) {
                    if (!workerRunning) {
                        SerialQueueExecutor executor = (SerialQueueExecutor) this.target;
                        // State 4 is RUNNING (see toString). If another worker already holds the
                        // queue, this one returns at once, so at most one worker drains a given
                        // executor.
                        if (executor.workerState == 4) {
                            return;
                        }
                        // Counted and claimed once per drain, under the queue lock, before the
                        // first task is polled.
                        executor.workerRunCount += 1L;
                        executor.workerState = 4;
                        workerRunning = true;
                    }
                    // The running task is kept in payload so toString can report it while it runs.
                    this.payload = (Runnable) ((SerialQueueExecutor) this.target).queue.poll();
                    // An empty queue sets IDLE (1) under the same lock as the poll. A submitter
                    // that sees IDLE can then start a new worker without racing this one.
                    if (this.payload == null) {
                        ((SerialQueueExecutor) this.target).workerState = 1;
                        return;
                    }
                }
                // Clears the interrupt flag before each task, so one task's interrupt does not
                // leak into the next; the flag is put back in the finally below.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (Exception exc) {
                    // A task that throws an Exception is logged and the loop keeps draining.
                    // Errors escape to run(), which resets the state.
                    SerialQueueExecutor.log.get().log(
                            Level.SEVERE,
                            "Exception while executing runnable " + (Runnable) this.payload,
                            exc
                    );
                } finally {
                    // Cleared even on failure, so toString never reports a finished task as
                    // running.
                    this.payload = null;
                }
            }
        } finally {
            // re-assert an interrupt that was cleared while running tasks
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The argument order is target, then payload, the reverse of the three-argument constructor.
     */
    public SwitchRunnable(Object obj, Object obj2, boolean flag, int kind) {
        this.kind = kind;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Only the target is null-checked; the payload may be null.
     */
    public SwitchRunnable(zzyf target, zzyd payload) {
        this.kind = 8;
        this.payload = payload;
        Objects.requireNonNull(target);
        this.target = target;
    }

    public SwitchRunnable(zzjd target, zzah payload) {
        this.kind = 12;
        this.payload = payload;
        Objects.requireNonNull(target);
        this.target = target;
    }

    /**
     * The payload starts as null and holds only the running task while drainQueue runs.
     */
    public SwitchRunnable(SerialQueueExecutor target) {
        this.kind = 4;
        this.target = target;
    }

}
