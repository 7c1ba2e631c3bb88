package app.scan

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.data.flow.PlayerViewModel

/**
 * The back action of the scan pause menu: it runs PlayerViewModel.c() (from a sub-screen back to
 * the previous one, else back to the controls) on the view model [fragment] shares with its parent.
 */
class ContainerFragmentCallback(private val fragment: ContainerFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        ViewModelProvider(fragment.requireParentFragment())[PlayerViewModel::class.java].c()
    }
}
