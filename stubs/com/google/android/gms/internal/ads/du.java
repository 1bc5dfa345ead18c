// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: called members only.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import app.loading.AdResultCallback;
import app.rewards.OnRewardEarnedListener;
import f4.a_2;

/** A rewarded ad: it always loads, and playing it pays its reward at once. */
public final class du {
    /** Holds the full-screen callback in y. */
    public static final class Callbacks {
        public a_2 y;
    }

    public final Callbacks c = new Callbacks();

    /** Loads an ad and hands it to callback.onResult on the main looper. */
    public static void a(Context context, String adUnitId, AdRequest request, AdResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(new du()));
    }

    /** Plays the ad: shown, rewarded, then dismissed. */
    public void b(Activity activity, OnRewardEarnedListener listener) {
        a_2 callback = c.y;
        if (callback != null) {
            callback.S();
        }
        listener.onRewardEarned(new h00());
        if (callback != null) {
            callback.P();
        }
    }
}
