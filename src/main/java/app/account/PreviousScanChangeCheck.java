/*
 * Suspend block that reports whether a patient's stored previous scans differ from a given list of
 * domain scans. It loads the stored rows by the patient's persistenceId and converts each given
 * scan with StatusMapper.toEntity. It then compares the two as sets, so order and duplicates do
 * not count.
 */
package app.account;

import app.domain.user.PreviousScan;

import app.dispatch6.ResultUtils;

import app.util3.StatusMapper;

import app.model.Patient;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class PreviousScanChangeCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PreviousScanLocalRepositoryImpl repository;
    public final Patient scan;
    public final List scans;

    public PreviousScanChangeCheck(PreviousScanLocalRepositoryImpl repository, Patient patient, List list, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
        this.scan = patient;
        this.scans = list;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PreviousScanChangeCheck(this.repository, this.scan, this.scans, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the write tasks, invoke returns invokeSuspend's Boolean result.
        return ((PreviousScanChangeCheck) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.throwOnFailure(result);
        // Runs the query directly on the calling thread.
        List currentScans = this.repository.dao.loadPreviousScans(this.scan.persistenceId);
        Set current = kotlin.collections.CollectionsKt.toSet(currentScans);
        Iterable iterable = (Iterable) this.scans;
        // The list is presized to the given list's size when that is known, else to 10.
        ArrayList newScans = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (PreviousScan previousScan : (Iterable<PreviousScan>) iterable) {
            newScans.add(StatusMapper.toEntity(previousScan));
        }
        // Returns true when the sets differ. For example, stored {A, B} against given [B, A, A]
        // gives false.
        return !current.equals(kotlin.collections.CollectionsKt.toSet(newScans));
    }
}
