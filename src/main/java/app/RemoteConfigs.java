package app;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import dev.norletor.haki.extension.c_2;
import dev.norletor.haki.utils.Remote$Companion$fetchString$$inlined$log$default$1;

import analytics.AnalyticsDefaults;

import kotlinx.coroutines.a0_2;
import kotlinx.coroutines.j0;

public abstract class RemoteConfigs {

	public static String fetchString(String key) {
		a6.b.j(key, "remoteID");

		// Remote Config returns an empty string for a key with no value, never null.
		final String str = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getString(key);
		a6.b.i(str, "Firebase.remoteConfig.getString(remoteID)");
		final int logLevel = AnalyticsDefaults.logLevel;
		// An empty value is logged as <empty> so it still shows in the log line; the returned
		// string is unchanged.
		final String message = "[OK] " + key + " -> " + (str.length() == 0 ? "<empty>" : str);
		// logs the fetched value asynchronously
		c_2.a(a0_2.b(j0.b), new Remote$Companion$fetchString$$inlined$log$default$1(message, null, null));
		return str;
	}
}
