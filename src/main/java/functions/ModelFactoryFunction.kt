package functions

import app.auth2.ChatEnabledRepository
import app.auth2.DisabledFeature
import app.auth2.EmptyStringProvider
import app.auth2.ListIdsRepository
import app.auth2.NullFeature
import app.di2.KodeinAwareImpl
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

/** Builds a model from the container; [kind] selects which one. */
class ModelFactoryFunction(val kind: Int) :
    (Any) -> Any {
    /**
     * p1 must be a NoArgBindingKodein or every branch throws ClassCastException. Kinds 0 and 3
     * build the same type.
     */
    override operator fun invoke(p1: Any): Any = when (kind) {
        0 -> NullFeature((p1 as NoArgBindingKodein).kodein)
        // This branch and the ListIdsRepository ones take the container wrapped in a
        // KodeinAwareImpl.
        1 -> ChatEnabledRepository(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        2 -> DisabledFeature((p1 as NoArgBindingKodein).kodein)
        3 -> NullFeature((p1 as NoArgBindingKodein).kodein)
        4 -> EmptyStringProvider((p1 as NoArgBindingKodein).kodein)
        5 -> ListIdsRepository(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
        else -> ListIdsRepository(KodeinAwareImpl((p1 as NoArgBindingKodein).container))
    }
}
