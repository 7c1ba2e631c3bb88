/*
 * Fills a text field's semantics node each time it is invoked. It sets the text and selection, the
 * disabled and editable state and the IME action, and it adds labeled actions bound to the shared
 * stateSource, scope or range holder. Which actions appear depends on enabled, readOnly and
 * whether the selection is collapsed. It writes directly into the NodeInfo it is given and returns
 * nothing.
 */
package app.dispatch2

import app.semantics.ActionKeys
import app.semantics.Keys
import app.semantics.LabeledAction
import app.semantics.NodeConfig
import app.semantics.NodeInfo
import app.semantics.SemanticsHelpers
import androidx.compose.ui.text.TextRange
import app.textfield.Mark
import app.textfield.TextFieldSemantics
import app.textfield.TextFieldState
import app.textfield.TextFieldValue
import app.textfield.TextRangeHolder
import app.ui.common.ScopeHolder
import app.ui3.Refreshable

class NodeConfigurer(
        val semantics: TextFieldSemantics,
        val nodeInfo: TextFieldValue, val enabled: Boolean, val readOnly: Boolean,
        val styleInfo: TextFieldState, val stateSource: ViewHolderState, val actionSet: TextRangeHolder, val scope: ScopeHolder, val callbacks: Refreshable
): (Any?) -> Unit{
    override fun invoke(p1: Any?) {
        (p1 as NodeInfo).apply {
            Keys.editableText.assign(this,
                    semantics.text)
            Keys.textSelectionRange.assign(this, TextRange(nodeInfo.selection))

            val config = this as NodeConfig
            // The disabled key is set only when the field is not enabled; an enabled field leaves
            // it unset.
            if (!enabled) {
                config.set(Keys.disabled, Unit)
            }
            // Editable needs both flags, so enabled=true with readOnly=true gives false.
            val editable = enabled && !readOnly
            Keys.isEditable.assign(this, editable)
            // The layout action is added for every field, editable or not.
            SemanticsHelpers.setLayoutAction(this, StateActionLambda(stateSource, 2))
            // Text-changing actions exist only for an editable field.
            if (editable) {
                config.set(ActionKeys.setText, LabeledAction(null, StateActionLambda(stateSource, this)))
                config.set(ActionKeys.insertTextAtCursor, LabeledAction(null, TextInputLambda(readOnly, enabled, stateSource, this, nodeInfo)))
            }
            // setSelection is added regardless of editability; the lambda receives enabled itself.
            config.set(ActionKeys.setSelection, LabeledAction(null, RangeChangeLambda(0, actionSet, nodeInfo, scope, stateSource, enabled)))
            config.set(Keys.imeAction, Mark(styleInfo.actionCode))

            config.set(ActionKeys.onImeAction, LabeledAction(null, ImeActionLambda(stateSource, 2, styleInfo)))
            // MouthDetection case 0 gets readOnly as its flag, so tapping a ready read-only field
            // refreshes nothing and skips the state's callback.
            config.set(ActionKeys.onClick, LabeledAction(null, MouthDetection(stateSource, callbacks, readOnly, 0)))
            config.set(ActionKeys.onLongClick, LabeledAction(null, SelectionLambda(scope, 1)))

            // Copy needs a non-empty selection, and cut also needs the field to be editable.
            if (!TextRange.isCollapsed(nodeInfo.selection)) {
                config.set(ActionKeys.copyText, LabeledAction(null, SelectionLambda(scope, 2)))
                if (editable) {
                    config.set(ActionKeys.cutText, LabeledAction(null, SelectionLambda(scope, 3)))
                }
            }


            // Paste depends only on editability, not on the selection.
            if ( editable ) {
                config.set(ActionKeys.pasteText, LabeledAction(null, SelectionLambda(scope, 0)))
            }
        }
    }

}
