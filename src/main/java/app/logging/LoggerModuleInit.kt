package app.logging

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.MultitonBinding
import com.h43.jalrarix.utils.log.LoggerModuleBindDefaultTypeRef
import com.h43.jalrarix.utils.log.LoggerModuleMultitonTypeRef1
import com.h43.jalrarix.utils.log.LoggerModuleMultitonTypeRef2

/**
 * Each call builds new LoggerModuleMultitonTypeRef1 and LoggerModuleMultitonTypeRef2 instances;
 * none are shared between invocations. One logger per class, tagged with its simple name.
 */
object LoggerModuleInit : (Kodein.Builder) -> Unit {
    override fun invoke(contextBuilder: Kodein.Builder) {
        with(contextBuilder.Bind(LoggerModuleBindDefaultTypeRef(), null, null)) {
            with(
                MultitonBinding(
                    LoggerModuleMultitonTypeRef1(), LoggerModuleMultitonTypeRef2()
                ) { owner: Class<*> -> ClinicLogger(owner.simpleName) }
            )
        }
    }
}
