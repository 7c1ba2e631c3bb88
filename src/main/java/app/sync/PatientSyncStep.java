/*
 * Paused state of LinkPreviewCache.loadLinkPreview, saving the url string and owner across a
 * suspension.
 */
package app.sync;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PatientSyncStep extends ContinuationImpl {

    public Object value;
    public int label;
    public final LinkPreviewCache cache;

    public String url;

    public LinkPreviewCache owner;

    public PatientSyncStep(LinkPreviewCache cache, Continuation continuation) {
        super(continuation);
        this.cache = cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Top bit of label set before loadLinkPreview is re-entered with null and this frame.
        this.label |= Integer.MIN_VALUE;
        return this.cache.loadLinkPreview(null, this);
    }

}
