package app.viewmodel

import com.h43.jalrarix.pres.viewmodel.impl.OptionsViewModelImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * The options screen's menu (OptionsFragment, through flows.SharedFlowBuffer): whether chat with
 * the practice is switched on, as the remote flags tell it (OnboardingPracticeChecker.remoteFlags,
 * the view model's settingsRepository2, which no other step reads). The fragment shows the chat
 * cell only then. Built as the Java view models build a suspend lambda: (target, no completion).
 */
class MenuItemsLoader(
    private val viewModel: OptionsViewModelImpl,
    completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(viewModel.settingsRepository2.remoteFlags.isChatEnabled())
    }
}
