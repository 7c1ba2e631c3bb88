package app.security;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import com.google.firebase.messaging.p_2;

import app.dispatch6.M3_2;

import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import n4.b_2;
import n4.c_2;
import n4.d_2;
import n4.e_2;

import r8.j_2;

import s8.f_2;

import app.stream.m_2;

import app.scan.ui3.T_2;

/**
 * Builds the encrypted preferences store; any failure, checked or not, escapes the constructor as
 * the original exception.
 */
public final class SecurePreferencesFactory {
    public SecurePreferencesFactory(Context context) {
        try {
            KeyGenParameterSpec spec = e_2.a;
            // The master key spec must be exactly 256-bit AES with GCM, no padding, encrypt plus
            // decrypt; anything else is rejected before the keystore is touched.
            if (spec.getKeySize() != 256) {
                throw new IllegalArgumentException("invalid key size, want 256 bits got " + spec.getKeySize() + " bits");
            }
            if (!Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                throw new IllegalArgumentException("invalid block mode, want GCM got "
                        + Arrays.toString(spec.getBlockModes()));
            }
            // 3 is PURPOSE_ENCRYPT (1) | PURPOSE_DECRYPT (2); a spec with extra or missing
            // purposes fails.
            if (spec.getPurposes() != 3) {
                throw new IllegalArgumentException("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got "
                        + spec.getPurposes());
            }
            if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                throw new IllegalArgumentException("invalid padding mode, want NoPadding got "
                        + Arrays.toString(spec.getEncryptionPaddings()));
            }
            // Auth-bound keys need a validity window of at least one second, so keys demanding
            // authentication for every use are refused.
            if (spec.isUserAuthenticationRequired() && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
            }
            // Create the master key in the Android keystore if it does not exist yet.
            String keystoreAlias = spec.getKeystoreAlias();
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded, with null parameters, before aliases can be queried.
            keyStore.load(null);
            // An existing key is reused rather than replaced, so data encrypted earlier under this
            // alias stays readable.
            if (!keyStore.containsAlias(keystoreAlias)) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                keyGenerator.init(spec);
                keyGenerator.generateKey();
            }
            String masterKeyAlias = spec.getKeystoreAlias();
            // Names use AES256-SIV, which is deterministic, so a given name always encrypts the
            // same way; values use AES256-GCM.
            b_2 keyScheme = b_2.AES256_SIV;
            c_2 valueScheme = c_2.AES256_GCM;
            // Touches the class so its static initializer runs.
            int initMarker = u8.a_2.a;
            j_2.f(new f_2(9), true);
            j_2.g(new u8.c_2());
            s8.a_2.a();
            T_2 keyBuilder = new T_2();
            keyBuilder.e = keyScheme.X;
            // Keyset storage name; changing it or the master alias leaves keysets stored earlier
            // unused.
            keyBuilder.f(context, "__androidx_security_crypto_encrypted_prefs_key_keyset__");
            String keyUri = "android-keystore://" + masterKeyAlias;
            if (!keyUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            keyBuilder.c = keyUri;
            m_2 keyManager = keyBuilder.a();
            p_2 keyHandle;
            // The handle is read while holding the manager's lock.
            synchronized (keyManager) {
                keyHandle = ((M3_2) keyManager.Y).w();
            }
            T_2 valueBuilder = new T_2();
            valueBuilder.e = valueScheme.X;
            valueBuilder.f(context, "__androidx_security_crypto_encrypted_prefs_value_keyset__");
            String valueUri = "android-keystore://" + masterKeyAlias;
            if (!valueUri.startsWith("android-keystore://")) {
                throw new IllegalArgumentException("key URI must start with android-keystore://");
            }
            valueBuilder.c = valueUri;
            m_2 valueManager = valueBuilder.a();
            p_2 valueHandle;
            synchronized (valueManager) {
                valueHandle = ((M3_2) valueManager.Y).w();
            }
            r8.c_2 keyPrimitive = (r8.c_2) keyHandle.p(r8.c_2.class);
            r8.a_2 valuePrimitive = (r8.a_2) valueHandle.p(r8.a_2.class);
            // Mode 0 is MODE_PRIVATE; the value primitive goes before the key primitive in this
            // constructor.
            this.securePrefs = new d_2(context.getSharedPreferences("Secured_shared_preferences", 0), valuePrimitive, keyPrimitive);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final d_2 securePrefs;
}
