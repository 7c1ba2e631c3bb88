/*
 * Always-visible config holding a Uri and an isLocal flag, both fixed at construction.
 */
package app.ui.config;

import android.net.Uri;

public final class UriConfig extends FlagConfig {

    public final Uri uri;
    public final boolean isLocal;

    public UriConfig(boolean isLocal, Uri uri) {
        super(true);
        this.uri = uri;
        this.isLocal = isLocal;
    }

}
