package errors

/** A scan status the scan presenter does not expect while it holds a scan (BaseScanPresenter.onStatusChanged). */
class UnexpectedStatusException : IllegalStateException()
