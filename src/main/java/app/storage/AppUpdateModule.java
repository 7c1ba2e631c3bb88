/*
 * Launches an update check on a coroutine scope bound to the main dispatcher and, when that check
 * calls back, redirects whatever screen is stored in notifier at that moment. The constructor
 * resolves the version store, update preferences and sync service from the Kodein container. Of
 * these, only the version store takes part in checkForUpdate. notifier is a mutable public field,
 * so it must be set before the callback runs for a redirect to happen; while it is null the
 * callback does nothing.
 */
package app.storage;

import app.di2.KodeinAwareImpl;
import app.logging.ClinicLogger;
import app.logging.ClinicLoggerFactory;
import app.sync.SyncService;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.TypeReference;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AppUpdateModule implements KodeinAware {
   public ScanNotifier notifier;
   public final Kodein kodein;
   public final ClinicLogger logger;
   public final CoroutineScope scope;
   public final AppVersionStatusStore versionStatusStore;
   public final UpdatePreferences updatePreferences;
   public final SyncService syncService;

   public AppUpdateModule(KodeinAwareImpl kodein) {
      this.kodein = kodein;
      this.logger = ClinicLoggerFactory.create(this);
      // The scope uses the main dispatcher, and checkForUpdate launches with
      // EmptyCoroutineContext, so UpdateCheck and the redirect it triggers both run on the main
      // thread.
      this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
      // A null tag resolves the untagged binding for the type.
      this.versionStatusStore = (AppVersionStatusStore)kodein.Instance(new TypeReference<AppVersionStatusStore>() {}, null);
      this.updatePreferences = (UpdatePreferences)kodein.Instance(new TypeReference<UpdatePreferences>() {}, null);
      this.syncService = (SyncService)kodein.Instance(new TypeReference<SyncService>() {}, null);
   }

   @Override
   public final Kodein getKodein() {
      return this.kodein;
   }

   /**
    * Compares the app's own build number with the latest published one (UpdateCheck) and sends the
    * screen set as notifier at that moment to the force-update screen when a newer build is out.
    */
   public final void checkForUpdate() {
      // With CoroutineStart.DEFAULT the coroutine is scheduled at once, and checkForUpdate returns
      // before the check finishes.
      BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateCheck(this.versionStatusStore, () -> {
         ScanNotifier current = this.notifier;
         if (current != null) {
            // The redirect action is invoked directly with a null completion rather than launched,
            // so it runs to completion inside the callback.
            new ForceUpdateRedirectAction(current, null).invoke(this.scope, null);
         }
         return Unit.INSTANCE;
      }));
   }
}
