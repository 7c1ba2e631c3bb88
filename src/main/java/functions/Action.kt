package functions

/** A click action without arguments (AvatarView.setOnClickListener hands it to IndexedClickListener). */
interface Action : () -> Unit
