/*
 * Hosts a video screen that shows either a playlist of tutorial videos or a single video given by
 * URI, and returns playback information to its caller when it closes. The caller's intent extras
 * are read lazily, so each one is parsed only when a code path first needs it. onCreate looks up
 * every required view, builds the binding and starts the presenter. The fifth button builds a
 * StandaloneVideoFragment through showOptionsDialog, and the first and sixth buttons finish the
 * screen. The presenter's callbacks switch between the fragment and the layout's own content, and
 * every exit path goes through finishWithResult, which sets the result intent and finishes.
 */
package com.h43.jalrarix.ui.video

import analytics.AnalyticsEventTracker
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui3.BaseActivity2
import com.google.android.flexbox.FlexboxLayout
import com.h43.jalrarix.R
import app.binding.VideoScreenBinding as ScanPermissionsController
import app.dental.Appliances
import dental.CheckApplianceStep
import dental.CheckFrontStep
import dental.CheckOcclusalStep
import dental.CheckOpenStep
import dental.CheckStep
import dental.ScanApplianceStep
import dental.ScanFrontStep
import dental.ScanOcclusalStep
import dental.ScanOpenStep
import dental.ScanStep
import dental.ScanboxApplianceStep
import dental.ScanboxOcclusalStep
import dental.ScanboxOpenStep
import dental.ScanboxStep
import app.dental.Treatment
import events.EventRegistry
import helpers.addOcclusalVideos
import helpers.addOpenVideos
import helpers.addTreatmentVideos
import androidx.viewbinding.ViewBindings
import player.VideoCallbacks
import playlists.addVideo
import presentation.VideoPresenter
import presentation.view
import app.video.ScanType
import app.video.videoSteps
import app.ui2.StandaloneVideoFragment
import app.di.Toggleable
import app.tutorial2.NumberListPair
import app.tutorial2.ParcelableGuide
import app.tutorial2.UriFlagParcel
import com.h43.jalrarix.ui.video.presenterInstance

class VideoActivity : BaseActivity2(),
        Toggleable,
        VideoCallbacks {

    /**
     * The RESULT_ keys label the extras that finishWithResult puts on the result intent, each
     * holding -1 when no value could be read from the player.
     */
    companion object {
        const val RESULT_DURATION_MS = "com.h43.jalrarix.ui.video.RESULT_DURATION_MS"
        const val RESULT_CURRENT_POSITION_MS = "com.h43.jalrarix.ui.video.RESULT_CURRENT_POSITION_MS"

        // The keys the screen's callers put (TutorialStepLauncher, PrescanVideoCoroutine), as the
        // decompiled extras reader (app.video.IntentExtrasReader) reads them.
        const val EXTRA_VIDEO_TYPE = "com.h43.jalrarix.ui.video.EXTRA_VIDEO"
        const val EXTRA_TREATMENT = "com.h43.jalrarix.ui.video.EXTRA_TREATMENT_DEVICE"
        const val EXTRA_VIDEO_URI = "com.h43.jalrarix.ui.video.EXTRA_VIDEO_URI"
        const val EXTRA_AUTO_PLAY = "com.h43.jalrarix.ui.video.EXTRA_AUTO_PLAY"
        const val EXTRA_SHOW_CONTROLS = "com.h43.jalrarix.ui.video.EXTRA_SHOW_CONTROLS"
        const val EXTRA_STEPS = "com.h43.jalrarix.ui.video.EXTRA_SCAN_STEPS"
        /**
         * The key's string differs from the constant's name; callers must use the constant. Its
         * value decides whether onAutoClose finishes the screen.
         */
        const val EXTRA_FINISH_ON_BACK = "com.h43.jalrarix.ui.video.EXTRA_QUIT_WHEN_FINISHED"
        const val EXTRA_FRAGMENT_INTERACTIVE = "com.h43.jalrarix.ui.video.EXTRA_FRAGMENT_INTERACTIVE"

        /**
         * Wraps one title ID and one video ID as one-element parallel lists, for the ScanType
         * cases that play a single video.
         */
        private fun singleVideo(titleId: Int, videoId: Int): NumberListPair =
                NumberListPair(listOf(titleId), listOf(videoId))
    }

    /**
     * Obtained through the presenterInstance delegate. The callbacks below reach the activity
     * through presenter.view cast back to VideoActivity.
     */
    override val presenter: VideoPresenter by presenterInstance<Toggleable, VideoPresenter>()

    override val screenName: String = "VideoSetupScanbox"

    /**
     * Read on the first showOptionsDialog call. Its ordinal picks the playlist, and a missing or
     * wrong-typed extra makes the cast throw.
     */
    private val videoType: ScanType by lazy { intent.getSerializableExtra(EXTRA_VIDEO_TYPE) as ScanType }


    /**
     * Read only in ordinal case 11. The cast to a non-null Treatment fails if the extra is absent.
     */
    private val scanboxType: Treatment by lazy { intent.getParcelableExtra<Treatment>(EXTRA_TREATMENT) as Treatment }


    /**
     * Nullable. It is used as the result data on a successful finish and as the source in ordinal
     * case 13.
     */
    private val videoUri: Uri? by lazy { intent.getParcelableExtra<Uri>(EXTRA_VIDEO_URI) }

    private val autoPlay: Boolean by lazy { intent.getBooleanExtra(EXTRA_AUTO_PLAY, false) }

    private val showControls: Boolean by lazy { intent.getBooleanExtra(EXTRA_SHOW_CONTROLS, false) }

    /**
     * Each serialized element is expanded through videoSteps and the results are flattened into
     * one list. The branches then filter this list by step type. Ordinals 1 to 7 and 11 read it,
     * so the extra must be present for them or the ArrayList cast fails.
     */
    private val steps: List<*> by lazy { (intent.getSerializableExtra(EXTRA_STEPS) as ArrayList<*>).flatMap(::videoSteps) }

    private val finishOnBack: Boolean by lazy { intent.getBooleanExtra(EXTRA_FINISH_ON_BACK, false) }

    /**
     * When true, the fragment created in showOptionsDialog starts without auto-play.
     */
    private val fragmentInteractive: Boolean by lazy { intent.getBooleanExtra(EXTRA_FRAGMENT_INTERACTIVE, false) }

    /**
     * Assigned in onCreate before presenter.start(), so later callbacks that touch binding find it
     * set. A lateinit read before then throws.
     */
    lateinit var binding: ScanPermissionsController

    /**
     * Collects the current position and total duration from the player inside the hosted fragment,
     * then finishes with RESULT_OK plus videoUri when video is true, and RESULT_CANCELED
     * otherwise. The playback extras are added only when the fragment in R.id.video_fragment is a
     * StandaloneVideoFragment, in both outcomes.
     */
    private fun finishWithResult(video: Boolean) {
        val resultIntent = Intent()

        (supportFragmentManager.findFragmentById(R.id.video_fragment))?.run {
            if (this is StandaloneVideoFragment) {
                // Follows containerHolder, then payload, then id, to a child fragment. Any null
                // link, or a child that isn't a DefaultVideoFragment, yields -1.
                val currentPosition = containerHolder
                        ?.payload?.id
                        ?.let {
                            childFragmentManager
                                    .findFragmentById(it)
                        }?.run {
                            if (this is StandaloneVideoFragment.DefaultVideoFragment) {
                                this.player.globalPosition
                            } else {
                                null
                            }
                        } ?: -1

                // Same lookup chain as above, repeated to read the timeline's total duration,
                // again with -1 as the fallback.
                val duration = containerHolder
                        ?.payload?.id
                        ?.let {
                            childFragmentManager
                                    .findFragmentById(it)
                        }?.run {
                            if (this is StandaloneVideoFragment.DefaultVideoFragment) {
                                this.player.timeline.totalDuration
                            } else {
                                null
                            }
                        } ?: -1

                resultIntent.putExtra(RESULT_DURATION_MS, duration)
                resultIntent.putExtra(RESULT_CURRENT_POSITION_MS, currentPosition)
            }
        }

        if (video) resultIntent.data = videoUri

        setResult(
                if (video) Activity.RESULT_OK
                else Activity.RESULT_CANCELED,
                resultIntent
        )

        finish()
    }

    /**
     * Hides binding.third, builds the ParcelableGuide for the current ScanType, and installs a new
     * StandaloneVideoFragment that plays it. Each tap of the fifth button repeats this.
     */
    fun showOptionsDialog() {
        binding.third.visibility = View.GONE

        // Cases are keyed on ordinal, so they follow ScanType's declaration order. Reordering or
        // inserting entries in ScanType changes which playlist each type gets. Ordinals above 13
        // throw.
        val video: ParcelableGuide = when (videoType.ordinal) {
            0 -> singleVideo(2131951689, 2131951690)
            1 -> {
                val scanboxSteps = steps.filterIsInstance<ScanboxStep>()
                val noSteps = scanboxSteps.isEmpty()
                val titleIds = mutableListOf(2131951825)
                val videoIds = mutableListOf(2131951824)
                addVideo(2131951821, 2131951820, titleIds, videoIds)
                if (noSteps || scanboxSteps.any { it is ScanboxOpenStep }) {
                    addVideo(2131951829, 2131951828, titleIds, videoIds)
                }
                if (noSteps || scanboxSteps.any { it is ScanboxOcclusalStep }) {
                    addVideo(2131951827, 2131951826, titleIds, videoIds)
                }
                if (scanboxSteps.any { it is ScanboxApplianceStep }) {
                    addVideo(2131951819, 2131951818, titleIds, videoIds)
                }
                titleIds.add(2131951823)
                videoIds.add(2131951822)
                NumberListPair(titleIds, videoIds)
            }
            2, 3 -> {
                // titleIds and videoIds stay parallel: every addAll below adds the same number of
                // IDs to both lists, so index i of one pairs with index i of the other.
                val scanSteps = steps.filterIsInstance<ScanStep>()
                val noSteps = scanSteps.isEmpty()
                val titleIds = mutableListOf(2131951686)
                val videoIds = mutableListOf(2131951685)
                // Computed once and used in three places: an extra leading pair, a block of five
                // pairs, and the choice of front pairs below.
                val hasAppliance = scanSteps.any { it is ScanApplianceStep }
                if (hasAppliance) {
                    addVideo(2131951658, 2131951655, titleIds, videoIds)
                }
                titleIds.addAll(arrayOf(2131951681, 2131951648))
                videoIds.addAll(arrayOf(2131951680, 2131951647))
                if (hasAppliance) {
                    titleIds.addAll(arrayOf(2131951857, 2131951619, 2131951768, 2131951711, 2131951697))
                    videoIds.addAll(arrayOf(2131951856, 2131951618, 2131951767, 2131951710, 2131951694))
                }
                // With an appliance step, the front section gets one pair through addVideo.
                // Without one, it gets a block of three pairs instead.
                if (noSteps || scanSteps.any { it is ScanFrontStep }) {
                    addVideo(2131951849, 2131951848, titleIds, videoIds)
                    if (hasAppliance) {
                        addVideo(2131951763, 2131951762, titleIds, videoIds)
                    } else {
                        titleIds.addAll(arrayOf(2131951624, 2131951764, 2131951707))
                        videoIds.addAll(arrayOf(2131951623, 2131951761, 2131951706))
                    }
                }
                if (noSteps || scanSteps.any { it is ScanOpenStep }) {
                    titleIds.addAll(arrayOf(2131951861, 2131951770))
                    videoIds.addAll(arrayOf(2131951860, 2131951769))
                }
                if (noSteps || scanSteps.any { it is ScanOcclusalStep }) {
                    titleIds.addAll(arrayOf(2131951853, 2131951766))
                    videoIds.addAll(arrayOf(2131951852, 2131951765))
                }
                titleIds.add(2131951640)
                videoIds.add(2131951639)
                NumberListPair(titleIds, videoIds)
            }
            4, 5 -> {
                // Follows the same structure as ordinals 2 and 3, with its own starting pair, an
                // unconditional addVideo after the appliance check, and two closing pairs instead
                // of one.
                val scanSteps = steps.filterIsInstance<ScanStep>()
                val noSteps = scanSteps.isEmpty()
                val titleIds = mutableListOf(2131951684)
                val videoIds = mutableListOf(2131951683)
                val hasAppliance = scanSteps.any { it is ScanApplianceStep }
                if (hasAppliance) {
                    addVideo(2131951658, 2131951655, titleIds, videoIds)
                }
                addVideo(2131951663, 2131951660, titleIds, videoIds)
                if (hasAppliance) {
                    titleIds.addAll(arrayOf(2131951855, 2131951620, 2131951758, 2131951709, 2131951697))
                    videoIds.addAll(arrayOf(2131951854, 2131951618, 2131951757, 2131951708, 2131951694))
                }
                if (noSteps || scanSteps.any { it is ScanFrontStep }) {
                    addVideo(2131951847, 2131951846, titleIds, videoIds)
                    if (hasAppliance) {
                        addVideo(2131951753, 2131951752, titleIds, videoIds)
                    } else {
                        titleIds.addAll(arrayOf(2131951625, 2131951754, 2131951705))
                        videoIds.addAll(arrayOf(2131951623, 2131951751, 2131951704))
                    }
                }
                if (noSteps || scanSteps.any { it is ScanOpenStep }) {
                    titleIds.addAll(arrayOf(2131951859, 2131951760))
                    videoIds.addAll(arrayOf(2131951858, 2131951759))
                }
                if (noSteps || scanSteps.any { it is ScanOcclusalStep }) {
                    titleIds.addAll(arrayOf(2131951851, 2131951756))
                    videoIds.addAll(arrayOf(2131951850, 2131951755))
                }
                titleIds.addAll(arrayOf(2131951701, 2131951640))
                videoIds.addAll(arrayOf(2131951699, 2131951639))
                NumberListPair(titleIds, videoIds)
            }
            6, 7 -> {
                // Mirrors ordinals 4 and 5, but filters for CheckStep subtypes, so a list holding
                // only Scan steps counts as empty here and takes the noSteps path.
                val checkSteps = steps.filterIsInstance<CheckStep>()
                val noSteps = checkSteps.isEmpty()
                val titleIds = mutableListOf(2131951684)
                val videoIds = mutableListOf(2131951683)
                val hasAppliance = checkSteps.any { it is CheckApplianceStep }
                if (hasAppliance) {
                    addVideo(2131951658, 2131951655, titleIds, videoIds)
                }
                addVideo(2131951663, 2131951660, titleIds, videoIds)
                if (hasAppliance) {
                    titleIds.addAll(arrayOf(2131951855, 2131951617, 2131951779, 2131951709, 2131951697))
                    videoIds.addAll(arrayOf(2131951854, 2131951616, 2131951778, 2131951708, 2131951694))
                }
                if (noSteps || checkSteps.any { it is CheckFrontStep }) {
                    addVideo(2131951847, 2131951846, titleIds, videoIds)
                    if (hasAppliance) {
                        addVideo(2131951774, 2131951773, titleIds, videoIds)
                    } else {
                        titleIds.addAll(arrayOf(2131951622, 2131951775, 2131951705))
                        videoIds.addAll(arrayOf(2131951621, 2131951772, 2131951704))
                    }
                }
                if (noSteps || checkSteps.any { it is CheckOpenStep }) {
                    titleIds.addAll(arrayOf(2131951859, 2131951781))
                    videoIds.addAll(arrayOf(2131951858, 2131951780))
                }
                if (noSteps || checkSteps.any { it is CheckOcclusalStep }) {
                    titleIds.addAll(arrayOf(2131951851, 2131951777))
                    videoIds.addAll(arrayOf(2131951850, 2131951776))
                }
                titleIds.addAll(arrayOf(2131951701, 2131951640))
                videoIds.addAll(arrayOf(2131951699, 2131951639))
                NumberListPair(titleIds, videoIds)
            }
            8 -> singleVideo(2131951869, 2131951870)
            9 -> singleVideo(2131951654, 2131951653)
            10 -> singleVideo(2131951652, 2131951651)
            11 -> {
                val scanboxSteps = steps.filterIsInstance<ScanboxStep>()
                val treatment = scanboxType
                // The starting IDs, the pair added after the appliance check, and the closing pair
                // all depend on whether scanboxType equals Appliances(1). The helper calls receive
                // the treatment as well.
                val isAligner = treatment == Appliances(1)
                val noSteps = scanboxSteps.isEmpty()
                val hasAppliance = scanboxSteps.any { it is ScanboxApplianceStep }
                val titleIds = if (isAligner) mutableListOf(2131951802) else mutableListOf(2131951803)
                val videoIds = if (isAligner) mutableListOf(2131951801) else mutableListOf(2131951800)
                if (hasAppliance) {
                    addVideo(2131951809, 2131951808, titleIds, videoIds)
                }
                if (isAligner) {
                    addVideo(2131951812, 2131951811, titleIds, videoIds)
                } else {
                    addVideo(2131951813, 2131951810, titleIds, videoIds)
                }
                addTreatmentVideos(titleIds, videoIds, treatment)
                if (noSteps || scanboxSteps.any { it is ScanboxOpenStep }) {
                    addOpenVideos(titleIds, videoIds, treatment)
                }
                if (noSteps || scanboxSteps.any { it is ScanboxOcclusalStep }) {
                    addOcclusalVideos(titleIds, videoIds, treatment)
                }
                // The appliance pair is added before the treatment videos and again near the end,
                // each time only when a ScanboxApplianceStep is present.
                if (hasAppliance) {
                    addVideo(2131951791, 2131951790, titleIds, videoIds)
                }
                if (isAligner) {
                    addVideo(2131951798, 2131951797, titleIds, videoIds)
                } else {
                    addVideo(2131951799, 2131951796, titleIds, videoIds)
                }
                NumberListPair(titleIds, videoIds)
            }
            12 -> singleVideo(2131951729, 2131951730)
            // Unlike the other cases, this one builds no ID lists. It plays videoUri with the
            // activity's autoPlay extra and shows binding.fourth.
            13 -> {
                binding.fourth.visibility = View.VISIBLE
                UriFlagParcel(autoPlay, videoUri)
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // The guide and a false DEFAULT_CALLBACK flag go into the arguments under literal string
        // keys.
        val videoFragment = StandaloneVideoFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                        "com.h43.scanlib.ui.video.StandaloneVideoFragment-Video",
                        video
                )

                putBoolean(
                        "com.h43.scanlib.ui.video.StandaloneVideoFragment-DEFAULT_CALLBACK",
                        false
                )
            }
        }.apply {
            // Inside apply, autoPlay resolves to the fragment's own property, not the activity's
            // autoPlay extra used in case 13.
            autoPlay = !fragmentInteractive
        }

        // replace, not add, so a repeated tap swaps out the previous fragment instead of stacking
        // another. commitAllowingStateLoss lets the commit go through after state is saved, at the
        // cost of losing it on restore.
        with(supportFragmentManager.beginTransaction()) {
            replace(R.id.video_fragment, videoFragment)
            commitAllowingStateLoss()
        }
    }

    /**
     * Inflates the layout without a parent, then checks each required child view in turn.
     * missingId always holds the ID currently being looked up, so when any lookup returns null,
     * control falls through to the throw and names that view. Only the path where all views are
     * found returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131624010, null, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = 2131427672
        val firstButton = ViewBindings.findChildViewById<android.view.View>(view, 2131427672) as Button?
        if (firstButton != null) {
            missingId = 2131427673
            val secondLayout = ViewBindings.findChildViewById<android.view.View>(view, 2131427673) as FlexboxLayout?
            if (secondLayout != null) {
                missingId = 2131427994
                val thirdLayout = ViewBindings.findChildViewById<android.view.View>(view, 2131427994) as LinearLayout?
                if (thirdLayout != null) {
                    missingId = R.id.video_fragment
                    // The video container is checked but not kept in the binding.
                    // showOptionsDialog and finishWithResult reach it by R.id.video_fragment.
                    if (ViewBindings.findChildViewById<android.view.View>(view, R.id.video_fragment) as FrameLayout? != null) {
                        missingId = 2131428267
                        val progressBar = ViewBindings.findChildViewById<android.view.View>(view, 2131428267) as ProgressBar?
                        if (progressBar != null) {
                            missingId = 2131428583
                            val fifthButton = ViewBindings.findChildViewById<android.view.View>(view, 2131428583) as Button?
                            if (fifthButton != null) {
                                missingId = 2131428584
                                val sixthButton = ViewBindings.findChildViewById<android.view.View>(view, 2131428584) as Button?
                                if (sixthButton != null) {
                                    // The root must be a ConstraintLayout, otherwise this cast
                                    // throws.
                                    val root = view as ConstraintLayout
                                    binding = ScanPermissionsController(
                                            root,
                                            firstButton,
                                            secondLayout,
                                            thirdLayout,
                                            progressBar,
                                            fifthButton,
                                            sixthButton
                                    )
                                    setContentView(root)
                                    // The controls row is hidden unless the caller passed
                                    // EXTRA_SHOW_CONTROLS as true.
                                    binding.second.visibility = if (!showControls) View.GONE else View.VISIBLE
                                    presenter.start()
                                    binding.fifth.setOnClickListener { showOptionsDialog() }
                                    binding.first.setOnClickListener { onGuidedTourClosed() }
                                    binding.sixth.setOnClickListener { finishWithResult(true) }
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        // Registration happens on each onStart, so it repeats every time the activity returns to
        // the foreground.
        EventRegistry.register(this)
    }

    /**
     * A presenter-driven cancel, always finishing with RESULT_CANCELED.
     */
    override fun onCancel() {
        (presenter.view as VideoActivity).finishWithResult(false)
    }

    /**
     * The click is logged before finishing, so the analytics event is sent even though the
     * activity closes right after.
     */
    override fun onGuidedTourClosed() {
        AnalyticsEventTracker.notifyClick(
            "Video",
            "VideoGuidedTourClosed",
            "ButtonClicked",
            analytics.listeners
        )
        finishWithResult(false)
    }

    /**
     * Without the EXTRA_FINISH_ON_BACK flag, an auto-close request is ignored and the screen stays
     * open.
     */
    override fun onAutoClose() {
        if (finishOnBack) finishWithResult(false)
    }

    /**
     * Reverses showOptionsDialog: it removes every fragment in the activity's manager in one
     * transaction, including the video fragment, then shows binding.third and hides
     * binding.fourth.
     */
    override fun showContent() {
        val activity = presenter.view as VideoActivity
        with(activity.supportFragmentManager.beginTransaction()) {
            activity.supportFragmentManager.fragments.forEach {
                remove(it)
            }

            commitAllowingStateLoss()
        }

        activity.binding.third.visibility = View.VISIBLE
        activity.binding.fourth.visibility = View.GONE
    }

    /**
     * Hides only binding.fourth and leaves the other views untouched.
     */
    override fun hideProgress() {
        (presenter.view as VideoActivity).binding.fourth.visibility = View.GONE
    }
}
