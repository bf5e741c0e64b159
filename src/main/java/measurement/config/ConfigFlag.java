/*
 * Maps each of thirty named constants to one configuration value and reads it when asked. getValue
 * switches on the constant's index, calls d1_2.b.get() and discards its result, then looks up that
 * branch's fixed key through f1_2.a and unboxes or narrows what comes back. The returned Object is
 * an Integer, a Long or a String depending on the index, so every caller must know which type its
 * constant yields. No value is cached in this class.
 */
package measurement.config;

import java.util.List;

/**
 * Instances hold no state but the index, so two objects built with the same number read the same
 * key and are interchangeable.
 */
public final class ConfigFlag implements ConfigSupplier {
    /**
     * Selects the switch branch in getValue; only 0 to 28 have their own case, and every other
     * value falls to the default branch.
     */
    public final int index;

    /**
     * The numbers given to these constants are the contract with getValue: renumbering one makes
     * it read a different key, and two constants sharing a number would return the same value.
     */
    public static final ConfigFlag MAX_REALTIME_EVENTS_PER_DAY = new ConfigFlag(0);
    public static final ConfigFlag MAX_STORED_EVENTS_PER_APP = new ConfigFlag(1);
    public static final ConfigFlag UPLOAD_URL = new ConfigFlag(2);
    public static final ConfigFlag SGTM_GOOGLE_SIGNAL_URL = new ConfigFlag(3);
    public static final ConfigFlag SGTM_SERVICE_UPLOAD_APPS_LIST = new ConfigFlag(4);
    public static final ConfigFlag SGTM_UPLOAD_BACKOFF_HTTP_CODES = new ConfigFlag(5);
    public static final ConfigFlag SGTM_UPLOAD_RETRY_INTERVAL = new ConfigFlag(6);
    public static final ConfigFlag MONITORING_SAMPLE_PERIOD_MILLIS = new ConfigFlag(7);
    public static final ConfigFlag SGTM_UPLOAD_RETRY_MAX_WAIT = new ConfigFlag(8);
    public static final ConfigFlag SGTM_BATCH_RETRY_INTERVAL = new ConfigFlag(9);
    public static final ConfigFlag SGTM_BATCH_RETRY_MAX_WAIT = new ConfigFlag(10);
    public static final ConfigFlag SGTM_BATCH_RETRY_MAX_COUNT = new ConfigFlag(11);
    public static final ConfigFlag SGTM_UPLOAD_MAX_QUEUED_BATCHES = new ConfigFlag(12);
    public static final ConfigFlag SGTM_UPLOAD_BATCHES_RETRIEVAL_LIMIT = new ConfigFlag(13);
    public static final ConfigFlag SGTM_UPLOAD_MIN_DELAY_AFTER_STARTUP = new ConfigFlag(14);
    public static final ConfigFlag SGTM_UPLOAD_MIN_DELAY_AFTER_BROADCAST = new ConfigFlag(15);
    public static final ConfigFlag SGTM_UPLOAD_MIN_DELAY_AFTER_BACKGROUND = new ConfigFlag(16);
    public static final ConfigFlag SGTM_BATCH_LONG_QUEUING_THRESHOLD = new ConfigFlag(17);
    public static final ConfigFlag CONFIG_CACHE_TIME = new ConfigFlag(18);
    public static final ConfigFlag UPLOAD_BACKOFF_PERIOD = new ConfigFlag(19);
    public static final ConfigFlag UPLOAD_WINDOW_INTERVAL = new ConfigFlag(20);
    public static final ConfigFlag UPLOAD_INTERVAL = new ConfigFlag(21);
    public static final ConfigFlag UPLOAD_REALTIME_UPLOAD_INTERVAL = new ConfigFlag(22);
    public static final ConfigFlag UPLOAD_DEBUG_UPLOAD_INTERVAL = new ConfigFlag(23);
    public static final ConfigFlag UPLOAD_MINIMUM_DELAY = new ConfigFlag(24);
    public static final ConfigFlag ALARM_MANAGER_MINIMUM_INTERVAL = new ConfigFlag(25);
    public static final ConfigFlag UPLOAD_STALE_DATA_DELETION_INTERVAL = new ConfigFlag(26);
    public static final ConfigFlag UPLOAD_REFRESH_BLACKLISTED_CONFIG_INTERVAL = new ConfigFlag(27);
    public static final ConfigFlag UPLOAD_INITIAL_UPLOAD_DELAY_TIME = new ConfigFlag(28);
    /**
     * Index 29 has no case of its own and is served by the default branch, which reads
     * measurement.config.url_scheme.
     */
    public static final ConfigFlag URL_SCHEME = new ConfigFlag(29);

    /**
     * No range check is done, so an index such as 30 or -1 is accepted and, through the default
     * branch, behaves exactly like URL_SCHEME.
     */
    public ConfigFlag(int i) {
        this.index = i;
    }

    /**
     * Returns Integer for indexes 0, 1, 11, 12 and 13, String for 2 to 5 and for any index without
     * a case, and Long for the rest; casting the result to the wrong type throws
     * ClassCastException at the caller.
     */
    @Override

    public final Object getValue() {

        // Reading the registry forces its class to initialize first.
        List flags = MeasurementFlags.allFlags;
        // Every branch keeps the same order: the d1_2.b.get() call comes first with its result
        // unused, and only then the lookup of the branch's own key.
        switch (this.index) {
            case 0:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                // The Long from the lookup is narrowed with (int), which keeps only its low 32
                // bits, then autoboxed to Integer; a stored value of 3000000000 would come back as
                // -1294967296.
                return (int) ((Long) com.google.android.gms.internal.measurement.f1_2.a
                        .e(74, 10L, "measurement.upload.max_realtime_events_per_day")
                        .get())
                        .longValue();
            // Narrowed to int like case 0; the Long literal passed here, 100000, lies well inside
            // the int range, as do those in cases 11 to 13.
            case 1:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (int) ((Long) com.google.android.gms.internal.measurement.f1_2.a
                        .e(20, 100000L, "measurement.store.max_stored_events_per_app")
                        .get())
                        .longValue();
            // String branches call h instead of e, with the key before the literal; the cast only
            // checks the type, so a non-String result would throw ClassCastException here.
            case 2:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (String) com.google.android.gms.internal.measurement.f1_2.a.h(78, "measurement.upload.url", "http://=").get();
            // Same call shape and same literal as case 2, but under its own key, so the two values
            // are read independently.
            case 3:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (String) com.google.android.gms.internal.measurement.f1_2.a.h(16, "measurement.sgtm.google_signal.url", "http://=").get();
            case 4:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (String) com.google.android.gms.internal.measurement.f1_2.a.h(44, "measurement.sgtm.service_upload_apps_list", "").get();
            // The result is returned as one comma-joined String; splitting it into separate HTTP
            // codes is left to whoever reads this constant.
            case 5:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (String) com.google.android.gms.internal.measurement.f1_2.a.h(45, "measurement.sgtm.upload.backoff_http_codes", "404,429,503,504").get();
            // From here through case 10 the Long is returned boxed as it is, with no narrowing, so
            // values beyond the int range survive.
            case 6:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(51, 600000L, "measurement.sgtm.upload.retry_interval").get();
            case 7:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(29, 86400000L, "measurement.monitoring.sample_period_millis").get();
            case 8:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(52, 21600000L, "measurement.sgtm.upload.retry_max_wait").get();
            case 9:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(41, 1800000L, "measurement.sgtm.batch.retry_interval").get();
            case 10:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(43, 21600000L, "measurement.sgtm.batch.retry_max_wait").get();
            // Cases 11 to 13 narrow to int like case 0, so their callers receive an Integer even
            // though the lookup yields a Long.
            case 11:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (int) ((Long) com.google.android.gms.internal.measurement.f1_2.a.e(42, 10L, "measurement.sgtm.batch.retry_max_count").get()).longValue();
            case 12:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (int) ((Long) com.google.android.gms.internal.measurement.f1_2.a.e(47, 5000L, "measurement.sgtm.upload.max_queued_batches").get()).longValue();
            case 13:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (int) ((Long) com.google.android.gms.internal.measurement.f1_2.a.e(46, 5L, "measurement.sgtm.upload.batches_retrieval_limit").get()).longValue();
            // Cases 14 to 28 return the lookup's Long unchanged, like cases 6 to 10.
            case 14:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(50, 5000L, "measurement.sgtm.upload.min_delay_after_startup").get();
            case 15:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(49, 1000L, "measurement.sgtm.upload.min_delay_after_broadcast").get();
            case 16:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(48, 600000L, "measurement.sgtm.upload.min_delay_after_background").get();
            case 17:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(40, 240000L, "measurement.sgtm.batch.long_queuing_threshold").get();
            case 18:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(5, 86400000L, "measurement.config.cache_time").get();
            case 19:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(63, 43200000L, "measurement.upload.backoff_period").get();
            case 20:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(79, 3600000L, "measurement.upload.window_interval").get();
            case 21:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(65, 3600000L, "measurement.upload.interval").get();
            case 22:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(33, 10000L, "measurement.upload.realtime_upload_interval").get();
            case 23:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(9, 1000L, "measurement.upload.debug_upload_interval").get();
            case 24:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(28, 500L, "measurement.upload.minimum_delay").get();
            case 25:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(27, 60000L, "measurement.alarm_manager.minimum_interval").get();
            case 26:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(53, 86400000L, "measurement.upload.stale_data_deletion_interval").get();
            case 27:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(34, 604800000L, "measurement.upload.refresh_blacklisted_config_interval").get();
            // Last explicit case; a new flag needs both a constant with an unused number and a
            // case placed before default, otherwise its index reads the url_scheme key.
            case 28:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (Long) com.google.android.gms.internal.measurement.f1_2.a.e(64, 15000L, "measurement.upload.initial_upload_delay_time").get();
            // Reached by index 29 and by every index with no case above, so an unexpected number
            // yields this scheme string instead of failing.
            default:
                com.google.android.gms.internal.measurement.d1_2.b.get();
                return (String) com.google.android.gms.internal.measurement.f1_2.a.h(8, "measurement.config.url_scheme", "https").get();
        }
    }
}
