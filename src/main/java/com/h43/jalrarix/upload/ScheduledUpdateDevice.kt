/*
 * Refreshes device data for one patient account as a WorkManager coroutine worker. Two Int ids are
 * read from the input data, and a missing or wrongly typed id ends the run with failure. The ids
 * form a PatientIdentity, which is looked up in the patient store. The matching record is passed
 * to the device update store's fetchSource. A thrown exception leads to a retry, except for
 * cancellation, which is rethrown.
 */
package com.h43.jalrarix.upload

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.logging.ClinicLoggerFactory
import app.model.PatientIdentity
import com.github.salomonbrys.kodein.KodeinInjected
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import app.sync.DeviceUpdateStoreProvider as DeviceUpdateStore
import app.sync.AccountSyncManager as PatientStore
import java.util.concurrent.CancellationException

internal class ScheduledUpdateDevice(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KodeinInjected {

    override val injector = KodeinInjector()

    private val logger by ClinicLoggerFactory.lazyLogger(this)

    private val deviceUpdateStore: DeviceUpdateStore by instance()
    private val patientStore: PatientStore by instance()

    init {
        inject(applicationContext.appKodein())
    }

    override suspend fun doWork(): Result {
        logger.i { "doWork" }
        // The raw map is checked because getInt would silently return its default. A value stored
        // as a Long, for example, fails the Int test and gives failure rather than a lookup with a
        // wrong id.
        val userIdObject = inputData.keyValueMap["ScheduledUpdateDevice_UserId"]
        if (userIdObject !is Int) {
            logger.w { "missing user id" }
            return Result.failure()
        }
        val accountUserIdObject = inputData.keyValueMap["ScheduledUpdateDevice_AccountUserId"]
        if (accountUserIdObject !is Int) {
            logger.w { "missing account user id" }
            return Result.failure()
        }
        // Both keys were already proven to hold Int, so the -1 defaults are never used here.
        val account = PatientIdentity(
            inputData.getInt("ScheduledUpdateDevice_UserId", -1),
            inputData.getInt("ScheduledUpdateDevice_AccountUserId", -1))

        // An unknown account is a permanent failure, not a retry.
        val patientRecord = patientStore.getPatient(account)
            ?: run {
                logger.w { "no patient found for $account" }
                return Result.failure()
            }

        return try {
            deviceUpdateStore.store.fetchSource(patientRecord)

            Result.success()
        }
        catch (e: CancellationException) {
            throw e
        }
        catch (e: Exception) {
            // Any other fetch error asks WorkManager to reschedule the work under its backoff
            // policy.
            Result.retry()
        }
    }
}
