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
import com.h43.jalrarix.persistence.PersistenceBinding10
import com.h43.jalrarix.persistence.PersistenceBinding11
import com.h43.jalrarix.persistence.PersistenceBinding12
import com.h43.jalrarix.persistence.PersistenceBinding13
import com.h43.jalrarix.persistence.PersistenceBinding14
import com.h43.jalrarix.persistence.PersistenceBinding15
import com.h43.jalrarix.persistence.PersistenceBinding16
import com.h43.jalrarix.persistence.PersistenceBinding2
import com.h43.jalrarix.persistence.PersistenceBinding3
import com.h43.jalrarix.persistence.PersistenceBinding4
import com.h43.jalrarix.persistence.PersistenceBinding5
import com.h43.jalrarix.persistence.PersistenceBinding6
import com.h43.jalrarix.persistence.PersistenceBinding7
import com.h43.jalrarix.persistence.PersistenceBinding8
import com.h43.jalrarix.persistence.PersistenceBinding9
import com.h43.jalrarix.persistence.impl.db.AppDatabase
import di.provider.KodeinContainerBuilder
import functions.OneArgFunction
import kotlin.jvm.internal.m_2
import provider.ProviderHolder

// Provider lambdas of the persistence module; the index selects which DAO or repository is built.
public class PersistenceProvider(
  arity: Int,
  public val `$index`: Int
) : m_2(arity), OneArgFunction {
  /**
   * Builds one object per call for the index fixed at construction. p1 must be the
   * KodeinContainerBuilder: every branch casts it first, so null or any other type throws before
   * anything is built.
   */
  public override fun invoke(p1: Any?): Any? {
    // Indexes 0-6, 18 and 20-25 return a DAO taken from AppDatabase. Indexes 7-17 and 19 construct
    // a class around the container itself. Every other index, including 26, falls to the last
    // branch.
    when (`$index`) {
      0 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        // The lookup and the constructors below are called with KodeinAwareImpl, so a container of
        // another type throws ClassCastException here rather than later.
        var kodein: KodeinAwareImpl = builder.getKodein() as KodeinAwareImpl
        // Each DAO branch asks for AppDatabase through its own binding object
        // (PersistenceBinding10 here, 2-16 in the others) with a null second argument. The DAO
        // comes from whichever database that lookup returns, so DAOs share a database only if the
        // container resolves all those bindings to the same instance.
        var database: AppDatabase = kodein.instance(PersistenceBinding10(),
            null) as AppDatabase
        return database.messageDao()
      }
      1 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        var kodein: KodeinAwareImpl = builder.getKodein() as KodeinAwareImpl
        var database: AppDatabase = kodein.instance(PersistenceBinding11(),
            null) as AppDatabase
        return database.appointmentDao()
      }
      2 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        var kodein: KodeinAwareImpl = builder.getKodein() as KodeinAwareImpl
        var database: AppDatabase = kodein.instance(PersistenceBinding12(),
            null) as AppDatabase
        return database.patientSecondaryDao()
      }
      3 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        var kodein: KodeinAwareImpl = builder.getKodein() as KodeinAwareImpl
        var database: AppDatabase = kodein.instance(PersistenceBinding13(),
            null) as AppDatabase
        return database.regulatoryDocumentDao()
      }
      4 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        var kodein: KodeinAwareImpl = builder.getKodein() as KodeinAwareImpl
        var database: AppDatabase = kodein.instance(PersistenceBinding14(),
            null) as AppDatabase
        return database.migrationFlagDao()
      }
      5 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        var kodein: KodeinAwareImpl = builder.getKodein() as KodeinAwareImpl
        var database: AppDatabase = kodein.instance(PersistenceBinding15(),
            null) as AppDatabase
        return database.settingsDao()
      }
      6 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        var kodein: KodeinAwareImpl = builder.getKodein() as KodeinAwareImpl
        var database: AppDatabase = kodein.instance(PersistenceBinding16(),
            null) as AppDatabase
        return database.badgeEventDao()
      }
      // Repository branches pass the container rather than resolved DAOs. Each repository resolves
      // its own dependencies, and nothing is looked up at this point.
      7 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        return AccountLocalRepository(builder.getKodein() as KodeinAwareImpl)
      }
      8 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        return MigrationFlagModule(builder.getKodein() as KodeinAwareImpl)
      }
      9 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        return PreviousScanLocalRepositoryImpl(builder.getKodein() as KodeinAwareImpl)
      }
      10 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        return MessageLocalRepository(builder.getKodein() as KodeinAwareImpl)
      }
      11 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        return AppointmentLocalStore(builder.getKodein() as KodeinAwareImpl)
      }
      12 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        return DashboardInfoLocalRepositoryImpl(builder.getKodein() as KodeinAwareImpl)
      }
      13 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        return DentalLocalRepository(builder.getKodein() as KodeinAwareImpl)
      }
      14 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        return EventLocalRepository(builder.getKodein() as KodeinAwareImpl)
      }
      15 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        return UserInfoLocalRepository(builder.getKodein() as KodeinAwareImpl)
      }
      16 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        return RegulatoryDocumentLocalRepository(builder.getKodein() as KodeinAwareImpl)
      }
      17 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        return SettingsLocalRepository(builder.getKodein() as KodeinAwareImpl)
      }
      18 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        var kodein: KodeinAwareImpl = builder.getKodein() as KodeinAwareImpl
        var database: AppDatabase = kodein.instance(PersistenceBinding2(),
            null) as AppDatabase
        return database.scanFileDao()
      }
      19 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        return ProviderHolder(builder.getKodein() as KodeinAwareImpl)
      }
      20 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        var kodein: KodeinAwareImpl = builder.getKodein() as KodeinAwareImpl
        var database: AppDatabase = kodein.instance(PersistenceBinding3(),
            null) as AppDatabase
        return database.scanDao()
      }
      21 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        var kodein: KodeinAwareImpl = builder.getKodein() as KodeinAwareImpl
        var database: AppDatabase = kodein.instance(PersistenceBinding4(),
            null) as AppDatabase
        return database.accountDao()
      }
      22 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        var kodein: KodeinAwareImpl = builder.getKodein() as KodeinAwareImpl
        var database: AppDatabase = kodein.instance(PersistenceBinding5(),
            null) as AppDatabase
        return database.eventDao()
      }
      23 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        var kodein: KodeinAwareImpl = builder.getKodein() as KodeinAwareImpl
        var database: AppDatabase = kodein.instance(PersistenceBinding6(),
            null) as AppDatabase
        return database.userInfoDao()
      }
      24 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        var kodein: KodeinAwareImpl = builder.getKodein() as KodeinAwareImpl
        var database: AppDatabase = kodein.instance(PersistenceBinding7(),
            null) as AppDatabase
        return database.patientDao()
      }
      25 -> {
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        var kodein: KodeinAwareImpl = builder.getKodein() as KodeinAwareImpl
        var database: AppDatabase = kodein.instance(PersistenceBinding8(),
            null) as AppDatabase
        return database.dashboardInfoDao()
      }
      else -> {
        // Reached for index 26 (PREVIOUS_SCAN_DAO) and for any index outside 0..25. Such an index
        // yields previousScanDao instead of throwing.
        var builder: KodeinContainerBuilder = p1 as KodeinContainerBuilder
        var kodein: KodeinAwareImpl = builder.getKodein() as KodeinAwareImpl
        var database: AppDatabase = kodein.instance(PersistenceBinding9(),
            null) as AppDatabase
        return database.previousScanDao()
      }
    }
  }

  /**
   * One shared provider per index. A constant's index must match the branch that builds its type;
   * for example, SCAN_FILE_DAO is 18 because branch 18 returns scanFileDao.
   */
  public companion object {
    /**
     * Arity 1 matches the single parameter p1 that invoke takes.
     */
    public val MESSAGE_DAO: PersistenceProvider = PersistenceProvider(1, 0)

    public val APPOINTMENT_DAO: PersistenceProvider = PersistenceProvider(1, 1)

    public val PATIENT_SECONDARY_DAO: PersistenceProvider = PersistenceProvider(1, 2)

    public val REGULATORY_DOCUMENT_DAO: PersistenceProvider = PersistenceProvider(1, 3)

    public val MIGRATION_FLAG_DAO: PersistenceProvider = PersistenceProvider(1, 4)

    public val SETTINGS_DAO: PersistenceProvider = PersistenceProvider(1, 5)

    public val BADGE_EVENT_DAO: PersistenceProvider = PersistenceProvider(1, 6)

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

    public val SCAN_FILE_DAO: PersistenceProvider = PersistenceProvider(1, 18)

    public val PROVIDER_HOLDER: PersistenceProvider = PersistenceProvider(1, 19)

    public val SCAN_DAO: PersistenceProvider = PersistenceProvider(1, 20)

    public val ACCOUNT_DAO: PersistenceProvider = PersistenceProvider(1, 21)

    public val EVENT_DAO: PersistenceProvider = PersistenceProvider(1, 22)

    public val USER_INFO_DAO: PersistenceProvider = PersistenceProvider(1, 23)

    public val PATIENT_DAO: PersistenceProvider = PersistenceProvider(1, 24)

    public val DASHBOARD_INFO_DAO: PersistenceProvider = PersistenceProvider(1, 25)

    /**
     * Index 26 has no branch of its own and relies on the else case. A new branch added for 26, or
     * a change to what else returns, must still produce previousScanDao.
     */
    public val PREVIOUS_SCAN_DAO: PersistenceProvider = PersistenceProvider(1, 26)
  }
}
