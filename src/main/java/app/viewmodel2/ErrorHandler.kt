/*
 * Function object that passes every Throwable it receives to the view model's cache repository for
 * recording.
 */
package app.viewmodel2

import com.h43.jalrarix.pres.viewmodel.impl.base.ConnectedViewModel

private class ErrorHandler(
    private val model: ConnectedViewModel,
) : kotlin.jvm.functions.Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        model.cacheRepository.recordException(error)
    }
}
