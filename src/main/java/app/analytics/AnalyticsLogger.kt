/*
 * Each analytics callback becomes one log call made of a key and a text. Properties, events and
 * modified values are logged under their own name, while clicks and screens use the fixed keys
 * "click" and "screen".
 */
package app.analytics

import analytics.AnalyticsListener
import android.app.Activity
import app.logging.ClinicLoggerFactory
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.KodeinAware

/**
 * Analytics listener that writes every analytics call to the app's log.
 */
class AnalyticsLogger(override val kodein: Kodein) : AnalyticsListener, KodeinAware {

    private val logger = ClinicLoggerFactory.create(this)

    override fun trackProperty(key: String, value: String) = logger.log(key, value)

    /**
     * The map is logged as its toString text, so an event holding a=1 logs "{a=1}".
     */
    override fun trackEventWithMap(id: String, values: Map<String, Any>) = logger.log(id, values.toString())

    override fun trackClick(screenName: String, elementName: String, actionName: String) =
        logger.log("click", "$screenName $elementName $actionName")

    /**
     * Only the screen name is logged, never the activity.
     */
    override fun trackScreen(activity: Activity, screenName: String) = logger.log("screen", screenName)

    /**
     * A value of 3 on screen Settings logs "Settings 3" under valueModifiedName.
     */
    override fun trackValueModified(newValue: Int, screenName: String, valueModifiedName: String) =
        logger.log(valueModifiedName, "$screenName $newValue")
}
