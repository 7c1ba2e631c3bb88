/*
 * Opens an EncryptedSharedPreferences store whose keysets are wrapped by an AES-256-GCM master key
 * in the Android keystore. The constructor first checks the library's stock master-key spec: a
 * 256-bit key, GCM only, encrypt and decrypt purposes, no padding, and no per-use authentication.
 * It then creates the key under the spec's alias if the keystore lacks it, and opens the store.
 * Any failure, checked or not, leaves the constructor unchanged through sneakyThrow.
 */
package app.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

public final class SecurePreferencesFactory {
    public SecurePreferencesFactory(Context context) {
        try {
            KeyGenParameterSpec spec = MasterKeys.AES256_GCM_SPEC;
            if (spec.getKeySize() != 256) {
                throw new IllegalArgumentException("invalid key size, want 256 bits got " + spec.getKeySize() + " bits");
            }
            if (!Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                throw new IllegalArgumentException("invalid block mode, want GCM got "
                        + Arrays.toString(spec.getBlockModes()));
            }
            // 3 is PURPOSE_ENCRYPT (1) or'ed with PURPOSE_DECRYPT (2), so a spec missing either
            // purpose fails here.
            if (spec.getPurposes() != 3) {
                throw new IllegalArgumentException("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got "
                        + spec.getPurposes());
            }
            if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                throw new IllegalArgumentException("invalid padding mode, want NoPadding got "
                        + Arrays.toString(spec.getEncryptionPaddings()));
            }
            // If authentication is required, a validity of zero or less would demand a prompt on
            // each use, so it is rejected; without authentication the duration is not checked.
            if (spec.isUserAuthenticationRequired() && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
            }
            // Create the master key in the Android keystore if it does not exist yet.
            String keystoreAlias = spec.getKeystoreAlias();
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The keystore must be loaded, here with no parameters, before containsAlias can be
            // queried.
            keyStore.load(null);
            // A key is generated only when the alias is absent, which keeps an existing key so
            // that data already wrapped with it stays readable.
            if (!keyStore.containsAlias(keystoreAlias)) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                keyGenerator.init(spec);
                keyGenerator.generateKey();
            }
            String masterKeyAlias = spec.getKeystoreAlias();
            EncryptedSharedPreferences.PrefKeyEncryptionScheme keyScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV;
            EncryptedSharedPreferences.PrefValueEncryptionScheme valueScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM;
            // The key and value keysets are kept under the library's own names, wrapped by the
            // master key at android-keystore://<alias>.
            this.securePrefs = EncryptedSharedPreferences.create("Secured_shared_preferences", masterKeyAlias, context, keyScheme, valueScheme);
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw lets the compiler see that the final
            // securePrefs field is assigned on every path that completes.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable leaves here as it is, without a
        // throws clause naming it.
        throw (T) thrown;
    }

    public final SharedPreferences securePrefs;
}
