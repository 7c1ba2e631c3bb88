/*
 * Paused state of RegulatoryDocumentRepository.syncDocument, saving an interim result, the
 * RegulatoryDocument and an int count while suspended.
 */
package app.sync;

import app.domain.user.RegulatoryDocument;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanQueryStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final RegulatoryDocumentRepository repository;

    public Object result;

    public RegulatoryDocument document;

    public int count;

    public ScanQueryStep(RegulatoryDocumentRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the sign bit of label, so 0 becomes -2147483648, before calling syncDocument with
        // zero, null and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.repository.syncDocument(0, null, this);
    }

}
