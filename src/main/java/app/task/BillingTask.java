/*
 * Runs a background job chosen by an integer type and delivers its result through side effects on
 * the target. Type 0 probes the billing service for its highest supported API levels and reports
 * setup success or failure to a connection holder. Type 1 trims a disk cache and rebuilds its
 * journal when needed, and any other type is passed to DeleteAllTask. The target must be of the
 * class the type expects, or the cast throws ClassCastException.
 */
package app.task;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.internal.play_billing.zzb;

import app.dao.items.ApplicationDao;
import app.dao.items.FolderDao;
import cache.DiskLruCache;
import kotlin.Unit;

import java.io.IOException;
import java.util.concurrent.Callable;

// Runs one of several background jobs, selected by type, on the given target.
public final class BillingTask implements Callable {
  public final int type;
  public final Object target;

  public BillingTask(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final Object call() throws IOException {
    switch (this.type) {
      case 0:
        // Checked under the holder's lock so that a recorded disconnect stops the job before any
        // service call.
        ServiceConnectionHolder holder = (ServiceConnectionHolder) target;
        synchronized (holder.lock) {
            if (holder.disconnected) {
                return null;
            }
        }
        Bundle bundle;
        // With a null account name isEmpty is true, so bundle is null and each probe uses zzv.
        if (!TextUtils.isEmpty((String) null)) {
          bundle = new Bundle();
          bundle.putString("accountName", null);
        } else {
          bundle = null;
        }
        // Stays 3 if an exception hits before any probe answers, which forces the failure report.
        int responseCode = 3;
        int resultCode;
        // Probe the highest supported API levels for subscriptions and in-app purchases.
        try {
          String packageName = holder.billingClient.context.getPackageName();
          int inAppLevel = 21;
          int subsLevel = 21;
          // Counts down from 21 and stops at the first level that answers 0; otherwise the loop
          // exits at 2.
          for (;
              subsLevel >= 3;
              subsLevel--) {
            responseCode = bundle == null
                ? holder.billingClient.service.zzv(subsLevel, packageName, "subs")
                : holder.billingClient.service.zzc(subsLevel, packageName, "subs", bundle);
            if (responseCode == 0) {
              zzb.zzj("BillingClient", "highestLevelSupportedForSubs: " + subsLevel);
              break;
            }
          }
          // That exit value of 2 becomes 0, which leaves subscriptionsSupported false and
          // resultCode 9.
          if (subsLevel < 3) {
            subsLevel = 0;
          }
          BillingClientImpl billingClientImpl = holder.billingClient;
          billingClientImpl.subscriptionsSupported = subsLevel >= 3;
          if (subsLevel < 3) {
            zzb.zzj(
                "BillingClient", "In-app billing API does not support subscription on this device.");
            resultCode = 9;
          } else {
            resultCode = 1;
          }
          // Overwrites responseCode, so the success test below reflects only this in-app probe.
          while (inAppLevel >= 3) {
            responseCode =
                bundle == null
                    ? holder.billingClient.service.zzv(inAppLevel, packageName, "inapp")
                    : holder.billingClient.service.zzc(inAppLevel, packageName, "inapp", bundle);
            if (responseCode == 0) {
              // Written only on success; otherwise the field keeps its earlier value.
              holder.billingClient.inAppApiVersion = inAppLevel;
              zzb.zzj("BillingClient", "mHighestLevelSupportedForInApp: " + inAppLevel);
              break;
            }
            inAppLevel--;
          }
          BillingClientImpl billingClientImpl2 = holder.billingClient;
          int apiVersion = billingClientImpl2.inAppApiVersion;
          // Each flag is a threshold on the same version: level 17 sets supportsApi17 down to
          // supportsApi6, but not 19 or 20.
          billingClientImpl2.supportsApi20 = apiVersion >= 20;
          billingClientImpl2.supportsApi19 = apiVersion >= 19;
          billingClientImpl2.supportsApi17 = apiVersion >= 17;
          billingClientImpl2.supportsApi16 = apiVersion >= 16;
          billingClientImpl2.supportsApi15 = apiVersion >= 15;
          billingClientImpl2.supportsApi14 = apiVersion >= 14;
          billingClientImpl2.supportsApi9 = apiVersion >= 9;
          billingClientImpl2.supportsApi6 = apiVersion >= 6;
          if (apiVersion < 3) {
            zzb.zzk(
                "BillingClient", "In-app billing API version 3 is not supported on this device.");
            resultCode = 36;
          }
          // Success marks state 2; otherwise the state goes to 0 and the service reference is
          // dropped.
          if (responseCode == 0) {
            holder.billingClient.connectionState = 2;
            if (holder.billingClient.broadcastManager != null) {
              com.airbnb.lottie.parser.moshi.a manager = holder.billingClient.broadcastManager;
              holder.billingClient.context.getPackageName();
              manager.B(false);
            }
          } else {
            BillingClientImpl billingClientImpl3 = holder.billingClient;
            billingClientImpl3.connectionState = 0;
            billingClientImpl3.service = null;
          }
        } catch (Exception e) {
          zzb.zzl("BillingClient", "Exception while checking if billing is supported; try to reconnect", e);
          holder.billingClient.connectionState = 0;
          holder.billingClient.service = null;
          resultCode = 42;
        }
        if (responseCode == 0) {
          holder.billingClient.logger.z(kotlin.reflect.full.a.z(6));
          holder.notifySetupFinished(BillingResults.OK);
        } else {
          com.airbnb.lottie.parser.moshi.a logger = holder.billingClient.logger;
          BillingResult failure = BillingResults.SETUP_FAILED;
          // Logs the last resultCode set (1 or 9 from the subscription probe, then 36 or 42),
          // while the holder always gets SETUP_FAILED.
          logger.y(kotlin.reflect.full.a.y(resultCode, 6, failure));
          holder.notifySetupFinished(failure);
        }
        return null;
      case 1:
        DiskLruCache listener;
        listener= (DiskLruCache) target;
        synchronized (listener) {
                // Without a journal writer the job returns, skipping both the trim and the
                // rebuild.
                if (((DiskLruCache) this.target).journalWriter == null) {
                    return null;
                }
                ((DiskLruCache) this.target).trimToSize();
                if (((DiskLruCache) this.target).journalRebuildRequired()) {
                    ((DiskLruCache) this.target).rebuildJournal();
                    ((DiskLruCache) this.target).redundantOpCount = 0;
                }
                return null;
            }
      case 2: default:
        // Type 2 and any unknown type go to DeleteAllTask with the same target and type.
        return new app.dao.items.DeleteAllTask(target, type).call();
    }
  }
}
