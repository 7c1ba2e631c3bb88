/*
 * Pairs a video File with from and to Dates; nothing checks the order of the two dates.
 */
package app.events

import java.io.File
import java.util.Date

data class Morphing(val video: File, val from: Date, val to: Date)
