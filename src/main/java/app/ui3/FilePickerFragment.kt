package app.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.action2.Listener
import app.attachment.DialogDismissListener
import app.camera3.CameraCaptureLauncher
import app.dispatch4.FlagHolder
import app.picker.PickerBinder
import app.pelnelix.FilePickerClickAction
import app.storage.FileStore
import com.h43.jalrarix.pres.viewmodel.impl.base.FilePickerViewModel
import com.h43.jalrarix.ui.base.DMFragment

/**
 * Gallery and camera picking for fragments. The picker lives from onCreate to onDestroy, while
 * binding follows the view lifecycle.
 */
abstract class FilePickerFragment : DMFragment() {

    var filePicker: PickerBinder? = null

    abstract fun getViewModel(): Listener?

    fun showPickerDialog(): Unit? {
        val picker = filePicker ?: return null
        picker.logger

        val view = LayoutInflater.from(picker.context).inflate(2131624048, null, false)
        // Every view of the dialog layout must be present; the first missing one is reported.
        var id = 2131427649
        // return@run leaves only this block and falls through to the throw below. A complete
        // layout returns from the function instead.
        run {
            val closeButton = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@run
            id = 2131428109
            val cameraButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = 2131428166
            ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131428250
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131428506
            val galleryButton = ViewBindings.findChildViewById<Button>(view, id) ?: return@run
            id = 2131428817
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = 2131428850
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The layout root must be a CardView, since it becomes the dialog's content.
            val root = view as CardView

            val context = picker.context
            val startPickFromGallery =
                FilePickerClickAction(picker, 1)
            val startCameraCapture = FilePickerClickAction(picker, 0)

            val alertDialog = AlertDialog.Builder(context)
                .create()

            closeButton.setOnClickListener {
                alertDialog.dismiss()
            }

            // FilePickerClickAction 0 asks request code 1 (the camera, behind its permission) and
            // 1 code 2 (the gallery pick), so the gallery button uses variant 1, the camera 0.
            galleryButton.setOnClickListener(DialogDismissListener(startPickFromGallery, alertDialog, 0))
            cameraButton.setOnClickListener(DialogDismissListener(startCameraCapture, alertDialog, 1))
            // A transparent window background lets the card's own shape and background show
            // instead of the default dialog frame.
            alertDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            alertDialog.setView(root)
            alertDialog.show()
            return Unit
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screens whose view model is not a FilePickerViewModel pick no files.
        val vm = getViewModel() as? FilePickerViewModel ?: return

        // As in the activity, launchers and binder reference each other, so the binder reads the
        // launchers lazily through lambdas.
        var frontLauncher: CameraCaptureLauncher? = null
        var backLauncher: CameraCaptureLauncher? = null

        val picker = PickerBinder(
            ContextProvider(this@FilePickerFragment, 0),
            { frontLauncher },
            { backLauncher },
            ContextProvider(this@FilePickerFragment, 1),
        )
        val store = vm.pickerStore as FileStore
        val dir = store.capturedImagesDir
        dir.mkdirs()
        frontLauncher = CameraCaptureLauncher(
            this@FilePickerFragment,
            dir,
            lifecycleScope,
            picker.frontResultLauncher as FlagHolder,
        )
        val backDir = store.capturedImagesDir
        backDir.mkdirs()
        backLauncher = CameraCaptureLauncher(
            this@FilePickerFragment,
            backDir,
            lifecycleScope,
            picker.backResultLauncher as FlagHolder,
        )
        // Set only after both launchers exist, so showPickerDialog never sees a partly built
        // picker.
        filePicker = picker
    }

    override fun onDestroy() {
        // Cleared so showPickerDialog returns null once the fragment is destroyed.
        filePicker = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Screens whose view model is not a FilePickerViewModel pick no files.
        val vm = getViewModel() as? FilePickerViewModel ?: return
        // Rebound for each new view. Does nothing if onCreate found no view model.
        filePicker?.bind(vm, viewLifecycleOwner)
    }
}
