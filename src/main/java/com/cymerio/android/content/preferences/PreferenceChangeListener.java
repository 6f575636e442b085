package com.cymerio.android.content.preferences;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base class for listening to particular preference changes. Keep in mind that your class needs to be kept in memory while
 * you need it by using the listener unless you have centrally registered this listener i.e. in Application.
 * @param <T> type of the value that preference holds (currently can be integer, string, boolean)
 */
public abstract class PreferenceChangeListener<T> implements SharedPreferences.OnSharedPreferenceChangeListener {
    private String key;
    private Class valueType;
    private Object cachedValue;

    /**
     *
     * @param key key of the preference you are interested in
     * @param valueType class of the preference that it can hold (Integer, String, Boolean)
     */
    public PreferenceChangeListener(@NonNull String key, @NonNull Class<?> valueType) {
        this.key = key;
        this.valueType = valueType;
        // valueType must be assigned before this call: readPreference branches on it and would
        // return null otherwise. Caching the current value means the first callback fires only on
        // a real change.
        this.cachedValue = readPreference(key);
    }

    /**
     * Default reader for typical preference types - integer, string, boolean.
     * @param key key of the preference
     * @return preference value or null if value class doesn't match any of the above.
     */
    private Object readPreference(String key) {
        // Any other type (Long, for example) reads as null, and such a listener is never notified.
        if(Integer.class.equals(valueType)) { // get int value
            // A missing int or boolean key reads as 0 or false. A removal is therefore seen as a
            // change to that default, while a removed String reads as null and is not reported.
            return PrefsUtils.getIntPreference(key);
        } else if(String.class.equals(valueType)) { // get string value
            return PrefsUtils.getStringPreference(key);
        } else if(Boolean.class.equals(valueType)) { // get boolean value
            return PrefsUtils.getBooleanPreference(key);
        } else {
            return null;
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if(this.key.equals(key)) { // we are only interested in specific preference key
            Object value = readPreference(key);
            // Null values are skipped, so onPreferenceChanged never receives null. Rewriting the
            // same value does not notify either.
            if(value != null && !value.equals(cachedValue)) { // value of specific preference has changed - notify listener
                // Unchecked cast: T must match the valueType passed to the constructor, or the
                // subclass gets a ClassCastException when it uses the value.
                onPreferenceChanged(key, (T)value);
                // ...update cache of preference values with latest preference value - this is important if listener itself modifies the preference
                cachedValue = value;
            }
            // ...value is really null or there is no change in preference value
        }
    }

    /**
     * Called when the specific preference has changed.
     * @param key preference key value that has changed
     * @param value new preference value that should be cast to the designated type T
     */
    protected abstract void onPreferenceChanged(String key, @Nullable T value);
}
