/*
 * Shows a full-screen app-open ad when the app comes to the foreground, and keeps one loaded ad
 * cached between showings. The constructor registers for activity callbacks, which track the
 * activity the ad is shown over, and registers the manager as a lifecycle observer so that onStart
 * runs on ON_START events. onStart either shows the cached ad or asks loadAd for a new one. The
 * load callback stores the ad and its load time, and isAdAvailable counts that ad as usable for
 * four hours. isLoadingAd stops overlapping requests and is cleared on success, load failure or a
 * remote error.
 */
package com.wellelin.whatstracker.googleads;

import a.g.b.c.a.e_2;
import a.g.b.c.a.n_2;
import a.g.b.c.a.p_2;
import a.g.b.c.a.v.a_2;
import a.g.b.c.h.a.ak2;
import a.g.b.c.h.a.bb;
import a.g.b.c.h.a.fk2;
import a.g.b.c.h.a.jk2;
import a.g.b.c.h.a.ll2;
import a.g.b.c.h.a.qk2;
import a.g.b.c.h.a.wk2;
import a.g.b.c.h.a.yf2;
import a.g.b.c.h.a.yj2;
import a.g.b.c.h.a.zm2;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;

import app.shared.common.ads.AppOpenFullScreenCallback;
import app.shared.common.prefs.Prefs;

import com.wellelin.whatstracker.Application.MyApplication;

import e.o.h_2;
import e.o.q;

import java.util.Date;

import k.f.b.b;

public final class AppOpenManager implements h_2, Application.ActivityLifecycleCallbacks {
    /**
     * Written only by the load callback's success path; onStart reads it, and it stays set after
     * it ages out.
     */
    public a_2 appOpenAd;
    public final a_2.a_3 loadCallback;
    public final MyApplication myApplication;
    /**
     * Set on start and resume, and cleared when any activity is destroyed, so it can be null until
     * the next activity starts.
     */
    public Activity currentActivity;
    /**
     * Epoch milliseconds from Date.getTime.
     */
    public long loadTime;
    public boolean isLoadingAd;
    public boolean isShowingAd;

    public AppOpenManager(MyApplication myApplication) {
        b.d(myApplication, "myApplication");
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        q processLifecycleOwner = q.i;
        b.c(processLifecycleOwner, "ProcessLifecycleOwner.get()");
        processLifecycleOwner.f.a(this);
        // The four-hour window in isAdAvailable is measured from this moment; a successful load
        // resets loadTime.
        this.loadTime = new Date().getTime();
        this.loadCallback = new a_2.a_3() {
            @Override
            public void a(n_2 loadAdError) {
                b.d(loadAdError, "loadAdError");
                AppOpenManager.this.isLoadingAd = false;
            }

            @Override
            public void b(a_2 ad) {
                b.d(ad, "ad");
                AppOpenManager manager = AppOpenManager.this;
                manager.appOpenAd = ad;
                manager.loadTime = new Date().getTime();
                manager.isLoadingAd = false;
            }
        };
    }

    public final void loadAd() {
        // Returns early if a fresh ad is already cached or a request is still in flight, so
        // repeated ON_START events start at most one load.
        if (this.isAdAvailable() || this.isLoadingAd) {
            return;
        }
        isLoadingAd = true;
        // Load completion is handled asynchronously by loadCallback, which sets appOpenAd or
        // clears isLoadingAd.
        e_2 adRequest = new e_2.a_2().a();
        b.c(adRequest, "AdRequest.Builder().build()");
        MyApplication context = this.myApplication;
        a_2.a_3 callback = this.loadCallback;
        p_2.i(context, "Context cannot be null.");
        p_2.i("ca-app-pub-0000000000000000/0000000000", "adUnitId cannot be null.");
        p_2.i(adRequest, "AdRequest cannot be null.");
        zm2 requestParcel = adRequest.a;
        bb adapterCreator = new bb();
        try {
            ak2 adSize = ak2.L();
            jk2 clientApi = wk2.j.b;
            clientApi.getClass();
            ll2 adManager = (ll2) new qk2(clientApi, context, adSize, "ca-app-pub-0000000000000000/0000000000", adapterCreator).b(context, false);
            adManager.c7(new fk2(1));
            adManager.n1(new yf2(callback));
            adManager.c4(yj2.a(context, requestParcel));
        } catch (RemoteException e) {
            a.g.b.c.c.a_2.R3("#007 Could not call remote method.", e);
            // The request never started, so the flag must be reset here or every later loadAd call
            // would return early.
            isLoadingAd = false;
        }
    }

    public final boolean isAdAvailable() {
        if (this.appOpenAd != null) {
            Date future = new Date();
            // a loaded ad counts as usable for four hours
            if (future.getTime() - this.loadTime < 3600000 * 4) {
                return true;
            }
        }
        return false;
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
        b.d(activity, "activity");
    }

    public void onActivityStarted(Activity activity) {
        b.d(activity, "activity");
        this.currentActivity = activity;
    }

    public void onActivityResumed(Activity activity) {
        b.d(activity, "activity");
        this.currentActivity = activity;
    }

    public void onActivityPaused(Activity activity) {
        b.d(activity, "activity");
    }

    public void onActivityStopped(Activity activity) {
        b.d(activity, "activity");
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        b.d(activity, "activity");
        b.d(bundle, "bundle");
    }

    public void onActivityDestroyed(Activity activity) {
        b.d(activity, "activity");
        // No check that the destroyed activity is the current one; the next start or resume sets
        // it again.
        this.currentActivity = null;
    }

    @e.o.p_2(e.o.e_2.a_2.ON_START)
    public final void onStart() {
        // Loads instead of showing when the cached ad is missing or older than four hours, or
        // isShowingAd is set.
        if (this.isShowingAd || !this.isAdAvailable()) {
            this.loadAd();
        } else {
            AppOpenFullScreenCallback fullScreenContentCallback = new AppOpenFullScreenCallback(this);
            SharedPreferences preferences = Prefs.sharedPreferences;
            String savedId;
            if (preferences == null) {
                savedId = "";
            } else {
                b.b(preferences);
                savedId = preferences.getString("rmb_bgn_id", "get_don_id");
            }
            // The ad is shown only when this check on the stored preference passes; otherwise the
            // cached ad is kept for a later start.
            if (p_2.p(savedId, "get_don_id", false, 2)) {
                a_2 ad = this.appOpenAd;
                b.b(ad);
                ad.a(this.currentActivity, fullScreenContentCallback);
            }
        }
    }

}
