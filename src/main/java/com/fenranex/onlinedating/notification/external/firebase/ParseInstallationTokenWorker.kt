/*
 * Background job that stores a device token, given as input data, on the current Parse
 * installation and saves it. A missing installation or token, or a ParseException on save, makes
 * WorkManager retry later; only a finished save succeeds.
 */
package com.fenranex.onlinedating.notification.external.firebase

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.parse.ParseException
import com.parse.ParseInstallation

/**
 * ParseInstallationTokenWorker is responsible for updating the token of the current
 * ParseInstallation.
 */
class ParseInstallationTokenWorker(
    context: Context,
    params: WorkerParameters,
) : Worker(context, params) {
    /**
     * Runs on WorkManager's background thread, so the blocking save below is allowed here.
     */
    override fun doWork(): Result {
        val currentInstallation = ParseInstallation.getCurrentInstallation()
        val token = inputData.getString(PARAM_TOKEN)

        if (currentInstallation == null || token == null) {
            return Result.retry()
        }

        currentInstallation.setDeviceToken(token)
        currentInstallation.setPushType("gcm")

        return try {
            currentInstallation.save()
            Result.success()
        } catch (e: ParseException) {
            Result.retry()
        }
    }

    companion object {
        const val TAG = "ParseInstallationTokenWorker"
        const val PARAM_TOKEN = "token"
    }
}
