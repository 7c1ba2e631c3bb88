/*
 * Shows a patient's previous scan photos full screen in a swipeable pager with a count label.
 * onCreate resolves the presenter, binds the layout, hands the presenter the photoset id and photo
 * name from the launching intent, and starts it. showPhotos then fills the pager from a list of
 * items and swaps the spinner for the count label. The binding is lateinit, so showPhotos must not
 * run before onCreate has finished binding.
 */
package com.h43.jalrarix.ui.previous

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui3.BaseDentalActivity
import app.multiplex.PreviousScanBinding
import com.bogdwellers.pinchtozoom.view.ImageViewPager
import com.bumptech.glide.Glide
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.with
import com.h43.jalrarix.utils.LongTimeOutGlideModule
import app.di.Loadable
import extensions.visible
import app.flow2.PreviousScanPresenter
import app.message.ui.ViewClickDispatcher
import app.multiplex.ImagePagerAdapter
import app.multiplex.PageChangeListener
import androidx.viewbinding.ViewBindings
import app.domain.user.PreviousScanItem
import com.github.salomonbrys.kodein.android.appKodein
import screen.ActivityHelper
import app.model.Auth

class PreviousScanActivity : BaseDentalActivity(), Loadable {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    override lateinit var presenter: PreviousScanPresenter
    lateinit var binding: PreviousScanBinding

    override val screenName: String = "screen_fullScreenView"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resolved before the layout exists and keyed by this activity and patientIdentity, so the
        // presenter is ready for the rest of onCreate.
        presenter = kodein.with(Pair(this, patientIdentity))
            .instance<PreviousScanPresenter>().value

        val view = layoutInflater.inflate(2131624012, null, false)
        // Binds the inflated layout; the last id tried names the missing view.
        var missingId = 2131427684
        // Each failed lookup leaves the run block early and skips the return below, so control
        // falls through to the throw.
        run {
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131427684) ?: return@run
            missingId = 2131428183
            val imagesTotal = ViewBindings.findChildViewById<TextView>(view, 2131428183) ?: return@run
            missingId = 2131428530
            val nextSession = ViewBindings.findChildViewById<ImageButton>(view, 2131428530) ?: return@run
            missingId = 2131428963
            val imageViewPager = ViewBindings.findChildViewById<ImageViewPager>(view, 2131428963) ?: return@run

            val root = view as ConstraintLayout
            binding = PreviousScanBinding(root, progressBar, imagesTotal, nextSession, imageViewPager)
            setContentView(root)
            injector.inject(appKodein())

            binding.nextSession.setOnClickListener(
                ViewClickDispatcher(12, this)
            )

            // Either extra is null when the launching intent lacks it. Both are set on the
            // presenter before start() so that it begins with them.
            val photoSetId = intent.getStringExtra("PHOTOSET_ID")
            val photoName = intent.getStringExtra("PHOTO_NAME")

            presenter.photosetId = photoSetId
            presenter.photoName = photoName
            presenter.start()

            // The spinner stays visible until showPhotos hides it.
            binding.progressBar.visibility = View.VISIBLE

            ActivityHelper.setUp(this)
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun showPhotos(
        photoList: List<PreviousScanItem>,
        patientIdentity: Auth?,
        currentPosition: Int
    ) {
        binding.progressBar.visible(false)
        binding.imagesTotal.visibility = View.VISIBLE
        logger.debug(photoList.toString())
        // The long-timeout module's components are registered on the shared Glide registry on
        // every call, before the adapter loads any URL.
        val glide = Glide.get(this)
        LongTimeOutGlideModule().registerComponents(this, glide, glide.registry)
        val images = photoList.map { it.url }
        val adapter =
            ImagePagerAdapter(images, Glide.with(this), patientIdentity, logger)
        binding.imageViewPager.adapter = adapter
        binding.imageViewPager.adapter!!.notifyDataSetChanged()
        val pageChangeListener = PageChangeListener(this, photoList)
        binding.imageViewPager.addOnPageChangeListener(pageChangeListener)

        // The label always starts at page 1 of the list size, whatever currentPosition is. For
        // five items it is formatted from 1 and 5.
        val imagesTotalText =
            String.format(getString(2132019166), 1, photoList.size)
        binding.imagesTotal.text = imagesTotalText
        // Set after the adapter and listener are attached, so the pager has pages to jump to. A
        // move away from page 0 also reaches the listener.
        binding.imageViewPager.currentItem = currentPosition
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops Glide's memory cache when the screen is destroyed, releasing the bitmaps the pager
        // loaded.
        Glide.get(this).clearMemory()
    }

}
