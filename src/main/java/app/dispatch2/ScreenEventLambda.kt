/*
 * Routes each event by caseIndex to one screen's handling. Each branch casts captured to the
 * activity it expects and o to the event type it handles, then updates views, starts activities or
 * finishes the activity. A caseIndex with no branch does nothing. The private put extension passes
 * each extra to the sink's logEntry, which is how kind 16 writes its values.
 */
package app.dispatch2

import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isGone
import app.args.BundleArgs
import app.events.DocumentEvent
import app.tooth.support.EventSink as PropertyBag
import com.h43.jalrarix.ui.prescan.PrescanActivity
import app.events.EmptyListEvent
import app.events.OpenLabelsFaq
import app.events.OpenLink
import app.events.OpenPhoto
import app.events.RegulatoryCheckFailed
import app.events.RegulatoryCheckPassed
import app.events.RegulatoryCheckStarted
import app.events.Rescan
import app.events.Scan2
import app.events.ScanDetailEvent
import app.events.ScanDisplayed2
import app.events.ShowOptions
import app.events.ShowRegulatoryDocument
import app.multiplex.ImagePagerAdapter
import app.multiplex.PageChangeListener2
import app.multiplex.PhotoExtrasCallback
import app.multiplex.PhotosetBundleWriter
import app.multiplex.ScanDetailFragment
import app.prescan.PrescanLauncher
import app.scheduling.SupportHelpers
import app.ui3.IntentExtrasAction
import app.util3.Dialogs
import com.bogdwellers.pinchtozoom.view.ImageViewPager
import com.bumptech.glide.Glide
import com.h43.jalrarix.R
import com.h43.jalrarix.ui.previous.PreviousScanActivity
import com.h43.jalrarix.ui.previous.PreviousScanGalleryLightActivity
import com.h43.jalrarix.ui.previous.ScanDetailActivity
import com.h43.jalrarix.ui.regulatory.RegulatoryActivity
import com.h43.jalrarix.ui_kit.AppBar
import com.h43.jalrarix.utils.LongTimeOutGlideModule
import fragments.FragmentArguments

/** Kind 16's extras go into the intent-extras sink (IntentExtrasAction's EventSink) by key. */
private fun PropertyBag.put(key: String, value: Any?) = logEntry(key, value)

/**
 * The screen-event kinds of the package's merged one-argument lambda that the start screens
 * observe (19: light gallery state, 21: scan detail events, 23: regulatory events), and the
 * pre-scan screen's scan launch extras (16, written into the PropertyBag it is given), moved here
 * unchanged: its other kinds are Compose and kotlin-reflect internals. captured is the observing
 * activity.
 */
class ScreenEventLambda(
    val caseIndex: Int,
    val captured: Any?
) : (Any?) -> Unit {

    // A wrong pairing of caseIndex, captured and o fails with a ClassCastException at the first
    // cast in the branch.
    override fun invoke(o: Any?) {
        when (caseIndex) {
            16 -> {
                // Kind 16 writes three extras in a fixed order, each read from the
                // PrescanActivity's own launching intent.
                val p = o as PropertyBag
                // Each flag defaults to false when the launching intent does not carry the extra.
                p.put("isDemo", (captured as PrescanActivity).getIntent().getBooleanExtra("isDemo", false))
                // The captured cast on the line above also lets this line and the next call
                // getIntent without another cast.
                p.put(
                    "isFromPracticeApp",
                    captured.getIntent().getBooleanExtra("isFromPracticeApp", false)
                )
                // Each key is written as a String, so readers must use these exact spellings.
                p.put(
                    "showVideoAfterFirstScan",
                    captured.getIntent().getBooleanExtra("showVideoAfterFirstScan", false)
                )
                return Unit
            }
            19 -> {
                // A null state is ignored and leaves the screen as it is.
                val b6 = o as ScanDisplayed2?
                if (b6 != null) {
                    val activity = captured as PreviousScanGalleryLightActivity
                    // The view model is read only for initialPage in the non-empty case below.
                    val value = activity.viewModel
                    (activity.binding.third as ProgressBar).isGone = false
                    // The app bar label shows the scan date, formatted with the activity's
                    // dateFormat.
                    val s = activity.dateFormat.format(b6.date)
                    (activity.binding.second as AppBar).label = s
                    val c = b6.listPhotos
                    // No images shows the empty view and hides the counter. The pager is only set
                    // up when there is at least one image.
                    if (c.isEmpty()) {
                        (activity.binding.fourth as LinearLayout).setVisibility(0)
                        (activity.binding.fifth as TextView).isGone = false
                    } else {
                        // currentPage counts from 1, because the pager gets currentPage - 1. For
                        // example, initialPage 3 selects pager item 2.
                        activity.currentPage = value.initialPage
                        (activity.binding.fifth as TextView).setVisibility(0)
                        (activity.binding.fourth as LinearLayout).isGone = true
                        activity.logger
                        c.toString()
                        // LongTimeOutGlideModule registers its components on the shared Glide
                        // registry before the adapter is built, so the pager's image loads go
                        // through that registry.
                        val glide = Glide.get(activity)
                        LongTimeOutGlideModule().registerComponents(activity, glide, glide.registry)
                        val size = c.size
                        // The counter is set from the start page and the photo count, for example
                        // (1, 4) for the first of four photos.
                        activity.showPageCount(activity.currentPage, size)
                        // Each photo must be a Scan2, since only its url is passed to the adapter,
                        // in list order. The auth value from the state goes to the adapter with
                        // them.
                        val adapter = ImagePagerAdapter(
                            ArrayList<Any>(c.map { (it as Scan2).url }),
                            Glide.with(activity),
                            b6.auth,
                            activity.logger
                        )
                        (activity.binding.sixth as ImageViewPager).setAdapter(adapter)
                        (activity.binding.sixth as ImageViewPager).getAdapter()!!.notifyDataSetChanged()
                        (activity.binding.sixth as ImageViewPager).setCurrentItem(activity.currentPage - 1)
                        (activity.binding.sixth as ImageViewPager).addOnPageChangeListener(
                            PageChangeListener2(
                                activity,
                                size,
                                1
                            )
                        )
                    }
                }
                return
            }
            21 -> {
                val w6 = o as ScanDetailEvent
                // Exactly one branch runs for each event. An event that matches none of them is
                // ignored.
                val isPhotoGallery = w6 is OpenPhoto
                val activity = captured as ScanDetailActivity
                if (isPhotoGallery) {
                    val v6 = w6 as OpenPhoto
                    val a1 = v6.scanId
                    val b1 = v6.photoId
                    // The scan id and photo id from the event are passed to PhotoExtrasCallback,
                    // and the action on the next lines writes them into the intent.
                    val g = PhotoExtrasCallback(a1, b1, 0)
                    val d = activity.patientIdentity
                    val a = IntentExtrasAction(false, { g.invoke(this) }, 1)
                    val intent = Intent(activity, PreviousScanActivity::class.java)
                    // The patient identity is put into the intent before the photo extras, which
                    // are added on the next line.
                    BundleArgs.put(intent, d)
                    a.invoke(intent)
                    activity.startActivity(intent)
                }
                else if (w6 is OpenLink) {
                    val s6 = w6 as OpenLink
                    // The link opens through an ACTION_VIEW intent built by
                    // SupportHelpers.openUrl.
                    SupportHelpers.openUrl(activity, "android.intent.action.VIEW", s6.url)
                }
                else if (w6 is OpenLabelsFaq) {
                    // The FAQ address comes from a string resource rather than from the event.
                    SupportHelpers.openUrl(activity, "android.intent.action.VIEW", activity.getString(R.string.url_partner_faq_photo_labels))
                }
                else if (w6 is Rescan) {
                    // The activity finishes after starting the rescan, so it does not stay on the
                    // back stack.
                    PrescanLauncher.start(activity, activity.patientIdentity, false, true, true)
                    activity.finish()
                }
                else if (w6 == ShowOptions) {
                    // The transaction is built step by step and committed only at the end of this
                    // branch.
                    val a = activity.supportFragmentManager.beginTransaction()
                    // The four animations are, in order, enter, exit, pop-enter and pop-exit, so
                    // pressing back plays option_back_out.
                    a.setCustomAnimations(R.anim.option_in, R.anim.option_out, R.anim.exit_noanim, R.anim.option_back_out)
                    // The fragment replaces whatever is inside the activity's root view.
                    val id = activity.binding.root.id
                    val value = activity.lazyStringArg.value as String
                    val booleanValue = activity.lazyBooleanArg.value as Boolean
                    val d = activity.patientIdentity
                    // The new fragment gets the profile, scan id and read-only flag from this
                    // activity's arguments.
                    val c = ScanDetailFragment()
                    // lazyStringArg and lazyBooleanArg are cast to String and Boolean. A value of
                    // any other type throws here.
                    FragmentArguments.withArgs(c, PhotosetBundleWriter(d, value, booleanValue, 0))
                    a.replace(id, c, null)
                    // Because the transaction is added to the back stack, pressing back removes
                    // the options fragment and the detail view returns.
                    a.addToBackStack(null)
                    a.commit()
                }
                return
            }
            // Regulatory events switch the screen between a checking state (button invisible,
            // progress visible) and a failed state (button visible, progress gone).
            23 -> {
                val p5 = o as DocumentEvent
                // Both a passed check and an empty list close the activity.
                val equals = p5 == RegulatoryCheckPassed || p5 == EmptyListEvent
                val activity = captured as RegulatoryActivity
                if (equals) {
                    activity.finish()
                }
                else if (p5 is ShowRegulatoryDocument) {
                    // The document's own url is opened with ACTION_VIEW.
                    val s = p5.regulatoryDocument.url
                    SupportHelpers.openUrl(activity, "android.intent.action.VIEW", s)
                }
                else if (p5 == RegulatoryCheckFailed) {
                    (activity.binding.button as Button).setVisibility(0)
                    (activity.binding.progress as ProgressBar).setVisibility(8)
                    // After a failure, the button is shown again so the user can retry, and a
                    // message dialog explains the result.
                    Dialogs.showMessageDialog(activity, R.string.regulatory_colornotavalid, null)
                }
                else if (p5 == RegulatoryCheckStarted) {
                    (activity.binding.button as Button).setVisibility(4)
                    (activity.binding.progress as ProgressBar).setVisibility(0)
                }
                return
            }
        }
    }
}
