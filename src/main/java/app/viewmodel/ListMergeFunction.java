/*
 * A three-argument suspend lambda that merges two lists into an achievement state. invoke copies
 * the lists into a fresh instance with the same mode and runs it straight away. invokeSuspend then
 * passes them to the static AchievementsViewModel.resolveAchievementState, with the boolean true
 * only in mode 0.
 */
package app.viewmodel;

import app.dispatch6.ResultUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

public final class ListMergeFunction extends SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * Mode 0 calls resolveAchievementState with true. Modes 1, 2 and 3 call it with false, so they
     * give the same result for the same lists. invoke copies any mode above 2 as 3.
     */
    public final int mode;
    public List left;
    public List right;
    /**
     * Only null-checked here: resolveAchievementState is static, and merger.getClass() throws a
     * NullPointerException first when merger is null.
     */
    public final AchievementsViewModel merger;

    public ListMergeFunction(AchievementsViewModel achievementsViewModel, Continuation continuation, int i) {
        // Arity 3 for SuspendLambda, covering the two lists and the continuation.
        super(3, continuation);
        this.mode = i;
        this.merger = achievementsViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                // Example: invoke([a], [b], k) in mode 0 yields resolveAchievementState([a], [b],
                // true) through a new instance whose completion is k.
                ListMergeFunction listMergeFunction = new ListMergeFunction(this.merger, (Continuation) obj3, 0);
                listMergeFunction.left = (List) obj;
                listMergeFunction.right = (List) obj2;
                return listMergeFunction.invokeSuspend(Unit.INSTANCE);
            case 1:
                ListMergeFunction listMergeFunction2 = new ListMergeFunction(this.merger, (Continuation) obj3, 1);
                listMergeFunction2.left = (List) obj;
                listMergeFunction2.right = (List) obj2;
                return listMergeFunction2.invokeSuspend(Unit.INSTANCE);
            case 2:
                ListMergeFunction listMergeFunction3 = new ListMergeFunction(this.merger, (Continuation) obj3, 2);
                listMergeFunction3.left = (List) obj;
                listMergeFunction3.right = (List) obj2;
                return listMergeFunction3.invokeSuspend(Unit.INSTANCE);
            default:
                ListMergeFunction listMergeFunction4 = new ListMergeFunction(this.merger, (Continuation) obj3, 3);
                listMergeFunction4.left = (List) obj;
                listMergeFunction4.right = (List) obj2;
                return listMergeFunction4.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        switch (this.mode) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure, before the lists are
                // touched.
                ResultUtils.throwOnFailure(object);
                List list = left;
                List list2 = right;
                merger.getClass();
                return AchievementsViewModel.resolveAchievementState(list, list2, true);
            case 1:
                ResultUtils.throwOnFailure(object);
                List list3 = left;
                List list4 = right;
                merger.getClass();
                return AchievementsViewModel.resolveAchievementState(list3, list4, false);
            case 2:
                ResultUtils.throwOnFailure(object);
                List list5 = left;
                List list6 = right;
                merger.getClass();
                return AchievementsViewModel.resolveAchievementState(list5, list6, false);
            default:
                ResultUtils.throwOnFailure(object);
                List list7 = left;
                List list8 = right;
                merger.getClass();
                return AchievementsViewModel.resolveAchievementState(list7, list8, false);
        }
    }
}
