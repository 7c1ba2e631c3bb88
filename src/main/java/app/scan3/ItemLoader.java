package app.scan3;

import Sf.D_2;
import Sf.E_2;
import Sf.I_2;

import app.dispatch6.ResultUtils;

import le.z;

import app.dental.Treatment;

import calnerix.CalneRixValidationItem;

import java.util.List;

/**
 * For each review item, starts a background build of its step list and a main-dispatcher job that
 * delivers the result under that item's index.
 */
public final class ItemLoader extends se.i_2 implements Ae.n_2 {
    public Object scope;
    public final List items;
    public final ScanPresenter presenter;
    public final Treatment options;
    public final boolean reloadAll;
    public final boolean isSingle;

    public ItemLoader(List list, ScanPresenter scanPresenter, Treatment treatment, boolean reloadAll, boolean isSingle, qe.e_2 continuation) {
        super(2, continuation);
        this.items = list;
        this.presenter = scanPresenter;
        this.options = treatment;
        this.reloadAll = reloadAll;
        this.isSingle = isSingle;
    }

    @Override
    public final qe.e_2 create(Object obj, qe.e_2 continuation) {
        ItemLoader itemLoader = new ItemLoader(this.items, this.presenter, this.options, this.reloadAll, this.isSingle, continuation);
        // The launch scope is kept so invokeSuspend can start the per-item jobs inside it.
        itemLoader.scope = obj;
        return itemLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ItemLoader itemLoader = (ItemLoader) create((D_2) obj, (qe.e_2) obj2);
        z unit = z.a;
        itemLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        D_2 coroutineScope = (D_2) this.scope;
        int index = 0;
        for (Object element : this.items) {
            int nextIndex = index + 1;
            // The index only turns negative after int overflow, and this branch then throws.
            if (index < 0) {
                me.o_2.q();
                throw null;
            }
            CalneRixValidationItem calneRixValidationItem = (CalneRixValidationItem) element;
            List steps = calneRixValidationItem.steps;
            ScanPresenter scanPresenter = this.presenter;
            scanPresenter.getClass();
            boolean reloadAll = this.reloadAll;
            boolean isSingle = this.isSingle;
            List metadata = calneRixValidationItem.metadata;
            Treatment treatment = this.options;
            // Build the step list in the background, then hand it over on the main dispatcher
            I_2 deferred = E_2.e(coroutineScope, null, new StepListBuilder(scanPresenter, metadata, treatment, steps, reloadAll, isSingle, null), 3);
            // The index is passed so each result reaches its own item even when jobs finish out of
            // order.
            E_2.D(coroutineScope, Xf.n_2.a, 0, new StepSourceLoader(index, deferred, scanPresenter, null), 2);
            index = nextIndex;
        }
        return z.a;
    }
}
