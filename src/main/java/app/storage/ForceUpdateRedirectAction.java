package app.storage;

import android.content.Intent;

import app.ui3.BaseActivity;

import com.h43.jalrarix.ui.forceupdate.ForceUpdateActivity;

import app.dispatch6.ResultUtils;

public final class ForceUpdateRedirectAction extends se.i_2 implements Ae.n_2 {
   public final ScanNotifier notifier;

   public ForceUpdateRedirectAction(ScanNotifier notifier, qe.e_2 completion) {
      super(2, completion);
      this.notifier = notifier;
   }

   @Override
   public final qe.e_2 create(Object value, qe.e_2 completion) {
      return new ForceUpdateRedirectAction(this.notifier, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ForceUpdateRedirectAction action = (ForceUpdateRedirectAction)this.create((Sf.D_2)scope, (qe.e_2)completion);
      le.z unit = le.z.a;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultUtils.throwOnFailure(result);
      // notifier must be a BaseActivity. Any other ScanNotifier throws ClassCastException here.
      BaseActivity activity = (BaseActivity)this.notifier;
      activity.startActivity(new Intent(activity, ForceUpdateActivity.class));
      // Finishing after ForceUpdateActivity is started removes this screen from the back stack, so
      // Back cannot return to it.
      activity.finish();
      return le.z.a;
   }
}
