package app.data.sync;

import android.os.Binder;

import Vf.i_2;

/**
 * Hands bound clients the service instance given at construction.
 */
public final class UploadBinder extends Binder {

      public final i_2 service;

      public UploadBinder(i_2 service) {
         super();
         this.service = service;
      }
   }
