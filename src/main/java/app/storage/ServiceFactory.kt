package app.storage

import di.provider.KodeinContainerBuilder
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
import app.sync.IntercomUserSync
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
 * UserSessionTracker. All branches except 0-2 need a KodeinContainerBuilder.
 */
class ServiceFactory(val index: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (index) {
        // Indexes 0 and 1 behave the same. Both return false for plain files and for paths that do
        // not exist.
        0, 1 -> (p1 as File).isDirectory
        // True only for an existing empty directory. listFiles() returns null for a non-directory
        // or on an I/O error, which gives false.
        2 -> with(p1 as File) { listFiles()?.size == 0 }
        3 -> AlarmScheduler((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        4 -> ContentStore((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        5 -> ApplicationEventHandler((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        6 -> CacheStore((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        // Resolves AppUpdateChecker through the container instead of constructing it directly, as
        // index 17 does.
        7 -> ((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl).instance<AppUpdateChecker>()
        8 -> RecordStore((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        9 -> AuthTokenStore((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        10 -> BaseUrlUpdater((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        11 -> QueueStore((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        12 -> CleanupStoreProvider((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        13 -> IndexStore((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        14 -> OnboardingPracticeChecker((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        15 -> CookieUpdaterHolder((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        16 -> DashboardSyncModule((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        17 -> AppUpdateChecker((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        18 -> DeviceUpdateStoreProvider((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        19 -> EventSyncRepository((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        20 -> IntercomUserSync((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        21 -> LinkPreviewCache((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        22 -> MessageV2Repository((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        23 -> ProfileUpdater((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        24 -> RegulatoryDocumentRepository((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        25 -> SettingsStoreBinding((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        26 -> ScanStore((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        27 -> SyncCoordinator((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
        // Unlike the other branches, this passes the container result without the KodeinAwareImpl
        // cast.
        28 -> UserInfoStoreProvider((p1 as KodeinContainerBuilder).x0())
        else -> UserSessionTracker((p1 as KodeinContainerBuilder).x0() as KodeinAwareImpl)
    }

    /**
     * Each name is tied to its index, so reordering or renumbering the when branches changes what
     * a named constant builds.
     */
    companion object {
        val directoryFilter: ServiceFactory =
            ServiceFactory(0)
        val directoryFilterAlt: ServiceFactory =
            ServiceFactory(1)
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
         * Index 29 reaches the else branch and builds a UserSessionTracker.
         */
        val bindingFactory29: ServiceFactory =
            ServiceFactory(29)
    }
}
