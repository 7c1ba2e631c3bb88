package functions

import app.auth2.ChatEnabledRepository
import app.auth2.DisabledFeature
import app.auth2.EmptyStringProvider
import app.auth2.ListIdsRepository
import app.auth2.NullFeature
import app.di2.KodeinAwareImpl
import di.provider.KodeinContainerBuilder

/** Builds a model from the container; [kind] selects which one. */
class ModelFactoryFunction(val kind: Int) :
    (Any) -> Any {
    /**
     * p1 must be a KodeinContainerBuilder or every branch throws ClassCastException. Kinds 0 and 3
     * build the same type.
     */
    override operator fun invoke(p1: Any): Any = when (kind) {
        0 -> NullFeature((p1 as KodeinContainerBuilder).kodein)
        // This branch and the ListIdsRepository ones also need the container's kodein to be a
        // KodeinAwareImpl.
        1 -> ChatEnabledRepository((p1 as KodeinContainerBuilder).kodein as KodeinAwareImpl)
        2 -> DisabledFeature((p1 as KodeinContainerBuilder).kodein)
        3 -> NullFeature((p1 as KodeinContainerBuilder).kodein)
        4 -> EmptyStringProvider((p1 as KodeinContainerBuilder).kodein)
        5 -> ListIdsRepository((p1 as KodeinContainerBuilder).kodein as KodeinAwareImpl)
        else -> ListIdsRepository((p1 as KodeinContainerBuilder).kodein as KodeinAwareImpl)
    }
}
