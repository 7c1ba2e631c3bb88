package app.message.ui

import androidx.activity.ComponentActivity

class ViewModelOwnerSupplier(
    val owner: ComponentActivity,
    val id: Int
) : () -> Any {
    override fun invoke(): Any {
        // Each id selects the store, the creation extras or the activity itself
        return when (id) {
            // Ids 22 and 23 return the activity; any unlisted id gets its default creation extras.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 24, 26, 28 -> owner.viewModelStore
            22, 23 -> owner
            else -> owner.defaultViewModelCreationExtras
        }
    }
}
