package app.account;

import com.github.salomonbrys.kodein.TypeReference;


import flows.MappedFlow;

import log.ClinicLogger;

import logging.LoggerFactory;

import app.persistence.dao.PreviousScanDao;
import app.persistence.dao.ScanQueryCallable;

/**
 * Reads previous scans on Sf.O_2.b. The dao comes from kodein in the constructor, so it must
 * already be bound there.
 */
public final class PreviousScanLocalRepositoryImpl implements com.github.salomonbrys.kodein.KodeinAware {
    public final PreviousScanDao dao;
    public final Sf.z dispatcher;
    public final ClinicLogger logger;
    public final com.github.salomonbrys.kodein.Kodein kodein;

    public PreviousScanLocalRepositoryImpl(j6.d_2 kodein) {
        bg.c_2 dispatcher = Sf.O_2.b;
        this.kodein = kodein;
        this.dispatcher = dispatcher;
        this.dao = (PreviousScanDao) kodein.Instance(new TypeReference<PreviousScanDao>() {}, null);
        this.logger = LoggerFactory.create(this);
    }

    @Override
    public final com.github.salomonbrys.kodein.Kodein getKodein() {
        return this.kodein;
    }

    /**
     * Observes previous_scan rows for one patient. The tables array names previous_scan so the
     * flow follows changes to that table. A query reading other tables would need them listed as
     * well.
     */
    public final Vf.i_2 observePreviousScans(int patientId) {
        PreviousScanDao previousScanDao = this.dao;
        previousScanDao.getClass();
        // The query has one argument, so patientId is bound at index 1.
        j4.v_2 query = j4.v_2.i(1, "SELECT * FROM previous_scan WHERE patient_persistence_id = ?");
        query.K(patientId, 1);
        String[] tables = {"previous_scan"};
        ScanQueryCallable callable = new ScanQueryCallable(previousScanDao, query, 0);
        Vf.l flow = j4.x_2.a(previousScanDao.database, false, tables, callable);
        MappedFlow mapping = new MappedFlow(flow, 15);
        Sf.z coroutineDispatcher = this.dispatcher;
        // The mapped flow is combined with dispatcher before being returned.
        return Vf.n0_2.u(mapping, coroutineDispatcher);
    }
}
