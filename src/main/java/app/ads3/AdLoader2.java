/*
 * Shared base for ad loaders: load() builds an AdRequest from the metadata's requestData through
 * requestBuilder, passes a non-null ActivityHolder to the current listener, then hands the request
 * to the subclass's loadAd.
 */
package app.ads3;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import app.adlisteners.AdListenerBase;
import app.scar.AdMetadata;
import app.widget.editor.ActivityHolder;

public abstract class AdLoader2 {
  public AdListenerBase adHandler;
  public final AdMetadata adConfig;
  public final Context context;
  public final com.unity3d.scar.adapter.common.b errorHandler;
  public Object loadedAd;
  public final k6.a requestBuilder;

  public abstract void loadAd(AdRequest adRequest);

  public AdLoader2(Context context, AdMetadata adConfig, k6.a requestBuilder,
      com.unity3d.scar.adapter.common.b errorHandler) {
    this.context = context;
    this.adConfig = adConfig;
    this.requestBuilder = requestBuilder;
    this.errorHandler = errorHandler;
  }

  public final void load(ActivityHolder activityHolder) {
    AdRequest request = this.requestBuilder.a(this.adConfig.requestData);

    if (activityHolder != null) {
      // adHandler must already be set by this point; FullScreenAdLoader assigns it in both of its
      // constructors.
      this.adHandler.setListener(activityHolder);
    }
    this.loadAd(request);
  }
}
