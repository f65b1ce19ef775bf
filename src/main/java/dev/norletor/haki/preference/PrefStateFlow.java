/*
 * Keeps one stored preference mirrored in a StateFlow. The constructor reads the current value,
 * records the key's default in the owner's defaults map, and registers for preference changes.
 * Writes go through setValue, which updates the flow and then persists. Any later change to the
 * same key in SharedPreferences is read back into the flow. Reads pick a SharedPreferences getter
 * from the runtime type of the default and use JSON through Haki's Gson for other types.
 */
package dev.norletor.haki.preference;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.ktx.FirebaseCrashlyticsKt;
import com.google.firebase.ktx.Firebase;
import com.google.gson.Gson;

import dev.norletor.haki.Haki;
import dev.norletor.haki.entry.HakiPreferences;
import dev.norletor.haki.extension.ViewExtensionsKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PrefStateFlow<T> implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PreferenceBase plugin;
    public final T defaultValue;
    public final StateFlow<T> flow;
    public final String key;
    public final MutableStateFlow<T> state;
    /**
     * Optional post-parse step, applied only to JSON-backed values; a null result keeps the parsed
     * value.
     */
    public final Function1 transform;

    public PrefStateFlow(PreferenceBase plugin, String key, T defaultValue, Function1 transform) {
        super();
        this.plugin = plugin;
        this.key = key;
        this.defaultValue = defaultValue;
        this.transform = transform;
        T value = (T) readPreference(key, defaultValue, plugin.getPrefs());
        plugin.getLog().d("[init] " + key + ": " + value + " (default: " + defaultValue + ")");
        // The state starts with the value read from storage, and flow is a read-only view of that
        // same state.
        this.state = StateFlowKt.MutableStateFlow(value);
        this.flow = FlowKt.asStateFlow(this.state);
        Map map = plugin.get_defaults();
        map.put(key, defaultValue);
        plugin.getPrefs().registerOnSharedPreferenceChangeListener(this);
    }

    public final T getValue() {
        return this.state.getValue();
    }

    public final boolean isTrue() {
        return Intrinsics.areEqual(this.state.getValue(), Boolean.TRUE);
    }

    public final void setValue(T value) {
        // The state changes before the value is stored, so readers see the new value at once.
        this.state.setValue(value);
        PrefStateFlowPersistKt.persistValue(this.plugin, this, value);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Notifications for other keys in the same preferences are ignored.
        if (Intrinsics.areEqual(key, this.key)) {
            MutableStateFlow<T> stateFlow = this.state;
                PreferenceBase preferenceBase = this.plugin;
                SharedPreferences prefs = preferenceBase.getPrefs();
            // The value is re-read and decoded from storage, so the flow holds the stored form;
            // e.g. a Double default comes back widened from a float.
            stateFlow.setValue((T) readPreference(key, this.defaultValue, prefs));
            preferenceBase.getLog().d("[update] " + key + ": " + this.state.getValue());
        }
    }

    /**
     * The order of the instanceof checks decides the getter. A null default matches none and
     * reaches the JSON branch, where checkNotNull throws and the catch returns null.
     */
    public final Object readPreference(String preference, Object defaultValue, SharedPreferences instance) {
        try {
            if (defaultValue instanceof String) {
                return instance.getString(preference, (String) defaultValue);
            }
            if (defaultValue instanceof Integer) {
                return Integer.valueOf(instance.getInt(preference, ((Integer) defaultValue).intValue()));
            }
            if (defaultValue instanceof Float) {
                return Float.valueOf(instance.getFloat(preference, ((Number) defaultValue).floatValue()));
            }
            // The result is a Double widened from the stored float, so it has float precision.
            if (defaultValue instanceof Double) {
                // Doubles are kept as floats in the preferences
                return Double.valueOf((double) instance.getFloat(preference, (float) ((Number) defaultValue).doubleValue()));
            }
            if (defaultValue instanceof Boolean) {
                return Boolean.valueOf(instance.getBoolean(preference, ((Boolean) defaultValue).booleanValue()));
            }
            if (defaultValue instanceof Long) {
                return Long.valueOf(instance.getLong(preference, ((Number) defaultValue).longValue()));
            }
            // Any other type is stored as JSON
            Gson gson = Haki.gson;
            // A missing key falls back to the default serialised as JSON, so parsing it gives back
            // the default's content.
            String stored = instance.getString(preference, gson.toJson(defaultValue));
            Intrinsics.checkNotNull(defaultValue);
            Object parsed = gson.fromJson(stored, defaultValue.getClass());
            if (this.transform != null) {
                Object transformed = this.transform.invoke(parsed);
                if (transformed != null) {
                    return transformed;
                }
            }
            return parsed;
        } catch (Exception e) {
            this.plugin.getLog().e(e);
            FirebaseCrashlyticsKt.getCrashlytics(Firebase.INSTANCE).recordException(e);
            return defaultValue;
        }
    }
}
