/*
 * Kotlin coroutine continuation for ScanProcessor.buildZippedScanResult. It holds the owning
 * processor and public slots that this class itself never reads.
 */
package app.scan2;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessingContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public List L$3;
    public long J$0;
    public Object result;
    public int resumeFlags;
    public final ScanProcessor this$0;

    public ProcessingContinuation(ScanProcessor owner, Continuation continuation) {
        super(continuation);
        this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object paramAnonymousObject)
    {
      this.result = paramAnonymousObject;
      // OR-ing in the sign bit keeps the low bits, so a resumeFlags of 1 becomes -2147483647. On
      // re-entry the four other arguments are null and only this object carries state.
      resumeFlags |= Integer.MIN_VALUE;
      return ScanProcessor.buildZippedScanResult(this$0, null, null, null, null, this);
    }
  }
