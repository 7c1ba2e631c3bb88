/*
 * Resolves an AccountManager, a SettingsRepository and a SettingsLocalRepository from the given
 * KodeinAwareImpl once, at construction, and keeps them in final fields. getKodein exposes the
 * same container to satisfy KodeinAware.
 */
package app.sync;

import com.github.salomonbrys.kodein.TypeReference;

import app.account.SettingsLocalRepository;
import app.auth2.SettingsRepository;
import app.di2.KodeinAwareImpl;

public final class SettingsStoreBinding implements com.github.salomonbrys.kodein.KodeinAware {
   public final com.github.salomonbrys.kodein.Kodein kodein;
   public final AccountManager store;
   public final SettingsRepository settingsSource;
   public final SettingsLocalRepository repository;

   public SettingsStoreBinding(KodeinAwareImpl kodein) {
      this.kodein = kodein;
      // Each lookup uses an anonymous TypeReference so the generic type is kept at runtime.
      // Because lookups happen only here, later binding changes never reach these fields.
      this.store = (AccountManager) kodein.Instance(new TypeReference<AccountManager>() {}, null);
      this.settingsSource = (SettingsRepository) kodein.Instance(new TypeReference<SettingsRepository>() {}, null);
      this.repository = (SettingsLocalRepository) kodein.Instance(new TypeReference<SettingsLocalRepository>() {}, null);
   }

   public final com.github.salomonbrys.kodein.Kodein getKodein() {
      return this.kodein;
   }
}
