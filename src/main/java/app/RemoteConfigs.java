/*
 * Reads a string value from Firebase Remote Config by key and returns it unchanged. It also logs
 * the key and value on a background IO coroutine, so the caller does not wait for the log.
 */
package app;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import dev.norletor.haki.extension.ViewExtensionsKt;
import dev.norletor.haki.utils.FetchStringLogger;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public abstract class RemoteConfigs {

	public static String fetchString(String key) {
		Intrinsics.checkNotNullParameter(key, "remoteID");

		final String str = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE).getString(key);
		Intrinsics.checkNotNullExpressionValue(str, "Firebase.remoteConfig.getString(remoteID)");
		// An empty value is shown as "<empty>" only in the log message, and the returned string
		// stays empty; for example, key "a" with "" logs "[OK] a -> <empty>".
		final String message = "[OK] " + key + " -> " + (str.length() == 0 ? "<empty>" : str);
		// logs the fetched value asynchronously
		ViewExtensionsKt.launchCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), (scope, continuation) -> { new FetchStringLogger(message, null).log(); return Unit.INSTANCE; });
		return str;
	}
}
