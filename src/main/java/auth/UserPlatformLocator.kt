/*
 * A value key that pairs a platform name with a login type. Equality compares both fields.
 */
package auth

import login.LoginTypes
import platform.PlatformName
import util.EnumHashes

class UserPlatformLocator (
    val platformName: String,
    val loginType: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserPlatformLocator) return false
        if (platformName != other.platformName) return false
        return loginType == other.loginType
    }

    /**
     * Equal locators have the same fields, so their hashes match.
     */
    override fun hashCode(): Int = EnumHashes.hashOf(loginType) + platformName.hashCode() * 31

    override fun toString(): String =
        "UserPlatformLocator(platformName=${PlatformName.display(platformName)}, loginType=${LoginTypes.nameOf(loginType)})"
}
