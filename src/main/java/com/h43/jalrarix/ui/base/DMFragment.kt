/*
 * Is a base fragment that fills its Kodein injector from the application on attach and exposes the
 * injected crash-reporting and analytics helpers. It keeps the host activity from onAttach until
 * onDetach. Each lifecycle override touches the lazy logger before delegating to super. handle
 * forwards UI actions to the host, which the code requires to be a BaseActivity.
 */
package com.h43.jalrarix.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsEventTracker
import app.ui3.BaseActivity
import com.github.salomonbrys.kodein.KodeinAware
import com.github.salomonbrys.kodein.KodeinInjected
import com.github.salomonbrys.kodein.KodeinInjector
import com.github.salomonbrys.kodein.instance
import com.h43.jalrarix.utils.crashlytics.CrashlyticsWrapper
import app.logging.ClinicLogger
import app.logging.ClinicLoggerFactory
import ui.UiAction

/**
 * Base Fragment with convenience accessors.
 */
abstract class DMFragment : Fragment(), KodeinInjected {

    /**
     * Set in onAttach and cleared in onDetach, so it is null outside that window.
     */
    var hostActivity: FragmentActivity? = null

    /**
     * The instance delegates below resolve from this injector, so they cannot be read before
     * onAttach has called inject.
     */
    final override val injector = KodeinInjector()

    val crashlyticsWrapper by instance<CrashlyticsWrapper>()
    val analytics by instance<AnalyticsEventTracker>()

    // Read in every lifecycle callback below.
    val logger: ClinicLogger by ClinicLoggerFactory.lazyLogger(this)

    /**
     * Forwards to the host activity, which must be a DMActivity.
     */
    fun handle(action: UiAction) {
        ((requireActivity() as? BaseActivity) ?: throw IllegalStateException(
            "DMFragment ${this::class.java.simpleName} not attached to a DMActivity."
        )).handle(action)
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach. It requires the application to implement
        // KodeinAware; otherwise the cast throws ClassCastException.
        injector.inject((requireActivity().application as KodeinAware).kodein)
        // Reading logger forces its lazy creation; the value is not otherwise used.
        logger
        super.onAttach(context)
        hostActivity = requireActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logger
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logger
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        logger
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        logger
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        logger
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onDestroyView() {
        logger
        super.onDestroyView()
    }

    override fun onDetach() {
        logger
        hostActivity = null
        super.onDetach()
    }

    override fun onPause() {
        logger
        super.onPause()
    }

    override fun onResume() {
        logger
        super.onResume()
    }

    override fun onStart() {
        logger
        super.onStart()
    }

    /**
     * Final, so subclasses cannot override onStop.
     */
    final override fun onStop() {
        logger
        super.onStop()
    }
}
