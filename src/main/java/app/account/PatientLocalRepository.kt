package app.account

import app.db.DBPatient as DbPatient
import app.di2.KodeinAwareImpl
import app.model.Patient
import app.model.Patient3
import app.model.ScanType
import app.equipment.Equipment
import app.persistence.dao.PatientAndAccountDao
import app.persistence.dao.PatientDaoImpl
import app.persistence.dao.PatientDeleter
import androidx.room.CoroutinesRoom
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import java.util.concurrent.Callable
import app.db.PatientRecord
import app.util3.fromCacheItem
import app.util3.toUserModel
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.persistence.impl.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

public class PatientLocalRepository constructor(
	kodeinAware: KodeinAwareImpl,
	mapping: LinkedHashMap<*, *>,
) : KodeinAware {

        /**
         * The Kodein container passed in is the one all the instance() lookups below resolve from.
         */
        override val kodein: Kodein = kodeinAware

        /**
         * Fixed to Equipment.None, so every entity built by toEntities gets this same mode.
         */
        val mode: Equipment = Equipment.None

        /**
         * The equipment each scan type may use (RepositoryFactoryFunction hands in the map).
         */
        @Suppress("UNCHECKED_CAST")
        val mapping: Map<ScanType, List<Equipment>> = mapping as Map<ScanType, List<Equipment>>

        /**
         * Each suspend method below runs its work on this IO context, so callers need not switch
         * threads themselves.
         */
        val dispatcher: CoroutineContext = Dispatchers.IO

        /**
         * Resolved eagerly from Kodein when the repository is built, not on first use.
         */
        @JvmField
        val patientDao: PatientDaoImpl = kodeinAware.instance()

        val scanDao: PatientAndAccountDao = kodeinAware.instance()

        @JvmField
        val database: AppDatabase = kodeinAware.instance()

        public suspend fun fetch(): List<Patient> {
                return withContext(dispatcher) {
                        AccountListLoader(this@PatientLocalRepository).load()
                }
        }

        /**
         * The patient stored under persistenceId for the account of accountId; null when none.
         */
        public suspend fun findPatient(persistenceId: Int, accountId: Int): Patient? =
                withContext(dispatcher) { PatientRecordLoader(this@PatientLocalRepository, accountId, persistenceId).load() }

        /**
         * The patients of the account whose user_id is userId, read again whenever the account or
         * patient table changes; empty when no account matches.
         */
        public fun observeAccountPatients(userId: Int): Flow<List<Patient>> =
                CoroutinesRoom.createFlow(database, false, arrayOf("account", "patient"), Callable { userId })
                        .map { AccountByUserLoader(this, it).load() ?: emptyList() }
                        .flowOn(dispatcher)

        /**
         * The patient stored under userId for the account accountId, read again whenever the
         * account or patient table changes.
         */
        public fun observePatient(userId: Int, accountId: Int): Flow<Patient?> =
                CoroutinesRoom.createFlow(database, false, arrayOf("account", "patient"), Callable { userId })
                        .map { findPatient(it, accountId) }

        /**
         * The stored patients of account; empty when the account has no row.
         */
        public suspend fun getPatients(account: Patient3): List<Patient> =
                withContext(dispatcher) { AccountByUserLoader(this@PatientLocalRepository, account.accountId).load() ?: emptyList() }

        /**
         * The patients of a guardian account (the guardian's patient list of support mails).
         */
        public suspend fun fetchGuardianInfo(guardian: Patient3): List<Patient> = getPatients(guardian)

        /**
         * Deletes the patients of the account accountId whose user_id is in userIds.
         */
        public suspend fun deletePatients(userIds: List<Int>, accountId: Int) {
                CoroutinesRoom.execute(database, true, PatientDeleter(patientDao, ArrayList(userIds), accountId))
        }

        public suspend fun saveAll(account: Patient3): Any {
                return withContext(dispatcher, MapAccountAndSaveBlock(this, account, null) as suspend CoroutineScope.() -> Any)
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

        /**
         * The rows of a patient-and-account query (PatientAccountQuery kind 1) as patients, each
         * built with its own account.
         */
        public fun toPatients(rows: Any?): List<Patient> = (rows as List<*>).map {
                val record = it as PatientRecord
                fromCacheItem(record.patient, record.account.toUserModel(), mode, mapping)
        }

        public suspend fun savePatient(patient: Patient, flag: Boolean): Patient {
                return withContext(dispatcher, RefreshSlotsTask(this, patient, flag, null) as suspend CoroutineScope.() -> Patient)
        }
}
