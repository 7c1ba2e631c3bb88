/*
 * Coroutine wrapper that carries a patient, a boolean flag and the patient repository into a new
 * instance for each run. It does the save on whichever thread invokes it, with no dispatcher
 * switch here.
 */
package app.account;

import app.model.Patient;

import app.dispatch6.ResultUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Saves the given Patient through SavePatientCallable inside database.runInTransaction. The field named
 * appointment holds that Patient.
 */
public final class RefreshSlotsTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Patient appointment;
    /**
     * Not read here; it is passed unchanged to SavePatientCallable.
     */
    public final boolean flag;
    public final PatientLocalRepository repository;

    public RefreshSlotsTask(PatientLocalRepository patientLocalRepository, Patient patient, boolean z, Continuation continuation) {
        super(2, continuation);
        repository = patientLocalRepository;
        appointment = patient;
        flag = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new RefreshSlotsTask(repository, appointment, flag, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RefreshSlotsTask) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        PatientLocalRepository patientLocalRepository = repository;
        // Whatever runInTransaction returns is passed back as-is, not replaced by Unit.
        return patientLocalRepository.database.runInTransaction(new SavePatientCallable(appointment, flag, patientLocalRepository));
    }
}
