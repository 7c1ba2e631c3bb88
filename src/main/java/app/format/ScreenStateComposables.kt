/*
 * Two composables that draw a screen state from a StateHolder. renderScaffold emits a layout node
 * measured by a BoxPolicies policy, which carries an input modifier bound to the holder when
 * enabled, and calls the content and then renderState inside it. renderState draws only a Loaded
 * state, handing a remembered LoadedState to StateRenderer. Both use Compose restart groups:
 * per-parameter change bits decide whether the body may be skipped, and each registers a lambda
 * that reruns it with the same arguments.
 */
package app.format

import app.dispatch2.ActionLambda3
import app.dispatch6.ValuePacker
import boxes.BoxPolicies
import content.ContentStateHolder
import functions.Action
import input.InputModifiers
import androidx.compose.ui.node.ComposeUiNode.Companion as NodeSetters
import runtime.Applier
import runtime.ComposeHelpers
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import runtime.RememberSentinel
import screenstate.Loaded
import screenstate.LoadedState
import screenstate.ScaffoldRestartLambda
import screenstate.State
import screenstate.StateEffect
import screenstate.StateHolder
import screenstate.StateModifiers
import screenstate.StateRenderer
import screenstate.StateRestartLambda
import support.ComposeSupport
import ui.Alignments
import androidx.compose.ui.Modifier.Companion as EmptyModifier
import androidx.compose.ui.Modifier
import ui.ModifierMaterializer

/**
 * The two screen-state composables that R8 merged into TimeAndLogUtils (Compose compiler output
 * over R8-renamed Compose names), moved out of it unchanged; nothing calls them.
 */
object ScreenStateComposables {

    /**
     * Each parameter has three bits in changed, and bit 0 is the force flag. The slots are:
     * stateHolder bits 1 to 3, onAction 4 to 6, eventHandler 7 to 9, modifier 10 to 12, enabled 13
     * to 15, content 16 to 18. A slot the caller left at zero is compared here, adding 4 (shifted
     * into the slot) when changed and 2 when not.
     */
    fun renderScaffold(
        stateHolder: StateHolder,
        onAction: Action,
        eventHandler: ActionLambda3,
        modifier: Modifier?,
        enabled: Boolean,
        content: ContentStateHolder,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-84584070)
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changed(stateHolder)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(onAction)) 32 else 16)
        }
        var flags = (if ((changed and 0x180) == 0) {
            dirty or (if (composerImpl.changedInstance(eventHandler)) 256 else 128)
        } else {
            // The modifier slot is set to 0xc00 without any comparison, so it always passes the
            // skip test as unchanged.
            dirty
        }) or 0xc00
        if ((changed and 0x6000) == 0) {
            flags = flags or (if (composerImpl.changedBoolean(enabled)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            flags = flags or (if (composerImpl.changedInstance(content)) 131072 else 65536)
        }
        val usedModifier: Modifier?
        if ((0x12493 and flags) == 74898 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
            usedModifier = modifier
        } else {
            val emptyModifier = EmptyModifier.INSTANCE
            val boxModifier: Modifier = if (enabled) {
                InputModifiers.withInput(emptyModifier, StateModifiers.KEY, StateEffect(stateHolder, null))
            } else {
                emptyModifier
            }
            val measurePolicy = BoxPolicies.measurePolicy(Alignments.DEFAULT, true)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(composerImpl, boxModifier)
            val nodeFactory = NodeSetters.CONSTRUCTOR
            if (composerImpl.applier !is Applier) {
                ComposeHelpers.invalidApplier()
            }
            // The first composition creates the layout node; later ones reuse it and only refresh
            // its measure policy, locals, key hash and modifier.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            ComposeHelpers.set(NodeSetters.SET_MEASURE_POLICY, composerImpl, measurePolicy)
            ComposeHelpers.set(NodeSetters.SET_LOCAL_MAP, composerImpl, localMap)
            val setKeyHash = NodeSetters.SET_KEY_HASH
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                ComposeSupport.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
            }
            ComposeHelpers.set(NodeSetters.SET_MODIFIER, composerImpl, materialized)
            // (flags shr 15) and 0xe moves content's slot down to bits 1 to 3, the first slot of
            // its own call.
            content.invoke(composerImpl, (flags shr 15) and 0xe)
            // flags and 0x7e keeps the stateHolder and onAction slots in place, and (flags shl 3)
            // and 0x1c00 moves eventHandler from bits 7 to 9 to bits 10 to 12, its slot in
            // renderState; the null modifier's slot stays zero.
            renderState(
                stateHolder, onAction, null, eventHandler, composerImpl,
                (flags and 0x7e) or ((flags shl 3) and 0x1c00)
            )
            composerImpl.end(true)
            usedModifier = emptyModifier
        }
        // The restart lambda keeps the caller's original changed bits, so a recomposition compares
        // the parameters afresh.
        composerImpl.endRestartGroup()?.updateScope =
            ScaffoldRestartLambda(stateHolder, onAction, eventHandler, usedModifier, enabled, content, changed)
    }

    /**
     * Uses the same slot layout with four parameters: stateHolder bits 1 to 3, onAction 4 to 6,
     * modifier 7 to 9 (always set to 0x180, counted unchanged), and eventHandler 10 to 12. Here
     * 0x493 and 1170 are the skip mask and value.
     */
    fun renderState(
        stateHolder: StateHolder,
        onAction: Action,
        modifier: Modifier?,
        eventHandler: ActionLambda3,
        composer: Composer,
        changed: Int
    ) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(645832757)
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changed(stateHolder)) 4 else 2) or changed
        } else {
            changed
        }
        dirty = (if ((changed and 0x30) == 0) {
            dirty or (if (composerImpl.changedInstance(onAction)) 32 else 16)
        } else {
            dirty
        }) or 0x180
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composerImpl.changedInstance(eventHandler)) 2048 else 1024)
        }
        val usedModifier: Modifier?
        if ((dirty and 0x493) == 1170 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd()
            usedModifier = modifier
        } else {
            usedModifier = EmptyModifier.INSTANCE
            val state = stateHolder.state.value as State?
            if (state !is Loaded) {
                composerImpl.endRestartGroup()?.updateScope =
                    StateRestartLambda(stateHolder, onAction, usedModifier, eventHandler, changed, 0)
                return
            }
            val stateChanged = composerImpl.changed(state)
            var remembered = composerImpl.rememberedValue()
            // The LoadedState is rebuilt only on first composition or when the state compares
            // changed; otherwise the remembered one, wrapping the earlier state's content, is
            // reused.
            if (stateChanged || remembered === RememberSentinel.EMPTY) {
                remembered = LoadedState(ValuePacker.wrap(state.state))
                composerImpl.updateRememberedValue(remembered)
            }
            // dirty and 0x1ff0 passes on the slot bits of onAction, modifier and eventHandler. It
            // clears the force bit and the stateHolder slot, since the holder itself is not passed
            // on.
            StateRenderer.render(
                remembered as LoadedState, onAction, usedModifier, eventHandler, composerImpl,
                dirty and 0x1ff0
            )
        }
        composerImpl.endRestartGroup()?.updateScope =
            StateRestartLambda(stateHolder, onAction, usedModifier, eventHandler, changed, 1)
    }
}
