// Stands in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry
// here serves. Values come from a JSON file or URL named by the system property
// "firebase.remoteconfig.url" ({"entries": {"key": "value"}}); with none set, a fetch fails for
// want of a server and the getters answer the static defaults (0, "", false).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class FirebaseRemoteConfig {
    public static final String SERVER_PROPERTY = "firebase.remoteconfig.url";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private final List<ConfigUpdateListener> listeners = new ArrayList<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis;
    private boolean fetchedPending;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Reads the values from the server; within the minimum interval the last ones are kept. */
    public synchronized Task<Void> fetch() {
        long now = System.currentTimeMillis();
        if (lastFetchMillis != 0 && now - lastFetchMillis < settings.getMinimumFetchIntervalInSeconds() * 1000) {
            return Tasks.forResult(null);
        }
        String url = System.getProperty(SERVER_PROPERTY);
        if (url == null || url.isEmpty()) {
            return Tasks.forException(new FirebaseRemoteConfigClientException(
                    "No Remote Config server is set", FirebaseRemoteConfigException.Code.CONFIG_UPDATE_UNAVAILABLE));
        }
        Map<String, String> values = new HashMap<>();
        try (InputStream in = new URL(url).openStream()) {
            JSONObject entries = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).optJSONObject("entries");
            if (entries != null) {
                for (java.util.Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, entries.getString(key));
                }
            }
        } catch (Exception e) {
            return Tasks.forException(new FirebaseRemoteConfigClientException(
                    "Fetch failed: " + e.getMessage(), FirebaseRemoteConfigException.Code.CONFIG_UPDATE_UNAVAILABLE));
        }
        fetched.clear();
        fetched.putAll(values);
        fetchedPending = true;
        lastFetchMillis = now;
        // Listeners hear of the keys whose fetched value differs from the active one.
        Set<String> changed = new HashSet<>(values.keySet());
        changed.addAll(active.keySet());
        changed.removeIf(key -> Objects.equals(values.get(key), active.get(key)));
        if (!changed.isEmpty()) {
            ConfigUpdate update = () -> changed;
            for (ConfigUpdateListener listener : new ArrayList<>(listeners)) {
                listener.onUpdate(update);
            }
        }
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values the active ones; true when there were any to activate. */
    public synchronized Task<Boolean> activate() {
        if (!fetchedPending) {
            return Tasks.forResult(false);
        }
        active.clear();
        active.putAll(fetched);
        fetchedPending = false;
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetchAndActivate() {
        Task<Void> fetch = fetch();
        return fetch.isSuccessful() ? activate() : Tasks.forException(Objects.requireNonNull(fetch.getException()));
    }

    public synchronized ConfigUpdateListenerRegistration addOnConfigUpdateListener(ConfigUpdateListener listener) {
        listeners.add(listener);
        return () -> {
            synchronized (FirebaseRemoteConfig.this) {
                listeners.remove(listener);
            }
        };
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> entry : active.entrySet()) {
            all.put(entry.getKey(), new FirebaseRemoteConfigValue(entry.getValue()));
        }
        return all;
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        return new FirebaseRemoteConfigValue(getString(key)).asBoolean();
    }

    public long getLong(String key) {
        return new FirebaseRemoteConfigValue(getString(key)).asLong();
    }

    public double getDouble(String key) {
        return new FirebaseRemoteConfigValue(getString(key)).asDouble();
    }
}
