/*
 * Captures the application context and two timestamps, and, when an f3 object is given, copies its
 * fields c, b and e and one boolean from its bundle d into mutable fields.
 */
package measurement.config;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.internal.measurement.f3;

public final class MeasurementSettings {

    public boolean enabled = true;
    public final Long startTimestamp;
    public final Long endTimestamp;
    public final Context appContext;
    public f3 settings;
    public long timestamp;
    public String appInstanceId;
    public Boolean dataCollectionDefault;

    public MeasurementSettings(Context context, f3 settings,
                               Long startTimestamp, Long endTimestamp) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        com.google.android.gms.common.internal.Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.startTimestamp = startTimestamp;
        this.endTimestamp = endTimestamp;

        // With null settings, enabled stays true, timestamp stays 0 and the string and Boolean
        // fields stay null.
        if (settings != null) {
            this.settings = settings;
            this.enabled = settings.c;
            this.timestamp = settings.b;
            this.appInstanceId = settings.e;

            BaseBundle bundle = settings.d;
            if (bundle != null) {
                // getBoolean gives true when the key is absent; dataCollectionDefault remains null
                // only when there is no bundle.
                this.dataCollectionDefault = bundle.getBoolean("dataCollectionDefaultEnabled", true);
            }
        }
    }
}
