package app.timeout

import java.util.concurrent.TimeUnit

/** Read timeout of one Retrofit method, applied by TimeoutInterceptor. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ReadTimeout(val duration: Int, val timeUnit: TimeUnit)
