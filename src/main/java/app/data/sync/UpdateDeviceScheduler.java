/*
 * Queues a one-time WorkManager job that runs ScheduledUpdateDevice with a patient's user and
 * account ids as input data. The job needs only a connected network and starts without delay. It
 * is enqueued as unique work under the name "ScheduledUpdateDevice", so calls for different
 * patients compete for the same single slot.
 */
package app.data.sync;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.model.PatientIdentity;

import android.content.Context;

import com.h43.jalrarix.upload.ScheduledUpdateDevice;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class UpdateDeviceScheduler {
      public final Context context;

      public final void scheduleDeviceUpdate(PatientIdentity user) {
         // An empty set, so the job has no content URI triggers.
         Set constraints = CollectionsKt.toSet(new LinkedHashSet<>());
         // Only a connected network is required: the charging, idle, battery and storage flags are
         // all false and both trigger delays are -1.
         Constraints deviceUpdateContraints = new Constraints(NetworkType.CONNECTED, false, false, false, false, -1L, -1L, constraints);
         Pair[] pairs = new Pair[2];
         // A null user fails here with NullPointerException, while its Integer ids themselves may
         // be null.
         Integer userId = user.userId;
         pairs[0] = new Pair("ScheduledUpdateDevice_UserId", userId);
         Integer accountUserId = user.accountUserId;
         pairs[1] = new Pair("ScheduledUpdateDevice_AccountUserId", accountUserId);
         Data.Builder param = new Data.Builder();

         for (int i = 0; i < 2; i++) {
            Pair pair = pairs[i];
            // The first is used as the key and the second as the value. A null id is passed through as is.
            param.put((String) pair.getFirst(), pair.getSecond());
         }

         Data data = param.build();
         OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ScheduledUpdateDevice.class);
         builder.setInputData(data);
         builder.setInitialDelay(0L, TimeUnit.MILLISECONDS);
         builder.setConstraints(deviceUpdateContraints);
         OneTimeWorkRequest request = builder.build();
         // REPLACE cancels any work already queued or running under this name before enqueuing
         // request, so only the latest call's ids run.
         WorkManager.getInstance(this.context).enqueueUniqueWork("ScheduledUpdateDevice", ExistingWorkPolicy.REPLACE, request);
      }

      public UpdateDeviceScheduler(Context context) {
         super();
         this.context = context;
      }
   }
