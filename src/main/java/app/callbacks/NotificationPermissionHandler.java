/*
 * Drives the notification permission flow for one activity and publishes whether notifications are
 * enabled. On Android 13 or later, when POST_NOTIFICATIONS is not yet granted, it either shows a
 * rationale dialog or launches the system permission request. In every other case, meaning older
 * Android or a permission already granted, it opens the notification settings screen. The state
 * LiveData is built lazily on first read. onPermissionDenied writes the current
 * areNotificationsEnabled value into it, so observers see the real system setting rather than the
 * raw grant result.
 */
package app.callbacks;

import app.lambdas.PointerTarget;
import app.util.NotificationSettings;
import app.util3.Closeables;
import com.h43.jalrarix.R;
import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import java.util.Collections;

public final class NotificationPermissionHandler implements NotificationPermissionController {
    /**
     * Produces the state holder only on the first getValue call; later calls return the same
     * object.
     */
    public final Lazy viewModelLazy;
    public final ActivityResultLauncher<String> permissionLauncher;
    public final ComponentActivity activity;

    /**
     * Must be built while the activity is being created, because registerForActivityResult has to
     * be called before the activity reaches the started state. The grant result is delivered to
     * the PointerTarget callback.
     */
    public NotificationPermissionHandler(ComponentActivity fragment) {
        this.activity = fragment;
        // Inicjalizacja Lazy.
        StatusLiveDataFunction viewModelProducer = new StatusLiveDataFunction(this, 0);
        this.viewModelLazy = LazyKt.lazy(viewModelProducer);
        // Rejestracja launchera.
        this.permissionLauncher = fragment.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new PointerTarget(28, this));
    }

    @Override
    public MutableLiveData getStateLiveData() {
        // The lazy value is untyped, so it is cast here; the first call creates it.
        Object result = this.viewModelLazy.getValue();
        return (MutableLiveData) result;
    }

    @Override
    public void requestNotificationPermission() {
        // Androidowi >= Tiramisu (33):
        if (Build.VERSION.SDK_INT >= 33
                && ContextCompat.checkSelfPermission(this.activity, "android.permission.POST_NOTIFICATIONS")
                != PackageManager.PERMISSION_GRANTED) {
            // The system reports true here when the user has denied once before, so a dialog is
            // shown first instead of the request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity, "android.permission.POST_NOTIFICATIONS")) {
                Closeables.showDialog(
                        this.activity,
                        R.string.permission_error_dialog_title,
                        Collections.singletonList(R.string.permission_error_dialog_message_default),
                        new StatusLiveDataFunction(this, 1),
                        UnitFunction.INSTANCE);
            } else {
                // Launching the request shows the system prompt; the outcome arrives in the
                // callback registered in the constructor.
                this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
            }
        }
        else {
            // This branch also runs when the permission is already granted, so the user lands in
            // settings in either case.
            NotificationSettings.open(this.activity);
        }
    }

    @Override
    public void onPermissionDenied() {
        // Reads the system setting at the moment of the call rather than storing a fixed false.
        getStateLiveData().setValue(NotificationManagerCompat.from(this.activity).areNotificationsEnabled());
    }
}
