// Stand-in for Google datatransport runtime.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    public static final Object a = new Object();

    @Override
    public boolean onStartJob(JobParameters params) {
        // Starts no work and returns false; the datatransport service starts an upload and returns
        // true.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
