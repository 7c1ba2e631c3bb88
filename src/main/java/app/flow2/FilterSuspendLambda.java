/*
 * Puts five small suspend functions of a nullable Patient and a List into one class, chosen by
 * kind. invoke makes a new instance with the same kind, stores the two arguments in L$0 and L$1
 * and runs invokeSuspend straight away, and no branch suspends. Kinds 0 to 3 return the list or a
 * fallback depending on the patient's monitoring, and kind 4 or above returns a Boolean.
 */
package app.flow2;

import app.model.Monitoring;
import app.model.Patient;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import java.util.List;

public final class FilterSuspendLambda extends SuspendLambda implements Function3<Patient, List, Continuation, Object> {
    /**
     * These hold the arguments of one call; invoke writes them on the fresh instance before
     * invokeSuspend reads them.
     */
    public Patient L$0;
    public List L$1;
    // Selects which of the shared lambda bodies runs.
    public final int kind;

    /**
     * invoke always passes arity 3: the patient, the list and the continuation.
     */
    public FilterSuspendLambda(int arity, int kind, Continuation continuation) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            // Without a patient or monitoring the result is EmptyList, never null; otherwise the
            // list is returned as given.
            case 0: {
                ResultKt.throwOnFailure(obj);
                Patient patient = this.L$0;
                List list = this.L$1;
                return (patient != null ? patient.monitoring : null) == null ? EmptyList.INSTANCE : list;
            }
            // Only monitoring with isGoLive true lets the list through. A missing patient, missing
            // monitoring or isGoLive false all yield null.
            case 1: {
                ResultKt.throwOnFailure(obj);
                Patient patient2 = this.L$0;
                List list2 = this.L$1;
                if (patient2 != null) {
                    Monitoring monitoring2 = patient2.monitoring;
                    if (monitoring2 != null && monitoring2.isGoLive) {
                        return list2;
                    }
                }
                return null;
            }
            // Kinds 2 and 3 share this rule: null when monitoring is missing, otherwise the list.
            // Kind 0 uses EmptyList instead of null.
            case 2: {
                ResultKt.throwOnFailure(obj);
                Patient patient3 = this.L$0;
                List list3 = this.L$1;
                return (patient3 != null ? patient3.monitoring : null) == null ? null : list3;
            }
            case 3: {
                ResultKt.throwOnFailure(obj);
                Patient patient4 = this.L$0;
                List list4 = this.L$1;
                return (patient4 != null ? patient4.monitoring : null) == null ? null : list4;
            }
            // A missing patient or monitoring counts as status 0. For example, status 2 with an
            // empty list gives true, status 1 with an empty list gives false, and any status with
            // a non-empty list gives true.
            default: {
                ResultKt.throwOnFailure(obj);
                Patient patient5 = this.L$0;
                List list5 = this.L$1;
                boolean z = false;
                Monitoring monitoring5;
                int status;
                if (patient5 != null && (monitoring5 = patient5.monitoring) != null) {
                    status = monitoring5.status;
                } else {
                    status = 0;
                }
                // Because || stops at status 2, the list is read only for other statuses, and a
                // null list then throws NullPointerException.
                if (status == 2 || !list5.isEmpty()) {
                    z = true;
                }
                return Boolean.valueOf(z);
            }
        }
    }

    @Override
    public final Object invoke(Patient patient, List list, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                FilterSuspendLambda filterSuspendLambda = new FilterSuspendLambda(3, 0, continuation);
                filterSuspendLambda.L$0 = patient;
                filterSuspendLambda.L$1 = list;
                return filterSuspendLambda.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                FilterSuspendLambda filterSuspendLambda2 = new FilterSuspendLambda(3, 1, continuation);
                filterSuspendLambda2.L$0 = patient;
                filterSuspendLambda2.L$1 = list;
                return filterSuspendLambda2.invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                FilterSuspendLambda filterSuspendLambda3 = new FilterSuspendLambda(3, 2, continuation);
                filterSuspendLambda3.L$0 = patient;
                filterSuspendLambda3.L$1 = list;
                return filterSuspendLambda3.invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                FilterSuspendLambda filterSuspendLambda4 = new FilterSuspendLambda(3, 3, continuation);
                filterSuspendLambda4.L$0 = patient;
                filterSuspendLambda4.L$1 = list;
                return filterSuspendLambda4.invokeSuspend(Unit.INSTANCE);
            }
            default: {
                FilterSuspendLambda filterSuspendLambda5 = new FilterSuspendLambda(3, 4, continuation);
                filterSuspendLambda5.L$0 = patient;
                filterSuspendLambda5.L$1 = list;
                return filterSuspendLambda5.invokeSuspend(Unit.INSTANCE);
            }
        }
    }
}
