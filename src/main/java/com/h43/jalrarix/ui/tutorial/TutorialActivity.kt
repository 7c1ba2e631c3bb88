/*
 * Shows a list of tutorial steps and plays an instruction's video in a separate player screen.
 * onCreate resolves the presenter from Kodein, builds the layout, attaches the adapter and only
 * then starts the presenter, which hands steps back through loadSteps. A tapped item runs a
 * TutorialStepLauncher flow that uses the same presenter. playVideo maps the instruction to a
 * video resource and opens the player only for a non-zero id.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.ui.tutorial

import app.video.VideoPreviewAdapter as TutorialAdapter
import android.net.Uri
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui3.BaseDentalActivity as DMActivity
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.Instance
import com.h43.jalrarix.ui_kit.AppBar
import androidx.viewbinding.ViewBindings
import instruction.Instruction
import instruction.Instructions
import com.h43.jalrarix.ui.tutorial.ActivityTutorialBinding as l1_2
import mvp.TutorialView
import navigation.NavigationHelper
import patient.ConnectedPatient
import player.VideoPlayerIntents
import app.pipeline.TutorialSelectionPresenter as TutorialPresenter
import app.pipeline.TutorialStepLauncher
import util.ResourceHelper

class TutorialActivity : DMActivity(), TutorialView {

    /**
     * Maps each known instruction to a resource id through ResourceHelper; any other instruction
     * throws IllegalStateException from error().
     */
    private val Instruction.videoResource: Int
        get() = when (this) {
            Instructions.MAXILLARY -> ResourceHelper.resolveResourceId(resources, 2130903040)
            Instructions.MANDIBULAR -> ResourceHelper.resolveResourceId(resources, 2130903041)
            Instructions.BITE -> ResourceHelper.resolveResourceId(resources, 2130903049)
            Instructions.MAXILLARY_LOADED -> ResourceHelper.resolveResourceId(resources, 2130903044)
            Instructions.MANDIBULAR_LOADED -> ResourceHelper.resolveResourceId(resources, 2130903047)
            Instructions.BITE_LOADED -> ResourceHelper.resolveResourceId(resources, 2130903048)
            else -> error("no video for this $this")
        }

    fun playVideo(instruction: Instruction) {
        val videoResource = instruction.videoResource.takeIf { it != DEFAULT_VALUE }
            ?.let { Uri.parse("android.resource://$packageName/$it") }
        // The intent is built and started only when the URI is non-null.
        videoResource?.let { VideoPlayerIntents.createIntent(this, videoResource, true, true, false) }?.also { startActivity(it) }
    }

    val isModal: Boolean
        get() = false

    override val screenName = "Tutorial"

    /**
     * The adapter is built the first time it is read, which happens in onCreate. A tap on an item
     * plays that instruction's video, once (a launch that repeats on each start would open it again on every return).
     */
    private val lazyAdapter by lazy { TutorialAdapter { collectFlow(TutorialStepLauncher(it, presenter)) } }
    private val navigationHelper = NavigationHelper(this)

    /** The step list; TutorialStepsLoader fills it. */
    val adapter: TutorialAdapter
        get() = lazyAdapter

    /**
     * Replaces the whole list, so every row is redrawn rather than animated as changes.
     */
    override fun loadSteps(steps: List<Any>) {
        adapter.items = steps
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolves the presenter from Kodein with the activity and its connected patient as factory argument
        presenter = kodein.With(object : TypeReference<Pair<*, *>>() {}, Pair<DMActivity, ConnectedPatient>(this, patientIdentity))
            .Instance(object : TypeReference<TutorialPresenter>() {}, null).value as TutorialPresenter
        val view = layoutInflater.inflate(2131624008, null, false)
        // Holds the id of the lookup in progress so the exception names the first view that is
        // missing.
        var missingId = 2131427462
        val appBar = ViewBindings.findChildViewById(view, 2131427462) as AppBar?
        if (appBar != null) {
            missingId = 2131428558
            val recyclerView = ViewBindings.findChildViewById(view, 2131428558) as RecyclerView?
            if (recyclerView != null) {
                val layout = view as ConstraintLayout
                binding = l1_2(layout, appBar, recyclerView)
                setContentView(layout)
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                binding.recyclerView.adapter = lazyAdapter
                binding.appBar.setOnBackClicked { finish() }
                // Runs last, once binding, layout manager and adapter are in place, so anything
                // start triggers finds the view ready.
                presenter.start()
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Reading it before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: TutorialPresenter
    lateinit var binding: l1_2

    companion object {
        /**
         * Resource id value that playVideo treats as no video.
         */
        const val DEFAULT_VALUE = 0
    }
}
