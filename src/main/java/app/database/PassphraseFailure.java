package app.database;

import app.util3.BaseLoading;

/**
 * The passphrase could be neither created nor read; error is why.
 */
public final class PassphraseFailure extends BaseLoading {
    public final Throwable error;

    public PassphraseFailure(Throwable error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "Error(error=" + error + ")";
    }
}
