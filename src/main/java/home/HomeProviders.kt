package home

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import com.h43.jalrarix.ui.home.HomeActivity

/**
 * Values the home screen builds lazily: 0 the notification permission state it reports
 * (whether notifications are enabled now), any other kind the view model's argument (the patient).
 */
class HomeProviders(private val activity: HomeActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> MutableLiveData(NotificationManagerCompat.from(activity).areNotificationsEnabled())
        else -> activity.patientIdentity
    }
}

/**
 * The home view model's factory argument: [block]'s value (the patient) paired with null, as the
 * connected-patient view model bindings read it (ViewModelFactoryLambda) and the other screens'
 * view model creators (ResultWrapperLambda 13, 23) hand it on; ResultWrapperLambda kind 24 hands
 * the bare value.
 */
class HomeViewModelArguments(val id: Int, val block: () -> Any?) : () -> Any? {

    override fun invoke(): Any? = Pair(block(), null)
}
