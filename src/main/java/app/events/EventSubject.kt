package app.events

import io.reactivex.rxjava3.core.BackpressureOverflowStrategy
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Hands the values posted to it to its subscribers; a new subscriber first gets the last value
 * posted (UploadRepository posts its pending uploads, a progress session its progress).
 */
class EventSubject private constructor(private val subject: BehaviorSubject<Any>) {
    constructor() : this(BehaviorSubject.create<Any>())

    /** A subject whose first subscribers get [initial] until something is posted (an upload's progress). */
    constructor(initial: Any) : this(BehaviorSubject.createDefault<Any>(initial))

    fun post(value: Any) = subject.onNext(value)

    /** The Java form of [post]. */
    fun onNext(value: Any) = post(value)

    /**
     * The posted values as a Flowable; a slow subscriber is kept at most [capacity] values behind,
     * the oldest being dropped.
     */
    fun buffer(capacity: Int): Flowable<Any> =
        subject.toFlowable(BackpressureStrategy.MISSING)
            .onBackpressureBuffer(capacity.toLong(), null, BackpressureOverflowStrategy.DROP_OLDEST)
}
