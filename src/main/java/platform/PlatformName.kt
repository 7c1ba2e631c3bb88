package platform

/**
 * Text form of a platform id, as its wrapper type prints it.
 */
object PlatformName {
    @JvmStatic
    fun display(name: String): String = "PlatformName(value=$name)"
}
