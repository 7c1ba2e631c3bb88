package app.worker.progress;

import kotlin.jvm.functions.Function2;

import androidx.work.WorkInfo;

import app.dispatch6.ResultUtils;

import java.util.List;

import kotlin.Unit;

/** Maps the state of the first WorkInfo in a list to a download state, or null for an empty list. */
public final class WorkStateMapper extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object workInfos;

    public WorkStateMapper(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        WorkStateMapper workStateMapper = new WorkStateMapper(2, continuation); // arity=2 for (p1, p2)
        workStateMapper.workInfos = obj;
        return workStateMapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Binds the list to a fresh instance, then runs it at once with Unit.INSTANCE as the resume value.
        return ((WorkStateMapper) create((List) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        WorkState state;
        ResultUtils.throwOnFailure(obj);
        WorkInfo workInfo = (WorkInfo) kotlin.collections.CollectionsKt.firstOrNull((List) this.workInfos);
        if (workInfo != null) {
            // Cases 0 to 5 are the only values handled; any other state ordinal throws NoWhenBranchMatchedException.
            switch (workInfo.getState().ordinal()) {
                case 0:
                    state = Enqueued.INSTANCE;
                    break;

                case 1:
                    // Reads the PROGRESS_PERCENT that ProgressReporter publishes, with 0 passed as
                    // the fallback.
                    state = new DownloadingState(workInfo.getProgress().getInt("PROGRESS_PERCENT", 0));
                    break;

                case 2:
                    state = Succeeded.INSTANCE;
                    break;

                case 3:
                // Cases 3 and 4 both become an error state.
                case 4:
                    Object isMaintenance = workInfo.getOutputData().getKeyValueMap().get("is_maintenance");
                    // A missing or non-Boolean is_maintenance value counts as false, so the cast
                    // below cannot fail.
                    if (!(isMaintenance instanceof Boolean)) {
                        isMaintenance = false;
                    }
                    state = new ErrorState(((Boolean) isMaintenance).booleanValue());
                    break;

                case 5:
                    state = Cancelled.INSTANCE;
                    break;

                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
        } else {
            state = null;
        }
        return state;
    }
}
