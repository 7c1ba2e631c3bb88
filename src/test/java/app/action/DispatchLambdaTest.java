/*
 * A shown AppCompat dialog is wrapped, together with its content view, in a DialogHandle. A
 * DispatchLambda of kind 5 is then invoked with an action that counts its runs. Afterwards the
 * dialog must be dismissed and the action run exactly once.
 */
package app.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import dialogs.DialogHandle;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Kind 5: the OK button of a dialog whose message Dialogs.updateDialogMessage replaced. */
@RunWith(RobolectricTestRunner.class)
public class DispatchLambdaTest {

    @Test
    public void okButtonOfAnUpdatedDialogClosesItAndRunsTheAction() {
        // AppCompat's AlertDialog needs an AppCompat theme on its context; the plain application
        // context has none, hence the wrapper.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat);
        View content = new View(context);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(content).create();
        // The dialog is shown first, so that isShowing turning false proves the lambda dismissed
        // it.
        dialog.show();
        DialogHandle handle = new DialogHandle(dialog, content);
        // An AtomicInteger gives the lambda a counter it can change, since a Java lambda may
        // capture only effectively final locals.
        AtomicInteger runs = new AtomicInteger();

        // The cast gives the Java lambda the Function0 type that the constructor expects, and the
        // action returns Unit like a Kotlin function.
        new DispatchLambda(
                (kotlin.jvm.functions.Function0<Object>) () -> { runs.incrementAndGet(); return Unit.INSTANCE; },
                5, handle).invoke();

        assertFalse(dialog.isShowing());
        assertEquals(1, runs.get());
    }
}
