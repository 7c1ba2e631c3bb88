package app.attachment.send

/** The attachment page's click listener (kinds 0 and 1 toggle the overlay, 2 the view model action). */
typealias OnClickListener = ClickListener
