package app.home

/**
 * What the scan card (SummaryFragment) shows: a [ScanCard] (picture, texts and action button) or an
 * [UploadingCard] (an upload running, with its progress). ScanCardViewModel.cardState emits them.
 */
sealed class ScanCardState
