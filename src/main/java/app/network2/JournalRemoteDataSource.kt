/*
 * Runs one remote request for a patient through the injected upload facade, with a new
 * ActivatedAppCountFetcher built on each call to handle the request. fetchData takes its scan
 * options from the device settings and fetchSource takes them from the patient. Both unwrap the
 * outcome with getOrThrow instead of returning it wrapped.
 */
package app.network2

import app.auth2.ActivatedAppCountFetcher
import app.auth2.ConnectedApiRepository
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import app.di2.KodeinAwareImpl
import app.model.Patient
import app.model.Patient3
import app.settings2.DeviceSettings

class JournalRemoteDataSource(container: KodeinAwareImpl) : KodeinAware {
    /**
     * This must stay declared before remoteRepository: property initializers run in order, and the
     * lookup below reads kodein.
     */
    override val kodein: Kodein = container
    private val remoteRepository = instance<com.h43.jalrarix.net.UploadFacade>()

    suspend fun fetchData(patient: Patient3): Any? {
        // Throws ClassCastException unless the bound UploadFacade is a
        // ConnectedApiRepository.
        val connectedApi = remoteRepository as ConnectedApiRepository
        // The settings provider must likewise be a DeviceSettings, or this cast throws.
        val deviceSettings = connectedApi.settingsProvider as DeviceSettings
        val scanOptions = deviceSettings.getScanMode()
        return connectedApi.executeRequest(
                patient.kind,
                { ActivatedAppCountFetcher(connectedApi, scanOptions)(it) }
        ).getOrThrow()
    }

    suspend fun fetchSource(patient: Patient): Any? {
        val connectedApi = remoteRepository as ConnectedApiRepository
        val scanOptions = patient.scanType
        return connectedApi.executeRequest(
                patient.backingAccount.kind,
                { ActivatedAppCountFetcher(connectedApi, scanOptions)(it) }
        ).getOrThrow()
    }
}
