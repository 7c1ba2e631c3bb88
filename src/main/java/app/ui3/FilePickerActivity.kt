/*
 * Activity version of the picker setup. In onCreate it builds a PickerBinder, creates front and
 * back CameraCaptureLauncher instances that write to the store's capturedImagesDir, and binds the
 * picker to the view model with this activity as the lifecycle owner.
 */
package app.ui3

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.action2.Listener
import app.camera3.CameraCaptureLauncher
import app.dispatch4.FlagHolder
import app.picker.PickerBinder
import app.storage.FileStore
import com.h43.jalrarix.pres.viewmodel.impl.base.FilePickerViewModel

/**
 * Sets up photo picking when viewModel is a FilePickerViewModel (its pickerStore a FileStore);
 * other screens' view models get no picker.
 */
abstract class FilePickerActivity : BaseActivity() {

    abstract val viewModel: Listener?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screens whose view model is not a FilePickerViewModel pick no files.
        val vm = viewModel as? FilePickerViewModel ?: return
        // Declared before the binder because each launcher needs the binder's result launcher; the
        // lambdas below read these vars when called, so they see the launchers assigned
        // afterwards.
        var frontLauncher: CameraCaptureLauncher? = null
        var backLauncher: CameraCaptureLauncher? = null

        val picker = PickerBinder(
            ViewModelProvider(this@FilePickerActivity, 0),
            { frontLauncher },
            { backLauncher },
            ViewModelProvider(this@FilePickerActivity, 1),
        )
        val store = vm.pickerStore as FileStore
        val dir = store.capturedImagesDir
        dir.mkdirs()
        frontLauncher = CameraCaptureLauncher(
            this@FilePickerActivity,
            dir,
            lifecycleScope,
            picker.frontResultLauncher as FlagHolder,
        )
        val backDir = store.capturedImagesDir
        backDir.mkdirs()
        backLauncher = CameraCaptureLauncher(
            this@FilePickerActivity,
            backDir,
            lifecycleScope,
            picker.backResultLauncher as FlagHolder,
        )

        picker.bind(vm, this)
    }
}
