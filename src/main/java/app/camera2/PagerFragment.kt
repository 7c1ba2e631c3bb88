/*
 * Scene fragment that shows review pages in a ViewPager2 and keeps the surrounding controls in
 * step with the visible page. onCreateView builds a ReviewPagerBinding by hand. onViewCreated then
 * wires the buttons, the app bar image and a page-change callback, and attaches whatever adapter
 * the public field holds at that point. updateButtons and updateFab read the current page's view
 * type and holder to set button visibility, icon, title and the scroll FAB. Because onDestroyView
 * clears the binding, these helpers return early once the view is gone.
 */
package app.camera2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import androidx.core.view.isVisible
import app.scan3.ScanConfig
import app.scan3.ScanPresenter
import app.scanbox.ScanStage
import instructions.StepContentProvider
import app.util3.FragmentBinder
import androidx.viewbinding.ViewBindings
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.h43.jalrarix.ui_kit.AppBar
import app.logging.ClinicLogger
import app.logging.DefaultConfig
import talnonix.IndexFlag
import scan.ui.fragment.BaseSceneFragment

class PagerFragment : BaseSceneFragment<ScanConfig, ScanStage,ScanPresenter >()  {
    @JvmField val placeholder: ClinicLogger = DefaultConfig
    @JvmField var pageIndex: Int = 0
    /**
     * A single IndexFlag lives with the fragment, so getStateHolder always returns the same
     * object.
     */
    private val viewState = IndexFlag(3, false)



    @JvmField var adapter: ReviewAdapter? = null
    @JvmField var binding: ReviewPagerBinding? = null
    override fun getStateHolder(): IndexFlag {
        return viewState
    }

    /**
     * Reuses a scene the base class already holds. Otherwise it builds a ScanPresenter from the
     * parent stage's scan config, which is null when there is no parent stage.
     */
    override fun createScene(): ScanPresenter {
        return scene ?: ScanPresenter(
            this,
            getParentStage()?.getScanConfig(),
            StepContentProvider(requireContext())
        )
    }

    fun getCurrentPosition(): Int? {
        // Null when no view has been created.
        return binding?.pager?.currentItem
    }

    fun updateButtons(position: Int) {
        val binder = binding ?: return
        val pager = binder.pager
        // With no adapter the type is null, so every page counts as neither reviewable nor single.
        val type = pager.adapter?.getItemViewType(position)
        val isPortrait = type == 0
        val isArch = type == 2
        val isSingle = pager.adapter?.itemCount == 1
        val isReviewable = isPortrait || isArch

        // Types 0 and 2 are reviewable and get one icon; every other type gets the other icon.
        binding?.iconButton?.setImageResource(
            if (isReviewable) 2131231400 else 2131231644
        )

        val retake = binder.secondaryButton
        val save = binder.primaryButton

        // Position matters only for a non-reviewable page in a multi-page pager. Example: type 1
        // at position 1 with 3 items hides the primary button and keeps the secondary one. Every
        // other case shows both buttons.
        if (!isPortrait && !isArch && !isSingle) {
            if (position == 1) {
                save.isVisible = false
                retake.visibility = View.VISIBLE
            } else {
                save.visibility = View.VISIBLE
                retake.visibility = View.VISIBLE
            }
        } else {
            save.isVisible = true
            retake.isVisible = true
        }

        // The title is set only for reviewable pages; other pages keep whatever label was set
        // last.
        if (isPortrait || isArch) {
            binder.appBar.label = getString(2132019642)
        }
    }

    /**
     * Shows the FAB while the current page's scroll view can still scroll down and hides it at the
     * bottom. Holders that are not ImageHolders are left untouched.
     */
    fun updateFab() {
        getCurrentPosition()?.let { position ->
            val holder = this.adapter?.getViewAt(position)
            if (holder is ImageHolder) {
                val binding = holder.binding
                if ((binding.scrollView as NestedScrollView).canScrollVertically(1)) {
                    (binding.fab as FloatingActionButton).show()
                } else {
                    (binding.fab as FloatingActionButton).hide()
                }
            }
        }
    }

    /**
     * Each call adds another layout listener to the pager, which updates the FAB.
     */
    fun addLayoutListener() {
        // The FAB is re-evaluated on every pager layout pass, so it follows changes in content
        // size.
        binding?.pager?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> updateFab() }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in turn, and id records the one being tried, so a
        // missing view is named in the exception.
        val view = layoutInflater.inflate(2131624140, container, false)
        var id = 2131427462
        val bar = ViewBindings.findChildViewById<View>(view, 2131427462) as AppBar?
        if (bar != null) {
            id = 2131428607
            val imageButton = ViewBindings.findChildViewById<View>(view, 2131428607) as ImageButton?
            if (imageButton != null) {
                id = 2131428613
                val retakeButton = ViewBindings.findChildViewById<View>(view, 2131428613) as Button?
                if (retakeButton != null) {
                    id = 2131428614
                    val saveButton = ViewBindings.findChildViewById<View>(view, 2131428614) as Button?
                    if (saveButton != null) {
                        id = 2131428619
                        val pager = ViewBindings.findChildViewById<View>(view, 2131428619) as ViewPager2?
                        if (pager != null) {
                            val layout = view as ConstraintLayout
                            binding = ReviewPagerBinding(layout, bar, imageButton, retakeButton, saveButton, pager)
                            return layout
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding makes the helpers above no-ops until the next onCreateView.
        binding = null
    }

    override fun onDetach() {
        // Clears Glide's in-memory image cache for the activity when the fragment detaches.
        activity?.let { com.bumptech.glide.Glide.get(it).clearMemory() }
        super.onDetach()
    }

    override fun onStop() {
        adapter?.let {
            // Resets each ImageHolder the adapter returns; views of other types are skipped by the
            // safe cast.
            for (i in 0..it.itemCount) {
                val item = it.getViewAt(i) as? ImageHolder
                item?.reset()
            }
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { binding ->
            binding.primaryButton.setOnClickListener(PagerClickListener(this,0))
            binding.secondaryButton.setOnClickListener(PagerClickListener(this,1))
            binding.iconButton.setOnClickListener(PagerClickListener(this,2))
            binding.appBar.apply {
                backVisible = false
                setImage(2131231080)
                // The back arrow is hidden. The app bar image instead runs RefreshAction kind 0,
                // which reports the scan as finished to the scene's error listener.
                setOnImageClicked(RefreshAction(this@PagerFragment,0))
            }

            val callback = PagerPageCallback(this)
            val pager = binding.pager
            pager.registerOnPageChangeCallback(callback)
            pager.adapter = adapter
            // RefreshAction kind 1 takes the same path as kind 0.
            FragmentBinder.bind(this, RefreshAction(this,1))

        }
    }
}
