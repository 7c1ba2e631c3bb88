/*
 * Performs screen actions through one object that holds an int kind and a target: each method
 * casts target to the type it needs, so calling a method on an instance built with a different
 * target throws ClassCastException. The methods remove notification rows, start the home screen
 * from the guardian patient list, launch drawing-tool jobs in the view model's scope, refresh a
 * scan counter when its pending value has changed, and hand a filter change to the patient list
 * screen.
 */
package app.dispatch8;

import app.ui.notifications.NotificationsPresenter;
import app.flow2.ActivityDisplayJob;
import app.flow2.GuardianPatientListPresenter;
import android.content.Intent;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity;
import com.h43.jalrarix.ui.picture.DrawOnPictureActivity;
import app.dispatch6.IntentExtras;
import app.viewmodel.DrawOnPictureViewModel;
import app.viewmodel.EmitCircleShapeContinuation;
import app.viewmodel.LoadingStateJob;
import app.viewmodel.PenStateEmitter;
import app.viewmodel.RectangleEmitCoroutine;
import app.viewmodel.TextStateEmitter;
import agenda.item.ListItem;
import agenda.item.NotificationItem;
import agenda.item.PatientItem;
import app.home.HomeLaunchExtras;
import app.ui3.IntentExtrasAction;
import filters.PatientListFilterItem;
import filters.PatientListSortItem;
import java.util.concurrent.atomic.AtomicReference;
import counter.ScanCounter;
import coroutines.CoroutineLauncher;
import app.ui3.BaseActivity2;
import app.viewmodel.PatientInfoViewModel;
import com.h43.jalrarix.ui.patient.PatientInfoActivity;

/**
 * The roles of ActionDispatcher that nothing in the app calls (drawing tool selection, the
 * guardian patient list's home, filter and sort, notification record removal, the scan counter
 * refresh), moved out of ActionDispatcher unchanged. As there, `target` holds the
 * object each method casts to the type it expects.
 */
public class ActionDispatcherRoles {
    public final int kind;
    public Object target;

    public ActionDispatcherRoles(int i11, Object target2) {
        this.kind = i11;
        this.target = target2;
    }

    /**
     * Sets kind to 9 and uses the presenter as target, which onRecordRemoved and onRecordDeleted
     * cast back to NotificationsPresenter.
     */
    public ActionDispatcherRoles(NotificationsPresenter notificationsPresenter, ListItem listItem, PatientItem patientItem) {
        this.kind = 9;
        this.target = notificationsPresenter;
    }

    /**
     * Removes the row at position i11 from the presenter's view.
     */
    public void onRecordRemoved(int i11) {
        ((NotificationsPresenter) this.target).view.removeAt(i11);
    }

    public void openHome() {
        // The target is a GuardianPatientListActivity. Its presenter's view is cast back to that
        // activity, so the patient id is read from, and the intent started by, the view the
        // presenter holds.
        GuardianPatientListActivity activity = (GuardianPatientListActivity) ((GuardianPatientListActivity) this.target).getPresenter().view;
        int patientId = activity.getPatientId();
        HomeLaunchExtras homeLaunchExtras = HomeLaunchExtras.DEFAULT;
        IntentExtrasAction intentExtrasAction = new IntentExtrasAction(false, homeLaunchExtras, 1);
        Intent intent = new Intent(activity, HomeActivity.class);
        // Both extras are written before intentExtrasAction.invoke receives the intent. The user
        // id extra is Integer.MIN_VALUE, and the argument id carries the patient id.
        intent.putExtra("DMConnectedPatientActivity_UserId", Integer.MIN_VALUE);
        IntentExtras.putPatientId(patientId, intent);
        intentExtrasAction.invoke(intent);
        activity.startActivity(intent);
    }

    public void onSortSelected(PatientListSortItem patientListSortItem) {
    }

    public void onToolSelected(int i11) {
        // i11 is the tool's code, its ordinal plus one. Indices 0 to 4 launch the pen, circle,
        // rectangle, text and loading-state jobs in that order. Any other index does nothing.
        int index = i11 - 1;
        DrawOnPictureActivity activity = (DrawOnPictureActivity) this.target;
        // Worked example: a tool code of 3 gives index 2 and launches RectangleEmitCoroutine. A
        // code of 0 or 6 gives index -1 or 5, which matches no branch.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index == 4) {
                            DrawOnPictureViewModel viewModel = activity.getViewModel();
                            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new LoadingStateJob(viewModel, null), 3);
                        }
                    } else {
                        DrawOnPictureViewModel viewModel = activity.getViewModel();
                        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new TextStateEmitter(viewModel, null), 3);
                    }
                } else {
                    DrawOnPictureViewModel viewModel = activity.getViewModel();
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new RectangleEmitCoroutine(viewModel, null), 3);
                }
            } else {
                DrawOnPictureViewModel viewModel = activity.getViewModel();
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new EmitCircleShapeContinuation(viewModel, null), 3);
            }
        } else {
            DrawOnPictureViewModel viewModel = activity.getViewModel();
            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new PenStateEmitter(viewModel, null), 3);
        }
    }

    /**
     * Takes the pending value under the lock of the pending reference and clears it in the same
     * step, so only one caller can consume it. A null pending value does nothing.
     */
    public void releaseAndRefresh() {
        ScanCounter scanCounter = (ScanCounter) this.target;
        AtomicReference pending = scanCounter.pending;
        synchronized (pending) {
            Integer num = (Integer) scanCounter.pending.getAndSet(null);
            // Refreshes only when the pending value differs from the current one. For example,
            // pending 5 with current 5 only clears the value, while pending 5 with current 4 also
            // refreshes.
            if (num != null && num.intValue() != scanCounter.currentValue()) {
                scanCounter.refresh();
            }
        }
    }

    /**
     * Builds a display job from the presenter and the chosen filter, then passes it to the
     * presenter's view, cast to BaseActivity2, through launchWhenStarted.
     */
    public void updateState(PatientListFilterItem patientListFilterItem) {
        GuardianPatientListPresenter presenter = ((GuardianPatientListActivity) this.target).getPresenter();
        Object view = presenter.view;
        ActivityDisplayJob activityDisplayJob = new ActivityDisplayJob(presenter, patientListFilterItem, null);
        ((BaseActivity2) view).launchWhenStarted(activityDisplayJob);
    }

    /**
     * Removes the given item from the view by the item itself, whereas onRecordRemoved removes by
     * position.
     */
    public void onRecordDeleted(NotificationItem notificationItem) {
        ((NotificationsPresenter) this.target).view.remove(notificationItem);
    }
}
