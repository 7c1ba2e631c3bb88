/*
 * Suspendable block that converts domain regulatory documents into db rows for one account and
 * stores them with a single insertAll call on the document DAO. Each row takes the account id of
 * the block, not one from the document.
 */
package app.account;

import app.dispatch6.ResultUtils;
import app.domain.user.RegulatoryDocument;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SaveRegulatoryDocuments extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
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
        // The cast holds because the only constructor takes an ArrayList.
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
        // The target list is sized to the input's size, since the input is a collection.
        ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(ratriveList, 10));
        Iterator it = ratriveList.iterator();
        while (it.hasNext()) {
            // Every element must be a domain RegulatoryDocument, or the cast throws
            // ClassCastException and nothing is inserted.
            RegulatoryDocument domainDocument = (RegulatoryDocument) it.next();
            Date date = domainDocument.getSignDate();
            // A sign date becomes epoch milliseconds: a Date at 1000 ms stores 1000, and a missing
            // date is carried as null until the row is built.
            Long timestamp = date != null ? Long.valueOf(date.getTime()) : null;
            String str = domainDocument.getTitle();
            String str2 = domainDocument.getUrl();
            int id = domainDocument.getDocumentId();
            int i = accountId;
            // An unsigned document is stored with signDate -1
            arrayList.add(new app.db.RegulatoryDocument(id, i, str, str2, timestamp != null ? timestamp.longValue() : -1L));
        }
        // All rows go to the DAO in one call after every document is converted; an empty input
        // still results in one insertAll call with an empty list.
        regulatoryDocumentLocalRepository.documentStore.insertAll(arrayList);
        return Unit.INSTANCE;
    }
}
