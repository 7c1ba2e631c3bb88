package app.account

import app.capture.Scan
import app.config.Mode
import app.db.DbPatientWithScans
import app.db.DbScanHolder
import app.mapper.toApp
import app.mapper.toCapture
import app.mapper.toDb
import app.model.PatientIdentity
import app.persistence.dao.PatientDao
import app.persistence.dao.PatientQueryCallable
import app.persistence.dao.ScanCallable
import app.persistence.dao.ScanDaoV2
import app.persistence.dao.ScanHolderCallable
import app.preferences.Preferences
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class ScanLocalRepository(
    override val kodein: Kodein,
    private val mapping: LinkedHashMap<*, *>
) : KodeinAware {

    /**
     * Fixed to Mode.None and passed to every mapping below, so every scan and patient built here
     * uses it.
     */
    private val mode = Mode.None

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    private val patientDao: PatientDao = instance()

    private val scanDao: ScanDaoV2 = instance()

    private val scanPreferences: Preferences = with("scan_preference").instance()

    /**
     * Null only when no patient matches. A patient with an empty scan list makes first() throw
     * NoSuchElementException, and scans after the first are dropped.
     */
    fun findScan(identity: PatientIdentity): Scan? = patientDao
        .findPatient(identity.userId, identity.accountUserId)
        ?.toScans()
        ?.first()

    fun observePatients(identity: PatientIdentity): Flow<Scan?> {
        val patientDao = this.patientDao
        val statement = j4.v_2.i(
            2,
            "SELECT patient.* FROM patient where patient.user_id = ? AND patient.account_persistence_id = ?"
        )
        statement.K(identity.userId.toLong(), 1)
        statement.K(identity.accountUserId.toLong(), 2)
        val tables = arrayOf("account", "step", "scan", "patient")
        val callable = PatientQueryCallable(patientDao, statement, 0)
        val patients = j4.x_2.a(patientDao.database, true, tables, callable)
        // flowOn moves the toScans mapping upstream onto the IO dispatcher, not the collector's
        // context. A null patient maps to null, and an empty scan list throws as in findScan.
        return patients
            .map { it?.toScans()?.first() }
            .flowOn(dispatcher)
    }

    /**
     * The scan is written first. The preference is then set to true only when flagDeletion is set,
     * and nothing here ever sets it back to false.
     */
    suspend fun updateDeletedFlag(scan: Scan, flagDeletion: Boolean) {
        val dbScan = scan.toDb()
        val scanDao = this.scanDao
        j4.x_2.d(scanDao.database, ScanCallable(scanDao, 4, dbScan))
        if (flagDeletion) {
            scanPreferences.preference("deleted_scan_flag", FalseSupplier.FALSE_SUPPLIER_5).set(true)
        }
    }

    /**
     * Gives one Scan per holder, in dbScans order. The account and patient are the same for every
     * scan but are mapped again for each one.
     */
    private fun DbPatientWithScans.toScans(): List<Scan> =
        dbScans.map { holder ->
            val dbScan = holder.dbScan
            val steps = holder.dbSteps.map { it.toApp() }
            val patient = dbPatient
            val account = dbAccount.toApp()
            dbScan.toCapture(steps, patient.toApp(account, mode, mapping), mode)
        }

    suspend fun saveScan(scan: Scan): Scan {
        val holder = DbScanHolder()
        holder.dbScan = scan.toDb()
        holder.dbSteps = scan.steps.map { it.toDb() }
        val patientDao = this.patientDao
        // The result is built from the returned holder's rows. The patient is taken from the input
        // scan and is not read back.
        val saved = j4.x_2.h(patientDao.database, ScanHolderCallable(patientDao, 0, holder)) as DbScanHolder
        val steps = saved.dbSteps.map { it.toApp() }
        return saved.dbScan.toCapture(steps, scan.patient, mode)
    }

    /**
     * Same steps as saveScan, except that the callable is built with 1 instead of 0.
     */
    suspend fun updateScan(scan: Scan): Scan {
        val holder = DbScanHolder()
        holder.dbScan = scan.toDb()
        holder.dbSteps = scan.steps.map { it.toDb() }
        val patientDao = this.patientDao
        val updated = j4.x_2.h(patientDao.database, ScanHolderCallable(patientDao, 1, holder)) as DbScanHolder
        val steps = updated.dbSteps.map { it.toApp() }
        return updated.dbScan.toCapture(steps, scan.patient, mode)
    }
}
