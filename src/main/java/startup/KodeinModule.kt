package startup

import app.network2.NetworkTokenStore
import analytics.AnalyticsListener
import analytics.AnalyticsEventTracker
import app.data.sync.UpdateDeviceScheduler
import app.logging.LoggerModuleInit
import app.network3.HttpClientProvider
import app.repository.LinkPreviewStore
import app.storage.StorageConfig
import app.sync.AccountSyncManager
import app.tooth.support.ToothViewActions
import client.ClientSource
import com.h43.jalrarix.DMApp
import com.h43.jalrarix.R
import android.app.Application
import app.domain.user.AlarmScheduler
import app.notification.NotificationFactory
import app.analytics2.AnalyticsTracker
import app.notification.local.AlarmNotificationManager
import app.notification.local.LocalNotificationManager
import app.storage.BindingFactory
import app.tooth.support.ToothSortingModule
import app.auth2.GetApiMock
import app.di.PresentationModuleInit
import app.di2.KodeinAwareImpl
import app.catalog.EquipmentCatalog
import app.equipment.Equipment
import app.model.ScanType
import app.storage.UpdatePreferences
import app.sync.AccountRefreshMapper
import app.sync.AuthTokenStore
import app.sync.SyncService
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import com.h43.jalrarix.business.UploadWorker
import scanstore.DentalScanController
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper
import mock.MockEnvironment
import support.PresenterSupport

/**
 * The app's Kodein container (DMApp: `Kodein.lazy(init = KodeinModule(this, 6))`): the
 * presentation module, which applies the business, network and persistence modules, the logger
 * module, the bindings that are only looked up from the app, and the app-wide singletons that have
 * no creator in the modules (notifications, alarms, analytics).
 */
class KodeinModule(private val app: Application, private val mode: Int) : (Kodein.Builder) -> Unit {

    override fun invoke(builder: Kodein.Builder) {
        PresentationModuleInit(
            app,
            mode,
            // remote-config keys of the appliance labels (LabelRepository)
            hashMapOf("ALIGNER" to "label_aligner", "BRACE" to "label_brace", "SCANBOX" to "label_scanbox"),
            // the equipment each scan type may use (PatientLocalRepository, AccountSyncManager,
            // ScanSettingsPresenter): the equipment the app supports, for every scan type
            ScanType.values().associateWithTo(LinkedHashMap<Any?, Any?>()) { EquipmentCatalog.available().toList() },
            // the equipment a scan may be taken with
            listOf(Equipment.Scanbox, Equipment.ScanboxPro, Equipment.CheekRetractor),
            // the URL schemes that end the MFA activation page (MfaActivationViewModel.callbackSchemes):
            // the app's own, which the sign-in service redirects to
            listOf(app.getString(R.string.auth_redirect_scheme)),
            emptyList<Any>(),
            ""
        ).invoke(builder)

        // one logger per class (LoggerModuleInit)
        builder.import(Kodein.Module(init = LoggerModuleInit))

        with(builder) {
            bind<PresenterSupport>() with singleton { PresenterSupport() }
            bind<CrashlyticsWrapper>() with singleton { CrashlyticsWrapper() }
            bind<AccountRefreshMapper>() with singleton { AuthTokenStore(KodeinAwareImpl(kodein.container)) }
            bind<app.network2.NetworkTokenStore>() with singleton { NetworkTokenStore(KodeinAwareImpl(kodein.container)) }
            bind<LocalNotificationManager>() with singleton { LocalNotificationManager(app, kodein) }
            bind<AlarmScheduler>() with provider { instance<LocalNotificationManager>() }
            bind<NotificationFactory>() with provider { instance<LocalNotificationManager>() }
            bind<ToothSortingModule>() with singleton { ToothSortingModule(kodein) }
            bind<AlarmNotificationManager>() with singleton { AlarmNotificationManager(app, KodeinAwareImpl(kodein.container)) }
            bind<AnalyticsTracker>() with singleton { AnalyticsTracker(KodeinAwareImpl(kodein.container), app) }
            // the analytics listeners, as BindingFactory kind 10 builds them
            @Suppress("UNCHECKED_CAST")
            bind<List<@JvmSuppressWildcards AnalyticsListener>>() with singleton { BindingFactory(app, 10)(this) as List<AnalyticsListener> }
            // roles of singletons the modules bind under another type
            bind<AccountSyncManager>() with provider { instance<StorageConfig>() as AccountSyncManager }
            bind<ToothViewActions>() with provider { instance<AnalyticsEventTracker>() }
            bind<ClientSource>() with provider { instance<HttpClientProvider>() }
            bind<UpdateDeviceScheduler>() with provider { (app as DMApp).appLifecycle }
            bind<LinkPreviewStore>() with singleton { LinkPreviewStore() }
            bind<MockEnvironment>() with singleton { MockEnvironment() }
            bind<GetApiMock>() with singleton { GetApiMock() }
            bind<UpdatePreferences>() with singleton { UpdatePreferences() }
            bind<SyncService>() with singleton { SyncService() }
            bind<UploadWorker>() with singleton { UploadWorker(kodein) }
            bind<DentalScanController>() with singleton { DentalScanController(kodein) }
        }
    }
}
