/*
 * Shows a practice menu for the current patient. onCreate first resolves the presenter from
 * Kodein, passing the pair of this activity and patientIdentity as the factory argument. It then
 * inflates the layout, checks each required view by id, and wires the buttons to open other
 * activities, each given the presenter's simulation flag. presenter.start() runs last, after the
 * content view is set. The Suppress annotation lets the file use declarations that would otherwise
 * be reported as invisible and extend a superclass with narrower exposure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.h43.jalrarix.ui.practice

import android.app.AlertDialog
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ui3.BaseDentalActivity
import com.h43.jalrarix.ui.practice.PracticeBinding as ActivityMessageDoctorBinding
import dialogs.DialogHandle
import app.flow2.PracticeScreen
import app.di.Refreshable
import androidx.viewbinding.ViewBindings
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.With
import com.github.salomonbrys.kodein.Instance
import com.h43.jalrarix.ui_kit.AppBar

class PracticeActivity : BaseDentalActivity(), Refreshable {
    /**
     * The screen name this activity reports to its base class.
     */
    override val screenName = "Practice"

    /**
     * lateinit: it is assigned right after super.onCreate, and any read before that throws.
     */
    override lateinit var presenter: PracticeScreen

    /**
     * PracticeBinding is used here under the alias ActivityMessageDoctorBinding.
     */
    lateinit var binding: ActivityMessageDoctorBinding

    lateinit var dialogHandle: DialogHandle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory argument for the presenter: this activity paired with the patient identity
        // from the base class.
        val patient = Pair(this, patientIdentity)
        // The anonymous TypeReference objects keep the generic types at runtime, so Kodein can
        // match a factory taking a Pair and producing a PracticeScreen; value resolves the
        // instance.
        presenter = With(object : TypeReference<Pair<*, *>>() {}, patient).Instance(object : TypeReference<PracticeScreen>() {}, null).value as PracticeScreen

        val view = layoutInflater.inflate(2131623994, null, false)
        // Id reported when a required view is missing from the layout
        var missingId = 2131427421
        // As in other screens, missingId is updated before each lookup, so a null lookup falls
        // through to the throw with that view's id.
        val button = ViewBindings.findChildViewById(view, 2131427421) as Button?
        if (button != null) {
            missingId = 2131427423
            val textView1 = ViewBindings.findChildViewById(view, 2131427423) as TextView?
            if (textView1 != null) {
                missingId = 2131427424
                val textView2 = ViewBindings.findChildViewById(view, 2131427424) as TextView?
                if (textView2 != null) {
                    missingId = 2131427462
                    val appBar = ViewBindings.findChildViewById(view, 2131427462) as AppBar?
                    if (appBar != null) {
                        missingId = 2131427590
                        val button1 = ViewBindings.findChildViewById(view, 2131427590) as Button?
                        if (button1 != null) {
                            missingId = 2131427742
                            // These three TextViews are only checked for existence; none of them
                            // is stored in the binding.
                            if (ViewBindings.findChildViewById(view, 2131427742) as TextView? != null) {
                                missingId = 2131427743
                                if (ViewBindings.findChildViewById(view, 2131427743) as TextView? != null) {
                                    missingId = 2131427744
                                    if (ViewBindings.findChildViewById(view, 2131427744) as TextView? != null) {
                                        missingId = 2131428057
                                        val button2 = ViewBindings.findChildViewById(view, 2131428057) as Button?
                                        if (button2 != null) {
                                            missingId = 2131428504
                                            val textView3 = ViewBindings.findChildViewById(view, 2131428504) as TextView?
                                            if (textView3 != null) {
                                                missingId = 2131428505
                                                val textView4 = ViewBindings.findChildViewById(view, 2131428505) as TextView?
                                                if (textView4 != null) {
                                                    missingId = 2131428523
                                                    val textView5 = ViewBindings.findChildViewById(view, 2131428523) as TextView?
                                                    if (textView5 != null) {
                                                        // The root is cast to LinearLayout and the binding
                                                        // is filled field by field; the app bar is not
                                                        // stored in the binding and is used directly below.
                                                        val layout = view as LinearLayout
                                                        val newBinding = ActivityMessageDoctorBinding()
                                                        newBinding.root = layout
                                                        newBinding.button = button
                                                        newBinding.textView1 = textView1
                                                        newBinding.textView2 = textView2
                                                        newBinding.button1 = button1
                                                        newBinding.button2 = button2
                                                        newBinding.textView3 = textView3
                                                        newBinding.textView4 = textView4
                                                        newBinding.textView5 = textView5
                                                        binding = newBinding

                                                        // The back arrow finishes the activity without
                                                        // setting a result.
                                                        appBar.setOnBackClicked { finish() }
                                                        (binding.button as Button).setOnClickListener {
                                                            // getIsSimulation() is read at click time, so each
                                                            // opened screen gets the presenter's value at that
                                                            // moment.
                                                            PreCareInstructionsActivity.start(this, presenter.getIsSimulation())
                                                        }

                                                        (binding.button1 as Button).setOnClickListener {
                                                            PhotosActivity.start(this, presenter.getIsSimulation())
                                                        }

                                                        (binding.button2 as Button).setOnClickListener {
                                                            // Besides the simulation flag, this call passes the
                                                            // fixed values 0 and true.
                                                            PracticeContentActivity.start(this, 0, presenter.getIsSimulation(), true)
                                                        }

                                                        (binding.textView1 as TextView).setOnClickListener {
                                                            // textView1 is clickable and opens the information
                                                            // dialog.
                                                            showMessageDialog()
                                                        }

                                                        setContentView(binding.root as LinearLayout)
                                                        // Started only after setContentView, so the views
                                                        // exist when the presenter begins.
                                                        presenter.start()
                                                        // Reached only when all required views were found;
                                                        // it skips the throw below.
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first required view that was not found; getResourceName
        // turns it into a readable name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The message comes from a string resource, and the OK listener is empty, so the button only
     * closes the dialog.
     */
    fun showMessageDialog() {
        AlertDialog.Builder(this)
            .setMessage(2132017511)
            .setPositiveButton(android.R.string.ok) { _, _ ->
            }
            .show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
