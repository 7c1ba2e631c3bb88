package app.data.sync;

import D4.w_2;

import E4.t_2;

import N4.o_2;

import app.model.PatientIdentity;

import android.content.Context;

import com.h43.jalrarix.upload.ScheduledUpdateDevice;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import me.n_2;

public final class UpdateDeviceScheduler {
      public final Context context;

      public final void scheduleDeviceUpdate(PatientIdentity user) {
         // An empty set, so the constraints carry no extra entries.
         Set constraints = n_2.r0(new LinkedHashSet<>());
         D4.d_2 deviceUpdateContraints = new D4.d_2(2, false, false, false, false, -1L, -1L, constraints);
         le.i_2[] pairs = new le.i_2[2];
         Integer userId = user.userId;
         pairs[0] = new le.i_2("ScheduledUpdateDevice_UserId", userId);
         Integer accountUserId = user.accountUserId;
         pairs[1] = new le.i_2("ScheduledUpdateDevice_AccountUserId", accountUserId);
         G9.c_2 param = new G9.c_2();

         // The loop bound must match the size of pairs. Adding an id means growing both together.
         for (int i = 0; i < 2; i++) {
            le.i_2 pair = pairs[i];
            // X is used as the key and Y as the value. A null id is passed through as is.
            param.b((String) pair.X, pair.Y);
         }

         D4.g_2 data = param.a();
         B5.c_2 builder = new B5.c_2(ScheduledUpdateDevice.class);
         ((o_2) builder.t0).e = data;
         builder.C(TimeUnit.MILLISECONDS);
         ((o_2) builder.t0).j = deviceUpdateContraints;
         w_2 request = builder.i();
         // Every call uses this same fixed name, which is also the prefix of the input keys.
         t_2.g(this.context).e("ScheduledUpdateDevice", request);
      }

      public UpdateDeviceScheduler(Context context) {
         super();
         this.context = context;
      }
   }
