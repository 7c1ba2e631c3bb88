/*
 * Two no-argument factories: UnitInstance returns Unit, while FactoryInstance builds a new
 * OcclusionChecker on every call, so no two calls share a checker.
 */
package app.monitor.tracking

import app.scan5.OcclusionChecker

internal enum class UnitOrNewFactory : Function0<Any> {
    UnitInstance,
    FactoryInstance;

    override fun invoke(): Any {
        return when (this) {
            UnitInstance -> Unit
            FactoryInstance -> OcclusionChecker()
        }
    }

    companion object {
        /** The Java name of [FactoryInstance] (AlignerController's lazy occlusion checker). */
        @JvmField
        val FACTORY_INSTANCE = FactoryInstance
    }
}
