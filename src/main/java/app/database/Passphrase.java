/*
 * Wraps a passphrase byte array as a value that compares, hashes and prints by array content
 * rather than by array identity. Two instances built from equal bytes are therefore
 * interchangeable, for example as map keys.
 */
package app.database;

import app.format.StatementBindingHelper;
import app.util3.BaseLoading;

import java.util.Arrays;

public final class Passphrase extends BaseLoading {
    public final byte[] passphrase;
    public Passphrase(byte[] passphrase){
        this.passphrase=passphrase;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Passphrase)) {
            return false;
        }
        byte[] otherPassphrase = ((Passphrase) other).passphrase;
        // Arrays.equals treats two null arrays as equal, so two passphrases built from null also
        // match.
        if (!Arrays.equals(this.passphrase, otherPassphrase)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {

        byte[] array1 = this.passphrase;
        // The hash is computed from the content, which keeps it consistent with equals for equal
        // byte arrays.
        int hash1 = Arrays.hashCode(array1);
        return hash1;
    }

    @Override
    public final String toString(){
        byte[] array = this.passphrase;
        String all = Arrays.toString(array);
        return StatementBindingHelper.concat("Ok(passphrase=", all, ")");
    }
}
