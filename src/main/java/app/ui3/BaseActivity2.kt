/*
 * Base activity that sets up Kodein injection, binds the upload service, reports the screen to
 * analytics and forwards lifecycle callbacks to its presenter. Coroutines started through
 * collectFlow run in lifecycleScope with a LaunchContext made from this activity.
 * launchWhenStarted and launchWhenCreated wrap the block in repeatOnLifecycle, so it is cancelled
 * when the lifecycle falls below the state and started again when it returns. onCreate records
 * whether binding succeeded, and onDestroy reads that flag before unbinding. onResume resets the
 * presenter and onDestroy stops it.
 */
package app.ui3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import analytics.AnalyticsEventTracker
import app.action2.Listener
import app.data.sync.UpdateDeviceScheduler
import app.coroutines.LaunchContext
import app.di.ActionHandler
import app.di.BasePresenter
import app.di.Controllable
import app.di.ViewHost
import com.github.salomonbrys.kodein.android.appKodein
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.upload.UploadForegroundService
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base class for activities driven by a presenter.
 */
abstract class BaseActivity2 : FilePickerActivity(), ActionHandler, app.scope.ScopedView {

    abstract val presenter: Controllable
    abstract val screenName: String

    override val viewModel: Listener? get() = null

    val analytics: AnalyticsEventTracker by instance()

    /**
     * Holds the bindService result, so onDestroy unbinds only after a successful bind and only
     * once.
     */
    private var serviceBound = false

    private val uploadForegroundProvider: UpdateDeviceScheduler by instance()
    private val crashlyticsWrapper: CrashlyticsWrapper by instance()
    /**
     * Lazy, so the same connection instance goes to both bindService and unbindService, which is
     * how Android matches the pair.
     */
    private val serviceConnection: ServiceConnectionListener by lazy { ServiceConnectionListener(this) }

    private val launchContext = LaunchContext(this)

    final override fun collectFlow(block: suspend CoroutineScope.() -> Unit): Job =
        lifecycleScope.launch(launchContext, block = block)

    final override val lifecycleOwner: LifecycleOwner get() = this

    /**
     * The block starts on each ON_START and is cancelled on each ON_STOP; the outer Job stays
     * active until the activity is destroyed.
     */
    fun launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job =
        collectFlow { lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block) }

    fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job =
        collectFlow { lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED, block) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // analytics is resolved through instance(), so injection has to happen before the
        // trackScreen call below.
        injector.inject(appKodein())

        // Called for its side effects only.
        logger

        // BIND_AUTO_CREATE creates the service if it is not already running; a false result leaves
        // serviceBound false.
        serviceBound = bindService(Intent(this, UploadForegroundService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        analytics.trackScreen(this, screenName)
    }

    override fun onDestroy() {
        presenter.stop()
        // Called for its side effects only.
        logger

        if (serviceBound) {
            unbindService(serviceConnection)
            serviceBound = false
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Requires the presenter to be a BasePresenter with its helper set.
        (presenter as BasePresenter).lifecycleHelper
        super.onPause()
    }

    override fun onResume() {

        super.onResume()

        // Runs after super.onResume, so the presenter is reset once the activity is already
        // resumed.
        presenter.reset()
    }
}
