/*
 * Builds the app's Room database, optionally encrypted with SQLCipher, and registers the
 * persistence bindings in Kodein, with `kind` choosing which of the two jobs runs. With kind 0,
 * invoke takes a binding context and gets or creates a stored passphrase. It then probes the
 * existing database file to see whether it is plain or encrypted, and reconciles the two by
 * encrypting, deleting or falling back to an unencrypted file before building the database with
 * the full migration list. Any other kind treats the argument as a Kodein.Builder and binds DAOs,
 * repositories and the database itself; the database binding creates a kind-0 instance from the
 * same constructor values, so the database is only built on first lookup.
 */
package app.persistence

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.DatabaseEncryption
import app.database.DatabaseModule
import app.database.Passphrase
import app.database.PassphraseFailure
import app.database.migrations.AdvancedModeMigration
import app.database.migrations.Migration17To18
import app.database.migrations.Migration18To19
import app.database.migrations.Migration19To20
import app.database.migrations.Migration20To21
import app.database.migrations.Migration21To22
import app.database.migrations.Migration22To23
import app.database.migrations.Migration23To24
import app.database.migrations.Migration24To25
import app.database.migrations.Migration25To26
import app.database.migrations.Migration26To27
import app.database.migrations.Migration27To28
import app.database.migrations.Migration29To30
import app.database.migrations.Migration30To31
import app.database.migrations.Migration31To32
import app.database.migrations.Migration32To33
import app.database.migrations.Migration33To34
import app.database.migrations.Migration34To35
import app.database.migrations.Migration36To37
import app.database.migrations.Migration37To38
import app.database.migrations.Migration39To40
import app.database.migrations.Migration40To41
import app.database.migrations.Migration41To42
import app.database.migrations.Migration42To43
import app.database.migrations.Migration43To44
import app.database.migrations.Migration44To45
import app.database.migrations.Migration45To46
import app.database.migrations.Migration46To47
import app.database.migrations.Migration47To48
import app.database.migrations.Migration54To55
import app.database.migrations.Migration55To56
import app.database.migrations.Migration57To58
import app.database.migrations.Migration58To59
import app.database.migrations.Migration59To60
import app.database.migrations.Migration63To64
import app.database.migrations.MigrationHelper
import app.database.migrations.ScanModeMigration
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import app.di2.KodeinAwareImpl
import app.persistence.dao.AccountDao
import app.persistence.dao.AccountScanDao
import app.persistence.dao.AppointmentDao
import app.persistence.dao.BadgeEventDao
import app.persistence.dao.DatabaseDaos
import app.persistence.dao.EventUserDao
import app.persistence.dao.EventUserDao2
import app.persistence.dao.PatientAndAccountDao
import app.persistence.dao.PatientDaoImpl
import app.persistence.dao.PersistenceDaos
import app.persistence.dao.PreviousScanDao
import app.persistence.dao.RegulatoryDocumentDao
import app.persistence.dao.RepositoryHolder
import app.persistence.dao.SecondaryDaoHolder
import app.persistence.dao.UserInfoDao
import app.account.AccountLocalRepository
import app.account.AppointmentLocalStore
import app.account.DashboardInfoLocalRepositoryImpl
import app.account.DentalLocalRepository
import app.account.EventLocalRepository
import app.account.MessageLocalRepository
import app.account.MigrationFlagModule
import app.account.PatientLocalRepository
import app.account.PreviousScanLocalRepositoryImpl
import app.account.RegulatoryDocumentLocalRepository
import app.account.ScanLocalRepository
import app.account.SettingsLocalRepository
import app.account.UserInfoLocalRepository
import app.storage.BindingFactory
import callbacks.DependencyCallback
import app.sync.InsightCoordinator
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.provider
import com.github.salomonbrys.kodein.singleton
import functions.RepositoryFactoryFunction
import com.h43.jalrarix.persistence.impl.db.AppDatabase
import common.NonFatalException
import java.security.SecureRandom
import kotlin.jvm.internal.Lambda
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * Arity-1 function object whose behaviour is picked by kind; appContext, overrideProviders and
 * encrypted are held so that the kind-0 instance created in the AppDatabase binding receives
 * exactly the values this instance was given.
 */
class PreferenceStore(
    private val appContext: Context,
    private val overrideProviders: LinkedHashMap<*, *>,
    private val encrypted: Boolean,
    private val kind: Int
) : Lambda<Any>(1), (Any?) -> Any {

    /**
     * Returns the built AppDatabase for kind 0 and Unit for every other kind; the argument must
     * match the kind (binding context for 0, Kodein.Builder otherwise) or the cast below throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                // The argument is the receiver that the AppDatabase singleton lambda passes in;
                // its container is wrapped so DatabaseModule can resolve further dependencies.
                val kodein = KodeinAwareImpl((arg as NoArgBindingKodein).container)
                // overrideProviders only contributes whether it is non-empty here; the map itself
                // is used later by the two RepositoryFactoryFunction bindings.
                val databaseModule = DatabaseModule(kodein, appContext, overrideProviders.isNotEmpty(), encrypted)
                // The result is either a Passphrase or a PassphraseFailure, because every
                // Throwable raised inside is caught, so the steps after this never see an
                // exception from passphrase handling.
                val passphrase = try {
                    // A random passphrase is generated once and kept in the secured preferences
                    if (!databaseModule.lazyDatabase.value.securePrefs.contains("DB_PASSPHRASE")) {
                        // Generation runs only when the key is absent, so later launches reuse the
                        // same passphrase and keep opening the same encrypted file.
                        val securePreferences = databaseModule.lazyDatabase.value
                        val chars = CharArray(128)
                        val random = SecureRandom()
                        for (i in 0 until 128) {
                            // Each of the 128 characters is drawn uniformly from the 36-symbol
                            // alphabet; nextInt(36) yields 0 to 35, always a valid index, giving
                            // about 128 × log2(36) ≈ 661 bits of randomness.
                            chars[i] = "abcdefghijklmnopqrstuvwxyz0123456789"[random.nextInt(36)]
                        }
                        val generated = String(chars)
                        val editor = securePreferences.securePrefs.edit()
                        editor.putString("DB_PASSPHRASE", generated)
                        // commit writes synchronously before the read that follows; its boolean
                        // result is ignored, and the null check on the read-back value is what
                        // decides success.
                        editor.commit()
                    }
                    val stored = databaseModule.lazyDatabase.value.securePrefs.getString("DB_PASSPHRASE", null)
                    // A null value throws IllegalArgumentException, which the catch below turns
                    // into a PassphraseFailure.
                    requireNotNull(stored) { "The database passphrase could not be generated and/or retrieved" }
                    Passphrase(stored.toByteArray(Charsets.UTF_8))
                } catch (e: Throwable) {
                    // This block always throws, either while reading the lazy value or with the
                    // NotImplementedError, so the PassphraseFailure wraps that error and not the
                    // exception caught as e.
                    try {
                        // Resetting the secured preferences is not supported
                        databaseModule.lazyDatabase.value
                        throw NotImplementedError("No way to properly reset the EncryptedSharedPreferences used by SecuredSharedPreferencesApi23")
                    } catch (resetError: Throwable) {
                        PassphraseFailure(resetError)
                    }
                }

                val context = databaseModule.context
                val applicationContext = context.applicationContext
                // The native SQLCipher library has to be loaded before SQLiteDatabase is used for
                // the probe below and before the open helper factory opens the file.
                System.loadLibrary("sqlcipher")
                // Same file name as the one given to Room, so the probe and the final build act on
                // one file.
                val databasePath = applicationContext.getDatabasePath("jalrarix.db")
                // 1: no database file, 2: readable without a passphrase, 3: not readable without a passphrase
                val databaseState = if (!databasePath.exists()) {
                    1
                } else {
                    try {
                        // Opening read-only with an empty key treats the file as plain SQLite;
                        // reading the version forces the header to be read, so an encrypted file
                        // throws here and yields state 3, while use closes the handle in both
                        // cases.
                        SQLiteDatabase.openDatabase(
                            databasePath.absolutePath,
                            ByteArray(0),
                            null,
                            SQLiteDatabase.OPEN_READONLY,
                            null,
                            null
                        ).use { it.version }
                        2
                    } catch (e: Throwable) {
                        3
                    }
                }

                // Only used as an error reporter in this method, for the non-fatal paths below.
                val errorReporter = databaseModule.databaseFactory
                val factory = when (passphrase) {
                    is Passphrase -> {
                        // A plain-text file with a passphrase available is converted in place;
                        // states 1 and 3 skip this and go straight to the factory, expecting Room
                        // to create a new encrypted file or open the existing one with the stored
                        // passphrase.
                        if (databaseState == 2) {
                            try {
                                DatabaseEncryption.encryptDatabase(context.applicationContext, passphrase.passphrase)
                            } catch (e: Throwable) {
                                errorReporter.report(
                                    NonFatalException("Deleting plain text database because it could not be encrypted", e)
                                )
                                // Deleting means Room creates a fresh, empty encrypted database,
                                // so the old plain-text data is lost on this path.
                                databaseModule.deleteDatabase()
                            }
                        }
                        // The factory hands the passphrase bytes to SQLCipher on every open of the
                        // database.
                        SupportOpenHelperFactory(passphrase.passphrase)
                    }
                    else -> {
                        val error = (passphrase as PassphraseFailure).error
                        // An encrypted file cannot be opened without its passphrase, so it is
                        // deleted and an empty unencrypted one is created; the delete message is
                        // nested as the cause so the report carries both messages and the original
                        // error.
                        if (databaseState == 3) {
                            val cause = NonFatalException(
                                "Deleting encrypted database because the passphrase couldn't be retrieved",
                                error
                            )
                            errorReporter.report(
                                NonFatalException("Using unencrypted database because the passphrase couldn't be retrieved", cause)
                            )
                            databaseModule.deleteDatabase()
                        } else {
                            // States 1 and 2 keep or create a plain file, so nothing is deleted
                            // and only the failure is reported.
                            errorReporter.report(
                                NonFatalException("Using unencrypted database because the passphrase couldn't be created", error)
                            )
                        }
                        // A null factory makes Room use its default, unencrypted open helper.
                        null
                    }
                }

                val builder = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "jalrarix.db")
                // The migrations built here need runtime objects (context, reporter, module, debug
                // flag, network client); the rest are static instances.
                val legacyMigration = LegacyMigration(context, errorReporter)
                // Example: a device at version 28 runs this action before continuing with
                // Migration29To30 and onward.
                val migration28To29 = Migration(28, 29, MigrationAction(5, DatabaseModuleAction(databaseModule, 0)))
                val hasOverrides = databaseModule.encrypted
                val migration35To36 = Migration(35, 36, AdvancedModeMigration(hasOverrides, 0) as (SupportSQLiteDatabase) -> Unit)
                val migration38To39 = Migration(38, 39, ScanModeMigration(hasOverrides))
                val flagMigration = FlagMigration(databaseModule.debug)
                val migration56To57 = Migration(56, 57, DependencyCallback(29, databaseModule.networkClient) as (SupportSQLiteDatabase) -> Unit)
                val migration62To63 = Migration(62, 63, AdvancedModeMigration() as (SupportSQLiteDatabase) -> Unit)
                // Room picks the path by each migration's start and end versions, not by list
                // position, so the order of this list does not affect which migrations run.
                builder.addMigrations(
                    MigrationHelper.migration1To2,
                    MigrationHelper.migration2To3,
                    MigrationHelper.migration3To4,
                    MigrationHelper.migration4To5,
                    MigrationHelper.migration5To6,
                    MigrationHelper.migration6To7,
                    MigrationHelper.migration7To8,
                    MigrationHelper.migration8To9,
                    MigrationHelper.migration9To10,
                    MigrationHelper.migration10To11,
                    legacyMigration.migration,
                    MigrationHelper.migration12To13,
                    MigrationHelper.migration13To14,
                    MigrationHelper.migration14To15,
                    MigrationHelper.migration15To16,
                    MigrationHelper.migration16To17,
                    Migration17To18.migration,
                    Migration18To19.migration,
                    Migration19To20.migration,
                    Migration20To21.migration,
                    Migration21To22.migration,
                    Migration22To23.migration,
                    Migration23To24.migration,
                    Migration24To25.migration,
                    Migration25To26.migration,
                    Migration26To27.migration,
                    Migration27To28.migration,
                    migration28To29,
                    Migration29To30.migration,
                    Migration30To31.migration,
                    Migration31To32.migration,
                    Migration32To33.migration,
                    Migration33To34.migration,
                    Migration34To35.migration,
                    migration35To36,
                    Migration36To37.migration,
                    Migration37To38.migration,
                    migration38To39,
                    Migration39To40.migration,
                    Migration40To41.migration,
                    Migration41To42.migration,
                    Migration42To43.migration,
                    Migration43To44.migration,
                    Migration44To45.migration,
                    Migration45To46.migration,
                    Migration46To47.migration,
                    Migration47To48.migration,
                    flagMigration.migration,
                    Migration54To55.migration,
                    Migration55To56.migration,
                    migration56To57,
                    Migration57To58.migration,
                    Migration58To59.migration,
                    Migration59To60.migration,
                    migration62To63,
                    Migration63To64.migration
                )
                // When no chain of registered migrations links the stored version to the current
                // one, Room drops and recreates the tables instead of throwing, and the stored
                // data is lost in that case.
                builder.fallbackToDestructiveMigration()
                // Receives the SQLCipher factory or null as decided above, which controls whether
                // the built database is encrypted.
                builder.openHelperFactory(factory)
                return builder.build()
            }
            else -> {
                val builder = arg as Kodein.Builder
                // As a singleton the database is built once per Kodein, on first lookup, by a
                // kind-0 store invoked with the binding receiver that the cast at the top of the
                // kind-0 branch expects.
                builder.bind<AppDatabase>() with builder.singleton { PreferenceStore(appContext, overrideProviders, encrypted, 0)(this) as AppDatabase }
                // Provider bindings call their factory on every lookup, so DAO objects are not
                // cached by these bindings.
                builder.bind<DatabaseDaos>() with builder.provider { PersistenceProvider.SCAN_FILE_DAO(this) as DatabaseDaos }
                builder.bind<AccountScanDao>() with builder.provider { PersistenceProvider.SCAN_DAO(this) as AccountScanDao }
                builder.bind<AccountDao>() with builder.provider { PersistenceProvider.ACCOUNT_DAO(this) as AccountDao }
                builder.bind<EventUserDao>() with builder.provider { PersistenceProvider.EVENT_DAO(this) as EventUserDao }
                builder.bind<UserInfoDao>() with builder.provider { PersistenceProvider.USER_INFO_DAO(this) as UserInfoDao }
                builder.bind<PatientDaoImpl>() with builder.provider { PersistenceProvider.PATIENT_DAO(this) as PatientDaoImpl }
                builder.bind<PersistenceDaos>() with builder.provider { PersistenceProvider.DASHBOARD_INFO_DAO(this) as PersistenceDaos }
                builder.bind<PreviousScanDao>() with builder.provider { PersistenceProvider.PREVIOUS_SCAN_DAO(this) as PreviousScanDao }
                builder.bind<EventUserDao2>() with builder.provider { PersistenceProvider.MESSAGE_DAO(this) as EventUserDao2 }
                builder.bind<AppointmentDao>() with builder.provider { PersistenceProvider.APPOINTMENT_DAO(this) as AppointmentDao }
                builder.bind<PatientAndAccountDao>() with builder.provider { PersistenceProvider.PATIENT_SECONDARY_DAO(this) as PatientAndAccountDao }
                builder.bind<RegulatoryDocumentDao>() with builder.provider { PersistenceProvider.REGULATORY_DOCUMENT_DAO(this) as RegulatoryDocumentDao }
                builder.bind<RepositoryHolder>() with builder.provider { PersistenceProvider.MIGRATION_FLAG_DAO(this) as RepositoryHolder }
                builder.bind<SecondaryDaoHolder>() with builder.provider { PersistenceProvider.SETTINGS_DAO(this) as SecondaryDaoHolder }
                builder.bind<BadgeEventDao>() with builder.provider { PersistenceProvider.BADGE_EVENT_DAO(this) as BadgeEventDao }
                // Repository bindings are singletons, so each repository is created once and then
                // shared by all lookups.
                builder.bind<AccountLocalRepository>() with builder.singleton { PersistenceProvider.ACCOUNT_LOCAL_REPOSITORY(this) as AccountLocalRepository }
                // Two bindings draw from overrideProviders through RepositoryFactoryFunction, with
                // kinds 1 and 2. The other singletons come from PersistenceProvider.
                builder.bind<PatientLocalRepository>() with builder.singleton { RepositoryFactoryFunction(overrideProviders, 1)(this) as PatientLocalRepository }
                builder.bind<MigrationFlagModule>() with builder.singleton { PersistenceProvider.MIGRATION_FLAG_MODULE(this) as MigrationFlagModule }
                builder.bind<PreviousScanLocalRepositoryImpl>() with builder.singleton { PersistenceProvider.PREVIOUS_SCAN_LOCAL_REPOSITORY(this) as PreviousScanLocalRepositoryImpl }
                builder.bind<MessageLocalRepository>() with builder.singleton { PersistenceProvider.MESSAGE_LOCAL_REPOSITORY(this) as MessageLocalRepository }
                builder.bind<AppointmentLocalStore>() with builder.singleton { PersistenceProvider.APPOINTMENT_LOCAL_STORE(this) as AppointmentLocalStore }
                builder.bind<DashboardInfoLocalRepositoryImpl>() with builder.singleton { PersistenceProvider.DASHBOARD_INFO_LOCAL_REPOSITORY(this) as DashboardInfoLocalRepositoryImpl }
                builder.bind<DentalLocalRepository>() with builder.singleton { PersistenceProvider.DENTAL_LOCAL_REPOSITORY(this) as DentalLocalRepository }
                builder.bind<EventLocalRepository>() with builder.singleton { PersistenceProvider.EVENT_LOCAL_REPOSITORY(this) as EventLocalRepository }
                builder.bind<UserInfoLocalRepository>() with builder.singleton { PersistenceProvider.USER_INFO_LOCAL_REPOSITORY(this) as UserInfoLocalRepository }
                // Kind 2 of RepositoryFactoryFunction supplies the scan repository from the same
                // overrideProviders map.
                builder.bind<ScanLocalRepository>() with builder.singleton { RepositoryFactoryFunction(overrideProviders, 2)(this) as ScanLocalRepository }
                builder.bind<RegulatoryDocumentLocalRepository>() with builder.singleton { PersistenceProvider.REGULATORY_DOCUMENT_LOCAL_REPOSITORY(this) as RegulatoryDocumentLocalRepository }
                builder.bind<SettingsLocalRepository>() with builder.singleton { PersistenceProvider.SETTINGS_LOCAL_REPOSITORY(this) as SettingsLocalRepository }
                builder.bind<InsightCoordinator>() with builder.singleton { PersistenceProvider.PROVIDER_HOLDER(this) as InsightCoordinator }
                // The module is created with allowSilentOverride false, so a binding in it that
                // repeats a type bound above makes the import throw instead of replacing it.
                builder.import(Kodein.Module(false, BindingFactory(appContext, 7) as (Kodein.Builder) -> Unit))
                // The builder branch has no value to produce; returning Unit satisfies the Any
                // return type.
                return Unit
            }
        }
    }
}
