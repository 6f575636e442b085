/*
 * Enqueues a one-time ZenvotoSetContactWorker delayed by the configured number of seconds, and
 * does nothing when the config disables the feature.
 */
package com.cymerio.android.ems

import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.cymerio.android.FdApplication
import java.util.concurrent.TimeUnit

object ZenvotoWorkerUtils {

    fun scheduleSetContactWorker() {

        if (!ZenvotoConfigHelper.isSetContactDelayedEnabled()) {
            return
        }

        // A configured value of 30 runs the worker no sooner than 30 seconds after enqueueing; the
        // fallback of 1 applies only if the config reads null here.
        val delaySeconds = ZenvotoConfigHelper.getSetContactDelayedSeconds() ?: 1L
        val delayedWorkRequest = OneTimeWorkRequest.Builder(ZenvotoSetContactWorker::class.java)
            .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
            .build()
        // Each call enqueues a fresh, unnamed request, so repeated calls schedule repeated
        // workers.
        WorkManager.getInstance(FdApplication.getAppInstance()).enqueue(delayedWorkRequest)
    }
}
