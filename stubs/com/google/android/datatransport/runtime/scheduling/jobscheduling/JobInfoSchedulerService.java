// Plain stand-in for a library internal used by the library branch of app/task/DispatchRunner.kt.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;

public class JobInfoSchedulerService {
    public void jobFinished(JobParameters params, boolean wantsReschedule) {
    }
}
