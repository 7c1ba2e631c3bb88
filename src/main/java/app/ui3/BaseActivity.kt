/*
 * Base activity that injects the application Kodein on create, reads a lazily created logger in
 * each lifecycle callback, and ties an AppUpdateModule to the started state. Between onStart and
 * onStop, while isAutoUpdateEnabled() holds, the update module has this activity as its
 * ScanNotifier and is asked to check for an update. handle() restarts the app at EnterActivity in
 * a fresh task.
 */
package app.ui3

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.logging.ClinicLogger
import ui.UiAction
import app.logging.ClinicLoggerFactory
import app.storage.ScanNotifier
import com.github.salomonbrys.kodein.KodeinInjected
import com.github.salomonbrys.kodein.LazyKodein
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import app.storage.AppUpdateModule
import com.h43.jalrarix.ui.EnterActivity

abstract class BaseActivity : AppCompatActivity(), KodeinInjected, ScanNotifier {

    final override val injector = KodeinInjector()

    private val loggerLazy = ClinicLoggerFactory.lazyLogger(this)

    /** The application Kodein, read on first use; screens look up their presenters in it. */
    val kodein = LazyKodein(appKodein)

    /**
     * Resolved through the injector, so it can be used only after onCreate has called inject.
     */
    private val appUpdateManager: AppUpdateModule by instance()

    /**
     * Subclasses return false to keep onStart and onStop from touching the update module.
     */
    open fun isAutoUpdateEnabled(): Boolean = true

    // Read in every lifecycle callback, so the logger is created with the activity.
    val logger: ClinicLogger get() = loggerLazy.value

    /**
     * Finishes this screen and starts EnterActivity with CLEAR_TASK and NEW_TASK, so the back
     * stack is emptied and EnterActivity becomes the task root, whatever the action.
     */
    fun handle(event: UiAction) {
        logger
        event.toString()
        val intent = Intent(this@BaseActivity, EnterActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so injected properties such as appUpdateManager resolve in
        // every later callback.
        injector.inject(appKodein())
        logger
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        logger
        super.onDestroy()
    }

    override fun onPause() {
        logger
        super.onPause()
    }

    override fun onResume() {
        logger
        super.onResume()
    }

    override fun onStart() {
        logger
        super.onStart()
        if (isAutoUpdateEnabled()) {
            // The notifier is set before checkForUpdate so that a result can reach this activity.
            appUpdateManager.notifier = this
            appUpdateManager.checkForUpdate()
        }
    }

    final override fun onStop() {
        logger
        super.onStop()
        if (isAutoUpdateEnabled()) {
            // Cleared so the update module keeps no reference to an activity that has stopped.
            appUpdateManager.notifier = null
        }
    }
}
