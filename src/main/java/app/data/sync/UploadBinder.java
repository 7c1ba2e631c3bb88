/*
 * Binder that hands bound clients the service's Flow so they can collect it.
 */
package app.data.sync;

import android.os.Binder;

import kotlinx.coroutines.flow.Flow;

public final class UploadBinder extends Binder {

      public final Flow service;

      public UploadBinder(Flow service) {
         super();
         this.service = service;
      }
   }
