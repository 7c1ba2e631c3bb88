package app.timeout

import java.util.concurrent.TimeUnit

/** Write timeout of one Retrofit method (uploads), applied by TimeoutInterceptor. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class WriteTimeout(val duration: Int, val timeUnit: TimeUnit)
