/*
 * Base for presenters that share the dependency graph of the component they serve. The constructor
 * pulls the lazy Kodein from the component's injector, wraps it, then at once resolves a
 * PresenterSupport and creates a logger for this presenter. Because that lookup goes through
 * getKodein, the graph is realized during construction. The lifecycle hooks only null-check the
 * logger.
 */
package app.di;

import app.logging.ClinicLogger;
import app.logging.ClinicLoggerFactory;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;
import com.github.salomonbrys.kodein.TypeReference;

import kotlin.Lazy;
import kotlin.LazyKt;

import support.PresenterSupport;

public abstract class BasePresenter implements Controllable, KodeinAware {
    public final Component scope;
    public final Lazy<Kodein> lazyKodein;

    public final PresenterSupport presenter;

    public final ClinicLogger lifecycleHelper;

    public BasePresenter(Component component) {
        this.scope = component;
        Lazy<Kodein> kodein = component.getInjector().kodein();
        // Throws NullPointerException right away if the injector hands back no lazy graph, so a
        // bad component fails at construction.
        kodein.getClass();
        // The wrapper defers getValue on the injector's lazy until getKodein is first called.
        this.lazyKodein = LazyKt.lazy(kodein::getValue);
        // The null tag asks for the PresenterSupport binding with no tag; a missing binding makes
        // construction fail.
        this.presenter = getKodein().Instance(new TypeReference<PresenterSupport>() {}, null);
        this.lifecycleHelper = ClinicLoggerFactory.create(this);
    }

    @Override
    public void reset() {
        this.lifecycleHelper.getClass();
    }

    @Override
    public void start() {
        this.lifecycleHelper.getClass();
    }

    @Override
    public void stop() {
        this.lifecycleHelper.getClass();
    }

    /**
     * The pause hook (ScanLibActivity.onPause calls it; BaseActivity2.onPause keeps only its body):
     * like the other hooks here it only null-checks the logger.
     */
    public void pause() {
        this.lifecycleHelper.getClass();
    }

    @Override
    public final Kodein getKodein() {
        return this.lazyKodein.getValue();
    }
}
