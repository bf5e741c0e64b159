/*
 * Central measurement object that owns a logger tagged "FA", typed preferences over a private
 * SharedPreferences file, an event recorder, a config and a link helper built from this instance.
 * getRecorder and storage return the same recorder. The static checks throw IllegalStateException
 * with "Component not created" when given null.
 */
package measurement.config;

import android.content.Context;

import support.LinkHelper;

public class MeasurementService {
    public final Context context;
    public final MeasurementLog log;
    public final MeasurementPrefs prefs;
    public final EventRecorder eventLogger;
    public final MeasurementConfig config;
    /**
     * Field initializers run before the constructor body, so LinkHelper gets this while context,
     * log, prefs, eventLogger and config are still null.
     */
    public final LinkHelper linkHelper = new LinkHelper(this);
    private final boolean enabled;

    public MeasurementService(Context context, boolean enabled) {
        this.context = context;
        this.enabled = enabled;
        log = new MeasurementLog("FA");
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        prefs = new MeasurementPrefs(context.getSharedPreferences("com.google.android.gms.measurement.prefs", 0));
        eventLogger = new EventRecorder();
        config = new MeasurementConfig();
    }

    public MeasurementLog getLogger() {
        return log;
    }

    public MeasurementPrefs getStore() {
        return prefs;
    }

    public EventRecorder getRecorder() {
        return eventLogger;
    }

    public EventRecorder storage() {
        return eventLogger;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static void ensureInitialized(MeasurementLog log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void ensureNotNull(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /**
     * checkLogger uses ensureInitialized, while checkStore and checkRecorder use ensureNotNull;
     * all three throw the same message on null.
     */
    public static void checkLogger(MeasurementLog log) {
        ensureInitialized(log);
    }

    public static void checkStore(MeasurementPrefs store) {
        ensureNotNull(store);
    }

    public static void checkRecorder(EventRecorder recorder) {
        ensureNotNull(recorder);
    }
}
