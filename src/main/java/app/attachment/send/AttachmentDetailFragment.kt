/*
 * Shows one message attachment in a fragment hosted by MessageAttachmentActivity. onCreateView
 * finds each view into an AttachmentBinding, and onViewCreated wires click listeners and
 * subscribes AttachmentUiUpdater instances to the view model's LiveData and flows; those updaters
 * call back into the visibility and loading helpers here. Images and thumbnails load through
 * imageLoader into the thumbnail view, while video goes through mediaPlayer, which seeks to the
 * stored progress. binding is set only between onCreateView and onDestroyView, so each helper goes
 * through binding? or returns early and does nothing once the view is gone. fragmentContainer
 * comes from onAttach and is later cast to MessageAttachmentActivity, so the host must be that
 * activity.
 */
package app.attachment.send

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.action.DispatchLambda
import app.action2.ActionHandler
import app.camera3.DispatchFunction
import app.camera3.TouchGestureListener
import app.di.Dependency
import app.dispatch2.ActionLambda
import app.dispatch6.TaggedDelegate
import images.ImageSource
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.message.ui.ActivityStoreLambda
import app.message.ui.LazyViewModelLambda
import app.message.ui.ObserverFunctionAdapter
import app.message.ui.PairSupplier
import app.message.ui.VideoPlayerView
import app.message.ui.ViewModelFactoryLambda
import observers.ObserverWrapper
import com.bumptech.glide.signature.ObjectKey
import app.stream.AttachmentBinding
import app.tooth.support.DebugMetaLoader
import app.tooth.support.ImageLoadListener
import app.ui3.BaseFragment
import app.util3.MediaHelper
import androidx.viewbinding.ViewBindings
import app.util3.asLiveData
import app.viewmodel.AttachmentDetailViewModel
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler as ZoomGestureHandler
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentActivity
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.ui_kit.AudioController
import com.h43.jalrarix.ui_kit.Banner
import kotlinx.coroutines.launch

class AttachmentDetailFragment : BaseFragment() {

    /**
     * While null, loadThumbnail and loadImage skip loading and onDestroyView has no request to
     * clear.
     */
    var imageLoader: DebugMetaLoader? = null

    /** The progress dialog shown while a file is fetched (Capture.Document), dismissed when it arrives or fails. */
    var progressTracker: dialogs.DialogHandle? = null

    /**
     * Assigned in onAttach; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var fragmentContainer: FragmentContainer

    /**
     * Non-null from a successful onCreateView until onDestroyView sets it back to null.
     */
    var binding: AttachmentBinding? = null

    lateinit var dependency: Dependency

    val savedDelegate = lazy(AttachmentActions(this, 5))

    val viewController = lazy(AttachmentActions(this, 3))

    /**
     * Bound to the fragment's own lifecycleScope and lifecycle, not to the view lifecycle, so it
     * outlives a destroyed view.
     */
    val mediaPlayer = VideoPlayerView(lifecycleScope, lifecycle)

    /**
     * The view model is created on the first getViewModel call: the store and creation extras come
     * from storeDelegate, and the factory from factoryProducer, which combines the parameters and
     * qualifier from AttachmentActions kinds 9 and 8.
     */
    val viewModelDelegate = run {
        val qualifierProducer = AttachmentActions(this, 8)
        val parametersProducer = AttachmentActions(this, 9)
        val factoryProducer = ViewModelFactoryLambda(
            this,
            PairSupplier(parametersProducer, qualifierProducer, 18),
            13
        )
        val storeSupplier = ActivityStoreLambda(this, 28)
        // NONE does no locking, so first access from several threads at once could run the
        // supplier more than once.
        val storeDelegate = lazy(LazyThreadSafetyMode.NONE, DispatchFunction(9, storeSupplier))
        ViewModelLazy(
            AttachmentDetailViewModel::class,
            { LazyViewModelLambda(storeDelegate, 14)() as ViewModelStore },
            { factoryProducer() as ViewModelProvider.Factory },
            { LazyViewModelLambda(storeDelegate, 15)() as CreationExtras }
        )
    }

    override fun getViewModel(): AttachmentDetailViewModel = viewModelDelegate.value

    override fun createViewModel(): ActionHandler = getViewModel()

    /**
     * content is hidden whatever the argument; placeholder, imageContainer and videoPlaceholder
     * follow isVisible together.
     */
    fun setContentVisible(isVisible: Boolean) {
        binding?.run {
            placeholder.visibility = if (isVisible) View.VISIBLE else View.GONE
            content.visibility = View.GONE
            imageContainer.visibility = if (isVisible) View.VISIBLE else View.GONE
            videoPlaceholder.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Loads the URL as a GIF, fitted to center, with a cache signature from imageSource.cacheKey
     * so requests with the same key share cache entries; ImageLoadListener receives a
     * DispatchLambda carrying the URL and AttachmentActions kind 0.
     */
    fun loadThumbnail(thumbnailUrl: String) {
        binding?.run {
            imageLoader?.let { imageLoader ->
                val fallbackAction = AttachmentActions(this@AttachmentDetailFragment, 0)
                val loadAction = DispatchLambda(this@AttachmentDetailFragment, 15, thumbnailUrl)
                val imageSource = ImageSource(thumbnailUrl, imageLoader.config)

                imageLoader.requestManager.asGif()
                    .load(imageSource)
                    .listener(ImageLoadListener(loadAction, 0, fallbackAction))
                    .fitCenter()
                    .signature(ObjectKey(imageSource.cacheKey))
                    .into(thumbnail)
            }

        }
    }

    /**
     * Like loadThumbnail but as a plain drawable with imageLoader.options applied; bl is handed to
     * both listener actions, ScreenToggleAction and ActionLambda.
     */
    fun loadImage(path: String, bl: Boolean) {
        binding?.run {
            imageLoader?.let { imageLoader ->
                val fallbackAction = ScreenToggleAction(this@AttachmentDetailFragment, bl, 0)
                val loadAction = ActionLambda(this@AttachmentDetailFragment, path, bl, 4)
                val imageSource = ImageSource(path, imageLoader.config)

                val requestBuilder = imageLoader.requestManager
                    .asDrawable()
                    .load(imageSource)
                    .apply(imageLoader.options)
                    .listener(ImageLoadListener(loadAction, 0, fallbackAction))

                requestBuilder
                    .signature(ObjectKey(imageSource.cacheKey))
                    .into(thumbnail)
            }

        }
    }


    fun setVideoUri(uri: Uri) {
        logger
        // Preparing suspends, so the seek below happens only after the data source is ready.
        lifecycleScope.launch {
            mediaPlayer.setDataSource(requireContext(), uri)
            MediaHelper.prepareSuspending(mediaPlayer)

            // Seeks only when a progress position has been recorded.
            getViewModel().audioProgress.value.progressMs?.let { position ->
                mediaPlayer.seekTo(position)
            }
        }
    }

    /**
     * footerText shows only when the footer is visible and its text is non-empty, so an empty text
     * stays hidden even with the footer on.
     */
    fun setFooterVisible(isVisible: Boolean) {

        with(binding ?: return) {
            footerContainer.isVisible = isVisible
            footerButton.isVisible = isVisible
            footerText.isVisible = isVisible && footerText.text.isNotEmpty()
        }

    }

    /**
     * INVISIBLE keeps the placeholder's layout space, unlike the GONE used by setContentVisible.
     */
    fun showMainContent() {
        binding?.run {
            placeholder.visibility = View.INVISIBLE
            content.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the loading indicator, then shows placeholder, imageContainer and videoPlaceholder
     * through setContentVisible.
     */
    fun hidePlaceholder() {
        binding?.run {
            loadingView.visibility = View.GONE
        }
        setContentVisible(isVisible = true)
    }

    /**
     * Clears the loading and placeholder views, shows videoContainer only when isImage is true,
     * and enables zoom only when it is false; taps reach TouchGestureListener kind 1 through the
     * gesture detector.
     */
    fun bindGestureListener(isImage: Boolean) {

        with(binding ?: return) {
            loadingView.isVisible = false
            setContentVisible(isVisible = false)
            videoContainer.isVisible = isImage

            val gestureListener = ZoomGestureHandler(requireContext())

            val zoomPagerTouchListener = ZoomPagerTouchListener(
                gestureDetector = GestureDetector(requireContext(), TouchGestureListener(1, this@AttachmentDetailFragment)),
                zoomEnabled = !isImage,
                gestureListener,
                fragment = this@AttachmentDetailFragment
            )

            // Replaces any earlier touch listener on the thumbnail, so repeated calls do not stack
            // handlers.
            thumbnail.setOnTouchListener(zoomPagerTouchListener)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity does not implement FragmentContainer.
        fragmentContainer = requireActivity() as FragmentContainer
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the container adds the returned view itself.
        val view = layoutInflater.inflate(2131624107, container, false)

        // Each required view is looked up in turn; the first missing one is reported below.
        var id = 2131427501
        // Each failed lookup leaves run through return@run with id still naming the view that was
        // missing.
        run {
            val footerButton = ViewBindings.findChildViewById(view, 2131427501) as TextView? ?: return@run
            id = 2131427502
            val primaryButton = ViewBindings.findChildViewById(view, 2131427502) as ImageView? ?: return@run
            id = 2131427503
            val footerText = ViewBindings.findChildViewById(view, 2131427503) as TextView? ?: return@run
            id = 2131427504
            val audioController = ViewBindings.findChildViewById(view, 2131427504) as AudioController? ?: return@run
            id = 2131427533
            val banner = ViewBindings.findChildViewById(view, 2131427533) as Banner? ?: return@run
            id = 2131427997
            val videoPlaceholder = ViewBindings.findChildViewById(view, 2131427997) as TextView? ?: return@run
            id = 2131428167
            val thumbnail = ViewBindings.findChildViewById(view, 2131428167) as ImageView? ?: return@run
            // The root is the inflated view itself, cast rather than looked up, so id is not
            // updated for it.
            val root = view as ConstraintLayout
            id = 2131428317
            val contentLayout = ViewBindings.findChildViewById(view, 2131428317) as LinearLayout? ?: return@run
            id = 2131428322
            val footerContainer = ViewBindings.findChildViewById(view, 2131428322) as ScrollView? ?: return@run
            id = 2131428560
            val placeholder = ViewBindings.findChildViewById(view, 2131428560) as Button? ?: return@run
            id = 2131428561
            val content = ViewBindings.findChildViewById(view, 2131428561) as ProgressBar? ?: return@run
            id = 2131428564
            val loadingView = ViewBindings.findChildViewById(view, 2131428564) as ProgressBar? ?: return@run
            id = 2131428950
            val videoContainer = ViewBindings.findChildViewById(view, 2131428950) as Button? ?: return@run
            id = 2131428976
            val imageContainer = ViewBindings.findChildViewById(view, 2131428976) as ImageView? ?: return@run

            binding = AttachmentBinding(
                root, footerButton, primaryButton, footerText, audioController,
                banner, videoPlaceholder, thumbnail, contentLayout, footerContainer, placeholder,
                content, loadingView, videoContainer, imageContainer
            )
            // Returns from onCreateView, so reaching the lines after run means a lookup failed.
            return root
        }
        // For example, if footerText is missing, id still holds 2131427503 and that resource's
        // name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        binding?.let { binding ->
            imageLoader?.run {
                // Clearing the thumbnail's Glide request before the binding is dropped cancels a
                // pending load so it cannot land in a discarded view.
                requestManager.clear(binding.thumbnail)
            }
        }
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        val containerActivity = fragmentContainer
        // Given to the shared activity app bar again on every resume, so its image click runs this
        // fragment's AttachmentActions kind 4.
        val onImageClicked = AttachmentActions(this, 4)
        (containerActivity as MessageAttachmentActivity).activityImageDetailBinding.appBar.setOnImageClicked(onImageClicked)
    }

    val missingArgumentsError = IllegalArgumentException(
        AttachmentDetailFragment::class.java.simpleName +
                " created without the required arguments Bundle."
    )


    companion object {


        const val INITIAL_INDEX = 0

        /** The static forms ScreenToggleAction and AttachmentActions call. */
        @JvmStatic
        fun bindGestureListener(fragment: AttachmentDetailFragment, isImage: Boolean) =
            fragment.bindGestureListener(isImage)

        @JvmStatic
        fun hidePlaceholder(fragment: AttachmentDetailFragment) = fragment.hidePlaceholder()

        /**
         * Before a load starts again from the retry button (ClickHandler kinds 8 and 9): the error
         * state hidePlaceholder showed goes away and the loading indicator shows until the load
         * ends.
         */
        @JvmStatic
        fun prepareLoad(fragment: AttachmentDetailFragment) {
            // Both steps go through binding?, so after onDestroyView this does nothing.
            fragment.setContentVisible(isVisible = false)
            fragment.binding?.loadingView?.visibility = View.VISIBLE
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.run {
            // OnClickListener kinds 0, 1 and 2 tell the three buttons apart.
            primaryButton.setOnClickListener(OnClickListener(this@AttachmentDetailFragment, 0))
            prevButton.setOnClickListener(OnClickListener(this@AttachmentDetailFragment, 1))
            videoContainer.setOnClickListener(OnClickListener(this@AttachmentDetailFragment, 2))
        }

        // All observers use viewLifecycleOwner, so they stop at onDestroyView, when binding
        // becomes null.
        getViewModel().sourceLiveData.observe(viewLifecycleOwner, ObserverFunctionAdapter(AttachmentUiUpdater(this, 0), 29))
        // Flows become LiveData with cacheRepository::recordException passed as the error handler
        // to asLiveData.
        getViewModel().attachmentInfoState.asLiveData(getViewModel().cacheRepository::recordException).observe(viewLifecycleOwner, ObserverFunctionAdapter(AttachmentUiUpdater(this, 1), 29))
        getViewModel().eventFlow.asLiveData(getViewModel().cacheRepository::recordException)
            .observe(viewLifecycleOwner, ObserverFunctionAdapter(AttachmentUiUpdater(this, 2), 29))

        lifecycleScope.launch {
            // Collection runs only while the fragment is resumed; it is cancelled on pause and
            // starts again on the next resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                getViewModel().downloadProgress.collect(AttachmentStateCollector(this@AttachmentDetailFragment, 2))
            }
        }

        // Uses ObserverWrapper instead of ObserverFunctionAdapter, unlike the other observers.
        getViewModel().eventLiveData.observe(viewLifecycleOwner, ObserverWrapper(AttachmentUiUpdater(this, 3)))

        ((fragmentContainer as MessageAttachmentActivity).adapterDelegate.value as androidx.lifecycle.LiveData<*>).observe(viewLifecycleOwner, ObserverFunctionAdapter(AttachmentUiUpdater(this, 4), 29))

        lifecycleScope.launch {
            observeResumedLifecycle(this@AttachmentDetailFragment)
        }

        lifecycleScope.launch {
            observeLifecycle(this@AttachmentDetailFragment)
        }

        // Audio controller events go to DbStepCapture kind 0 with this fragment.
        binding?.audioController?.audioControllerListener = DbStepCapture(0, this)

        // The callback is set before the progress job starts, so progress updates have a receiver
        // from the start.
        mediaPlayer.callback = TaggedDelegate(15, this)
        mediaPlayer.startProgressJob()

    }


}
