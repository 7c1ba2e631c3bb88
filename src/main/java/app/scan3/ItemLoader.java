/*
 * Works like GroupLoader but builds step lists. For each validation item it starts a
 * StepListBuilder as an async child of the coroutine's own scope, passing the item's metadata and
 * steps, the shared Treatment and both flags. It then launches a StepSourceLoader on the main
 * dispatcher with the item's index and that Deferred. The body doesn't suspend and returns as soon
 * as every child is started; those children finish or are cancelled together with this coroutine's
 * job.
 */
package app.scan3;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

import app.dispatch6.ResultUtils;

import app.dental.Treatment;

import calnerix.CalneRixValidationItem;

import java.util.List;

public final class ItemLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set in create from the scope argument, and cast back to CoroutineScope in invokeSuspend.
     */
    public Object scope;
    public final List items;
    public final ScanPresenter presenter;
    /**
     * The same Treatment goes to every item's builder.
     */
    public final Treatment options;
    /**
     * Forwarded unchanged to each StepListBuilder. ScanPresenter fills it from
     * patient.isScanboxProWithAdapter().
     */
    public final boolean reloadAll;
    /**
     * Forwarded unchanged to each StepListBuilder. ScanPresenter fills it from hasAnyPassedStep().
     */
    public final boolean isSingle;

    public ItemLoader(List list, ScanPresenter scanPresenter, Treatment treatment, boolean reloadAll, boolean isSingle, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.presenter = scanPresenter;
        this.options = treatment;
        this.reloadAll = reloadAll;
        this.isSingle = isSingle;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each created instance copies every constructor argument, so a restarted body sees the
        // same items and flags.
        ItemLoader itemLoader = new ItemLoader(this.items, this.presenter, this.options, this.reloadAll, this.isSingle, continuation);
        itemLoader.scope = obj;
        return itemLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ItemLoader itemLoader = (ItemLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        itemLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        int index = 0;
        for (Object element : this.items) {
            int nextIndex = index + 1;
            // Raises the index overflow once more than Integer.MAX_VALUE items have been counted.
            // The throw null never runs, because throwIndexOverflow always throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            CalneRixValidationItem calneRixValidationItem = (CalneRixValidationItem) element;
            List steps = calneRixValidationItem.getSteps();
            ScanPresenter scanPresenter = this.presenter;
            scanPresenter.getClass();
            boolean reloadAll = this.reloadAll;
            boolean isSingle = this.isSingle;
            List metadata = calneRixValidationItem.getMetadata();
            Treatment treatment = this.options;
            // Build the step list in the background, then hand it over on the main dispatcher
            StepListBuilder builder = new StepListBuilder(scanPresenter, metadata, treatment, steps, reloadAll, isSingle);
            Deferred deferred = BuildersKt.async(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> builder.build(continuation));
            // The index is the item's position in items, counted from 0, so each loaded step list
            // goes with its own item.
            StepSourceLoader loader = new StepSourceLoader(index, deferred, scanPresenter);
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> loader.load(continuation));
            index = nextIndex;
        }
        return Unit.INSTANCE;
    }
}
