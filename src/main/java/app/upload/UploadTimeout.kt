package app.upload

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * Used with concatMap on an upload flow: each upload state is passed on at once, and the next one
 * waits [millis] milliseconds, so each state stays on screen at least that long.
 */
class UploadTimeout(private val millis: Long) : Function<Any, Publisher<Any>> {
    override fun apply(state: Any): Publisher<Any> =
        Flowable.just(state).concatWith(Flowable.timer(millis, TimeUnit.MILLISECONDS).ignoreElements().toFlowable<Any>())
}
