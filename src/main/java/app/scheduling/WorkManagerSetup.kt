/*
 * Builds a WorkManagerImpl from a context and a WorkManager Configuration, and separately wraps a
 * new ImageReader in an ImageReaderWrapper. createWorkManager wraps the configuration's executor,
 * builds the WorkDatabase with its callback and migration chain, then creates trackers, a
 * processor and schedulers over that one database and executor. It hands all of them to
 * WorkManagerImpl, so the pieces share state only through those instances. The steps run in a
 * fixed order because each object needs the ones built before it.
 */
package app.scheduling

import android.content.Context
import android.media.ImageReader
import androidx.work.Configuration
import androidx.work.impl.Processor
import androidx.work.impl.WorkDatabase
import androidx.work.impl.constraints.trackers.Trackers
import app.R
import app.media2.ImageReaderWrapper
import app.room.RoomBuilder
import androidx.room.Room as RoomFactory
import app.util.TaskExecutorImpl

/**
 * Library code merged into SupportHelpers by R8: WorkManager's own database and scheduler setup
 * (WorkManagerImpl's factory over androidx.work.impl internals) and an ImageReader wrapper. Nothing
 * in the app calls them; WorkManager builds its database and schedulers itself.
 */
abstract class WorkManagerSetup {

    companion object {

        /**
         * Creates an [ImageReader] and wraps it in an [ImageReaderWrapper].
         */
        @JvmStatic
        fun newImageReader(width: Int, height: Int, format: Int, maxImages: Int): ImageReaderWrapper =
            ImageReaderWrapper(ImageReader.newInstance(width, height, format, maxImages))

        /**
         * Builds the work database, trackers, processor and schedulers and returns the [WorkManagerImpl].
         */
        @JvmStatic
        fun createWorkManager(
            context: Context, configuration: Configuration
        ): WorkManagerImpl {
            // This one executor feeds Room's query executor and is passed to the trackers,
            // processor, schedulers and WorkManagerImpl, so they all run on the same threads.
            val taskExecutor = TaskExecutorImpl(configuration.taskExecutor)
            val builder: RoomBuilder<WorkDatabase>
            val applicationContext = context.applicationContext
            // The resource flag picks the builder: with it set, the database has no name and may
            // be queried on the main thread; otherwise it is the named file with its own
            // open-helper factory.
            if (context.resources.getBoolean(R.bool.devegc_androidacregon__r1)) {
                builder = RoomBuilder(applicationContext, WorkDatabase::class.java, null)
                builder.allowMainThreadQueries = true
            } else {
                builder = RoomFactory.databaseBuilder(
                    applicationContext, WorkDatabase::class.java, "androidx.work.workdb"
                )
                val helperFactory = AccountDatabase(applicationContext)
                builder.openHelperFactory = helperFactory
            }
            builder.queryExecutor = taskExecutor.backgroundExecutor
            // The callback is registered before build(), so the built database carries it.
            val cleanupCallback = ProcessLifecycle(configuration.clock)
            builder.callbacks.add(cleanupCallback)
            // Migrations are added in version order; four steps use SchemaMigration with the
            // application context and the rest use the shared holder's objects.
            builder.addMigrations(MigrationsHolder.MIGRATION_1)
                .addMigrations(SchemaMigration(applicationContext, 2, 3))
                .addMigrations(MigrationsHolder.MIGRATION_3)
                .addMigrations(MigrationsHolder.MIGRATION_4)
                .addMigrations(SchemaMigration(applicationContext, 5, 6))
                .addMigrations(MigrationsHolder.MIGRATION_6)
                .addMigrations(MigrationsHolder.MIGRATION_7)
                .addMigrations(MigrationsHolder.MIGRATION_8)
                .addMigrations(SchemaMigration(applicationContext))
                .addMigrations(SchemaMigration(applicationContext, 10, 11))
                .addMigrations(MigrationsHolder.MIGRATION_12)
                .addMigrations(MigrationsHolder.MIGRATION_13)
                .addMigrations(MigrationsHolder.MIGRATION_14)
                .addMigrations(MigrationsHolder.MIGRATION_15)
            builder.requireMigration = false
            builder.allowDestructiveMigrationOnDowngrade = true
            val database = builder.build()
            val trackers =
                Trackers(context.applicationContext, taskExecutor)
            val processor = Processor(
                context.applicationContext, configuration, taskExecutor, database
            )
            // The schedulers get the same database, trackers and processor that WorkManagerImpl
            // receives below.
            val schedulers = CreateSchedulersFunction.invoke(
                context, configuration, taskExecutor, database, trackers, processor
            )
            return WorkManagerImpl(
                context.applicationContext, configuration, taskExecutor, database, schedulers, processor, trackers
            )
        }
    }
}
