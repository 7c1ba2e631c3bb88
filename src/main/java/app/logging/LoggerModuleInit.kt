package app.logging

import com.github.salomonbrys.kodein.f_2
import com.h43.jalrarix.utils.log.LoggerBind
import com.h43.jalrarix.utils.log.LoggerMultiton1
import com.h43.jalrarix.utils.log.LoggerMultiton2
import di.provider.FactoryProvider

/**
 * Each call builds new LoggerMultiton1 and LoggerMultiton2 instances; none are shared between
 * invocations.
 */
object LoggerModuleInit : (f_2) -> Unit {
    override fun invoke(contextBuilder: f_2) {
        with(contextBuilder.a(LoggerBind(), null, null)) {
            forwardEvent(
                FactoryProvider(
                    LoggerMultiton1(), LoggerMultiton2()
                )
            )
        }
    }
}
