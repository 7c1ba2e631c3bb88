package app.di

import android.app.Application
import app.viewmodel.EnvironmentLoginViewModel

/**
 * Builds a view model that needs only the Application (kind 1: the environment login).
 */
class ApplicationFactory(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = EnvironmentLoginViewModel(p1 as Application)
}
