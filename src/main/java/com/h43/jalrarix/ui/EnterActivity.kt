/*
 * Entry screen that keeps the splash screen up, injects its router and passes the launch intent's
 * flags to it: whether a userId extra is present and the optional new_install value.
 * openHomeForUser opens the doctor home screen for a user and closes this activity.
 */
package com.h43.jalrarix.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import app.ui3.BaseActivity2
import app.ui3.IntentExtrasAction
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.h43.jalrarix.ui.home.DoctorHomeActivity
import app.di.Observable
import app.flow2.EnterRouter
import app.flow2.loadCurrentAccount
import kotlinx.coroutines.launch
import app.dispatch6.IntentExtras

class EnterActivity : BaseActivity2(), Observable {
    override val screenName = "enter_screen"

    override val presenter: EnterRouter by injector.with<Observable>(this).instance<EnterRouter>()

    /**
     * The user id is put on the intent before configure runs. finish() removes this screen from
     * the back stack, so pressing back from home does not return here.
     */
    fun openHomeForUser(userId: Int) {
        val configure: (Intent) -> Unit = IntentExtrasAction(false, null, 0)
        val homeIntent = Intent(this, DoctorHomeActivity::class.java)
        IntentExtras.putUserId(userId, homeIntent)
        configure(homeIntent)
        startActivity(homeIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A condition that always returns true keeps the splash visible for as long as this
        // activity shows.
        installSplashScreen().setKeepOnScreenCondition { true }

        // Must run before presenter is read, because presenter is delegated to the injector.
        injector.inject(appKodein())

        val isFinished = intent.hasExtra("userId")
        // This is null when the extra is absent; otherwise the stored value is cast to a nullable
        // Boolean.
        val flowVarMessage = if (intent.hasExtra("new_install")) {
            intent.extras?.get("new_install") as Boolean?
        } else {
            null
        }

        presenter.run {
            start()
            // The routing reads the stored accounts, so it runs in this activity's scope.
            lifecycleScope.launch { loadCurrentAccount(flowVarMessage, isFinished) }
        }
    }
}
