package app.viewmodel

/** ListEmptyCheck's name for [ScanCardViewModel.isReady]: whether the card's scan list is read yet. */
internal val ScanCardViewModel.dentistState: Boolean get() = isReady
