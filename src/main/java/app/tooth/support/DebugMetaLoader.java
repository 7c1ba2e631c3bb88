package app.tooth.support;

import app.model.Auth;

import com.bumptech.glide.m_2;

import io.sentry.internal.debugmeta.c_2;

public final class DebugMetaLoader extends c_2 {
    /**
     * Passes the manager to the base class and keeps config for later use.
     */
    public DebugMetaLoader(final m_2 manager, final Auth config) {
        super(manager);
        this.config = config;
    }

    public final Auth config;
}
