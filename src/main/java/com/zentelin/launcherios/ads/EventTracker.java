package com.zentelin.launcherios.ads;

import android.content.Context;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zentelin.launcherios.injection.MyApp;

import java.util.Arrays;

import kotlin.Pair;

public abstract class EventTracker {
    public static final FirebaseAnalytics analytics;

    static {
        // Runs once, on first use of this class, so MyApp.appContext is read only at that moment.
        Context context = MyApp.appContext;
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        analytics = instance;
    }

    public static void logEvent(String str, Pair... pairArr) {
        // Each Pair becomes one bundle entry. With no pairs, the event is logged with an empty
        // bundle and is also printed to stdout.
        Bundle bundleOf = BundleKt.bundleOf(Arrays.copyOf(pairArr, pairArr.length));
        analytics.logEvent(str, bundleOf);
        System.out.println("___TRACKING_EVENT___: ".concat(str));
    }
}
