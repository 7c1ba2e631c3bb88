/*
 * Collects Compose, Retrofit and tutorial helpers: a layout that measures its content with
 * ContentMeasurePolicy, a suspend wrapper that awaits an enqueued call through
 * IntercomCallbackAdapter, and mappers from an IndexedStatus to a ResultBase and from a tutorial
 * step to a view config. toViewConfig sets flags on the DEFAULT config objects it returns, so
 * callers receive those same objects with the flags already changed.
 */
package app.util3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import app.layout.ContentMeasurePolicy
import app.sync.IntercomCallbackAdapter
import app.tutorial2.BaseTutorialStep
import app.tutorial2.EmptyStateA
import app.tutorial2.EmptyStateD
import app.tutorial2.EmptyStateE
import app.tutorial2.EmptyStateF
import app.tutorial2.EmptyStateG
import app.tutorial2.EmptyStateH
import app.tutorial2.EmptyStateI
import app.tutorial2.EmptyStateJ
import app.tutorial2.EmptyStateK
import app.tutorial2.EmptyStateL
import app.tutorial2.EmptyStateM
import app.tutorial2.EmptyStateN
import app.tutorial2.EmptyStateO
import app.tutorial2.EmptyStateP
import app.tutorial2.EmptyStateQ
import app.tutorial2.EmptyStateR
import app.tutorial2.EmptyStateS
import app.tutorial2.EmptyStateT
import app.tutorial2.EmptyStateU
import app.tutorial2.EmptyStateV
import app.tutorial2.EmptyStateW
import app.tutorial2.EmptyStateY
import app.tutorial2.IndexedStatus
import app.tutorial2.ResultBase
import resources.cache.UnreachableBranchException
import app.ui.config.BaseConfig
import app.ui.config.ButtonConfig
import app.ui.config.ChipConfig
import app.ui.config.DividerConfig
import app.ui.config.EmptyConfig
import app.ui.config.IconConfig
import app.ui.config.IconOnlyConfig
import app.ui.config.IconTitleCheckedConfig
import app.ui.config.IconTitleConfig
import app.ui.config.RoundedAltConfig
import app.ui.config.RoundedConfig
import app.ui.config.SwitchOnAltConfig
import app.ui.config.SwitchOnConfig
import app.ui.config.TagConfig
import app.ui.config.ToggleConfig
import app.ui.config.TitledAltConfig
import app.ui.config.TitledCheckedConfig
import app.ui.config.TitledConfig
import app.ui.config.ActionAltConfig
import app.ui.config.ActionConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call

object UiHelpers {
    @Composable
    fun ComposeSlot(
        modifier: Modifier,
        content: @Composable () -> Unit,
    ) {
        // All measuring and placing of the content is left to ContentMeasurePolicy; the modifier
        // applies to the layout node itself.
        Layout(content = content, modifier = modifier, measurePolicy = ContentMeasurePolicy)
    }

    /** Suspends until the call enqueued with the adapter resumes the continuation. */
    suspend fun awaitCallback(
        registry: Call<Any?>,
    ): Any? = suspendCancellableCoroutine<Any?> { continuation ->
        registry.enqueue(IntercomCallbackAdapter(continuation))
    }

    /**
     * Negative indexes also fall into else and throw UnreachableBranchException, as indexes above
     * 8 do. For example, index 3 returns ResultBase(2131951712, 14, null).
     */
    fun toDialogConfig(status: IndexedStatus): ResultBase {
        if (status !is IndexedStatus) throw UnreachableBranchException(false)
        // Results follow status.index. Every entry shares 14 and null, and indexes above 8 throw.
        return when (status.index) {
            0 -> ResultBase(2131951674, 14, null)
            1 -> ResultBase(2131951843, 14, null)
            2 -> ResultBase(2131951643, 14, null)
            3 -> ResultBase(2131951712, 14, null)
            4 -> ResultBase(2131951844, 14, null)
            5 -> ResultBase(2131951644, 14, null)
            6 -> ResultBase(2131951627, 14, null)
            7 -> ResultBase(2131951675, 14, null)
            8 -> ResultBase(2131951868, 14, null)
            else -> throw UnreachableBranchException(false)
        }
    }

    /** Maps a tutorial step to its shared view config, updating the config's flags in place. */
    fun toViewConfig(step: BaseTutorialStep, expanded: Boolean): BaseConfig {
        // Checks run top to bottom and the first matching step type wins; a step of no listed type
        // throws IllegalArgumentException.
        return when {
            // isExpanded is set on the object DEFAULT yields, and that same object is what the
            // caller receives.
            step is EmptyStateN -> (DividerConfig.DEFAULT).also { it.isExpanded = expanded }
            step is EmptyStateO -> (SwitchOnConfig.DEFAULT).also { it.isExpanded = expanded }
            // EmptyStateO and EmptyStateQ map to the same SwitchOnConfig, just as EmptyStateS and
            // EmptyStateR both map to ActionConfig.
            step is EmptyStateQ -> (SwitchOnConfig.DEFAULT).also { it.isExpanded = expanded }
            step is EmptyStateP -> (SwitchOnAltConfig.DEFAULT).also { it.isExpanded = expanded }
            step is EmptyStateS -> (ActionConfig.DEFAULT).also { it.isExpanded = expanded }
            step is EmptyStateR -> (ActionConfig.DEFAULT).also { it.isExpanded = expanded }
            step is EmptyStateT -> (ActionAltConfig.DEFAULT).also { it.isExpanded = expanded }
            step is EmptyStateG -> (ButtonConfig.DEFAULT).also { it.isExpanded = expanded }
            step is EmptyStateH -> (ToggleConfig.DEFAULT).also { it.isExpanded = expanded }
            step is EmptyStateI -> (IconOnlyConfig.DEFAULT).also { it.isExpanded = expanded }
            // Tag and chip configs also get isChecked set to true, and nothing in this method sets
            // it back to false.
            step is EmptyStateM -> (TagConfig.DEFAULT).also { it.isExpanded = expanded; it.isChecked = true }
            step is EmptyStateL -> (ChipConfig.DEFAULT).also { it.isExpanded = expanded; it.isChecked = true }
            step is EmptyStateD -> (IconTitleConfig.DEFAULT).also { it.isExpanded = expanded }
            step is EmptyStateE -> (IconTitleCheckedConfig.DEFAULT).also { it.isExpanded = expanded }
            step is EmptyStateF -> (IconConfig.DEFAULT).also { it.isExpanded = expanded }
            step is EmptyStateU -> (TitledConfig.DEFAULT).also { it.isExpanded = expanded }
            step is EmptyStateV -> (TitledCheckedConfig.DEFAULT).also { it.isExpanded = expanded }
            step is EmptyStateW -> (TitledAltConfig.DEFAULT).also { it.isExpanded = expanded }
            // The rounded and empty configs come back unmodified, so expanded is ignored for
            // EmptyStateJ, K, Y and A; Y and A share EmptyConfig.DEFAULT.
            step is EmptyStateJ -> RoundedConfig.DEFAULT
            step is EmptyStateK -> RoundedAltConfig.DEFAULT
            step is EmptyStateY -> EmptyConfig.DEFAULT
            step is EmptyStateA -> EmptyConfig.DEFAULT
            else -> throw IllegalArgumentException("this viewConfig is not mapped")
        }
    }
}
