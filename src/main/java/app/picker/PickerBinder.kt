package app.picker

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.camera3.CameraCaptureLauncher
import app.dispatch4.FlagHolder
import app.logging.ClinicLogger
import app.pelnelix.FilePickerEventHandler
import com.h43.jalrarix.pres.viewmodel.impl.base.FilePickerViewModel
import event.PickerEvent

/**
 * The file picker of one screen (FilePickerActivity, FilePickerFragment): the context and logger
 * of its host, its two capture launchers (the front one for pictures and files, the back one for
 * avatars) and the targets their results go to. [bind] hands the picker requests of the view
 * model to a FilePickerEventHandler: kind 0 for the requests the model posts, kind 1 for the ones
 * it accepts.
 */
class PickerBinder(
    private val contextProvider: () -> Any?,
    private val frontLauncherProvider: () -> CameraCaptureLauncher?,
    private val backLauncherProvider: () -> CameraCaptureLauncher?,
    private val loggerProvider: () -> Any?,
) {
    /** The view model of the last [bind]. */
    lateinit var viewModel: FilePickerViewModel

    val context: Context get() = contextProvider() as Context

    val logger: ClinicLogger get() = loggerProvider() as ClinicLogger

    fun requireHostContext(): Context = context

    /** Read lazily: the launchers are built after the binder. */
    val pickerLauncher: Lazy<CameraCaptureLauncher> = lazy {
        frontLauncherProvider()
            ?: throw UninitializedPropertyAccessException("lateinit property externalFileProvider has not been initialized")
    }

    val permissionLauncher: Lazy<CameraCaptureLauncher> = lazy {
        backLauncherProvider()
            ?: throw UninitializedPropertyAccessException("lateinit property externalAvatarProvider has not been initialized")
    }

    /** Where the front launcher's picks go: the bound view model, request key false (picture or file). */
    val frontResultLauncher: Any = FlagHolder(lazy { viewModel }, FlagHolder.REQUEST_PICTURE)

    /** Where the back launcher's picks go: the bound view model, request key true (avatar). */
    val backResultLauncher: Any = FlagHolder(lazy { viewModel }, FlagHolder.REQUEST_AVATAR)

    // The last event of each stream that was handled: LiveData hands its current value to every
    // new observer, and a request must open the picker only once.
    private var handledReject: PickerEvent<*>? = null
    private var handledAccept: PickerEvent<*>? = null

    fun bind(vm: FilePickerViewModel, owner: LifecycleOwner) {
        viewModel = vm
        vm.rejectEvents.observe(owner) { event ->
            if (event != null && event !== handledReject) {
                handledReject = event
                FilePickerEventHandler(this, 0).invoke(event.file)
            }
        }
        vm.acceptEvents.observe(owner) { event ->
            if (event != null && event !== handledAccept) {
                handledAccept = event
                FilePickerEventHandler(this, 1).invoke(event.file)
            }
        }
    }
}
