// Stand-in for the Google Mobile Ads AdMob mediation adapter class, which no registry here serves.
// Callers only use it as the key of an ad-source extras bundle (AdRequest.Builder
// .putAdSourceExtrasBundle), so it has no members.
package com.google.android.gms.ads.mediation.admob;

public final class AdMobAdapter {
}
