/*
 * Small stand-alone helpers as top-level functions: float scaling, one step of a running hash,
 * closing Compose groups, StringBuilder appends, single-entry maps, null checks, writing one map
 * entry through a Sentry ObjectWriter, and turning small codes into names. They share no state and
 * only touch what the caller passes in, such as a Composer or StringBuilder. JvmName exposes them
 * to Java as static methods of CommonUtils.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")
@file:JvmName("CommonUtils")

package app.util3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import app.dispatch6.Seed
import app.holders.NullableHolder
import io.intercom.android.sdk.Injector
import io.intercom.android.sdk.survey.SurveyUiColors
import io.intercom.android.sdk.survey.model.SurveyCustomization
import io.intercom.android.sdk.survey.toSurveyUiColors
import java.io.IOException
import java.util.Collections
import java.util.HashMap

/**
 * Shifts by min, multiplies by max, then adds offset: value 5, min 2, max 3 and offset 1 give (5 -
 * 2) * 3 + 1 = 10.
 */
public fun scaleAndOffset(value: Float, min: Float, max: Float, offset: Float): Float {
    return (value - min) * max + offset
}

public inline fun hashCombineFloat(base: Int, value: Float, multiplier: Int): Int {
    return (base + value.hashCode()) * multiplier
}

/**
 * One step of a running hash: the value's hash is added to base before multiplying, so calls can
 * be chained. With base 0, true and multiplier 31 the result is 1231 * 31 = 38161.
 */
public inline fun hashCombineBoolean(base: Int, flag: Boolean, multiplier: Int): Int {
    return (base + flag.hashCode()) * multiplier
}

public inline fun hashCombineLong(value: Long, base: Int, multiplier: Int): Int {
    return (base + value.hashCode()) * multiplier
}

/**
 * Closes two inner groups, each as a node when its flag is true and as a replaceable group
 * otherwise, before the restart group that ends the sequence.
 */
public fun buildWithFlags(
    builder: Composer,
    startRestart: Boolean,
    endRestart: Boolean,
): ScopeUpdateScope? {
    if (startRestart) builder.endNode() else builder.endReplaceableGroup()
    if (endRestart) builder.endNode() else builder.endReplaceableGroup()
    return builder.endRestartGroup()
}

public fun createWithMap(data: HashMap<Class<*>, Seed>, capacity: Int): Seed {
    Collections.unmodifiableMap(HashMap(data))
    return Seed(capacity)
}

public inline fun createSurveyUiColors(primary: String, secondary: String, flags: Int): SurveyUiColors {
    return SurveyCustomization(primary, secondary).toSurveyUiColors()
}

public fun getAppConfig(): Any? {
    return Injector.get().getAppConfigProvider().get()
}

/**
 * Returns the builder's whole contents, not only the appended text, so repeated calls on one
 * builder accumulate.
 */
public inline fun appendCanonicalName(clazz: Class<*>, builder: StringBuilder): String {
    builder.append(clazz.getCanonicalName())
    return builder.toString()
}

public inline fun appendBoolAndString(value: String, builder: StringBuilder, flag: Boolean): String {
    builder.append(flag)
    builder.append(value)
    return builder.toString()
}

public inline fun appendFloatAndChar(builder: StringBuilder, value: Float, char: Char): String {
    builder.append(value)
    builder.append(char)
    return builder.toString()
}

public inline fun appendLongAndChar(builder: StringBuilder, value: Long, char: Char): String {
    builder.append(value)
    builder.append(char)
    return builder.toString()
}

public fun singletonMap(key: Class<*>, value: Seed): HashMap<Class<*>, Seed> {
    val input = HashMap<Class<*>, Seed>()
    input.put(key, value)
    return input
}

public fun encodeFieldPair(
    value: Int,
    builder: Composer,
    length: Int,
    callback: Function2<Any?, Int, Unit>,
) {
    builder.updateRememberedValue(value)
    builder.apply(length, callback)
}

/**
 * Returns quietly for null; any non-null value throws ClassCastException.
 */
public fun checkIsNull(value: Any?) {
    if (value == null) return
    throw ClassCastException()
}

public fun copyMapUnmodifiable(map: HashMap<String, Any>) {
    Collections.unmodifiableMap(HashMap(map))
}

/**
 * The entry is looked up by key but written under the name in unused, and a missing key writes
 * null. The name is written before the value it labels.
 */
@Throws(IOException::class)
public fun writeMapField(
    input: Map<String, Any?>,
    key: String,
    target: io.sentry.ObjectWriter,
    unused: String,
    recorder: io.sentry.ILogger,
) {
    val value = input[key]
    target.name(unused)
    target.value(recorder, value)
}

public fun checkNullHolder(holder: NullableHolder?) {
    if (holder == null) return
    throw ClassCastException()
}

/**
 * Any code not listed, including 0 and negatives, yields the text "null", not a null reference.
 */
public inline fun modeName(mode: Int): String {
    return when (mode) {
        1 -> "Direct"
        2 -> "DMAuth"
        else -> "null"
    }
}

public inline fun stateName(state: Int): String {
    return when (state) {
        1 -> "Idle"
        2 -> "TakingPhoto"
        3 -> "Hidden"
        4 -> "Blinking"
        else -> "null"
    }
}

public inline fun positionName(position: Int): String {
    return when (position) {
        1 -> "TooFarLeft"
        2 -> "TooFarRight"
        3 -> "TooFarUp"
        4 -> "TooFarBottom"
        5 -> "Good"
        else -> "null"
    }
}
