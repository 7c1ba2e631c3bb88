/*
 * Function object that maps a review item to its unwrapped value.
 */
package app.scan3

import app.dental.ReviewItem

internal object StepMapper : (ReviewItem) -> Any? {
    override fun invoke(item: ReviewItem): Any? = item.unwrap()
}
