package app.tooth.support;

import app.model.Auth;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public final class DebugMetaLoader {
    /**
     * Keeps the manager that loads the images, the options they share and config for later use.
     */
    public DebugMetaLoader(final RequestManager manager, final Auth config) {
        this.requestManager = manager;
        this.options = new RequestOptions();
        this.config = config;
    }

    /** A loader without an account config (the attachment send screen's preview). */
    public DebugMetaLoader(final RequestManager manager) {
        this(manager, null);
    }

    public final RequestManager requestManager;
    public final RequestOptions options;
    public final Auth config;
}
