/*
 * Wraps a possibly null view for keyboard handling. run suspends until the view is attached,
 * hideKeyboard closes the soft keyboard for its window, and focusView picks a view to focus and
 * asks for the keyboard on it. With a null view, both keyboard methods do nothing.
 */
package camera;

import app.util3.ViewUtils;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public class ViewFocusController implements SuspendAction {
   public final View view;

   @Override
   public Object run(CameraStartCoroutine coroutine, kotlin.coroutines.Continuation continuation) {
      Object result = ViewUtils.awaitAttached(this.view, coroutine, continuation);
      // The suspension marker is passed through so that the caller suspends; any other result
      // means the view is attached and becomes Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   public ViewFocusController(View view) {
      this.view = view;
   }

   public void hideKeyboard() {
      View target = this.view;
      if (target != null) {
         ((InputMethodManager) target.getContext().getSystemService("input_method"))
               .hideSoftInputFromWindow(target.getWindowToken(), 0);
      }
   }

   public void focusView() {
      View source = this.view;
      if (source != null) {
         View target;
         // An editable view, or any view in layout-editor mode, takes focus itself; otherwise the
         // view that already has focus in the hierarchy is used.
         if (source.isInEditMode() || source.onCheckIsTextEditor()) {
            source.requestFocus();
            target = source;
         } else {
            target = source.getRootView().findFocus();
         }

         if (target == null) {
            // When nothing has focus, the content root is the fallback target.
            target = source.getRootView().findViewById(android.R.id.content);
         }

         // The keyboard is requested only when the target's window has focus, and posting delays
         // the request until the view's queued work, including the focus change, has run.
         if (target != null && target.hasWindowFocus()) {
            final View focused = target;
            // Shows the soft keyboard for the focused view (1 is SHOW_IMPLICIT).
            target.post(() -> ((InputMethodManager) focused.getContext().getSystemService("input_method"))
                  .showSoftInput(focused, 1));
         }
      }
   }
}
