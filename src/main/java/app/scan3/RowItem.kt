package app.scan3

/** The summary page of the review pager, whose rows the host fills (RowHolder). */
interface RowItem
