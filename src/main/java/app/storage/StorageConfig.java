/*
 * Exposes the shared StorageDefaults instance as the constant DEFAULTS.
 */
package app.storage;

public interface StorageConfig {

    StorageDefaults DEFAULTS = StorageDefaults.INSTANCE;
}
