/*
 * Identifiers for one alarm notification: a prefix, a type suffix, a channel group, a group name
 * and a target. The shared channel spec is included in hashing and printing.
 */
package app.domain.user

import app.storage.Defaults

data class AlarmIds(
    val prefix: String,
    val type_suffix: String,
    val channelGroupId: String,
    val groupName: String,
    val target: NotificationTarget
) {
    // The channel is the same for every alarm
    val channelSpec: ChannelSpec
        get() = Defaults.channelSpec

    /**
     * Joins prefix and suffix with a hyphen, so prefix "daily" and suffix "am" give "daily-am".
     */
    fun getCombinedId() = "$prefix-$type_suffix"

    /**
     * Uses a 31-multiplier hash over every field in declaration order. It also mixes in
     * channelSpec, which is not a constructor property, so the generated equals does not compare
     * it.
     */
    override fun hashCode(): Int {
        var result = prefix.hashCode()
        result = result * 31 + type_suffix.hashCode()
        result = result * 31 + channelGroupId.hashCode()
        result = result * 31 + groupName.hashCode()
        result = result * 31 + channelSpec.hashCode()
        result = result * 31 + target.hashCode()
        return result
    }

    override fun toString(): String =
        "AlarmIds(prefix=$prefix, type_suffix=$type_suffix, channelGroupId=$channelGroupId, groupName=$groupName, channelSpec=$channelSpec, target=$target)"
}
