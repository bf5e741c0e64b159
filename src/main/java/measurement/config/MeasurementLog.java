/*
 * Nine log channels sharing one tag: one error, three warn, one debug, three info and one verbose,
 * each writing at its own Android priority.
 */
package measurement.config;

import android.util.Log;

import measurement.LogChannel;

public class MeasurementLog {
    public final LogChannel errors, warnings, internalWarnings, serviceWarnings, debug, info, internalInfo, serviceInfo, verbose;
    public final LogChannel errorLog, warnLog, infoLog;

    public MeasurementLog(String tag) {
        errors = new LogChannel(Log.ERROR, tag);
        warnings = new LogChannel(Log.WARN, tag);
        internalWarnings = new LogChannel(Log.WARN, tag);
        serviceWarnings = new LogChannel(Log.WARN, tag);
        debug = new LogChannel(Log.DEBUG, tag);
        info = new LogChannel(Log.INFO, tag);
        internalInfo = new LogChannel(Log.INFO, tag);
        serviceInfo = new LogChannel(Log.INFO, tag);
        verbose = new LogChannel(Log.VERBOSE, tag);
        // errorLog, warnLog and infoLog are the same objects as errors, warnings and info, not
        // separate channels.
        errorLog = errors;
        warnLog = warnings;
        infoLog = info;
    }
}
