package app.annotation

/** Marks a Retrofit method served by the given API version; ApiVersionInterceptor reads it. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiVersion(val version: Version)
