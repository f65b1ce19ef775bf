// Stand-in for Google Mobile Ads' AdActivity (com.google.android.gms.ads), which the SDK shows
// its fullscreen ads in. The stand-in never shows an ad, so nothing starts it; callers only test
// for it.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
