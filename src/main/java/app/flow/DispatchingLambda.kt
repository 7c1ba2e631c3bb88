/*
 * A single zero-argument function object whose invoke runs one of many unrelated actions, chosen
 * by opcode and applied to one captured target. The opcode decides which type target is cast to,
 * so an instance built with a mismatched pair fails with ClassCastException only when invoked.
 * Some actions compute values: a content-based map hash, grouping keyed items in a hash table, a
 * shader for a known size, and alias constructor descriptors. Others act on Android screens,
 * fragments, dialogs, the input method service, or a frame awaiter resumed under a lock. Action
 * branches return Unit; the rest return what they compute, and nothing is cached between calls.
 */
package app.flow

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import annotated.AnnotatedElement
import annotations.AnnotationTypeRef
import annotations.AnnotationsHolder
import auth.AuthStore
import auth.RefresherContext
import brush.ShaderBrushHolder
import builtins.BuiltinsHolder
import builtins.BuiltinsSettings
import capture.ScopeOwnerFragment
import com.h43.jalrarix.DMApp
import com.h43.jalrarix.business.impl.`TokenRefresherImpl$dmAuthStore$2$invoke$$inlined$instance$default$1`
import com.h43.jalrarix.ui.regulatory.RegulatoryActivity
import com.h43.jalrarix.ui.scan.ScanLibActivity
import com.h43.jalrarix.ui.video.RecordVideoActivity
import app.scan.ContainerFragment
import containers.ContainerModel
import declarations.AliasConstructorDecl
import declarations.AliasDescriptorBase
import declarations.CompositeContentProvider
import declarations.ConstructorDecl
import declarations.FunctionDeclBase
import declarations.LazyScopeOwner
import declarations.ModuleDecl
import declarations.ReceiverParam
import declarations.ReceiverParamImpl
import descriptors.ScopeFactoryHolder
import deserialized.DeserializedAlias
import dialogs.AppDialog
import geometry.PackedSize
import hashing.HashTable
import injection.AppComponents
import keyboard.ImeController
import lookup.MemberLookup
import naming.Identifier
import naming.NameConstants
import navigation.FlowHost
import receivers.ContextReceiverValue
import reflection.CallableSource
import reflection.Converters
import reflection.Owner0
import reflection.Owner0Wrapper
import reflection.Owner1
import reflection.Owner1Wrapper
import reflection.Owner2
import reflection.Owner2Wrapper
import reflection.TypeImpl
import reflection.TypeParameterImpl
import resolution.DescriptorFactory
import androidx.compose.runtime.ComposerImpl as ComposeContextImpl
import runtime.ContentAnchor
import runtime.DriverState
import runtime.GroupedEntries
import runtime.JoinedKey
import runtime.KeyedEntries
import runtime.KeyedItem
import runtime.RecompositionDriver
import screens.HostedFragment
import screens.NestedHostFragment
import support.ScopeSupport
import tables.IndexedSource
import textinput.TextInputHost
import typesystem.Substitutor
import typesystem.TypeNode
import typesystem.TypeOps

import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

class DispatchingLambda(
    val opcode: Int,
    val target: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    constructor(composer: ComposeContextImpl, anchor: ContentAnchor) : this(8, composer)

    /**
     * Any opcode not listed, including negative ones, falls through to the last branch.
     */
    override fun invoke(): Any? = when (opcode) {
        0 -> (target as IndexedSource).at(125)
        1 -> Converters.convert((target as CallableSource).source())
        2 -> Owner0Wrapper(target as Owner0)
        3 -> Owner1Wrapper(target as Owner1)
        4 -> Owner2Wrapper(target as Owner2)
        // Each upper bound of the type parameter is wrapped as a TypeImpl, keeping the bounds'
        // iteration order.
        5 -> ((target as TypeParameterImpl).descriptor.upperBounds as Iterable<*>).map { TypeImpl(it as TypeNode, null) }
        6 -> (target as RegulatoryActivity).createViewModel()
        7 -> {
            var hash = 0
            // Each entry adds its value hash xor 127 times its key hash, so the total does not
            // depend on iteration order. For example, key "a" (97 → 12319) with value 5 adds
            // 12314. A null value throws at !!, and a non-String key fails the cast.
            for ((key, value) in target as Map<*, *>) {
                hash += when (value) {
                    is BooleanArray -> value.contentHashCode()
                    is CharArray -> value.contentHashCode()
                    is ByteArray -> value.contentHashCode()
                    is ShortArray -> value.contentHashCode()
                    is IntArray -> value.contentHashCode()
                    is FloatArray -> value.contentHashCode()
                    is LongArray -> value.contentHashCode()
                    is DoubleArray -> value.contentHashCode()
                    is Array<*> -> value.contentHashCode()
                    else -> value!!.hashCode()
                } xor ((key as String).hashCode() * 127)
            }
            hash
        }
        8 -> throw NullPointerException()
        9 -> {
            // Items are grouped by key, or by key joined with data when data is present,
            // preserving input order inside each group.
            val entries = target as KeyedEntries
            val table = HashTable(entries.items.size)
            val items = entries.items
            val count = items.size
            for (index in 0 until count) {
                val item = items[index] as KeyedItem
                var value: Any? = item
                val key: Any = if (item.data != null) JoinedKey(item.key, item.data) else item.key
                val slot = table.findInsertIndex(key)
                val absent = slot < 0
                val existing: Any? = if (absent) null else table.values[slot]
                // The first duplicate turns a stored single item into a two-element list, and
                // later ones are appended. Three items with key "x" end as [item1, item2, item3].
                if (existing != null) {
                    value = if (existing is MutableList<*>) {
                        @Suppress("UNCHECKED_CAST")
                        (existing as MutableList<Any?>).apply { add(value) }
                    } else {
                        mutableListOf(existing, value)
                    }
                }
                if (absent) {
                    // a negative index encodes the free slot for a new key
                    val insertAt = slot.inv()
                    table.keys[insertAt] = key
                    table.values[insertAt] = value
                } else {
                    table.values[slot] = value
                }
            }
            GroupedEntries(table)
        }
        10 -> {
            val driver = target as RecompositionDriver
            // The awaiter is taken and the driver state checked under stateLock, while the resume
            // happens after the lock is released. If the state is at or below ShuttingDown, a
            // CancellationException carrying closeCause is thrown instead.
            val awaiter = synchronized(driver.stateLock) {
                val pending = driver.takeAwaiter()
                if ((driver.state.value as DriverState) <= DriverState.ShuttingDown) {
                    val cause = driver.closeCause
                    val error = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                    error.initCause(cause)
                    throw error
                }
                pending
            }
            // A null awaiter means nobody was waiting, and nothing is resumed.
            awaiter?.resume(Unit)
            Unit
        }
        // Returns the input method service from the view's context, which may be null.
        11 -> ((target as ImeController).view as View).context.getSystemService("input_method") as InputMethodManager?
        12 -> BaseInputConnection((target as TextInputHost).view, false)
        13 -> {
            (target as ScanLibActivity).finish()
            Unit
        }
        14 -> {
            // Cancels the captured scope only when one exists.
            val scope = (target as ScopeOwnerFragment).captureScope
            if (scope != null) {
                ScopeSupport.cancel(scope, null)
            }
            Unit
        }
        15 -> AppComponents.create(target as DMApp)
        16 -> {
            val fragment = target as NestedHostFragment
            val childFragmentManager = fragment.childFragmentManager
            // The child back stack is popped while it has entries; otherwise the navigator handles
            // back, and nothing happens if it is null.
            if (childFragmentManager.backStackEntryCount > 0) {
                fragment.childFragmentManager.popBackStack()
            } else {
                fragment.navigator?.onBack()
            }
            Unit
        }
        17 -> {
            // The flow is finished only when the fragment's host is present.
            val host = (target as HostedFragment).flowHost as FlowHost?
            host?.finishFlow()
            Unit
        }
        18 -> {
            (target as ContainerFragment).fragmentContainer.close()
            Unit
        }
        19 -> (target as ContainerModel).content
        20 -> {
            val holder = target as BuiltinsHolder
            // The initializer runs once and is cleared afterwards, so a second call throws
            // AssertionError. If the initializer itself throws, it stays set.
            val initializer = holder.initializer
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val settings = initializer.invoke() as BuiltinsSettings
            holder.initializer = null
            settings
        }
        21 -> (target as RecordVideoActivity).createViewModel()
        22 -> {
            val holder = target as ScopeFactoryHolder
            // Applies the holder's factory to its input and casts the result to MemberLookup.
            holder.factory.invoke(holder.input) as MemberLookup
        }
        23 -> {
            val holder = target as ShaderBrushHolder
            // The result stays null when the size is unspecified or empty; otherwise the brush
            // creates a shader for that packed size.
            var shader: Any? = null
            // 9205357640488583168L is the packed value of an unspecified size
            if ((holder.sizeState.value as PackedSize).packed != 9205357640488583168L) {
                val sizeState = holder.sizeState
                if (!PackedSize.isEmpty((sizeState.value as PackedSize).packed)) {
                    val size = (sizeState.value as PackedSize).packed
                    shader = holder.brush.createShader(size)
                }
            }
            shader
        }
        24 -> {
            val ref = target as AnnotationTypeRef
            // Resolves the class id in the referenced module and returns its default type.
            ref.module.resolve(ref.classId).defaultType()
        }
        // Resolves an AuthStore from the DI container using a type token and a null second
        // argument.
        25 -> (target as RefresherContext).directDI
            .instance(`TokenRefresherImpl$dmAuthStore$2$invoke$$inlined$instance$default$1`(), null) as AuthStore
        26 -> {
            (target as AppDialog).dismiss()
            Unit
        }
        27 -> {
            val alias = target as AliasDescriptorBase
            val deserialized = alias as DeserializedAlias
            val classDecl = deserialized.classDescriptor()
            // When the alias has no underlying class, the result is an empty list.
            var result: List<Any?> = emptyList()
            if (classDecl != null) {
                val created = ArrayList<Any?>()
                for (element in classDecl.constructors() as Iterable<*>) {
                    val constructor = element as ConstructorDecl
                    val substitutor = if (deserialized.classDescriptor() == null) {
                        null
                    } else {
                        Substitutor.create(deserialized.expandedTypeSource())
                    }
                    var aliasConstructor: AliasConstructorDecl? = null
                    if (substitutor != null) {
                        val substituted = constructor.substitute(substitutor)
                        if (substituted != null) {
                            val annotations = (constructor as AnnotatedElement).annotations
                            val declaration = constructor as FunctionDeclBase
                            val kind = declaration.kind()
                            val source = alias.source()
                            val storage = alias.storage
                            // The candidate is created before its parameters are known; initialize
                            // below fills in receivers, parameters and return type.
                            val candidate = AliasConstructorDecl(storage, alias, substituted, null, annotations, kind, source)
                            val valueParameters = FunctionDeclBase.substituteValueParameters(
                                candidate, declaration.valueParameterList(), substitutor, false, false, null
                            )
                            // A constructor whose value parameters cannot be substituted is left
                            // out of the result.
                            if (valueParameters != null) {
                                val returnType = TypeOps.combine(
                                    TypeOps.unwrapType((substituted as FunctionDeclBase).returnTypeSource.unwrap()),
                                    deserialized.defaultType()
                                )
                                val dispatchReceiver = declaration.dispatchReceiver
                                val noAnnotations = AnnotationsHolder.EMPTY
                                val receiverParam = if (dispatchReceiver != null) {
                                    DescriptorFactory.createReceiver(
                                        candidate, substitutor.substitute(1, dispatchReceiver.type()), noAnnotations
                                    )
                                } else {
                                    null
                                }
                                val owner = deserialized.classDescriptor()
                                // Context receivers are renamed by position, so index 0 becomes
                                // the prefix followed by "_0". Without an owner, the list built so
                                // far (still empty at this point) is used.
                                val contextReceivers: List<Any?> = if (owner != null) {
                                    (declaration.contextReceivers() as Iterable<*>).mapIndexed { index, item ->
                                        val receiver = item as ReceiverParam
                                        val receiverType = substitutor.substitute(1, receiver.type())
                                        val label = (receiver.receiverValue() as ContextReceiverValue).customLabel()
                                        val value = ContextReceiverValue(owner, receiverType, label, 0)
                                        ReceiverParamImpl(
                                            owner, value, noAnnotations,
                                            Identifier.of(NameConstants.contextPrefix + "_" + index)
                                        )
                                    }
                                } else {
                                    result
                                }
                                candidate.initialize(
                                    receiverParam, null, contextReceivers, alias.typeParameterList(),
                                    valueParameters, returnType, 1, alias.visibility
                                )
                                aliasConstructor = candidate
                            }
                        }
                    }
                    if (aliasConstructor != null) {
                        created.add(aliasConstructor)
                    }
                }
                result = created
            }
            result
        }
        28 -> {
            val module = target as ModuleDecl
            val dependencies = module.dependencies
            if (dependencies == null) {
                // Content cannot be queried before dependencies are assigned; the error names the
                // module.
                throw AssertionError(
                    "Dependencies of module " + module.name.text + " were not set before querying module content"
                )
            }
            module.ensureValid()
            val modules = dependencies.Y as List<*>
            modules.contains(module)
            // Every element of the dependency list is cast to ModuleDecl, and its content provider
            // is combined in list order.
            val providers = modules.map { (it as ModuleDecl).contentProvider }
            CompositeContentProvider(providers, "CompositeProvider@ModuleDescriptor for " + module.name)
        }
        else -> (target as LazyScopeOwner).members.value as List<*>
    }
}
