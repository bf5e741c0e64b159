/*
 * Static registry of measurement flags; each Flag registers into allFlags as it is created, in
 * field order.
 */
package measurement.config;

import com.google.android.gms.internal.measurement.f1_2;

import java.util.ArrayList;
import java.util.List;

public class MeasurementFlags {
    // declared first: each Flag below adds itself to it
    public static final List<Flag> allFlags = new ArrayList<>();
    /**
     * ConfigFlag constants serve directly as the suppliers for these two flags.
     */
    public static final Flag retryInterval = new Flag(ConfigFlag.SGTM_UPLOAD_RETRY_INTERVAL);
    public static final Flag retryMaxWait = new Flag(ConfigFlag.SGTM_UPLOAD_RETRY_MAX_WAIT);
    /**
     * Boolean.parseBoolean makes anything but a case-insensitive "true", including null, yield
     * false.
     */
    public static final Flag sessionElapsedRealtime = new Flag(() ->
            Boolean.parseBoolean((String) f1_2.a.h(0, "measurement.session.elapsed_realtime", "false").get()));
}
