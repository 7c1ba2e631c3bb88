/*
 * Turns failures from network calls into AppError values. mapError is the entry point: it sorts a
 * throwable by its type and hands HTTP failures to toApiError. toApiError builds a message from
 * the status, the request URL and the error body, then picks an error class from the status code.
 * For a 303 response it also parses the redirect and passes it through toPlatform to attach the
 * target platform.
 */
package app.util3

import app.domain.user.*
import auth.ProviderType
import app.auth2.RedirectResponseParser
import com.google.gson.JsonParser
import com.h43.jalrarix.net.impl.APIRedirect
import io.reactivex.exceptions.CompositeException
import retrofit2.HttpException
import java.io.FileNotFoundException
import java.io.IOError
import java.io.IOException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

abstract class ApiErrorMapper {
    companion object {
        /**
         * Compares the callable's reflected parameter count with the number of arguments and
         * throws IllegalArgumentException on a mismatch; argument types are not checked.
         */
        fun checkArgCount(callable: kotlin.reflect.KCallable<*>, args: Array<Any?>) {
            if (callable.parameters.size != args.size) {
                throw IllegalArgumentException("Callable expects ${callable.parameters.size} arguments, but ${args.size} were provided.")
            }
        }

        fun toApiError(error: HttpException): AppError {
            val response = error.response()
            val body = response?.errorBody()
            val errorData = if (response != null && body != null) {
                // The body is read once into a string, so the same text can serve as the fallback
                // message when JSON parsing fails.
                val s = body.string()
                try {
                    // A parse failure, a body that is not an object, or a missing code or message
                    // field all fall to the catch, which keeps code -1 and uses the raw body as
                    // the message.
                    val q = JsonParser.parseString(s).asJsonObject
                    Pair(
                        q.get("code").asInt,
                        q.get("message").asString
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    Pair(-1, s)
                }
            } else {
                Pair(-1, "")
            }

            val intValue = errorData.first
            val s = errorData.second
            val builder = StringBuilder()
            val s1 = response?.raw()?.request?.url
            val i = error.code()

            // The message has the form "[status url] - (code): message". A 404 whose body is
            // {"code":7,"message":"x"} gives "[404 url] - (7): x", while an unparsable body "oops"
            // gives "[404 url] - oops". A missing response prints null for the URL.
            builder.append("[$i $s1] - ")

            if (intValue != -1) {
                builder.append("($intValue)")

                if (s.isNotEmpty()) {
                    builder.append(": ")
                }
            }

            if (s.isNotEmpty()) {
                builder.append(s)
            }

            val s2 = builder.toString()
            // Integer division groups the status into its class, so 412 gives 4 and 503 gives 5.
            val i1 = i / 100

            return when (i1) {
                3 -> {
                    if (i == 303) {
                        try {
                            // Only 303 is parsed as a redirect. If parsing the message or mapping
                            // the platform throws, a RedirectError is still returned, with a null
                            // redirect.
                            val y = toPlatform(RedirectResponseParser.parseRedirect(s2))
                            RedirectError(y, s2, error)
                        } catch (e: Throwable) {
                            RedirectError(null, s2, error)
                        }
                    } else {
                        DefaultError(s2, error)
                    }
                }

                4 -> when (i) {
                    400 -> BadRequestError(s2, error)
                    401 -> UnauthorizedError(s2, error)
                    402 -> PaymentRequiredError(s2, error)
                    403 -> ForbiddenError(s2, error)
                    404 -> NotFoundError(s2, error)
                    408 -> RequestTimeoutError(s2, error)
                    409 -> ConflictError(s2, error)
                    412 -> PreconditionFailedError(s2, error)
                    413 -> PayloadTooLargeError(s2, error)
                    452 -> UnavailableForLegalReasonsError(s2, error)
                    else -> DefaultError(s2, error)
                }

                // Within 5xx only 503 has its own type; every other 5xx status, and any status
                // outside 3xx to 5xx, becomes a NetworkError.
                5 -> when (i) {
                    503 -> ServiceUnavailableError(s2, error)
                    else -> NetworkError(s2, error)
                }

                else -> NetworkError(s2, error)
            }
        }

        fun mapError(e: Throwable): AppError = try {
            when {
                e is CompositeException -> {
                    // A composite counts as a network failure only when every inner exception is a
                    // NetworkError, and an empty list also yields NetworkError.
                    if (e.exceptions.any { it !is NetworkError })
                        UnknownError("Unknown composite", e)
                    else NetworkError("Composite", e)
                }

                e is AppError -> e
                e is HttpException -> toApiError(e)
                // FileNotFoundException is an IOException, so it must be tested before the
                // IOException branch or it would be reported as a connection problem.
                e is FileNotFoundException -> CorruptedDataError(
                    "Data to send was corrupted",
                    e
                )
                // SSLException and UnknownHostException are also IOException subclasses and get
                // the same message. IOError is an Error, not an exception, so it needs its own
                // check.
                e is SSLException -> NetworkError("Connection interrupted", e)
                e is UnknownHostException -> NetworkError("Connection interrupted", e)
                e is IOError -> NetworkError("Connection interrupted", e)
                e is IOException -> NetworkError("Connection interrupted", e)
                else -> UnknownError("Unknown exception", e)
            }
        } catch (e: Exception) {
            // Only Exception is caught here, so an Error thrown while mapping still propagates.
            UnknownError("Thrown during the error mapping", e)
        }

        fun toPlatform(redirect: APIRedirect): PlatformRedirect {
            // Eight platform codes map to provider types; any other value, including null, gives
            // ProviderType.Unknown.
            val platform = when (redirect.redirect_to_platform) {
                "dm" -> ProviderType.JalraRix
                "sd" -> ProviderType.SmileDoctors
                "cand" -> ProviderType.Candid
                "stmn" -> ProviderType.DenToGo
                "aspen" -> ProviderType.Aspen
                "dmap1" -> ProviderType.JalraRixApac1
                "dmeu2" -> ProviderType.JalraRixEurope2
                "dmjp1" -> ProviderType.JalraRixJapan1
                else -> ProviderType.Unknown
            }

            return PlatformRedirect(platform)
        }
    }

    // Equality is based on the simple class name
    override fun hashCode(): Int = toString().hashCode()

    /**
     * simpleName is null for anonymous classes, so toString, and the hashCode built on it, throw
     * for an anonymous subclass.
     */
    override fun toString(): String = this::class.simpleName!!

}
