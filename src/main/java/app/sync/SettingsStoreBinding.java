package app.sync;

import app.account.SettingsLocalRepository;
import app.auth2.SettingsRepository;
import app.di2.KodeinAwareImpl;
import com.h43.jalrarix.business.impl.SettingsStoreImpl$special$$inlined$instance$default$1;
import com.h43.jalrarix.business.impl.SettingsStoreImpl$special$$inlined$instance$default$2;
import com.h43.jalrarix.business.impl.SettingsStoreImpl$special$$inlined$instance$default$3;

public final class SettingsStoreBinding implements com.github.salomonbrys.kodein.j_2 {
   public final com.github.salomonbrys.kodein.i_2 kodein;
   public final AccountManager store;
   public final SettingsRepository settingsSource;
   public final SettingsLocalRepository repository;

   /**
    * Resolves the three dependencies once, in field order, and holds them in final fields for the
    * life of this instance.
    */
   public SettingsStoreBinding(KodeinAwareImpl kodein) {
      this.kodein = kodein;
      this.store = (AccountManager)kodein.i(new SettingsStoreImpl$special$$inlined$instance$default$1(), null);
      this.settingsSource = (SettingsRepository)kodein.i(new SettingsStoreImpl$special$$inlined$instance$default$2(), null);
      this.repository = (SettingsLocalRepository)kodein.i(new SettingsStoreImpl$special$$inlined$instance$default$3(), null);
   }

   /**
    * Returns the container passed in, so callers resolve against the same kodein.
    */
   public final com.github.salomonbrys.kodein.i_2 x0() {
      return this.kodein;
   }
}
