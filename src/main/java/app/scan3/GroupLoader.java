package app.scan3;

import Sf.D_2;
import Sf.E_2;
import Sf.I_2;

import app.dispatch6.ResultUtils;

import le.z;

import calnerix.CalneRixValidationItem;

import java.util.List;

/**
 * Like ItemLoader, but each item only loads from its metadata and updates step status, with one
 * job pair per item keyed by position.
 */
public final class GroupLoader extends se.i_2 implements Ae.n_2 {
    public Object scope;
    public final List items;
    public final ScanPresenter presenter;

    public GroupLoader(ScanPresenter scanPresenter, List list, qe.e_2 continuation) {
        super(2, continuation);
        this.items = list;
        this.presenter = scanPresenter;
    }

    @Override
    public final qe.e_2 create(Object obj, qe.e_2 continuation) {
        List list = this.items;
        GroupLoader groupLoader = new GroupLoader(this.presenter, list, continuation);
        // The launch scope is kept so the per-item jobs start inside this coroutine.
        groupLoader.scope = obj;
        return groupLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GroupLoader groupLoader = (GroupLoader) create((D_2) obj, (qe.e_2) obj2);
        z unit = z.a;
        groupLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        D_2 coroutineScope = (D_2) this.scope;
        int index = 0;
        for (Object element : this.items) {
            int nextIndex = index + 1;
            if (index < 0) {
                me.o_2.q();
                throw null;
            }
            List metadata = ((CalneRixValidationItem) element).metadata;
            ScanPresenter scanPresenter = this.presenter;
            scanPresenter.getClass();
            I_2 deferred = E_2.e(coroutineScope, null, new StepLoader(scanPresenter, metadata, null), 3);
            // Applied on the main dispatcher, after the background load it waits on.
            E_2.D(coroutineScope, Xf.n_2.a, 0, new StepStatusUpdater(index, deferred, scanPresenter, null), 2);
            index = nextIndex;
        }
        return z.a;
    }
}
