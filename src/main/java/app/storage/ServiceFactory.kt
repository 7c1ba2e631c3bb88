/*
 * Turns an integer index into either a File test or a service built over a binding scope's
 * container, so one class can serve as many binding and filter lambdas. Indexes 0 and 1 both test
 * for a directory, and 2 tests for an empty listing. The rest construct a service, except 7, which
 * resolves an AppUpdateChecker already bound in the container. The companion keeps one shared
 * instance for each index from 0 to 29, so index 29 and any other unmatched index build a
 * UserSessionTracker.
 */
package app.storage

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import analytics.AnalyticsEventTracker
import app.di2.KodeinAwareImpl
import app.sync.AlarmScheduler
import app.sync.ApplicationEventHandler
import app.sync.AppUpdateChecker
import app.sync.AuthTokenStore
import app.sync.BaseUrlUpdater
import app.sync.CleanupStoreProvider
import app.sync.CookieUpdaterHolder
import app.sync.DashboardSyncModule
import app.sync.DeviceUpdateStoreProvider
import app.sync.EventSyncRepository
import app.sync.LinkPreviewCache
import app.sync.MessageV2Repository
import app.sync.ProfileUpdater
import app.sync.RegulatoryDocumentRepository
import app.sync.ScanStore
import app.sync.SettingsStoreBinding
import app.sync.SyncCoordinator
import app.sync.UserInfoStoreProvider
import app.sync.UserSessionTracker
import java.io.File

/**
 * Each instance builds one thing, chosen by index. Every index above 28 builds a
 * UserSessionTracker. All branches except 0-2 need a NoArgBindingKodein.
 */
class ServiceFactory(val index: Int) : (Any?) -> Any? {
    /**
     * Every branch casts p1 first, so a wrong argument type fails with ClassCastException before
     * anything is built. Each service gets its own new KodeinAwareImpl over the scope's container.
     */
    override fun invoke(p1: Any?): Any? = when (index) {
        // Returns false for a missing path or a plain file.
        0, 1 -> (p1 as File).isDirectory
        // listFiles() is null when the path is not a readable directory, and null == 0 is false,
        // so only an existing directory with zero entries yields true. A directory with 3 files
        // gives 3 == 0, which is false.
        2 -> with(p1 as File) { listFiles()?.size == 0 }
        3 -> AlarmScheduler(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        4 -> AppUpdateModule(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        5 -> ApplicationEventHandler(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        6 -> AppVersionStatusStore(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        // Unlike index 17, which constructs a fresh AppUpdateChecker, this looks up the one bound
        // in the container, so a matching binding must exist.
        7 -> (KodeinAwareImpl((p1 as NoArgBindingKodein).container)).instance<AppUpdateChecker>()
        8 -> EnvironmentLookup(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        9 -> AuthTokenStore(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        10 -> BaseUrlUpdater(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        11 -> PreviousScanStoreImpl(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        12 -> CleanupStoreProvider(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        13 -> StorageModule(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        14 -> OnboardingPracticeChecker(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        15 -> CookieUpdaterHolder(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        16 -> DashboardSyncModule(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        // Builds a new AppUpdateChecker on each call. Whether it is shared depends on how the
        // binding wraps this factory.
        17 -> AppUpdateChecker(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        18 -> DeviceUpdateStoreProvider(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        19 -> EventSyncRepository(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        20 -> AnalyticsEventTracker(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        21 -> LinkPreviewCache(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        22 -> MessageV2Repository(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        23 -> ProfileUpdater(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        24 -> RegulatoryDocumentRepository(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        25 -> SettingsStoreBinding(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        26 -> ScanStore(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        27 -> SyncCoordinator(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        28 -> UserInfoStoreProvider(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        else -> UserSessionTracker(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
    }

    /**
     * There is one instance for each index from 0 to 29. Fields 0-2 take a File and return a
     * Boolean, and the others take a binding scope.
     */
    companion object {
        /**
         * Gives the same result as directoryFilterAlt: both return File.isDirectory as a Boolean.
         */
        val directoryFilter: ServiceFactory =
            ServiceFactory(0)
        val directoryFilterAlt: ServiceFactory =
            ServiceFactory(1)
        /**
         * Returns true only for an existing directory with no entries.
         */
        val emptyDirectoryFilter: ServiceFactory =
            ServiceFactory(2)
        val bindingFactory3: ServiceFactory =
            ServiceFactory(3)
        val bindingFactory4: ServiceFactory =
            ServiceFactory(4)
        val bindingFactory5: ServiceFactory =
            ServiceFactory(5)
        val bindingFactory6: ServiceFactory =
            ServiceFactory(6)
        /**
         * Resolves the bound AppUpdateChecker rather than building one.
         */
        val bindingFactory7: ServiceFactory =
            ServiceFactory(7)
        val bindingFactory8: ServiceFactory =
            ServiceFactory(8)
        val bindingFactory9: ServiceFactory =
            ServiceFactory(9)
        val bindingFactory10: ServiceFactory =
            ServiceFactory(10)
        val bindingFactory11: ServiceFactory =
            ServiceFactory(11)
        val bindingFactory12: ServiceFactory =
            ServiceFactory(12)
        val bindingFactory13: ServiceFactory =
            ServiceFactory(13)
        val bindingFactory14: ServiceFactory =
            ServiceFactory(14)
        val bindingFactory15: ServiceFactory =
            ServiceFactory(15)
        val bindingFactory16: ServiceFactory =
            ServiceFactory(16)
        /**
         * Builds a new AppUpdateChecker, unlike bindingFactory7.
         */
        val bindingFactory17: ServiceFactory =
            ServiceFactory(17)
        val bindingFactory18: ServiceFactory =
            ServiceFactory(18)
        val bindingFactory19: ServiceFactory =
            ServiceFactory(19)
        val bindingFactory20: ServiceFactory =
            ServiceFactory(20)
        val bindingFactory21: ServiceFactory =
            ServiceFactory(21)
        val bindingFactory22: ServiceFactory =
            ServiceFactory(22)
        val bindingFactory23: ServiceFactory =
            ServiceFactory(23)
        val bindingFactory24: ServiceFactory =
            ServiceFactory(24)
        val bindingFactory25: ServiceFactory =
            ServiceFactory(25)
        val bindingFactory26: ServiceFactory =
            ServiceFactory(26)
        val bindingFactory27: ServiceFactory =
            ServiceFactory(27)
        val bindingFactory28: ServiceFactory =
            ServiceFactory(28)
        /**
         * Index 29 has no case of its own and builds a UserSessionTracker through the else branch.
         */
        val bindingFactory29: ServiceFactory =
            ServiceFactory(29)
    }
}
