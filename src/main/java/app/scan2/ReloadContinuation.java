/*
 * Kotlin coroutine continuation for ScanProcessor.buildScanResult. It holds the owning processor
 * and typed slots for a record, a task and a list, which this class never reads itself.
 */
package app.scan2;

import java.util.List;

import app.capture.ScanTask;
import app.storage.ScanRecord;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    public ScanProcessor L$0;
    public ScanRecord L$1;
    public ScanTask L$2;
    public List L$3;
    public Object result;
    public int resumeFlags;
    public final ScanProcessor this$0;

    public ReloadContinuation(ScanProcessor owner, Continuation continuation) {
        super(continuation);
        this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(final Object paramAnonymousObject)
    {
      this.result = paramAnonymousObject;
      // OR-ing in the sign bit keeps the low bits, so a resumeFlags of 3 becomes -2147483645. The
      // call passes null for the four other arguments.
      this.resumeFlags |= Integer.MIN_VALUE;
      return ScanProcessor.buildScanResult(this$0, null, null, null, null, this);
    }
  }
