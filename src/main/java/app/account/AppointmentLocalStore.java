/*
 * Holds the appointment DAO and the IO dispatcher that the appointment tasks in this package use,
 * both set when it is built. The DAO is fetched once from the given Kodein container, and
 * getKodein returns that same container. mapToTimeSlots turns slot models into database rows for
 * insert.
 */
package app.account;

import com.github.salomonbrys.kodein.TypeReference;

import app.appointment.model.AppointmentSlot;
import app.appointment.model.AppointmentSlots;
import app.di2.KodeinAwareImpl;
import app.persistence.dao.AppointmentDao;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;



import java.util.ArrayList;

public final class AppointmentLocalStore implements KodeinAware {
    public final AppointmentDao appointmentDao;
    public final kotlinx.coroutines.CoroutineDispatcher dispatcher;
    public final Kodein kodein;

    public AppointmentLocalStore(KodeinAwareImpl kodeinAware) {
        kotlinx.coroutines.CoroutineDispatcher dispatcher2 = kotlinx.coroutines.Dispatchers.getIO();
        kodein = kodeinAware;
        this.dispatcher = dispatcher2;
        // Resolved once here, so each task that reads repository.appointmentDao works on this same
        // instance.
        this.appointmentDao = (AppointmentDao) kodeinAware.Instance(new TypeReference<AppointmentDao>() {}, null);
    }

    @Override
    public final Kodein getKodein() {
        return this.kodein;
    }

    // Flattens the slot groups into rows for the given patient
    public static final ArrayList mapToTimeSlots(AppointmentLocalStore appointmentLocalStore, AppointmentSlots appointmentSlots, int i) {
        // Each slot becomes one row of start and end time as epoch milliseconds plus the patient
        // id, in slot order. For example, a 30-minute slot for patient 5 gives (start, start +
        // 1800000, 5).
        ArrayList arrayList = new ArrayList(appointmentSlots.getSlots().size());
        for (AppointmentSlot appointmentSlot : appointmentSlots.getSlots()) {
            arrayList.add(new app.db.AppointmentSlot(appointmentSlot.getStartTime().getTime(), appointmentSlot.getEndTime().getTime(), i));
        }
        return arrayList;
    }
}
