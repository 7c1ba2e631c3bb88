package home

import app.home.DoctorHomeAction
import com.h43.jalrarix.ui.home.DoctorHomeActivity

/** Values the doctor home screen builds lazily: 0 the notification state, else the account id. */
internal class DoctorHomeProviders(activity: DoctorHomeActivity, kind: Int) : () -> Any? by DoctorHomeAction(kind, activity)

/** Whether the app may post notifications now, as the state the doctor home reports. */
class NotificationStateComponent(private val context: android.content.Context) {
    fun provide(): androidx.lifecycle.LiveData<Boolean> =
        androidx.lifecycle.MutableLiveData(androidx.core.app.NotificationManagerCompat.from(context).areNotificationsEnabled())
}
