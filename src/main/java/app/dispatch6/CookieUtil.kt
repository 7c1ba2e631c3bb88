/*
 * Parses Set-Cookie response headers into immutable cookie records, and adds two small integer
 * conversions for sample and byte counts. parseSetCookies splits each header into a name=value
 * pair and semicolon-separated attributes. It parses Expires through parseExpiresAt, which walks
 * delimiter-separated tokens found by indexOfDelimiter, then applies Max-Age, domain matching, the
 * public suffix lookup and the default path before building a record. A header that fails the
 * name, value, domain or suffix checks is dropped, while a single unparsable attribute is only
 * skipped. No state is shared between calls except the compiled number pattern.
 */
package app.dispatch6

import androidx.core.util.Preconditions
import http.CookieRecord
import http.HeaderRecord
import http.UrlRecord
import httputil.UTC
import httputil.VERIFY_AS_IP_ADDRESS
import httputil.delimiterOffset
import httputil.indexOfControlOrNonAscii
import httputil.trimSubstring
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

/**
 * Returns the first index in [startIndex, endIndex) whose char matches for the given invert flag,
 * or endIndex when none does or the range is empty; e.g. "Wed, 09" from 1 with invert true returns
 * 3, the comma.
 */
fun indexOfDelimiter(startIndex: Int, endIndex: Int, input: String, invert: Boolean): Int =
    startIndex.until(endIndex)
        .firstNotNullOfOrNull {
            if (containsStringAsRange(input[it], invert)) it else null
        } ?: endIndex

// With [inverted] false this matches chars that are not date delimiters, with true the delimiters.
private fun containsStringAsRange(char: Char?, inverted: Boolean): Boolean =
    (char?.isExcludedSymbol() == true || char?.isForbiddenSymbol() == true) == !inverted

/**
 * Control chars other than tab, DEL and all non-ASCII chars count as non-delimiters, together with
 * letters, digits and ':'.
 */
private fun Char.isExcludedSymbol(): Boolean =
    this < '\u0020' && this != '\t' || this >= '\u007f'

// 0-9 -> a-z -> A-Z -> :
private fun Char.isForbiddenSymbol(): Boolean =
    this.code in 0x30..0x39 || this.code in 0x61..0x7a || this.code in 0x41..0x5a || this == 0x3a.toChar()

/**
 * Multiplies before dividing to keep precision, e.g. byteCount 48000 at sampleRate 48000 gives
 * 1_000_000_000; a rate of zero or below throws IllegalArgumentException before the division.
 */
fun samplesToNanos(byteCount: Long, sampleRate: Int): Long {
    Preconditions.checkArgument("sampleRate must be greater than 0.", sampleRate > 0)
    val samplesToNanos = TimeUnit.SECONDS.toNanos(1L) * byteCount
    return samplesToNanos / sampleRate
}

/**
 * Each Set-Cookie value is handled on its own and reads its own current time, so one bad header
 * never affects the others.
 */
fun parseSetCookies(url: UrlRecord, receivedHeaders: HeaderRecord): List<CookieRecord> {
    val cookies: List<CookieRecord>? = receivedHeaders
        .values("Set-Cookie")
        .mapNotNull { setCookie ->
            val nowMillis = System.currentTimeMillis()
            val semicolonIndex = setCookie.delimiterOffset(';')
            val equalsIndex = setCookie.delimiterOffset('=', endIndex = semicolonIndex)
            // An equals index equal to the semicolon index is treated as no '=' in the leading
            // pair, so the header is dropped.
            if (equalsIndex == semicolonIndex) {
                return@mapNotNull null
            }
            val cookieName = setCookie.trimSubstring(0, equalsIndex)
            // The name must be non-empty and free of control or non-ASCII chars; the value below
            // may be empty but gets the same char check.
            if (cookieName.isEmpty() || cookieName.indexOfControlOrNonAscii() != -1) {
                return@mapNotNull null
            }
            val cookieValue = setCookie.trimSubstring(equalsIndex + 1, semicolonIndex)
            if (cookieValue.indexOfControlOrNonAscii() != -1) {
                return@mapNotNull null
            }

            // Until Expires or Max-Age parses, the cookie keeps this capped expiry and persistent
            // stays false.
            var expiresAt = 253402300799999L
            // -1 marks an absent Max-Age and Long.MIN_VALUE an already expired one; the step after
            // the loop tells the two apart.
            var maxAge = -1L
            var domain: String? = null
            var path: String? = null
            var secureOnly = false
            var httpOnly = false
            var hostOnly = true
            var persistent = false

            val length = setCookie.length
            var nextPosition = semicolonIndex + 1

            while (nextPosition < length) {
                val semicolonIndex = setCookie.delimiterOffset(';', nextPosition, length)
                val equalsIndex = setCookie.delimiterOffset('=', nextPosition, semicolonIndex)

                val letters = setCookie.trimSubstring(nextPosition, equalsIndex)
                // An attribute without '=' gets an empty value, so a bare "Secure" sets its flag,
                // and a bare "Path" yields "", which later falls back to the default path.
                val values = if (equalsIndex < semicolonIndex) {
                    setCookie.trimSubstring(equalsIndex + 1, semicolonIndex)
                } else {
                    ""
                }

                // An attribute that fails to parse is skipped.
                when {
                    // Attributes repeated in one header overwrite earlier values, so the last
                    // parsable one wins.
                    letters.equals("expires", ignoreCase = true) -> {
                        try {
                            expiresAt = parseExpiresAt(values.length, values)
                            persistent = true
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                    letters.equals("max-age", ignoreCase = true) -> {
                        try {
                            val rawMaxAge = values.toLong()
                            // "Max-Age=0" or any negative number becomes Long.MIN_VALUE, meaning
                            // already expired.
                            maxAge = if (rawMaxAge <= 0L) Long.MIN_VALUE else rawMaxAge
                            persistent = true
                        } catch (e: NumberFormatException) {
                            // Check if the value matches the pattern '-?\d+'
                            if (NUMBER_REGEX.matcher(values).matches()) {
                                // Digits too long for a Long saturate instead of being skipped:
                                // "-99999999999999999999" becomes MIN_VALUE and the positive form
                                // MAX_VALUE.
                                maxAge = if ("-" in values) Long.MIN_VALUE else Long.MAX_VALUE
                                persistent = true
                            }
                        }
                    }
                    letters.equals("domain", ignoreCase = true) -> {
                        try {
                            // The require throws into the catch below, so a trailing-dot domain
                            // ignores only the Domain attribute and keeps the cookie host-only.
                            require(!values.endsWith(".")) // Domains cannot end with a dot.
                            // If the first character is a dot, ignore it.
                            val rawDomain = values.removePrefix(".")
                            val canonicalDomain = rawDomain.toCanonicalHost() ?: throw IllegalArgumentException()
                            domain = canonicalDomain
                            hostOnly = false
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                    letters.equals("path", ignoreCase = true) -> {
                        path = values
                    }
                    letters.equals("secure", ignoreCase = true) -> {
                        secureOnly = true
                    }
                    letters.equals("httponly", ignoreCase = true) -> {
                        httpOnly = true
                    }
                    else -> { }
                }
                nextPosition = semicolonIndex + 1
            }

            // Max-Age replaces any Expires value whenever it was set, regardless of attribute
            // order.
            if (maxAge == Long.MIN_VALUE) {
                // 'Max-Age' saturates MIN_VALUE as negative infinity
                expiresAt = Long.MIN_VALUE
            } else if (maxAge != -1L) {
                // 'Max-Age' saturates MAX_VALUE as positive infinity
                val deltaSeconds = if (maxAge <= Long.MAX_VALUE / 1000) maxAge * 1000 else Long.MAX_VALUE
                // deltaSeconds holds milliseconds: Max-Age 3600 adds 3_600_000 to now; MAX_VALUE
                // overflows the sum to a negative value, which the check below caps.
                val expiresAtMills = nowMillis + deltaSeconds
                expiresAt = when {
                    // An overflow or a date past the maximum falls back to the maximum date
                    expiresAtMills < nowMillis || expiresAtMills > 253402300799999L -> 253402300799999L
                    else -> expiresAtMills
                }
            }

            val urlHost = url.host
            val effectiveDomain = domain ?: urlHost

            when {
                // A given domain must be the host itself or a parent domain of a host that is no IP address.
                domain != null -> {
                    val urlHostLength = urlHost.length
                    val urlHostRemoveDomainLength = urlHostLength - effectiveDomain.length
                    if (urlHost != domain &&
                        !(urlHost.endsWith(domain) &&
                            urlHost[urlHostRemoveDomainLength - 1] == '.' &&
                            !VERIFY_AS_IP_ADDRESS.matches(urlHost))
                    ) {
                        return@mapNotNull null
                    }
                }
            }

            // A domain wider than the host must pass the public suffix lookup.
            if (urlHost.length != effectiveDomain.length &&
                PublicSuffixDatabase.g.a(effectiveDomain) == null
            ) {
                // Host-only cookies skip the lookup because their domain length equals the host's.
                return@mapNotNull null
            }

            // Without an absolute path the directory of the request path is used.
            val effectivePath = when {
                // encodedPath "/a/b/c" yields "/a/b", while "/index" yields "/" because its only
                // slash sits at index 0; a relative Path such as "docs" is treated as absent.
                path == null || !path.startsWith("/") -> {
                    val url = url.encodedPath
                    val defaultPath = url.lastIndexOf('/').let {
                        if (it != 0) url.substring(0, it) else "/"
                    }
                    defaultPath
                }
                else -> path
            }

            CookieRecord(
                name = cookieName,
                value = cookieValue,
                expiresAt = expiresAt,
                domain = effectiveDomain,
                path = effectivePath,
                secure = secureOnly,
                httpOnly = httpOnly,
                persistent = persistent,
                hostOnly = hostOnly
            )
        }

    // The list is wrapped read-only before it is returned.
    return if (cookies.isNullOrEmpty())
        emptyList()
    else
        Collections.unmodifiableList(cookies)
}

/**
 * Scans only the first length chars and fills each field from the first token that matches it,
 * trying time, day, month and year in that order; missing or out-of-range fields throw
 * IllegalArgumentException, which the caller turns into a skipped Expires.
 */
fun parseExpiresAt(length: Int, input: String): Long {
    // Skips leading delimiters to reach the first token.
    val delimiterOffset = indexOfDelimiter(0, length, input, false)

    var dayOfMonth = -1
    var month = -1
    var year = -1
    var hour = -1
    var minute = -1
    var second = -1
    // One matcher is reused for every token through region and usePattern, so no substrings are
    // made.
    val dateMatcher = CookieRecord.TIME_PATTERN.matcher(input)

    var currentOffset = delimiterOffset
    while (currentOffset < length) {
        val tokenStartOffset = currentOffset

        // The token ends at the next delimiter, or at length.
        currentOffset = indexOfDelimiter(currentOffset + 1, length, input, true)
        dateMatcher.region(tokenStartOffset, currentOffset) // allows to find pattern without substring
        when {
            hour == -1 && dateMatcher.usePattern(CookieRecord.TIME_PATTERN).matches() -> {
                hour = dateMatcher.group(1).toInt()
                minute = dateMatcher.group(2).toInt()
                second = dateMatcher.group(3).toInt()
            }
            dayOfMonth == -1 && dateMatcher.usePattern(CookieRecord.DAY_PATTERN).matches() -> {
                dayOfMonth = dateMatcher.group(1).toInt()
            }
            month == -1 && dateMatcher.usePattern(CookieRecord.MONTH_PATTERN).matches() -> {
                val monthString = dateMatcher.group(1).lowercase(Locale.US)
                // The month number comes from where the lowercased name sits in the pattern's
                // source text, divided by 4, and is read as 1-based by the month - 1 below.
                month = (CookieRecord.MONTH_PATTERN.pattern().indexOf(monthString) / 4)
            }
            year == -1 && dateMatcher.usePattern(CookieRecord.YEAR_PATTERN).matches() -> {
                year = dateMatcher.group(1).toInt()
            }
        }
        // Moves past the delimiters to the start of the next token.
        currentOffset = indexOfDelimiter(currentOffset + 1, length, input, false)
    }

    // Two-digit years are widened: 70 becomes 1970, 69 becomes 2069, and 2024 or a missing -1
    // stays unchanged.
    val adjustedYear = when (year) {
        in 70..99 -> year + 1900
        in 0..69 -> year + 2000
        else -> year
    }

    // Every date field must have been found and be in range.
    require(month != -1)
    require(dayOfMonth in 1..31)
    require(hour in 0..23)
    require(minute in 0..59)
    require(second in 0..59)
    // A missing year (-1) fails here too.
    require(adjustedYear >= 1601)

    val expires = GregorianCalendar(UTC)
    // Non-lenient mode makes timeInMillis throw for dates such as 31 in a 30-day month instead of
    // rolling them over.
    expires.isLenient = false
    expires[Calendar.YEAR] = adjustedYear
    // Calendar months are zero-based.
    expires[Calendar.MONTH] = month - 1
    expires[Calendar.DAY_OF_MONTH] = dayOfMonth
    expires[Calendar.HOUR_OF_DAY] = hour
    expires[Calendar.MINUTE] = minute
    expires[Calendar.SECOND] = second
    // The calendar starts at the current time, so milliseconds must be cleared explicitly.
    expires[Calendar.MILLISECOND] = 0
    return expires.timeInMillis
}

/**
 * Used only to salvage Max-Age digit strings that are too large for toLong.
 */
private val NUMBER_REGEX = Pattern.compile("-?\\d+")

/**
 * Integer division truncates partial frames: 10 bytes at 4 bytes per frame gives 2.
 */
fun Long.bytesToFrames(bytesPerFrame: Int): Long {
    Preconditions.checkArgument("bytesPerFrame must be greater than 0.", bytesPerFrame > 0)

    return this / bytesPerFrame
}
