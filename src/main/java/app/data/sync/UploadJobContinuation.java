/*
 * Kotlin coroutine continuation for ScheduledJobUpload.doWork. Each resumption stores the
 * delivered value and calls doWork again with this object.
 */
package app.data.sync;

import com.h43.jalrarix.upload.ScheduledJobUpload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadJobContinuation extends ContinuationImpl {
      public ScheduledJobUpload L$0;
      public Object result;
      public int resumeFlags;
      public final ScheduledJobUpload upload;

      public UploadJobContinuation(ScheduledJobUpload upload, Continuation continuation) {
         super(continuation);
         this.upload = upload;
      }

      @Override
      public final Object invokeSuspend(Object paramAnonymousObject)
      {
         this.result = paramAnonymousObject;
         // OR-ing in the sign bit keeps the low bits, so a resumeFlags of 0 becomes
         // Integer.MIN_VALUE.
         this.resumeFlags |= Integer.MIN_VALUE;
         return this.upload.doWork(this);
      }
   }
