/*
 * Reads and writes scans for a patient through Room DAOs resolved via Kodein. It converts between
 * database holders and domain Scan objects with ModelMappers and DescriptorMapper. Lookups keep
 * only the first scan of a patient. observePatients turns the query into a flow that emits again
 * when the account, step, scan or patient table changes. saveScan and updateScan build their
 * result from what the DAO returns, while keeping the caller's patient. mode is fixed to
 * Mode.None.
 */
package app.account

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.capture.Scan
import app.db.DbScanWithSteps as DbScanHolder
import app.db.SessionRecord as DbPatientWithScans
import app.equipment.Equipment as Mode
import app.model.PatientIdentity
import app.model.ScanType
import app.persistence.dao.AccountScanDao as PatientDao
import app.persistence.dao.DaoTask as ScanCallable
import app.persistence.dao.DatabaseDaos as ScanDaoV2
import app.persistence.dao.ScanAndStepsLoader as PatientQueryCallable
import app.persistence.dao.ScanHolderCallable
import app.preferences.PreferenceStorage as Preferences
import app.util3.DescriptorMapper
import app.util3.ModelMappers
import app.util3.fromCacheItem
import app.util3.toUserModel
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex

/**
 * One read-and-write of a stored scan at a time: the capture (addUpload) and the upload machine
 * each read the stored scan and write it back changed, and neither may write over the other's change.
 */
internal val scanWrites = Mutex()

class ScanLocalRepository(
    override val kodein: Kodein,
    private val mapping: LinkedHashMap<*, *>
) : KodeinAware {

    private val mode = Mode.None

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    private val patientDao: PatientDao = instance()

    private val scanDao: ScanDaoV2 = instance()

    val preferences: Preferences = with("scan_preference").instance()

    // Returns null if the patient is missing or has no scans; any scans after the first are
    // dropped.
    fun findScan(identity: PatientIdentity): Scan? = patientDao
        .findPatient(identity.userId, identity.accountUserId)
        ?.toScans()
        ?.firstOrNull()

    fun observePatients(identity: PatientIdentity): Flow<Scan?> {
        val patientDao = this.patientDao
        val statement = RoomSQLiteQuery.acquire(
            "SELECT patient.* FROM patient where patient.user_id = ? AND patient.account_persistence_id = ?",
            2
        )
        statement.bindLong(1, identity.userId.toLong())
        statement.bindLong(2, identity.accountUserId.toLong())
        // Room reruns the query and emits again whenever any of these four tables is written.
        val tables = arrayOf("account", "step", "scan", "patient")
        val callable = PatientQueryCallable(patientDao, statement, 0)
        // With true, each run of the query happens in a transaction. The mapping afterwards runs
        // on the IO dispatcher.
        val patients = CoroutinesRoom.createFlow(patientDao.database, true, tables, callable)
        return patients
            .map { (it as DbPatientWithScans?)?.toScans()?.firstOrNull() }
            .flowOn(dispatcher)
    }

    suspend fun updateDeletedFlag(scan: Scan, flagDeletion: Boolean) {
        val dbScan = ModelMappers.toDatabaseModel(scan)
        val scanDao = this.scanDao
        // The whole converted scan is written first. deleted_scan_flag is set only when
        // flagDeletion is true and is never cleared here.
        CoroutinesRoom.execute(scanDao.database, true, ScanCallable(scanDao, 4, dbScan))
        if (flagDeletion) {
            preferences.preference("deleted_scan_flag", FalseSupplier.FALSE_SUPPLIER_5).set(true)
        }
    }

    private fun DbPatientWithScans.toScans(): List<Scan> =
        (entries as List<DbScanHolder>).map { holder ->
            val dbScan = holder.dbScan
            val steps = ArrayList(holder.dbSteps.map { DescriptorMapper.toCacheRecord(it) })
            val patient = this.patient
            val account = this.account.toUserModel()
            // The unchecked cast means the constructor's mapping must really hold ScanType keys
            // and lists of Mode, or use fails later.
            @Suppress("UNCHECKED_CAST")
            val equipment = mapping as Map<ScanType, List<Mode>>
            ModelMappers.toDomainModel(dbScan, steps, fromCacheItem(patient, account, mode, equipment), mode)
        }

    suspend fun saveScan(scan: Scan): Scan {
        val holder = DbScanHolder()
        holder.dbScan = ModelMappers.toDatabaseModel(scan)
        // Steps are stored as media. The returned scan and steps come from the DAO's result, not
        // from the input.
        holder.dbSteps = scan.steps.map { DescriptorMapper.toMedia(it) }
        val patientDao = this.patientDao
        // Callable mode 0 is used here and mode 1 in updateScan. A null result from the DAO makes
        // this cast throw.
        val saved = CoroutinesRoom.execute(patientDao.database, true, ScanHolderCallable(patientDao, 0, holder)) as DbScanHolder
        val steps = ArrayList(saved.dbSteps.map { DescriptorMapper.toCacheRecord(it) })
        // scan.patient is reused rather than read back, so the result carries the caller's patient
        // object.
        return ModelMappers.toDomainModel(saved.dbScan, steps, scan.patient, mode)
    }

    suspend fun updateScan(scan: Scan): Scan {
        val holder = DbScanHolder()
        holder.dbScan = ModelMappers.toDatabaseModel(scan)
        holder.dbSteps = scan.steps.map { DescriptorMapper.toMedia(it) }
        val patientDao = this.patientDao
        val updated = CoroutinesRoom.execute(patientDao.database, true, ScanHolderCallable(patientDao, 1, holder)) as DbScanHolder
        val steps = ArrayList(updated.dbSteps.map { DescriptorMapper.toCacheRecord(it) })
        return ModelMappers.toDomainModel(updated.dbScan, steps, scan.patient, mode)
    }
}
