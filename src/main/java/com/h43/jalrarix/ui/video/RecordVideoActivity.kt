/*
 * Hosts a VideoRecordingFragment in a full-window layout and closes itself on a refused video
 * capture permission, on any view model event, or when an activity started through resultLauncher
 * returns. The view model is built for the id taken from the launch intent, and it also serves as
 * the presenter. The fragment is saved under a fixed key in onSaveInstanceState and looked up
 * under that key in onCreate, so a recreated activity keeps the same fragment instead of adding a
 * second one.
 */
package com.h43.jalrarix.ui.video

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import base.DMViewModelActivity
import com.h43.jalrarix.pres.viewmodel.impl.RecordVideoViewModel
import com.h43.scanlib.ui.activity.`PermissionsDelegate$Permission$VIDEO_CAPTURE` as VIDEO_CAPTURE
import androidx.viewbinding.ViewBindings
import androidx.core.view.WindowCompat
import app.video.RecordVideoBinding
import app.di.KodeinViewModelFactory
import app.dispatch6.IntentExtras
import observers.ObserverWrapper
import permissions.PermissionRequester
import presentation.ScreenPresenter
import recording.VideoRecordingFragment
import recording.VideoRecordingHost

class RecordVideoActivity : DMViewModelActivity<ScreenPresenter, RecordVideoViewModel>(), VideoRecordingHost {

    /**
     * Returns the view model, so presenter and view model are the same object.
     */
    override val presenter: ScreenPresenter
        get() = viewModel

    /** Bound in the presentation module under its class name, built for the id the screen is opened with. */
    override val viewModel: RecordVideoViewModel by viewModels { KodeinViewModelFactory(application, Pair(IntentExtras.argumentId(intent), null)) }

    lateinit var binding: RecordVideoBinding
    private val permissionsDelegate = PermissionRequester(this, VIDEO_CAPTURE)
    lateinit var videoRecordingFragment: VideoRecordingFragment
    /**
     * Registered as a field initializer because registration must happen before the activity is
     * started; any result, OK or cancelled, finishes the screen.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A refusal finishes the activity, but the rest of onCreate still builds the layout.
        permissionsDelegate.requestPermission { granted -> if (!granted) finish() }
        val view = layoutInflater.inflate(2131624011, null, false)
        val container = ViewBindings.findChildViewById(view, 2131428101) as FrameLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131428101)
            )
        val layout = view as ConstraintLayout
        binding = RecordVideoBinding(layout, container)
        setContentView(layout)
        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Reuses the fragment saved in the state bundle when there is one
        videoRecordingFragment = savedInstanceState
            ?.let {
                // The `as?` turns a missing or differently typed entry into null, so a new
                // fragment is created.
                supportFragmentManager.getFragment(
                    it,
                    "com.h43.jalrarix.ui.video.RecordVideoActivity.Fragment"
                )
            } as? VideoRecordingFragment
            ?: VideoRecordingFragment()
        // A new page goes into the container; a restored one is already back in it.
        if (!videoRecordingFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, videoRecordingFragment)
                .commit()
        }
        // Any emitted event closes the screen.
        viewModel.eventLiveData.observe(this, ObserverWrapper { finish() })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreate, or a restored activity starts with a new
        // fragment.
        supportFragmentManager.putFragment(
            outState,
            "com.h43.jalrarix.ui.video.RecordVideoActivity.Fragment",
            videoRecordingFragment
        )
    }
}
