/*
 * Registers network, auth, repository and config bindings into a Kodein builder when an instance
 * is invoked as a builder function. Each binding is a singleton that Kodein creates lazily. Its
 * factory gets the binding scope so it can resolve its own dependencies, and most factories are
 * numbered ServiceFactory or BindingFactory members. When invoke runs, the settings map and three
 * fixed fields decide which ModelFactoryFunction or RepositoryFactoryFunction backs each tagged
 * source. Two AppVersionSource bindings coexist, told apart by the "local" and "remote" tags.
 */
package app.network2

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import app.auth2.ApiClientFactory
import app.auth2.AppVersionRepository
import app.auth2.AuthRepository
import app.auth2.ConnectedApiRepository
import app.auth2.EnvironmentRepository
import app.auth2.FileRepository
import app.auth2.JournalRepository
import app.auth2.MessageRepositoryImpl
import app.auth2.PatientRepository
import app.auth2.RemoteConfigReader
import app.auth2.SettingsRepository
import app.auth2.StaticVersionSource
import app.auth2.UploadRepository
import com.h43.jalrarix.net.UploadFacade
import app.di2.KodeinAwareImpl
import auth.SaveScanResultContinuation
import app.network3.HttpClientProvider
import app.storage.BindingFactory
import app.auth2.DMAuthRepository as AuthModule
import app.auth2.RegulatoryDocumentRepository
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.singleton
import com.google.gson.Gson
import app.domain.user.ConfigProvider
import app.settings2.DeviceSettings
import functions.ModelFactoryFunction
import functions.RepositoryFactoryFunction

/**
 * Implements (Kodein.Builder) -> Unit, so an instance can be passed wherever a Kodein module
 * lambda is expected. The settings map is kept as videoUrls, and only its emptiness is read, at
 * invoke time rather than at construction.
 */
class NetworkModuleInit(private val context: Context, settings: HashMap<String, String>, private val apiLevel: Int) : (Kodein.Builder) -> Unit {

    /**
     * Both blank: the remote version is read from remote config (AppVersionRepository).
     */
    private val appBuild: String? = ""
    private val appVersion: String? = ""
    /**
     * Fixed at construction; its emptiness picks which ModelFactoryFunction backs the
     * "remote-onboarding-practice-ids" source.
     */
    private val onboardingPracticeIds: String = ""
    /**
     * Fixed at construction; its emptiness picks the provider bound under
     * "remote-candid-practice-id".
     */
    private val candidPracticeId: String = ""
    /**
     * Chooses between the two ChatSource factories bound under "remote".
     */
    private val displayChat: Boolean = false
    private val videoUrls = settings

    /**
     * Bindings are only registered here, and Kodein builds each singleton on its first request. So
     * the order of these bind calls does not matter, even where one binding looks up another, as
     * the MessageRepository binding does.
     */
    override fun invoke(builder: Kodein.Builder): Unit {
        // Each line binds an untagged singleton; the first three build from context through
        // BindingFactory, the rest reuse the shared ServiceFactory members.
        builder.bind<EnvironmentRepository>() with builder.singleton { BindingFactory(context, 14)(this) as EnvironmentRepository }
        builder.bind<HttpClientProvider>() with builder.singleton { BindingFactory(context, 15)(this) as HttpClientProvider }
        builder.bind<ApiClientFactory>() with builder.singleton { BindingFactory(context, 16)(this) as ApiClientFactory }
        builder.bind<ConnectedApiRepository>() with builder.singleton { ServiceFactory.FACTORY_10(this) as ConnectedApiRepository }
        builder.bind<UploadFacade>() with builder.singleton { ServiceFactory.FACTORY_11(this) as UploadFacade }
        builder.bind<JournalRepository>() with builder.singleton { ServiceFactory.FACTORY_12(this) as JournalRepository }
        // Bound under the concrete class; the interface key below resolves to this same singleton,
        // so both lookups return one object.
        builder.bind<MessageRepositoryImpl>() with builder.singleton { ServiceFactory.FACTORY_13(this) as MessageRepositoryImpl }
        // The same repository under its interface (MessageAttachmentSendViewModel asks for that).
        builder.bind<repositories.MessageRepository>() with builder.singleton { instance<MessageRepositoryImpl>() }
        // The JSON parser every client shares.
        builder.bind<Gson>() with builder.singleton { ServiceFactory.FACTORY_14(this) as Gson }
        builder.bind<AuthRepository>() with builder.singleton { ServiceFactory.FACTORY_15(this) as AuthRepository }
        // AuthModule is the import alias of DMAuthRepository, so this is a key separate from
        // AuthRepository above.
        builder.bind<AuthModule>() with builder.singleton { ServiceFactory.FACTORY_0(this) as AuthModule }
        builder.bind<PatientRepository>() with builder.singleton { ServiceFactory.FACTORY_1(this) as PatientRepository }
        builder.bind<UploadRepository>() with builder.singleton { ServiceFactory.FACTORY_2(this) as UploadRepository }
        builder.bind<JournalRemoteDataSource>() with builder.singleton { ServiceFactory.FACTORY_3(this) as JournalRemoteDataSource }
        builder.bind<ApiSource>() with builder.singleton { ServiceFactory.FACTORY_4(this) as ApiSource }
        builder.bind<FileRepository>() with builder.singleton { ServiceFactory.FACTORY_5(this) as FileRepository }
        // The only "local" tag here: the installed build number.
        builder.bind<AppVersionSource>("local") with builder.singleton {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // getLongVersionCode returns a Long; toInt keeps its low 32 bits, which equal
            // versionCode whenever the major version part is zero.
            StaticVersionSource(PackageInfoCompat.getLongVersionCode(info).toInt())
        }
        // The device settings (current environment) are the only binding here built from context.
        builder.bind<ConfigProvider>() with builder.singleton { DeviceSettings(context, KodeinAwareImpl(container)) }
        builder.bind<RemoteConfigReader>() with builder.singleton { ServiceFactory.FACTORY_6(this) as RemoteConfigReader }
        // The latest published version, read from remote config.
        builder.bind<AppVersionSource>("remote") with builder.singleton {
            // Receives a KodeinAwareImpl over the container plus four string keys. The "remote"
            // tag lets it sit beside the "local" AppVersionSource without clashing.
            AppVersionRepository(KodeinAwareImpl(container), "android_latest_version",
                "android_latest_build_number", "android_apk_url", "android_website_url")
        }
        // Both branches register the same type and tag, so exactly one LabelFetcher is bound
        // whatever the map holds. A non-empty map is handed to RepositoryFactoryFunction as the
        // same object, not a copy.
        videoUrls.isEmpty().let { boolean ->
            when (boolean) {
                // Empty settings use ModelFactoryFunction(4); otherwise the settings go
                // into RepositoryFactoryFunction.
                true -> builder.bind<LabelFetcher>("remote") with builder.singleton { ModelFactoryFunction(4)(this) as LabelFetcher }
                else -> builder.bind<LabelFetcher>("remote") with builder.singleton { RepositoryFactoryFunction(videoUrls, 0)(this) as LabelFetcher }
            }
        }
        // Exactly one provider is bound under "remote-candid-practice-id"; the empty id takes
        // ModelFactoryFunction(0).
        candidPracticeId.isEmpty().let { boolean ->
            when (boolean) {
                // Because the field is a val set at construction, every invoke call takes the same
                // branch.
                true -> builder.bind<ListIdsSource>("remote-candid-practice-id") with builder.singleton { ModelFactoryFunction(0)(this) as ListIdsSource }
                else -> builder.bind<ListIdsSource>("remote-candid-practice-id") with builder.singleton { ModelFactoryFunction(5)(this) as ListIdsSource }
            }
        }
        // Exactly one provider is bound under "remote-onboarding-practice-ids"; the empty string
        // takes ModelFactoryFunction(3).
        onboardingPracticeIds.isEmpty().let { boolean ->
            when (boolean) {
                true -> builder.bind<ListIdsSource>("remote-onboarding-practice-ids") with builder.singleton { ModelFactoryFunction(3)(this) as ListIdsSource }
                else -> builder.bind<ListIdsSource>("remote-onboarding-practice-ids") with builder.singleton { ModelFactoryFunction(6)(this) as ListIdsSource }
            }
        }
        // true binds ModelFactoryFunction(1) and false binds ModelFactoryFunction(2), both under
        // "remote".
        displayChat.let { boolean ->
            when (boolean) {
                // Type and tag together form the key, so this "remote" ChatSource does not collide
                // with the "remote" LabelFetcher or AppVersionSource.
                true -> builder.bind<ChatSource>("remote") with builder.singleton { ModelFactoryFunction(1)(this) as ChatSource }
                else -> builder.bind<ChatSource>("remote") with builder.singleton { ModelFactoryFunction(2)(this) as ChatSource }
            }
        }
        // Last untagged bindings, again backed by shared ServiceFactory members.
        builder.bind<SaveScanResultContinuation>() with builder.singleton { ServiceFactory.FACTORY_7(this) as SaveScanResultContinuation }
        builder.bind<SettingsRepository>() with builder.singleton { ServiceFactory.FACTORY_8(this) as SettingsRepository }
        builder.bind<RegulatoryDocumentRepository>() with builder.singleton { ServiceFactory.FACTORY_9(this) as RegulatoryDocumentRepository }
    }
}
