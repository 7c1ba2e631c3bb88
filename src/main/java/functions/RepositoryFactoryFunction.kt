package functions

import app.account.PatientLocalRepository
import app.account.ScanLocalRepository
import app.auth2.LabelRepository
import app.di2.KodeinAwareImpl
import app.sync.AccountSyncManager
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import java.util.LinkedHashMap

/** Builds a repository from the container and [map]; [kind] selects which one. */
class RepositoryFactoryFunction(val map: HashMap<*, *>, val kind: Int) :
    (Any) -> Any {
    /**
     * p0 must be a NoArgBindingKodein; its container is wrapped in a KodeinAwareImpl. Any kind other than 0
     * to 2 builds AccountSyncManager.
     */
    override operator fun invoke(p0: Any): Any = when (kind) {
        // Here map must hold the String labels. The other branches need a LinkedHashMap, which is a HashMap
        // subclass.
        0 -> LabelRepository(
            KodeinAwareImpl((p0 as NoArgBindingKodein).container),
            map as HashMap<String, String>
        )
        1 -> PatientLocalRepository(
            KodeinAwareImpl((p0 as NoArgBindingKodein).container),
            map as LinkedHashMap<*, *>
        )
        2 -> ScanLocalRepository(
            KodeinAwareImpl((p0 as NoArgBindingKodein).container),
            map as LinkedHashMap<*, *>
        )
        else -> AccountSyncManager(
            KodeinAwareImpl((p0 as NoArgBindingKodein).container),
            map as LinkedHashMap<*, *>
        )
    }
}
