/*
 * Turns selections on the scan settings screen into presenter calls, with the branch fixed by the
 * variant bound at construction. Variants 0 and 1 receive the id of a clicked image card. They
 * compare it with the ids of the screen's selectors to set the equipment mode or the scan level.
 * Any other variant receives a settings result. It switches two presenter flags, posts an update
 * and then handles the result through the view.
 */
package app.settings

import app.flow2.ScanSettingsPresenter
import app.flow2.handleResult
import app.result.SettingsResult
import app.ui3.BaseActivity2
import com.h43.jalrarix.ui.settings.ScanSettingsActivity
import com.h43.jalrarix.ui_kit.ImageCardSelector
import app.equipment.Equipment

internal class ScanSettingsClickHandler(
	private val activity: ScanSettingsActivity,
	private val variant: Int,
) : (Any?) -> Unit {

        override fun invoke(value: Any?) {
                when (variant) {
                        0 -> {
                                val id = (value as Number).toInt()
                                // Ids are checked in order, so the first match wins; an id
                                // matching none of the four selectors changes nothing.
                                if (id == (activity.binding.scanboxSelector as ImageCardSelector).id) {
                                        activity.presenter.setMode(Equipment.Scanbox)
                                } else if (id == (activity.binding.scanboxProSelector as ImageCardSelector).id) {
                                        activity.presenter.setMode(Equipment.ScanboxPro)
                                } else if (id == (activity.binding.handSelector as ImageCardSelector).id) {
                                        activity.presenter.setMode(Equipment.Hand)
                                } else if (id == (activity.binding.cheekRetractorSelector as ImageCardSelector).id) {
                                        activity.presenter.setMode(Equipment.CheekRetractor)
                                }
                        }
                        1 -> {
                                val id = (value as Number).toInt()
                                // Only the two level selectors are handled, level 2 first; any
                                // other id is ignored.
                                if (id == (activity.binding.scanLevel2Selector as ImageCardSelector).id) {
                                        activity.presenter.setScanLevel(2)
                                } else if (id == (activity.binding.scanLevel1Selector as ImageCardSelector).id) {
                                        activity.presenter.setScanLevel(1)
                                }
                        }

                        else -> {
                                val result = value as SettingsResult?
                                val presenter: ScanSettingsPresenter = activity.presenter
                                // A null result skips every step below, including the flag
                                // changes.
                                if (result != null) {
                                        presenter.version2Active = false
                                        presenter.isAdvancedMode = true
                                        presenter.postUpdate()
                                        (presenter.view as BaseActivity2).launchWhenStarted {
                                                handleResult(presenter, result)
                                        }
                                }
                        }
                }
        }
}
