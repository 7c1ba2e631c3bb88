/*
 * Holds the two AppVersionSource instances that Kodein binds under the tags "local" and "remote",
 * plus the IO dispatcher as the context for work against them. AppUpdateModule passes this store
 * to UpdateCheck.
 */
package app.storage;

import app.di2.KodeinAwareImpl;
import app.logging.ClinicLogger;
import app.logging.ClinicLoggerFactory;
import app.network2.AppVersionSource;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.TypeReference;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class AppVersionStatusStore implements KodeinAware {
   public final Kodein kodein;
   public final CoroutineContext context;
   public final ClinicLogger logger;
   public final AppVersionSource localSource;
   public final AppVersionSource remoteSource;

   public AppVersionStatusStore(KodeinAwareImpl kodein) {
      CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
      this.kodein = kodein;
      // The stored context is Dispatchers.IO, the pool meant for blocking work.
      this.context = ioDispatcher;
      this.logger = ClinicLoggerFactory.create(this);
      // Both sources have the same type and differ only by tag, so swapping the tag strings swaps
      // local and remote.
      this.localSource = kodein.Instance(new TypeReference<AppVersionSource>() {}, "local");
      this.remoteSource = kodein.Instance(new TypeReference<AppVersionSource>() {}, "remote");
   }

   @Override
   public final Kodein getKodein() {
      return this.kodein;
   }
}
