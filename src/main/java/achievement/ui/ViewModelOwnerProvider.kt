package achievement.ui

import androidx.activity.ComponentActivity
import app.di.KodeinViewModelFactory as AppViewModelFactory

// mode selects whether the view model store, the creation extras or a factory is supplied
class ViewModelOwnerProvider(
    private val owner: ComponentActivity,
    private val mode: Int,
) :
    () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            // These modes return the activity's store. 16 and 27 build a new factory on every
            // call, and all other modes return the default creation extras.
            0, 2, 4, 6, 8, 10, 12, 14, 17, 19, 21, 23, 25, 28 -> owner.viewModelStore
            16, 27 -> AppViewModelFactory(owner.application, null)
            else -> owner.defaultViewModelCreationExtras
        }
    }
}
