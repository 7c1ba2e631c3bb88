/*
 * Fans out per-item loading for a list of validation items. For each item it starts a StepLoader
 * over that item's metadata as an async child of the coroutine's own scope. It then launches a
 * StepStatusUpdater on the main dispatcher, passing the item's index and that Deferred. The body
 * doesn't suspend and returns once all children are started; because they are children of this
 * coroutine, cancelling its job also cancels them.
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

import calnerix.CalneRixValidationItem;

import java.util.List;

public final class GroupLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives the CoroutineScope handed to create, and invokeSuspend launches every child in it.
     */
    public Object scope;
    public final List items;
    public final ScanPresenter presenter;

    public GroupLoader(ScanPresenter scanPresenter, List list, Continuation continuation) {
        super(2, continuation);
        this.items = list;
        this.presenter = scanPresenter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List list = this.items;
        GroupLoader groupLoader = new GroupLoader(this.presenter, list, continuation);
        groupLoader.scope = obj;
        return groupLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        GroupLoader groupLoader = (GroupLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        groupLoader.invokeSuspend(unit);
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
            List metadata = ((CalneRixValidationItem) element).getMetadata();
            ScanPresenter scanPresenter = this.presenter;
            scanPresenter.getClass();
            StepLoader stepLoader = new StepLoader(scanPresenter, metadata);
            // DEFAULT start, so each StepLoader is scheduled right away in the scope's context and
            // the loads for all items run alongside each other.
            Deferred deferred = BuildersKt.async(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> stepLoader.load(continuation));
            // The index is the item's position in items. For example, the third item gets 2, which
            // ties each status update to its own item.
            StepStatusUpdater updater = new StepStatusUpdater(index, deferred, scanPresenter);
            // Only the update step is moved to the main dispatcher; the async load before it stays
            // on the scope's context.
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, continuation) -> updater.update(continuation));
            index = nextIndex;
        }
        return Unit.INSTANCE;
    }
}
