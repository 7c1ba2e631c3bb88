/*
 * A Comparator whose ordering is chosen by kind. operand supplies the context each ordering needs:
 * a renderer, a toggle group, a target ratio, a presenter, a view model or a score function. Each
 * branch casts a, b and operand to that kind's types, so a mismatched pairing throws
 * ClassCastException.
 */
package app.types

import android.util.Rational
import app.flow2.ScanSettingsPresenter
import app.model.Patient
import app.model.Patient3
import app.viewmodel2.MonitoringViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel
import app.equipment.Equipment
import ranking.ScoreFunction

class SwitchComparator(val kind: Int, val operand: Any?) : Comparator<Any?> {

    // Kind 4 (file names by their "-<digits>.jpg" number) moved to FilenameNumberComparator.

    override fun compare(a: Any?, b: Any?): Int {
        when (kind) {
            0 -> {
                // Compares the rendered labels as strings; IntersectionType.joinTypes sorts its
                // members this way.
                val renderer = operand as (Any?) -> Any?
                val firstLabel = renderer.invoke(a).toString()
                val secondLabel = renderer.invoke(b).toString()
                return compareValues(firstLabel, secondLabel)
            }
            1 -> {
                val first = a as MaterialButton
                val second = b as MaterialButton
                // ordered by checked state, then pressed state, then position in the group
                val checkedOrder = (if (first.isChecked) 1 else 0).compareTo(if (second.isChecked) 1 else 0)
                // false sorts before true, so unchecked and then unpressed buttons come first.
                if (checkedOrder == 0) {
                    val pressedOrder = (if (first.isPressed) 1 else 0).compareTo(if (second.isPressed) 1 else 0)
                    if (pressedOrder == 0) {
                        val group = operand as MaterialButtonToggleGroup
                        return group.indexOfChild(first).compareTo(
                            group.indexOfChild(second)
                        )
                    }
                    return pressedOrder
                }
                return checkedOrder
            }
            2 -> {
                val first = a as Rational
                val second = b as Rational
                val firstValue = first.toFloat()
                val target = operand as Rational
                val targetValue = target.toFloat()
                // Each ratio divides the smaller value by the larger, giving 1 for an exact match
                // and less the further off it is. Example with target 16/9 (1.778): 2/1 scores
                // 0.889 and 4/3 scores 0.75, so 2/1 sorts first.
                val firstRatio = if (firstValue > targetValue) targetValue / firstValue else firstValue / targetValue
                val secondValue = second.toFloat()
                val secondTargetValue = target.toFloat()
                val secondRatio =
                    if (secondValue > secondTargetValue) secondTargetValue / secondValue else secondValue / secondTargetValue
                // closest aspect ratio first
                return secondRatio.compareTo(firstRatio)
            }
            3 -> {
                val first = a as Equipment?
                val presenter = operand as ScanSettingsPresenter
                // A mode missing from supportedModes gets -1 and sorts ahead of every listed mode.
                val firstIndex: Int = presenter.supportedModes.indexOf(first)
                val second = b as Equipment?
                return compareValues(firstIndex, presenter.supportedModes.indexOf(second))
            }
            5 -> {
                val userId = (a as Patient).userId
                val model = operand as MonitoringViewModel
                // The patient whose userId matches the view model maps to 0 and sorts first. All
                // others tie at 1, so a stable sort keeps their existing order.
                return compareValues(
                    if (userId == model.params.userId) 0 else 1,
                    if ((b as Patient).userId == model.params.userId) 0 else 1
                )
            }
            6 -> {
                val accountId = (a as Patient3).accountId
                val model = operand as ConnectedViewModel
                // Same rule, keyed on accountId instead of userId.
                return compareValues(
                    if (accountId == model.accountId) 0 else 1,
                    if ((b as Patient3).accountId == model.accountId) 0 else 1
                )
            }
            else -> {
                val scorer = operand as ScoreFunction
                // Sorts ascending by score. Equal scores fall back to class name, so different
                // classes still get a fixed order. A null a or b throws at !! only when the scores
                // tie.
                val diff = scorer.score(a) - scorer.score(b)
                if (diff == 0) {
                    return a!!.javaClass.name.compareTo(b!!.javaClass.name)
                }
                return diff
            }
        }
    }
}
