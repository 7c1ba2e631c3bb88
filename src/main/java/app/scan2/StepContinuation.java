/*
 * Kotlin coroutine continuation for ScanProcessor.processScan, holding the owning processor plus a
 * processor slot and a patient slot.
 */
package app.scan2;

import app.model.Patient;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public ScanProcessor L$0;
    public Patient L$1;
    public Object result;
    public int resumeFlags;
    public final ScanProcessor owner;

    public StepContinuation(ScanProcessor owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object paramAnonymousObject)
    {
      this.result = paramAnonymousObject;
      // OR-ing in the sign bit keeps the lower bits intact before processScan is called again with
      // this object.
      this.resumeFlags |= Integer.MIN_VALUE;
      return ScanProcessor.processScan(owner, this);
    }
  }
