package cell;

import app.model.Patient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Clicks on a patient card of the patient list (DateCellViewHolder): kind 0 is the card itself,
 * kind 1 its arrow. Both open the card's patient through the holder's listener.
 */
public final class PatientClickListener implements Function0<Unit> {
    public final DateCellViewHolder holder;
    public final Patient patient;
    public final int kind;

    public PatientClickListener(DateCellViewHolder holder, Patient patient, int kind) {
        this.holder = holder;
        this.patient = patient;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        holder.listener.onItemClicked(patient);
        return Unit.INSTANCE;
    }
}
