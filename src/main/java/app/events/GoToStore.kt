package app.events

import android.net.Uri

data class GoToStore(val storeUri: Uri) : NavigationAction2() {
    /**
     * This is not a constructor property, so the generated equals and copy never look at it.
     */
    private val storeAppPackage = "com.android.vending"

    // The store package is part of the value, as if it were a constructor property
    override fun hashCode(): Int = storeUri.hashCode() * 31 + storeAppPackage.hashCode()

    override fun toString(): String = "GoToStore(storeUri=$storeUri, storeAppPackage=$storeAppPackage)"
}
