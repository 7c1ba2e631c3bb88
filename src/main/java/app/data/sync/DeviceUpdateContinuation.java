/*
 * Kotlin coroutine continuation for ScheduledUpdateDevice.doWork. It keeps the device it belongs
 * to in device2, and each resumption records the delivered value and calls doWork again with this
 * object.
 */
package app.data.sync;

import app.model.PatientIdentity;

import com.h43.jalrarix.upload.ScheduledUpdateDevice;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeviceUpdateContinuation extends ContinuationImpl {
      public ScheduledUpdateDevice device;
      public PatientIdentity savedState;
      public Object result;
      public int resumeFlags;
      public final ScheduledUpdateDevice device2;

      public DeviceUpdateContinuation(ScheduledUpdateDevice device2, Continuation continuation) {
         super(continuation);
         this.device2 = device2;
      }

      @Override
      public final Object invokeSuspend(Object paramAnonymousObject)
      {
         this.result = paramAnonymousObject;
         // OR-ing in the sign bit keeps the low bits, so a resumeFlags of 2 becomes -2147483646.
         this.resumeFlags |= Integer.MIN_VALUE;
         return this.device2.doWork(this);
      }
   }
