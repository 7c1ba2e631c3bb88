package app.storage;

import app.sync.SyncService;

import com.h43.jalrarix.business.AppUpdateManager$special$$inlined$instance$default$1;
import com.h43.jalrarix.business.AppUpdateManager$special$$inlined$instance$default$2;
import com.h43.jalrarix.business.AppUpdateManager$special$$inlined$instance$default$3;

public final class AppUpdateModule implements com.github.salomonbrys.kodein.j_2 {
   /**
    * notifier is not set in the constructor and stays null until assigned from outside.
    */
   public ScanNotifier notifier;
   public final com.github.salomonbrys.kodein.i_2 kodein;
   public final d6.a_2 logger;
   public final Xf.e_2 scope;
   public final AppVersionStatusStore versionStatusStore;
   public final UpdatePreferences updatePreferences;
   public final SyncService syncService;

   /**
    * All three dependencies are resolved eagerly from kodein without a tag. Their bindings must
    * therefore exist before this is constructed.
    */
   public AppUpdateModule(j6.d_2 kodein) {
      this.kodein = kodein;
      this.logger = dc.b_2.a(this);
      bg.d_2 defaultDispatcher = Sf.O_2.a;
      this.scope = Sf.E_2.a(Xf.n_2.a);
      this.versionStatusStore = (AppVersionStatusStore)kodein.i(new AppUpdateManager$special$$inlined$instance$default$1(), null);
      this.updatePreferences = (UpdatePreferences)kodein.i(new AppUpdateManager$special$$inlined$instance$default$2(), null);
      this.syncService = (SyncService)kodein.i(new AppUpdateManager$special$$inlined$instance$default$3(), null);
   }

   @Override
   public final com.github.salomonbrys.kodein.i_2 x0() {
      return this.kodein;
   }
}
