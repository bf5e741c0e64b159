/*
 * One typed SharedPreferences key with a default value. get returns the stored value, or the
 * default when the key is absent. set writes Booleans and Longs with their typed putters and
 * anything else as a String, committing asynchronously through apply.
 */
package measurement.config;

import android.content.SharedPreferences;

public class PrefEntry<T> {
    private final SharedPreferences prefs;
    private final String key;
    private final T defaultValue;

    public PrefEntry(SharedPreferences prefs, String key, T defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public T get() {
        // The cast is unchecked, so a value stored under another type fails with
        // ClassCastException later, where the caller uses it.
        return prefs.contains(key) ? (T) prefs.getAll().get(key) : defaultValue;
    }

    public void set(T value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Other types, such as Integer, throw ClassCastException here; a null value goes to
            // putString as null, which removes the key.
            editor.putString(key, (String) value);
        }
        editor.apply();
    }
}
