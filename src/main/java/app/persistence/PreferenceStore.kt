package app.persistence

import actions.MigrationAction
import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import app.database.DatabaseEncryption
import app.database.DatabaseModule
import app.database.DatabaseModuleAction
import app.database.Passphrase
import app.database.PassphraseFailure
import app.database.migrations.FlagMigrationStep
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
import app.database.migrations.MigrationStep
import callbacks.DependencyCallback
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import di.provider.ProviderBinding
import com.github.salomonbrys.kodein.bindings.SingletonBinding
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$1`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$10`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$11`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$12`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$13`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$14`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$15`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$16`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$17`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$18`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$19`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$2`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$20`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$21`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$22`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$23`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$24`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$25`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$26`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$27`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$28`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$29`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$3`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$30`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$4`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$5`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$6`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$7`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$8`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$9`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$provider$1`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$provider$10`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$provider$11`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$provider$12`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$provider$13`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$provider$14`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$provider$15`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$provider$2`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$provider$3`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$provider$4`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$provider$5`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$provider$6`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$provider$7`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$provider$8`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$provider$9`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$1`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$10`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$11`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$12`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$13`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$14`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$15`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$2`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$3`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$4`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$5`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$6`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$7`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$8`
import com.h43.jalrarix.persistence.`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$9`
import com.h43.jalrarix.persistence.impl.db.AppDatabase
import common.FlagMigration
import common.NonFatalException
import flags.OverrideFlags
import java.security.SecureRandom
import kotlin.jvm.internal.Lambda
import legacy.LegacyMigration
import modules.ContextModuleInit
import net.zetetic.database.sqlcipher.SQLiteDatabase
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory
import overrides.OverrideCreator

/**
 * One class plays two roles chosen by kind. It acts as the persistence module's init lambda and as
 * the singleton factory for the database it registers.
 */
class PreferenceStore(
    private val appContext: Context,
    private val overrideProviders: LinkedHashMap<*, *>,
    private val encrypted: Boolean,
    private val kind: Int
) : Lambda<Any>(1), (Any?) -> Any {

    /**
     * Kind 0 builds the database, with arg being a NoArgBindingKodein. Any other kind registers
     * this module's bindings, with arg being a Kodein.Builder.
     */
    override fun invoke(arg: Any?): Any {
        // Only kind 0 returns a database. The other branch configures the builder in place and
        // returns Unit.
        when (kind) {
            0 -> {
                // The Kodein instance is taken from the binding context so DatabaseModule can pull
                // its dependencies from the same container.
                val kodein = (arg as NoArgBindingKodein).kodein
                // The same encrypted flag and override map given to the outer store are passed on,
                // so the database side sees the same configuration as the bindings.
                val databaseModule = DatabaseModule(kodein, appContext, OverrideFlags.isSet(overrideProviders), encrypted)
                val passphrase = try {
                    // A random passphrase is generated once and kept in the secured preferences
                    if (!databaseModule.securePreferences.preferences.contains("DB_PASSPHRASE")) {
                        val securePreferences = databaseModule.securePreferences
                        // Example: 128 characters drawn from a 36-symbol alphabet give about 128 ×
                        // 5.17 ≈ 661 bits. Every symbol is ASCII, so the UTF-8 key on 155 is
                        // exactly 128 bytes.
                        val chars = CharArray(128)
                        val random = SecureRandom()
                        for (i in 0 until 128) {
                            // nextInt(36) returns 0..35, which always indexes inside the
                            // 36-character alphabet.
                            chars[i] = "abcdefghijklmnopqrstuvwxyz0123456789"[random.nextInt(36)]
                        }
                        val generated = String(chars)
                        val editor = securePreferences.preferences.edit()
                        editor.putString("DB_PASSPHRASE", generated)
                        // commit() writes synchronously, so the read on 153 follows the write. Its
                        // Boolean result is ignored; a lost write shows up as null on 153.
                        editor.commit()
                    }
                    // The value is read back instead of using generated. This way the first run
                    // and later runs take the same path and the same key.
                    val stored = databaseModule.securePreferences.preferences.getString("DB_PASSPHRASE", null)
                    requireNotNull(stored) { "The database passphrase could not be generated and/or retrieved" }
                    Passphrase(stored.toByteArray(Charsets.UTF_8))
                } catch (e: Throwable) {
                    try {
                        // Resetting the secured preferences is not supported
                        databaseModule.securePreferences
                        throw NotImplementedError("No way to properly reset the EncryptedSharedPreferences used by SecuredSharedPreferencesApi23")
                    } catch (resetError: Throwable) {
                        PassphraseFailure(resetError)
                    }
                }

                val context = databaseModule.context
                val applicationContext = context.applicationContext
                // The SQLCipher native library must be loaded before the probe on 175 and before
                // DatabaseEncryption.encrypt. Both make SQLCipher calls that need it.
                System.loadLibrary("sqlcipher")
                // This name must match the one on 224 so the probe checks the file Room opens.
                val databasePath = applicationContext.getDatabasePath("jalrarix.db")
                // 1: no database file, 2: readable without a passphrase, 3: not readable without a passphrase
                val databaseState = if (!databasePath.exists()) {
                    1
                } else {
                    try {
                        // This probes the file with an empty key, read-only. Both the open and the
                        // call inside use() must succeed for state 2. Any Throwable from either
                        // gives state 3, so a file that fails for another reason is also treated
                        // as not readable without a passphrase.
                        SQLiteDatabase.openDatabase(
                            databasePath.absolutePath,
                            ByteArray(0),
                            null,
                            SQLiteDatabase.OPEN_READONLY,
                            null,
                            null
                        ).use { it.Z() }
                        2
                    } catch (e: Throwable) {
                        3
                    }
                }

                val errorReporter = databaseModule.errorReporter
                val factory = when (passphrase) {
                    is Passphrase -> {
                        // A database that opens without a key has to be converted before build(),
                        // because the factory on 202 opens the file with the passphrase.
                        if (databaseState == 2) {
                            try {
                                // Encryption has to finish before the factory is handed to the
                                // builder.
                                DatabaseEncryption.encrypt(context.applicationContext, passphrase.bytes)
                            } catch (e: Throwable) {
                                errorReporter.report(
                                    NonFatalException("Deleting plain text database because it could not be encrypted", e)
                                )
                                // On failure the existing data is lost. The passphrase factory
                                // below is still returned, so the database is opened with the key
                                // afterwards.
                                databaseModule.deleteDatabase()
                            }
                        }
                        // The same bytes serve as the key for the conversion above and for every
                        // later open. A different key would make the converted file unreadable.
                        SupportOpenHelperFactory(passphrase.bytes)
                    }
                    is PassphraseFailure -> {
                        val error = passphrase.error
                        // A file that cannot be read without a passphrase cannot be opened here at
                        // all, so it is deleted. In states 1 and 2 the file stays.
                        if (databaseState == 3) {
                            val cause = NonFatalException(
                                "Deleting encrypted database because the passphrase couldn't be retrieved",
                                error
                            )
                            // The outer exception names the fallback and the inner one names the
                            // deletion. Both reach the error reporter as one report.
                            errorReporter.report(
                                NonFatalException("Using unencrypted database because the passphrase couldn't be retrieved", cause)
                            )
                            databaseModule.deleteDatabase()
                        } else {
                            errorReporter.report(
                                NonFatalException("Using unencrypted database because the passphrase couldn't be created", error)
                            )
                        }
                        // With a null factory, openHelperFactory on 292 leaves Room on its default
                        // open helper, with no SQLCipher key.
                        null
                    }
                }

                // Building does not open the database. Room opens it on first access, so migration
                // and key errors show up there, not here.
                val builder = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "jalrarix.db")
                val legacyMigration = LegacyMigration(context, errorReporter)
                // These migrations need objects from databaseModule at runtime, so they are built
                // here rather than taken from MigrationHelper or the Migration classes.
                val migration28To29 = Migration(28, 29, MigrationAction(5, DatabaseModuleAction(databaseModule, 0)))
                val hasOverrides = databaseModule.hasOverrides
                val migration35To36 = Migration(35, 36, MigrationStep(hasOverrides, 0))
                val migration38To39 = Migration(38, 39, FlagMigrationStep(hasOverrides))
                val flagMigration = FlagMigration(databaseModule.encrypted)
                val migration56To57 = Migration(56, 57, DependencyCallback(29, databaseModule.migrationDependency))
                val migration62To63 = Migration(62, 63, MigrationStep())
                // Room chains these by start and end version. A start version with no complete
                // chain to the current version falls to the destructive fallback on 291.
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
                    Migration17To18,
                    Migration18To19,
                    Migration19To20,
                    Migration20To21,
                    Migration21To22,
                    Migration22To23,
                    Migration23To24,
                    Migration24To25,
                    Migration25To26,
                    Migration26To27,
                    Migration27To28,
                    migration28To29,
                    Migration29To30,
                    Migration30To31,
                    Migration31To32,
                    Migration32To33,
                    Migration33To34,
                    Migration34To35,
                    migration35To36,
                    Migration36To37,
                    Migration37To38,
                    migration38To39,
                    Migration39To40,
                    Migration40To41,
                    Migration41To42,
                    Migration42To43,
                    Migration43To44,
                    Migration44To45,
                    Migration45To46,
                    Migration46To47,
                    Migration47To48,
                    flagMigration.migration,
                    Migration54To55,
                    Migration55To56,
                    migration56To57,
                    Migration57To58,
                    Migration58To59,
                    Migration59To60,
                    migration62To63,
                    Migration63To64
                )
                // When no migration path exists, Room drops every table and recreates the schema,
                // losing all stored data.
                builder.fallbackToDestructiveMigration()
                // The factory is either the SQLCipher helper with the passphrase bytes or null,
                // depending on the branch taken on 190.
                builder.openHelperFactory(factory)
                return builder.build()
            }
            else -> {
                // This cast fails if the store is invoked with any other kind and an argument
                // other than a Kodein.Builder.
                val builder = arg as Kodein.Builder
                // A new store with kind 0 serves as the singleton factory. The database is
                // therefore created at most once per container and only on first retrieval.
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$1`(), null, null)
                    .with(SingletonBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$1`(), PreferenceStore(appContext, overrideProviders, encrypted, 0)))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$2`(), null, null)
                    .with(ProviderBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$provider$1`(), PersistenceCreators.provider1))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$3`(), null, null)
                    .with(ProviderBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$provider$2`(), PersistenceCreators.provider2))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$4`(), null, null)
                    .with(ProviderBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$provider$3`(), PersistenceCreators.provider3))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$5`(), null, null)
                    .with(ProviderBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$provider$4`(), PersistenceCreators.provider4))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$6`(), null, null)
                    .with(ProviderBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$provider$5`(), PersistenceCreators.provider5))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$7`(), null, null)
                    .with(ProviderBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$provider$6`(), PersistenceCreators.provider6))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$8`(), null, null)
                    .with(ProviderBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$provider$7`(), PersistenceCreators.provider7))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$9`(), null, null)
                    .with(ProviderBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$provider$8`(), PersistenceCreators.provider8))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$10`(), null, null)
                    .with(ProviderBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$provider$9`(), PersistenceCreators.provider9))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$11`(), null, null)
                    .with(ProviderBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$provider$10`(), PersistenceCreators.provider10))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$12`(), null, null)
                    .with(ProviderBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$provider$11`(), PersistenceCreators.provider11))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$13`(), null, null)
                    .with(ProviderBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$provider$12`(), PersistenceCreators.provider12))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$14`(), null, null)
                    .with(ProviderBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$provider$13`(), PersistenceCreators.provider13))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$15`(), null, null)
                    .with(ProviderBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$provider$14`(), PersistenceCreators.provider14))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$16`(), null, null)
                    .with(ProviderBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$provider$15`(), PersistenceCreators.provider15))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$17`(), null, null)
                    .with(SingletonBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$2`(), PersistenceCreators.singleton2))
                // Two bindings draw from overrideProviders through OverrideCreator, with kinds 1
                // and 2. The other singletons come from PersistenceCreators.
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$18`(), null, null)
                    .with(SingletonBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$3`(), OverrideCreator(overrideProviders, 1)))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$19`(), null, null)
                    .with(SingletonBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$4`(), PersistenceCreators.singleton4))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$20`(), null, null)
                    .with(SingletonBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$5`(), PersistenceCreators.singleton5))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$21`(), null, null)
                    .with(SingletonBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$6`(), PersistenceCreators.singleton6))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$22`(), null, null)
                    .with(SingletonBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$7`(), PersistenceCreators.singleton7))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$23`(), null, null)
                    .with(SingletonBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$8`(), PersistenceCreators.singleton8))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$24`(), null, null)
                    .with(SingletonBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$9`(), PersistenceCreators.singleton9))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$25`(), null, null)
                    .with(SingletonBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$10`(), PersistenceCreators.singleton10))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$26`(), null, null)
                    .with(SingletonBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$11`(), PersistenceCreators.singleton11))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$27`(), null, null)
                    .with(SingletonBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$12`(), OverrideCreator(overrideProviders, 2)))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$28`(), null, null)
                    .with(SingletonBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$13`(), PersistenceCreators.singleton13))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$29`(), null, null)
                    .with(SingletonBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$14`(), PersistenceCreators.singleton14))
                builder.bind(`ModuleKt$persistenceModule$1$invoke$$inlined$bind$default$30`(), null, null)
                    .with(SingletonBinding(`ModuleKt$persistenceModule$1$invoke$$inlined$singleton$15`(), PersistenceCreators.singleton15))
                // Passing false means bindings from the imported module may not silently replace
                // ones already bound.
                builder.import(Kodein.Module(false, ContextModuleInit(appContext, 7)))
                // Returning Unit fits the builder lambda shape. The bindings are already recorded
                // on the builder.
                return Unit
            }
        }
    }
}
