package functions

import app.account.PatientLocalRepository
import app.account.ScanLocalRepository
import app.auth2.LabelRepository
import app.di2.KodeinAwareImpl
import app.sync.AccountSyncManager
import di.provider.KodeinContainerBuilder
import java.util.LinkedHashMap

/** Builds a repository from the container and [map]; [kind] selects which one. */
class RepositoryFactoryFunction(val map: HashMap<*, *>, val kind: Int) :
    (Any) -> Any {
    /**
     * p0 must be a KodeinContainerBuilder whose kodein is a KodeinAwareImpl. Any kind other than 0
     * to 2 builds AccountSyncManager.
     */
    override operator fun invoke(p0: Any): Any = when (kind) {
        // Here map must hold the String labels. The other branches need a LinkedHashMap, which is a HashMap
        // subclass.
        0 -> LabelRepository(
            (p0 as KodeinContainerBuilder).kodein as KodeinAwareImpl,
            map as HashMap<String, String>
        )
        1 -> PatientLocalRepository(
            (p0 as KodeinContainerBuilder).kodein as KodeinAwareImpl,
            map as LinkedHashMap<*, *>
        )
        2 -> ScanLocalRepository(
            (p0 as KodeinContainerBuilder).kodein as KodeinAwareImpl,
            map as LinkedHashMap<*, *>
        )
        else -> AccountSyncManager(
            (p0 as KodeinContainerBuilder).kodein as KodeinAwareImpl,
            map as LinkedHashMap<*, *>
        )
    }
}
