/*
 * WorkManager job that passes the current customer to EmsUtils.setContact once its scheduled delay
 * has elapsed.
 */
package com.cymerio.android.ems

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cymerio.android.ErrorLogManager
import com.cymerio.android.content.DataManager

class ZenvotoSetContactWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val customer = DataManager.getInstance().getCurrentCustomer()
        if (customer != null) {
            ErrorLogManager.logMessage("Ems setContactDelayed")
            EmsUtils.setContact(customer)
        }
        // Success is reported even when no current customer exists, so WorkManager does not retry
        // and the contact call is simply skipped.
        return Result.success()
    }
}
