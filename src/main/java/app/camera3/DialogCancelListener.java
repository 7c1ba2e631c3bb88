/*
 * Turns a dialog cancel, such as back or a touch outside, into a call of the stored callback. The
 * DialogInterface argument is ignored.
 */
package app.camera3;

import android.content.DialogInterface;
import app.collections.ScanDialogLambda;
import kotlin.jvm.functions.Function0;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Function0 onCancelCallback;

    public DialogCancelListener(ScanDialogLambda callback) {
        onCancelCallback = callback;
    }

    public void onCancel(DialogInterface dialog) {
        onCancelCallback.invoke();
    }
}
