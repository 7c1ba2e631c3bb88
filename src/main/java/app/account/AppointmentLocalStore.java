package app.account;

import com.github.salomonbrys.kodein.TypeReference;

import app.appointment.model.AppointmentSlot;
import app.appointment.model.AppointmentSlots;
import app.db.DbAppointmentSlot;
import app.di2.KodeinAwareImpl;
import app.persistence.dao.AppointmentDao;

import com.github.salomonbrys.kodein.Kodein;
import com.github.salomonbrys.kodein.KodeinAware;


import me.n_2;
import me.p_2;

import java.util.ArrayList;

/**
 * Holds the AppointmentDao and dispatcher used by the appointment tasks. The DAO is resolved from
 * kodeinAware once, in the constructor.
 */
public final class AppointmentLocalStore implements KodeinAware {
    public final AppointmentDao appointmentDao;
    public final Sf.z dispatcher;
    public final Kodein kodein;

    public AppointmentLocalStore(KodeinAwareImpl kodeinAware) {
        bg.c_2 dispatcher2 = Sf.O_2.b;
        kodein = kodeinAware;
        this.dispatcher = dispatcher2;
        this.appointmentDao = (AppointmentDao) kodeinAware.Instance(new TypeReference<AppointmentDao>() {}, null);
    }

    @Override
    public final Kodein getKodein() {
        return this.kodein;
    }

    // Flattens the slot groups into rows for the given patient
    public static final ArrayList mapToTimeSlots(AppointmentLocalStore appointmentLocalStore, AppointmentSlots appointmentSlots, int i) {
        Iterable flatten = (Iterable) n_2.E((Iterable) appointmentSlots.slots);
        ArrayList arrayList = new ArrayList(p_2.r(flatten, 10));
        for (AppointmentSlot appointmentSlot : (Iterable<AppointmentSlot>) flatten) {
            // Start and end become epoch milliseconds, and every row gets patient id i. A 10:00 to
            // 10:30 slot gives end minus start of 1,800,000. No slots yields an empty list.
            arrayList.add(new DbAppointmentSlot(appointmentSlot.startTime.getTime(), appointmentSlot.endTime.getTime(), i));
        }
        return arrayList;
    }
}
