/*
 * Kodein-aware holder that exposes the given container, keeps Dispatchers.IO as its coroutine
 * context and fetches a LabelFetcher bound under the tag "remote" at construction.
 */
package app.storage;

import app.di2.KodeinAwareImpl;

import app.network2.LabelFetcher;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;

import com.github.salomonbrys.kodein.TypeReference;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.Dispatchers;

public final class StorageModule implements KodeinAware {

    @Override
    public final Kodein getKodein() {
        return this.container;
    }

    public final Kodein container;
    public final CoroutineContext coroutineContext;
    public final LabelFetcher videoUrlStore;

    public StorageModule(KodeinAwareImpl kodeinAware) {
        CoroutineContext dispatcher = Dispatchers.getIO();
        this.container = kodeinAware;
        this.coroutineContext = dispatcher;
        // The lookup runs once in the constructor, so that tagged binding must already be
        // registered when this module is built.
        this.videoUrlStore = (LabelFetcher)kodeinAware.Instance(new TypeReference<LabelFetcher>() {}, "remote");
    }
}
