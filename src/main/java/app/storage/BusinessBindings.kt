package app.storage

import android.content.Context
import analytics.AnalyticsEventTracker
import app.model.PatientIdentity
import app.network2.NetworkModuleInit
import app.persistence.PreferenceStore
import app.sync.AccountManager
import app.sync.IntercomUserSync
import app.sync.AlarmScheduler
import app.sync.ApkRepository
import app.sync.AppUpdateChecker
import app.sync.ApplicationEventHandler
import app.sync.AuthTokenStore
import app.sync.BaseUrlUpdater
import app.sync.BeforeAfterRepository
import app.sync.CapturePlanner
import app.sync.CleanupStoreProvider
import app.sync.CookieUpdaterHolder
import app.sync.DashboardSyncModule
import app.sync.DeviceUpdateStoreProvider
import app.sync.EventSyncRepository
import app.sync.FileDownloadScheduler
import app.sync.JournalSyncer
import app.sync.LinkPreviewCache
import app.notification.local.ScanAlarmScheduler
import app.sync.MessageProcessor
import app.sync.MessageV2Repository
import app.sync.ProfileUpdater
import app.sync.RegulatoryDocumentRepository
import app.sync.ScanStore
import app.sync.ScanUploadManager
import app.sync.SettingsStoreBinding
import app.sync.SyncCoordinator
import app.sync.UploadStateMachine
import app.sync.UserInfoStoreProvider
import app.sync.UserSessionTracker
import app.sync.VersionManager
import app.upload.UploadService
import app.di2.KodeinAwareImpl
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.eagerSingleton
import com.github.salomonbrys.kodein.factory
import com.github.salomonbrys.kodein.multiton
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import functions.RepositoryFactoryFunction
import kotlin.jvm.internal.Lambda
import java.util.LinkedHashMap

/**
 * Registers the business-layer bindings and then applies the network and preference modules.
 */
class BusinessBindings(
    val context: Context,
    val mode: Int,
    settings: HashMap<String, String>,
    val loggingEnabled: Boolean,
    cache: LinkedHashMap<*, *>
) : Lambda<Unit>(1), (Kodein.Builder) -> Unit {
    /**
     * Kept only as a Map, but invoke casts it back to a HashMap. This field must hold the
     * constructor argument, or that cast throws ClassCastException.
     */
    val settings: Map<*, *> = settings
    /**
     * Same rule as settings: invoke casts this back to LinkedHashMap for RepositoryFactoryFunction
     * and PreferenceStore, so it must stay the constructor's LinkedHashMap.
     */
    val cache: Map<*, *> = cache

    /**
     * Registers forty business bindings on b, then applies the network and preference modules over
     * the same registry. No binding here is tagged.
     */
    override fun invoke(b: Kodein.Builder) {
        // The only eager singleton: built as soon as the container is.
        b.bind<VersionManager>() with b.eagerSingleton { BindingFactory(context, 3)(this) as VersionManager }
        b.bind<AlarmScheduler>() with b.singleton { ServiceFactory.bindingFactory3(this) as AlarmScheduler }
        b.bind<AppUpdateModule>() with b.singleton { ServiceFactory.bindingFactory4(this) as AppUpdateModule }
        b.bind<ApplicationEventHandler>() with b.singleton { ServiceFactory.bindingFactory5(this) as ApplicationEventHandler }
        b.bind<AppVersionStatusStore>() with b.singleton { ServiceFactory.bindingFactory6(this) as AppVersionStatusStore }
        b.bind<AccountManager>() with b.singleton { ContextFactory(context)(this) as AccountManager }
        b.bind<SyncStorage>() with b.singleton { IntercomUserSync() }
        b.bind<ApkRepository>() with b.singleton { ServiceFactory.bindingFactory7(this) as ApkRepository }
        // This cast does not copy the map, so RepositoryFactoryFunction and the PreferenceStore
        // below work on the same cache instance.
        b.bind<StorageConfig>() with b.singleton { RepositoryFactoryFunction(cache as LinkedHashMap<*, *>, 3)(this) as StorageConfig }
        b.bind<BeforeAfterRepository>() with b.singleton { BindingFactory(context, 4)(this) as BeforeAfterRepository }
        b.bind<FileDownloadScheduler>() with b.singleton { BindingFactory(context, 0)(this) as FileDownloadScheduler }
        // The same downloads under their attachment role (MessageAttachmentSendViewModel asks for that).
        b.bind<services.AttachmentService>() with b.singleton { instance<FileDownloadScheduler>() }
        b.bind<EnvironmentLookup>() with b.singleton { ServiceFactory.bindingFactory8(this) as EnvironmentLookup }
        b.bind<ScanAlarmScheduler>() with b.singleton { BindingFactory(context, 1)(this) as ScanAlarmScheduler }
        b.bind<AuthTokenStore>() with b.singleton { ServiceFactory.bindingFactory9(this) as AuthTokenStore }
        b.bind<FileStore>() with b.singleton { BindingFactory(context, 2)(this) as FileStore }
        b.bind<app.files.FileHelper>() with b.singleton { app.files.FileHelper() }
        // The active network's state, which the attachment detail page reads before a download.
        b.bind<app.network.NetworkStatus>() with b.singleton { app.network.NetworkStatus(context) }
        b.bind<BaseUrlUpdater>() with b.singleton { ServiceFactory.bindingFactory10(this) as BaseUrlUpdater }
        b.bind<PreviousScanStoreImpl>() with b.singleton { ServiceFactory.bindingFactory11(this) as PreviousScanStoreImpl }
        // This is the first of six provider entries. The rest of this block uses singleton,
        // factory or multiton.
        b.bind<CleanupStoreProvider>() with b.provider { ServiceFactory.bindingFactory12(this) as CleanupStoreProvider }
        b.bind<StorageModule>() with b.singleton { ServiceFactory.bindingFactory13(this) as StorageModule }
        b.bind<OnboardingPracticeChecker>() with b.singleton { ServiceFactory.bindingFactory14(this) as OnboardingPracticeChecker }
        b.bind<CookieUpdaterHolder>() with b.singleton { ServiceFactory.bindingFactory15(this) as CookieUpdaterHolder }
        b.bind<DashboardSyncModule>() with b.singleton { ServiceFactory.bindingFactory16(this) as DashboardSyncModule }
        b.bind<AppUpdateChecker>() with b.singleton { ServiceFactory.bindingFactory17(this) as AppUpdateChecker }
        b.bind<DeviceUpdateStoreProvider>() with b.provider { ServiceFactory.bindingFactory18(this) as DeviceUpdateStoreProvider }
        b.bind<EventSyncRepository>() with b.provider { ServiceFactory.bindingFactory19(this) as EventSyncRepository }
        b.bind<AnalyticsEventTracker>() with b.singleton { ServiceFactory.bindingFactory20(this) as AnalyticsEventTracker }
        // This is the only factory. Like the multitons below, it takes a PatientIdentity and
        // builds through DualArgFactory rather than ServiceFactory.
        b.bind<MessageProcessor>() with b.factory { identity: PatientIdentity -> DualArgFactory.mainFactory(this, identity) as MessageProcessor }
        b.bind<LinkPreviewCache>() with b.singleton { ServiceFactory.bindingFactory21(this) as LinkPreviewCache }
        // Each multiton keeps one instance per PatientIdentity.
        b.bind<JournalSyncer>() with b.multiton { identity: PatientIdentity -> DualArgFactory.secondFactory(this, identity) as JournalSyncer }
        b.bind<UploadStateMachine>() with b.multiton { identity: PatientIdentity -> DualArgFactory.thirdFactory(this, identity) as UploadStateMachine }
        // Unlike the earlier ContextFactory, this one receives no context. The persistence module
        // binds InsightCoordinator itself, so this one is bound under its StorageAware role.
        b.bind<StorageAware>() with b.singleton { ContextFactory()(this) as StorageAware }
        b.bind<ScanUploadManager>() with b.multiton { identity: PatientIdentity -> DualArgFactory.fourthFactory(this, identity) as ScanUploadManager }
        b.bind<CapturePlanner>() with b.multiton { identity: PatientIdentity -> DualArgFactory.fifthFactory(this, identity) as CapturePlanner }
        b.bind<MessageV2Repository>() with b.singleton { ServiceFactory.bindingFactory22(this) as MessageV2Repository }
        b.bind<ProfileUpdater>() with b.singleton { ServiceFactory.bindingFactory23(this) as ProfileUpdater }
        b.bind<RegulatoryDocumentRepository>() with b.singleton { ServiceFactory.bindingFactory24(this) as RegulatoryDocumentRepository }
        b.bind<SettingsStoreBinding>() with b.singleton { ServiceFactory.bindingFactory25(this) as SettingsStoreBinding }
        b.bind<ScanStore>() with b.singleton { ServiceFactory.bindingFactory26(this) as ScanStore }
        b.bind<SyncCoordinator>() with b.provider { ServiceFactory.bindingFactory27(this) as SyncCoordinator }
        b.bind<UserInfoStoreProvider>() with b.provider { ServiceFactory.bindingFactory28(this) as UserInfoStoreProvider }
        b.bind<UserSessionTracker>() with b.provider { ServiceFactory.bindingFactory29(this) as UserSessionTracker }
        // The patients' contact details AccountSyncManager keeps.
        b.bind<profile.PatientProfileStore>() with b.singleton { profile.PatientProfileStore(context) }
        // The server calls of ScanUploadManager's upload steps (photoset creation, step photos).
        b.bind<UploadService>() with b.singleton { UploadService(KodeinAwareImpl(container)) }

        // Each module is applied through its own sub-builder sharing the same binding registry
        val networkModule = NetworkModuleInit(context, settings as HashMap<String, String>, mode)
        // This runs only after every business binding is already in the registry. The
        // constructor's mode reaches NetworkModuleInit and nothing else.
        b.import(Kodein.Module(false, networkModule))

        // loggingEnabled is used only here. The store receives the same cache map that
        // RepositoryFactoryFunction was given.
        val preferenceStore = PreferenceStore(context, cache as LinkedHashMap<*, *>, loggingEnabled, 1)
        // Imported the same way as the network module: a sub-builder that may not override.
        @Suppress("UNCHECKED_CAST")
        b.import(Kodein.Module(false, preferenceStore as (Kodein.Builder) -> Unit))
    }
}
