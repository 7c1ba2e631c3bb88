package app.dispatch4

import app.lazyref.LazyRef

/**
 * Where the picks of one CameraCaptureLauncher go (its permissionHelper): the view model of the
 * picker, read when a result arrives, and the request key that tells the model what the pick is
 * for (FilePickerViewModel.copyUriToCache's openPicker, handed on to pickFile).
 */
class FlagHolder(viewModel: Lazy<Any?>, @JvmField val requestKey: Boolean) {
    @JvmField
    val viewModelLazy: LazyRef = LazyRef(viewModel)

    companion object {
        /** A picture or file for the screen (the front launcher): kept where it was copied. */
        const val REQUEST_PICTURE = false

        /**
         * A new avatar (the back launcher): accepted, so FilePickerViewModel.pickFile moves it
         * to the model's own file.
         */
        const val REQUEST_AVATAR = true
    }
}
