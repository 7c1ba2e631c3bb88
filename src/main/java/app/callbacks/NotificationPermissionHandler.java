package app.callbacks;

import app.lambdas.PointerTarget;
import app.util.NotificationSettings;
import app.util3.Closeables;
import i2.S_2;
import i2.Y_2;
import i2.f_2;
import le.n_2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.b0_2;
import androidx.lifecycle.a0_2;

import app.ui.util.m_2;

import sizes.e_2;

import java.util.Collections;

public final class NotificationPermissionHandler implements NotificationPermissionController {
    public final n_2 viewModelLazy;
    public final e_2 permissionLauncher;
    public final m_2 activity;

    /**
     * registerForActivityResult must run before the fragment starts, so the launcher is registered
     * here and not on the first request.
     */
    public NotificationPermissionHandler(m_2 fragment) {
        this.activity = fragment;
        // Inicjalizacja Lazy.
        StatusLiveDataFunction viewModelProducer = new StatusLiveDataFunction(this, 0);
        this.viewModelLazy = new n_2(viewModelProducer);
        // Rejestracja launchera.
        this.permissionLauncher = fragment.registerForActivityResult(
                new b0_2(2),
                new PointerTarget(28, this));
    }

    @Override
    public a0_2 getViewModel3() {
        Object result = this.viewModelLazy.getValue();
        return (a0_2) result;
    }

    @Override
    public void requestNotificationPermission() {
        // Androidowi >= Tiramisu (33):
        if (Build.VERSION.SDK_INT >= 33
                && j2.g_2.a(this.activity, "android.permission.POST_NOTIFICATIONS")
                != PackageManager.PERMISSION_GRANTED) {
            // When this check holds, a dialog is shown instead of a direct system request.
            if (f_2.i(this.activity, "android.permission.POST_NOTIFICATIONS")) {
                Closeables.showDialog(
                        this.activity,
                        R.string.permission_error_dialog_title,
                        Collections.singletonList(R.string.permission_error_dialog_message_default),
                        new StatusLiveDataFunction(this, 1),
                        UnitFunction.INSTANCE);
            } else {
                // The result is delivered to the PointerTarget callback given at registration.
                this.permissionLauncher.a("android.permission.POST_NOTIFICATIONS");
            }
        }
        else {
            // This else belongs to the whole condition, so it runs below API 33 and also when the
            // permission is already granted.
            NotificationSettings.open(this.activity);
        }
    }

    @Override
    public void onPermissionDenied() {
        getViewModel3().j(S_2.a(new Y_2(this.activity).b));
    }
}
