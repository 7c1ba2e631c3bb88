/*
 * Coroutine task that passes a ListOwner, built from the list, 0 and the patient repository, to
 * the repository database's p method, and then returns Unit. create copies the repository and the
 * list into a new instance for each run.
 */
package app.account;

import app.dispatch6.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

public final class SubmitAppointmentsTask extends SuspendLambda implements Function2 {
    public final List appointments;
    public final PatientLocalRepository repository;

    public SubmitAppointmentsTask(PatientLocalRepository patientLocalRepository, ArrayList list, Continuation continuation) {
        repository = patientLocalRepository;
        appointments = list;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The field is typed as List but the constructor takes an ArrayList, so it is cast back
        // here.
        ArrayList list = (ArrayList) appointments;
        return new SubmitAppointmentsTask(repository, list, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SubmitAppointmentsTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        this.repository.database.p(new ListOwner(this.appointments, 0, this.repository));
        return Unit.INSTANCE;
    }
}
