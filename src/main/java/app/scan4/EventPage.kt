package app.scan4

/** One page of an account's event feed; result is the cursor of the next page (null at the end). */
data class EventPage(
    @JvmField val events: ArrayList<Event>,
    @JvmField val result: String?,
)
