/*
 * Coroutine block that reads the patients linked to one account and passes them, together with
 * that account, to PatientLocalRepository.toEntities, returning whatever that call produces.
 */
package app.account;

import app.model.Patient3;
import app.persistence.dao.PatientDaoImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class MapAccountAndSaveBlock extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PatientLocalRepository source;
    public final Patient3 account;

    public MapAccountAndSaveBlock(PatientLocalRepository patientLocalRepository, Patient3 account, Continuation continuation) {
        super(2, continuation);
        this.source = patientLocalRepository;
        this.account = account;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        PatientDaoImpl patientDaoImpl = this.source.patientDao;
        Patient3 account = this.account;
        // The DAO read runs synchronously inside the block, so the dispatcher it blocks is the
        // caller's. The query is keyed by the account's getAccountId value.
        return this.source.toEntities(patientDaoImpl.getPatientsByAccountId(account.getAccountId()), account);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MapAccountAndSaveBlock(this.source, this.account, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MapAccountAndSaveBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
