package app.widget

import app.milestone.BusinessServices
import app.scan.OptionsFragment

/**
 * Kind 4: the reason picked in the options dialog ([owner]): its first, second and third choice
 * select Technical, Experience and Other as the view model's selected item; no choice clears it.
 */
class CheckedItemListener(private val kind: Int, private val owner: OptionsFragment) : (Int?) -> Unit {
    override fun invoke(checkedId: Int?) {
        val binding = owner.binding ?: return
        owner.viewModel.selectedItem.value = when (checkedId) {
            binding.firstChoice.id -> BusinessServices.Technical
            binding.secondChoice.id -> BusinessServices.Experience
            binding.thirdChoice.id -> BusinessServices.Other
            else -> null
        }
    }
}
