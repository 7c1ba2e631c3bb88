/*
 * Supplies the factory functions a Kodein container calls to build persistence objects. Each
 * instance carries a fixed index, and invoke switches on it to do one of two things: fetch
 * AppDatabase from the container and return one of its DAOs, or construct a repository-style class
 * and hand it a KodeinAwareImpl over the same container. The companion holds one shared instance
 * for each index from 0 to 26, all with arity 1. That matches the single binding argument invoke
 * expects. The container passed in is the only input, and an instance keeps no state beyond its
 * arity and index.
 */
package app.persistence

import app.account.AccountLocalRepository
import app.account.AppointmentLocalStore
import app.account.DashboardInfoLocalRepositoryImpl
import app.account.DentalLocalRepository
import app.account.EventLocalRepository
import app.account.MessageLocalRepository
import app.account.MigrationFlagModule
import app.account.PreviousScanLocalRepositoryImpl
import app.account.RegulatoryDocumentLocalRepository
import app.account.SettingsLocalRepository
import app.account.UserInfoLocalRepository
import app.di2.KodeinAwareImpl
import com.h43.jalrarix.persistence.impl.db.AppDatabase
import app.sync.InsightCoordinator
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import kotlin.jvm.internal.Lambda

// Provider lambdas of the persistence module; the index selects which DAO or repository is built.
public class PersistenceProvider(
  arity: Int,
  public val `$index`: Int
) : Lambda<Any?>(arity), (Any?) -> Any? {
  /**
   * Builds one object per call for the index fixed at construction. p1 must be the
   * NoArgBindingKodein: every branch casts it first, so null or any other type throws before
   * anything is built.
   */
  public override fun invoke(p1: Any?): Any? {
    // Only `$index` chooses the branch; the type of the argument plays no part. For example,
    // SETTINGS_DAO was built with index 5, so every call on it lands in the settingsDao branch.
    when (`$index`) {
      0 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        // The lookup and the constructors below are called with a KodeinAwareImpl over the
        // binding's container.
        var kodein: KodeinAwareImpl = KodeinAwareImpl(builder.container)
        // Each DAO branch asks the container for AppDatabase. The DAO comes from whichever
        // database that lookup returns, so DAOs share a database only while AppDatabase is bound
        // as a singleton.
        var database: AppDatabase = kodein.instance()
        // The DAO branches (0 to 6, 18 and 20 to 25) repeat the same three steps and differ only
        // in the accessor called on the database here.
        return database.messageDao()
      }
      1 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        var kodein: KodeinAwareImpl = KodeinAwareImpl(builder.container)
        var database: AppDatabase = kodein.instance()
        return database.appointmentDao()
      }
      2 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        var kodein: KodeinAwareImpl = KodeinAwareImpl(builder.container)
        var database: AppDatabase = kodein.instance()
        return database.patientSecondaryDao()
      }
      3 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        var kodein: KodeinAwareImpl = KodeinAwareImpl(builder.container)
        var database: AppDatabase = kodein.instance()
        return database.regulatoryDocumentDao()
      }
      4 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        var kodein: KodeinAwareImpl = KodeinAwareImpl(builder.container)
        var database: AppDatabase = kodein.instance()
        return database.migrationFlagDao()
      }
      5 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        var kodein: KodeinAwareImpl = KodeinAwareImpl(builder.container)
        var database: AppDatabase = kodein.instance()
        return database.settingsDao()
      }
      6 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        var kodein: KodeinAwareImpl = KodeinAwareImpl(builder.container)
        var database: AppDatabase = kodein.instance()
        return database.badgeEventDao()
      }
      7 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        // Indexes 7 to 17 and 19 do no AppDatabase lookup here. Each call constructs a new object
        // and passes it only the KodeinAwareImpl, so these branches never reach the database
        // directly.
        return AccountLocalRepository(KodeinAwareImpl(builder.container))
      }
      8 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        return MigrationFlagModule(KodeinAwareImpl(builder.container))
      }
      9 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        return PreviousScanLocalRepositoryImpl(KodeinAwareImpl(builder.container))
      }
      10 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        return MessageLocalRepository(KodeinAwareImpl(builder.container))
      }
      11 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        return AppointmentLocalStore(KodeinAwareImpl(builder.container))
      }
      12 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        return DashboardInfoLocalRepositoryImpl(KodeinAwareImpl(builder.container))
      }
      13 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        return DentalLocalRepository(KodeinAwareImpl(builder.container))
      }
      14 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        return EventLocalRepository(KodeinAwareImpl(builder.container))
      }
      15 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        return UserInfoLocalRepository(KodeinAwareImpl(builder.container))
      }
      16 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        return RegulatoryDocumentLocalRepository(KodeinAwareImpl(builder.container))
      }
      17 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        return SettingsLocalRepository(KodeinAwareImpl(builder.container))
      }
      // Index 18 goes back to the DAO pattern, so DAO and repository indexes are interleaved
      // rather than grouped; the mapping has to be read branch by branch.
      18 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        var kodein: KodeinAwareImpl = KodeinAwareImpl(builder.container)
        var database: AppDatabase = kodein.instance()
        return database.scanFileDao()
      }
      19 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        // This is the only branch that builds a class from app.sync; every other repository branch
        // builds a class from app.account.
        return InsightCoordinator(KodeinAwareImpl(builder.container))
      }
      20 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        var kodein: KodeinAwareImpl = KodeinAwareImpl(builder.container)
        var database: AppDatabase = kodein.instance()
        return database.scanDao()
      }
      21 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        var kodein: KodeinAwareImpl = KodeinAwareImpl(builder.container)
        var database: AppDatabase = kodein.instance()
        return database.accountDao()
      }
      22 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        var kodein: KodeinAwareImpl = KodeinAwareImpl(builder.container)
        var database: AppDatabase = kodein.instance()
        return database.eventDao()
      }
      23 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        var kodein: KodeinAwareImpl = KodeinAwareImpl(builder.container)
        var database: AppDatabase = kodein.instance()
        return database.userInfoDao()
      }
      24 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        var kodein: KodeinAwareImpl = KodeinAwareImpl(builder.container)
        var database: AppDatabase = kodein.instance()
        return database.patientDao()
      }
      25 -> {
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        var kodein: KodeinAwareImpl = KodeinAwareImpl(builder.container)
        var database: AppDatabase = kodein.instance()
        return database.dashboardInfoDao()
      }
      else -> {
        // Index 26 reaches this branch, and so does every index outside 0 to 25, negatives
        // included; each returns previousScanDao. A new companion entry added without its own
        // branch would also return previousScanDao.
        var builder: NoArgBindingKodein = p1 as NoArgBindingKodein
        var kodein: KodeinAwareImpl = KodeinAwareImpl(builder.container)
        var database: AppDatabase = kodein.instance()
        return database.previousScanDao()
      }
    }
  }

  /**
   * There is one shared instance per index. Because the class holds only arity and index, the same
   * instance can be bound in several places and called any number of times.
   */
  public companion object {
    /**
     * Arity 1 records that invoke takes exactly one parameter, the binding receiver that every
     * branch casts to NoArgBindingKodein.
     */
    public val MESSAGE_DAO: PersistenceProvider = PersistenceProvider(1, 0)

    public val APPOINTMENT_DAO: PersistenceProvider = PersistenceProvider(1, 1)

    public val PATIENT_SECONDARY_DAO: PersistenceProvider = PersistenceProvider(1, 2)

    public val REGULATORY_DOCUMENT_DAO: PersistenceProvider = PersistenceProvider(1, 3)

    public val MIGRATION_FLAG_DAO: PersistenceProvider = PersistenceProvider(1, 4)

    public val SETTINGS_DAO: PersistenceProvider = PersistenceProvider(1, 5)

    public val BADGE_EVENT_DAO: PersistenceProvider = PersistenceProvider(1, 6)

    /**
     * Index 7 is the first repository-style entry; from here to index 17 the instances build
     * classes rather than DAOs.
     */
    public val ACCOUNT_LOCAL_REPOSITORY: PersistenceProvider = PersistenceProvider(1, 7)

    public val MIGRATION_FLAG_MODULE: PersistenceProvider = PersistenceProvider(1, 8)

    public val PREVIOUS_SCAN_LOCAL_REPOSITORY: PersistenceProvider = PersistenceProvider(1, 9)

    public val MESSAGE_LOCAL_REPOSITORY: PersistenceProvider = PersistenceProvider(1, 10)

    public val APPOINTMENT_LOCAL_STORE: PersistenceProvider = PersistenceProvider(1, 11)

    public val DASHBOARD_INFO_LOCAL_REPOSITORY: PersistenceProvider = PersistenceProvider(1, 12)

    public val DENTAL_LOCAL_REPOSITORY: PersistenceProvider = PersistenceProvider(1, 13)

    public val EVENT_LOCAL_REPOSITORY: PersistenceProvider = PersistenceProvider(1, 14)

    public val USER_INFO_LOCAL_REPOSITORY: PersistenceProvider = PersistenceProvider(1, 15)

    public val REGULATORY_DOCUMENT_LOCAL_REPOSITORY: PersistenceProvider = PersistenceProvider(1, 16)

    public val SETTINGS_LOCAL_REPOSITORY: PersistenceProvider = PersistenceProvider(1, 17)

    /**
     * SCAN_FILE_DAO sits among the repository entries by position, but its index 18 takes the DAO
     * path through AppDatabase.
     */
    public val SCAN_FILE_DAO: PersistenceProvider = PersistenceProvider(1, 18)

    /**
     * Despite this name, index 19 builds an InsightCoordinator, not a DAO or a repository.
     */
    public val PROVIDER_HOLDER: PersistenceProvider = PersistenceProvider(1, 19)

    public val SCAN_DAO: PersistenceProvider = PersistenceProvider(1, 20)

    public val ACCOUNT_DAO: PersistenceProvider = PersistenceProvider(1, 21)

    public val EVENT_DAO: PersistenceProvider = PersistenceProvider(1, 22)

    public val USER_INFO_DAO: PersistenceProvider = PersistenceProvider(1, 23)

    public val PATIENT_DAO: PersistenceProvider = PersistenceProvider(1, 24)

    public val DASHBOARD_INFO_DAO: PersistenceProvider = PersistenceProvider(1, 25)

    /**
     * Index 26 has no branch of its own in invoke; calls on this instance are served by the else
     * branch.
     */
    public val PREVIOUS_SCAN_DAO: PersistenceProvider = PersistenceProvider(1, 26)
  }
}
