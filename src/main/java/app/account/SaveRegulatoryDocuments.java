package app.account;

import app.db.RegulatoryDocument;
import app.dispatch6.ResultUtils;
import app.domain.RegulatoryDocumentInfo;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Suspend block that turns domain documents into RegulatoryDocument rows for one account and saves
 * them in a single call.
 */
public final class SaveRegulatoryDocuments extends kotlin.coroutines.jvm.internal.SuspendLambda implements Ae.Function2 {
    public final RegulatoryDocumentLocalRepository repository;
    public final int accountId;
    public final List documents;

    public SaveRegulatoryDocuments(RegulatoryDocumentLocalRepository regulatoryDocumentLocalRepository, int i, ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        repository = regulatoryDocumentLocalRepository;
        accountId = i;
        documents = arrayList;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SaveRegulatoryDocuments(repository, accountId, (ArrayList) documents, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveRegulatoryDocuments) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        RegulatoryDocumentLocalRepository regulatoryDocumentLocalRepository = repository;
        List ratriveList = documents;
        Objects.toString(ratriveList);
        // One output row per input document, in the same order.
        ArrayList arrayList = new ArrayList(me.CollectionsKt.collectionSizeOrDefault(ratriveList, 10));
        Iterator it = ratriveList.iterator();
        while (it.hasNext()) {
            RegulatoryDocumentInfo domainDocument = (RegulatoryDocumentInfo) it.next();
            Date date = domainDocument.signDate;
            // Date.getTime gives epoch milliseconds, so a sign date of 1000 ms is stored as 1000.
            // A null date stays null here.
            Long timestamp = date != null ? Long.valueOf(date.getTime()) : null;
            String str = domainDocument.title;
            String str2 = domainDocument.url;
            int id = domainDocument.id;
            // Every row gets this task's accountId.
            int i = accountId;
            // An unsigned document is stored with signDate -1
            arrayList.add(new RegulatoryDocument(id, i, str, str2, timestamp != null ? timestamp.longValue() : -1L));
        }
        // All rows are built before anything is saved. An empty input saves an empty list.
        regulatoryDocumentLocalRepository.documentStore.saveAll(arrayList);
        return Unit.INSTANCE;
    }
}
