/*
 * One focus listener class covers five behaviors, chosen by kind. target's type depends on kind
 * and is cast on each event, so a listener built with a mismatched target fails at the first focus
 * change.
 */
package cell;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import kotlin.jvm.functions.Function1;
import app.system.SystemServices;
import app.ui.state.FocusStateHolder;
import app.ui.state.StateHolder;

import com.h43.jalrarix.ui_kit.ComposeText;

public final class FocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Object target = this.target;
        switch (kind) {
            case 0:
                int initialFlag = PatientListFragment.INITIAL_FLAG;
                // Kind 0: gaining focus moves it on to the view model's search field.
                if (hasFocus) {
                    ((PatientListFragment) target).getViewModel().searchField.requestFocus();
                }

                return;
            case 1:
                int defaultValue = ComposeText.DEFAULT_VALUE;
                // Kind 1: the focus state is boxed and passed to the Function1.
                Boolean value = hasFocus;
                ((Function1) target).invoke(value);
                return;
            case 2:
                EditText[] texts = (EditText[]) target;
                // Kind 2: while any EditText in the group still has focus the keyboard stays, so
                // moving between fields does not hide it.
                for (EditText text : texts) {
                    if (text.hasFocus()) {
                        return;
                    }
                }
                InputMethodManager manager = SystemServices.getSystemService(view.getContext(), InputMethodManager.class);

                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return;
            case 3:
                StateHolder stateHolder = (StateHolder) target;
                // Kind 3: writes the current state back through setState.
                stateHolder.setState(stateHolder.getState());
                return;
            default:
                // Any other kind records the focus and refreshes. On losing focus, it also resets
                // the state to false and clears dirty.
                FocusStateHolder holder = (FocusStateHolder) target;
                holder.focused = hasFocus;
                holder.updateFocus();

                if (!hasFocus) {
                    holder.setState(false);
                    holder.dirty = false;
                }
                return;
        }
    }
}
