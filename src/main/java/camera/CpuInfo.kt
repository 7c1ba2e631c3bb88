/*
 * Holds an untyped map in mapCpuSpeed and prints it as CPUs(...).
 */
package camera

import java.util.HashMap

data class CpuInfo(
    val mapCpuSpeed: HashMap<*, *>,
) {
    override fun toString(): String = "CPUs(mapCpuSpeed=$mapCpuSpeed)"
}
