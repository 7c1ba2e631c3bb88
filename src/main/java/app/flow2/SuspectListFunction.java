package app.flow2;

import app.milestone.HiddenItemState;
import app.model.Patient;
import app.model.PatientIdentity;
import app.viewmodel.AchievementsViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

/**
 * The locked badges of the achievements screen: from the patient (of the view model's identity)
 * and the level badges, the levels still hidden. Null when the patient or its monitoring is
 * missing (as FilterSuspendLambda's kinds 2 and 3), or while the levels are unknown.
 */
public final class SuspectListFunction extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final AchievementsViewModel viewModel;
    public final PatientIdentity identity;
    public Patient patient;
    public List levels;

    public SuspectListFunction(AchievementsViewModel viewModel, PatientIdentity identity, Continuation continuation) {
        super(3, continuation);
        this.viewModel = viewModel;
        this.identity = identity;
    }

    @Override
    public final Object invoke(Object patient, Object levels, Object continuation) {
        SuspectListFunction call = new SuspectListFunction(this.viewModel, this.identity, (Continuation) continuation);
        call.patient = (Patient) patient;
        call.levels = (List) levels;
        return call.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (this.patient == null || this.patient.monitoring == null || this.levels == null) {
            return null;
        }
        ArrayList locked = new ArrayList();
        for (Object item : this.levels) {
            if (item instanceof HiddenItemState && ((HiddenItemState) item).getHidden()) {
                locked.add(item);
            }
        }
        return locked;
    }
}
