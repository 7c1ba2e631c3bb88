package app.model

/**
 * One ongoing operation of the journal's patient (an upload or a sync) shown as a badge in the
 * journal's ongoing badges cell.
 */
interface IState {
    /** Progress in percent, or null while it is not known (the badge then spins). */
    val progress: Int?
}
