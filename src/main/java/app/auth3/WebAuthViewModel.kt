package app.auth3

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.KodeinViewModelFactory
import app.events.DMAuthInfo

/** The view model of the web sign-in step (app.viewmodel.AuthLoginViewModel). */
object WebAuthViewModel {

    /**
     * Builds the step's view model for one account's sign-in: the presentation module's binding
     * under the model's class name, given the owner's Application and [authInfo].
     */
    class Factory(private val authInfo: DMAuthInfo) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val application: Application = checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]) {
                "The web sign-in view model needs the Application"
            }
            @Suppress("UNCHECKED_CAST")
            return KodeinViewModelFactory(application, authInfo).create(modelClass) as T
        }
    }
}
