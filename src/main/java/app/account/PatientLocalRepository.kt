package app.account

import app.db.DbPatient
import app.di2.KodeinAwareImpl
import app.model.Patient
import app.model.Patient3
import app.persistence.dao.PatientAndAccountDao
import app.persistence.dao.PatientDaoImpl
import app.util3.fromCacheItem
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.persistence.impl.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import na.Equipment
import kotlin.coroutines.CoroutineContext

public class PatientLocalRepository constructor(
	kodeinAware: KodeinAwareImpl,
	mapping: LinkedHashMap<String, String>,
) : KodeinAware {

        /**
         * The Kodein container passed in is the one all the instance() lookups below resolve from.
         */
        override val kodein: Kodein = kodeinAware

        /**
         * Fixed to Equipment.None, so every entity built by toEntities gets this same mode.
         */
        val mode: Equipment = Equipment.None

        val mapping: Map<String, String> = mapping

        /**
         * Each suspend method below runs its work on this IO context, so callers need not switch
         * threads themselves.
         */
        val dispatcher: CoroutineContext = Dispatchers.IO

        /**
         * Resolved eagerly from Kodein when the repository is built, not on first use.
         */
        val patientDao: PatientDaoImpl = kodeinAware.instance()

        val scanDao: PatientAndAccountDao = kodeinAware.instance()

        val database: AppDatabase = kodeinAware.instance()

        public suspend fun fetchAll(): List<Patient> {
                return withContext(dispatcher) {
                        fetchAllPatients(this@PatientLocalRepository)
                }
        }

        public suspend fun saveAll(account: Patient3): Any {
                return withContext(dispatcher) {
                        saveAllPatients(this@PatientLocalRepository, account)
                }
        }

        /**
         * Not suspending and not dispatched, so it runs on the caller's thread. The output keeps
         * input order and size, and an empty list gives an empty result.
         */
        public fun toEntities(list: List<DbPatient>, account: Patient3): ArrayList<Patient> {
                val entities = ArrayList<Patient>(list.size)

                for (item in list) {
                        entities.add(fromCacheItem(item, account, mode, mapping))
                }

                return entities
        }

        public suspend fun syncChanges(columnName: Patient, isCommercial: Boolean): List<Patient> {
                return withContext(dispatcher) {
                        syncPatientChanges(this@PatientLocalRepository, columnName, isCommercial)
                }
        }
}
