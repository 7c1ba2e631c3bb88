package app.di;

import com.h43.jalrarix.pres.BaseAppPresenter$special$$inlined$instance$default$1;

import log.ClinicLogger;

import logging.ClinicLoggers;

import support.PresenterSupport;

/**
 * Presenter base that resolves its dependencies through the Kodein of the component it serves.
 */
public abstract class BasePresenter implements Controllable, com.github.salomonbrys.kodein.j_2 {
    public final Component scope;
    public final le.n_2 lazyKodein;

    public final PresenterSupport presenter;

    public final ClinicLogger lifecycleHelper;

    public BasePresenter(Component component) {
        this.scope = component;
        com.github.salomonbrys.kodein.n_2 kodein = component.o();
        // getClass() only forces a NullPointerException when the component returns no Kodein.
        kodein.getClass();
        Tc.L_2 kodeinProvider = new Tc.L_2(18, kodein);
        this.lazyKodein = new le.n_2(kodeinProvider);
        // Resolved in the constructor, so the component's Kodein must be ready before any
        // presenter is built.
        this.presenter = (PresenterSupport) x0().i(new BaseAppPresenter$special$$inlined$instance$default$1(), null);
        this.lifecycleHelper = ClinicLoggers.create(this);
    }

    @Override
    public void reset() {
        // Base lifecycle hooks do nothing beyond null-checking the logger.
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

    @Override
    public final com.github.salomonbrys.kodein.i_2 x0() {
        return (com.github.salomonbrys.kodein.i_2) this.lazyKodein.getValue();
    }
}
