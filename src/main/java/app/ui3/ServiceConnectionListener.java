/*
 * ServiceConnection callbacks tied to an owning BaseActivity2. On both connect and disconnect,
 * each callback fetches the owner's logger and formats the component name.
 */
package app.ui3;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Objects;

import app.logging.ClinicLogger;

public final class ServiceConnectionListener implements ServiceConnection {
    public final BaseActivity2 owner;

    public ServiceConnectionListener(BaseActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        ClinicLogger clinicLogger = owner.getLogger();
        Objects.toString(componentName);
        // Throws NullPointerException if getLogger returned null.
        clinicLogger.getClass();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        ClinicLogger clinicLogger = owner.getLogger();
        Objects.toString(componentName);
        // Same null behaviour as in onServiceConnected.
        clinicLogger.getClass();
    }
}
