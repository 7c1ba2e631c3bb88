/*
 * Hosts one video page inside a frame. onAttach picks a callback and builds the presenter.
 * onViewCreated reads a ParcelableGuide from the arguments, wraps it in a DefaultVideoFragment
 * child and puts it into the frame through the child fragment manager. The presenter is cleared on
 * detach, and the frame binding on view destruction.
 */
package app.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.binding.FrameBinding
import androidx.core.os.BundleCompat
import app.callback.CallbackHost
import app.callback.DefaultCallback
import scene.cue.CueScene as ValueHolder
import app.tutorial2.ParcelableGuide
import camera.ScreenLambda
import app.ui2.VideoHostPresenter as I1_2
import scene.cue.CueScene

class StandaloneVideoFragment : Fragment(), CallbackHost {
    var containerHolder: FrameBinding? = null
    var presenter: I1_2? = null
    var autoPlay = true
    /**
     * Lazy, so the default callback is built only when one of the branches below asks for it.
     */
    val defaultCallback = lazy(ScreenLambda(23, this))

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val streams = arguments?.getBoolean("com.h43.scanlib.ui.video.StandaloneVideoFragment-DEFAULT_CALLBACK") ?: false
        // A true flag forces the default callback. Otherwise the activity is used if it implements
        // DefaultCallback, and the default is the fallback.
        val call = if(streams) {
            defaultCallback.value as DefaultCallback
        } else {
            activity as? DefaultCallback ?: defaultCallback.value as DefaultCallback
        }
        presenter = I1_2(this,2,call)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_stream_main,container,false).apply{
            containerHolder = FrameBinding(0,this as FrameLayout)
        }
    }

    override fun onDestroyView() {
        containerHolder = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        presenter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val guide = arguments?.let {
            BundleCompat.getParcelable(it, "com.h43.scanlib.ui.video.StandaloneVideoFragment-Video",
                ParcelableGuide::class.java)
        }
        // Without a guide, or without a presenter, no child is added and the frame stays empty.
        if(guide != null){
            presenter?.let { item ->
                val canvas = (item.Y as StandaloneVideoFragment).let {
                    DefaultVideoFragment().apply {
                        val argument = Bundle().apply {
                            this.putParcelable("com.h43.scanlib.ui.fragment.BaseSceneFragment-Argument",guide)
                        }
                        this.arguments = argument
                        // autoPlay defaults to true, so the child hides its skip button unless
                        // autoPlay was cleared before the view was created.
                        if(it.autoPlay) {
                            this.hideSkipButton = true
                        }
                    }
                }
                (item.Y as StandaloneVideoFragment).containerHolder?.let {
                    (it.payload as FrameLayout?)?.id
                }?.let {
                    val transaction = (item.Y as StandaloneVideoFragment).childFragmentManager.beginTransaction()
                    transaction.replace(it, canvas, null)
                    // Allowing state loss lets the commit run even after state was saved; such a
                    // transaction may not survive a restore.
                    transaction.commitAllowingStateLoss()
                }
            }
        }
    }

    class DefaultVideoFragment: AudioSceneFragment() {
        override fun createScene(): ValueHolder {
            // Called from the base onAttach, so this fragment must be a child of a
            // StandaloneVideoFragment or the cast throws. The presenter is null once the parent
            // has detached.
            val hostPresenter = (parentFragment as StandaloneVideoFragment).presenter
            return CueScene(this, hostPresenter)
        }
    }
}
