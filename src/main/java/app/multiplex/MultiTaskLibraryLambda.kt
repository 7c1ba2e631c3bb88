/*
 * Runs one of many unrelated zero-argument tasks chosen by taskId, each casting the two stored
 * arguments to its own types and returning a result, Unit or null. Most tasks build or look up
 * declaration and type objects from resolver components: matching a function by JVM signature,
 * mapping a type's arguments to projections, building setter, enum entry, alias constructor and
 * package elements, and resolving annotations against type qualifiers. Others remove accessibility
 * listeners, set an offset and velocity state, stop a tracker when its last listener leaves,
 * format a class name and map as an @-prefixed string, and visit the full slots of a packed table.
 */
package app.multiplex

import android.os.Build
import android.util.Log
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.l
import androidx.fragment.app.m_2
import app.collections.ListCallback
import app.accessibility.RequestResult
import app.accessibility.ServicesListenerCompat
import kotlin.jvm.functions.Function0 as Action
import app.action.ValueAction
import app.aliases.AliasElement
import app.annotations.EntryFormatter
import app.annotationset.AnnotationSet
import com.github.salomonbrys.kodein.KodeinHolder
import app.util.ScanImageBinding
import app.ui3.BaseFragment
import app.builtins.ClassDescriptor
import app.builtins.EnumEntryElement
import app.builtins.SyntheticScope
import app.collection.ValueBase
import app.compat.ListenerCasts
import app.constraints.Filterable
import app.constraints.TrackerListener
import app.context.ResolutionContext
import app.descriptorimpl.AliasConstructorElement
import app.descriptorimpl.ConstructorElement
import app.descriptorimpl.FunctionElementImpl
import app.descriptorimpl.SetterElement
import app.descriptorimpl.SourceOwner
import app.descriptorimpl.TypeAliasBase
import app.descriptors.CallableDescriptor
import app.descriptors.ClassElement
import app.descriptors.ClassLookup
import app.descriptors.DeclarationParent
import app.descriptors.FunctionElement
import app.descriptors.PropertyElement
import app.descriptors.VariableElement
import app.entries.ListEntry
import resources.cache.UnreachableBranchException
import app.flow.DispatchingLambda
import app.javamodel.FieldModel
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ItemValue
import app.lazyinit.Lazies
import app.lazyresolve.BaseConfirm
import app.ui3.BindingFragment
import app.lazyresolve.PackageElement
import app.lazyresolve.ScopeOwner
import app.markers.Annotated
import photo.PhotoUrlAndName
import kotlin.reflect.jvm.internal.impl.name.Name as SimpleName
import app.navigation.ConstructorDescriptor
import app.navigation.EntryStack
import app.nullability.TypeQualifiers
import app.projection.TypeProjection
import app.reflect.ListOwner
import app.reflect.MemberLambdas
import app.model.PatientIdentity
import app.reflect.SignatureMapper
import app.reflect.TypeContext
import app.reflect.TypeLambda
import app.reflect.UnsupportedTypeException
import app.resolution.ResolverComponents
import app.resolution.ResolverHolder
import app.resolution.TypeResolver
import app.resolve.InlineClassChecks
import app.signature.JvmDescriptors
import app.layout.SizeProvider
import app.state.FloatState
import app.pool.ValueHolder
import app.store.LockBasedStorage
import app.store.StorageProvider
import app.typeutil.ClassTypes
import kotlin.reflect.jvm.internal.impl.types.TypeProjection as CountedItem
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Library functions that R8 had merged into app.multiplex.MultiTaskLambda (kotlin-reflect's
 * descriptor resolution, Glide, accessibility, Firestore locking, FragmentManager animation),
 * moved here unchanged; they run over obfuscated library names. The app's own tasks stay in
 * MultiTaskLambda.
 */
class MultiTaskLibraryLambda : Lambda<Any?>, Action
{
    // Selects the invoke branch; ids without a branch (0, 9, 10, 15, 16, 18, 21, 22, and 29 set by
    // the third constructor) reach the final else branch.
    @JvmField
    val taskId: Int

    // Untyped arguments; each branch casts them, so a mismatch with taskId fails only when invoke
    // runs.
    @JvmField
    val secondArg: Any?

    @JvmField
    val firstArg: Any?

    constructor(patientIdentity: PatientIdentity, action: Action?) : super(0)
    {
        // Task 3 stores the identity second and the action first; the task only tests whether the
        // action is null.
        taskId = 3
        secondArg = patientIdentity
        firstArg = action
    }

    constructor(entryStack: EntryStack, entry: ConstructorDescriptor, flag: Boolean) : super(0)
    {
        // Task 20 stores the stack first and the descriptor second, as its branch reads them.
        taskId = 20
        firstArg = entryStack
        secondArg = entry
    }

    constructor(scopeOwner: ScopeOwner, field: FieldModel, reference: Ref.ObjectRef<*>) : super(0)
    {
        // Task 29 keeps the owner first and the reference second, which the else branch reads.
        taskId = 29
        firstArg = scopeOwner
        secondArg = reference
    }

    constructor(firstArg: Any?, taskId: Int, secondArg: Any?) : super(0)
    {
        // Arguments come as firstArg, taskId, secondArg.
        this.taskId = taskId
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    override fun invoke(): Any?
    {
        when (taskId)
        {
            // Task 1 passes the list entry to the value action and returns Unit.
            1 ->
            {
                (firstArg as ValueAction).invoke(secondArg as ListEntry)

                return Unit
            }
            2 ->
            {
                val member = firstArg as TypeContext
                val container = member.container
                val chainId = secondArg as String
                val signature = member.signature

                val members: Collection<*>
                val matchNameAndSignature: List<Any?>
                // secondArg is a member name: "<init>" selects the container's constructors, any
                // other name the functions with that identifier.
                if (chainId == "<init>")
                {
                    members = container.constructors().toList()
                    matchNameAndSignature = members.filter {
                        val descriptor = it as PropertyElement

                        val deserializedSignature =
                            if (descriptor.isPrimary() && InlineClassChecks.isInlineClass(descriptor.containingDeclaration()))
                            {
                                // A primary constructor of an inline class must map to a
                                // constructor-impl signature ending in ")V"; everything from the
                                // last V on is replaced by the descriptor of the containing class,
                                // e.g. "...(I)V" becomes "...(I)" plus that descriptor.
                                val methodName = SignatureMapper.map(descriptor).asString()

                                // require throws IllegalArgumentException with this message when
                                // the mapped name breaks that shape.
                                require(methodName.contains("constructor-impl") && methodName.endsWith(")V")) {
                                    "Invalid signature of $descriptor: $methodName"
                                }

                                methodName.substringBeforeLast("V") +
                                    JvmDescriptors.descriptorOf(ClassTypes.of(descriptor.containingDeclaration()).className())
                            }
                            else
                            {
                                SignatureMapper.map(descriptor).asString()
                            }

                        deserializedSignature == signature
                    }
                }
                else
                {
                    members = container.functions(SimpleName.identifier(chainId))
                    matchNameAndSignature = members.filter {
                        // Functions match only when their mapped JVM signature equals the stored
                        // one exactly.
                        SignatureMapper.map(it as FunctionElement).asString() == signature
                    }
                }

                // Zero and several matches are both errors: the message lists every candidate
                // member one per line, or says no members were found.
                if (matchNameAndSignature.size != 1)
                {
                    val allMembers = members.joinToString("\n", transform = MemberLambdas.describeMember)
                    throw UnsupportedTypeException(
                        "Function '$chainId' (JVM signature: $signature) not resolved in $container:" +
                            if (allMembers.length == 0) " no members found" else "\n" + allMembers
                    )
                }
                // single() succeeds here because exactly one match remains.
                return matchNameAndSignature.single() as FunctionElement
            }
            3 ->
            {
                // Task 3: a type with no arguments returns an empty list before the lazy parameter
                // types are built.
                val patientIdentity = secondArg as PatientIdentity
                val getOn = patientIdentity.type.arguments()

                if (getOn.isEmpty())
                {
                    return emptyList<Any?>()
                }

                // The parameterized types are computed lazily and shared by every argument's
                // owner.
                val parameterizedTypes = Lazies.create(2, TypeLambda(0, patientIdentity))

                val prependStatement = getOn.mapIndexed { index, element ->
                    val countedItem = element as CountedItem

                    // Star projections map to TypeProjection.star and get no owner or element
                    // type.
                    if (countedItem.isStar())
                    {
                        TypeProjection.star
                    }
                    else
                    {
                        val message = countedItem.type()

                        // Owners are built only when the stored action is non-null; otherwise each
                        // element type has a null owner.
                        val owner = when (firstArg as Action?)
                        {
                            null -> null
                            else -> ListOwner(patientIdentity, index, parameterizedTypes, 0)
                        }

                        val itemType = PatientIdentity(message, owner)

                        // The projection kind's position selects the projection's variance code.
                        when (countedItem.projectionKind().ordinal)
                        {
                            // For example an argument whose projection kind has ordinal 1 becomes
                            // TypeProjection(2, itemType); ordinals above 2 throw.
                            0 -> TypeProjection(1, itemType)
                            1 -> TypeProjection(2, itemType)
                            2 -> TypeProjection(3, itemType)
                            else -> throw UnreachableBranchException(false)
                        }
                    }
                }

                // The result keeps the order and count of the type arguments.
                return prependStatement
            }
            4 ->
            {
                val gestureDetector = firstArg as ListCallback
                val wrapper = secondArg as AccessibilityManager

                // Task 4 removes the accessibility state listener, then the touch exploration
                // listener if one is kept, then the services listener.
                wrapper.removeAccessibilityStateChangeListener(gestureDetector)

                val target = gestureDetector.touchExplorationListener

                if (target != null)
                {
                    wrapper.removeTouchExplorationStateChangeListener(target)
                }

                // The services listener is removed only on Android 13 (API 33) and newer, where
                // the platform offers that listener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                {
                    val gestureRunnable = gestureDetector.servicesListener

                    if (gestureRunnable != null)
                    {
                        ServicesListenerCompat.remove(wrapper, ListenerCasts.asServicesListener(gestureRunnable))
                    }
                }

                return Unit
            }
            5 ->
            {
                val viewHolder = firstArg as ScanImageBinding

                val crossfadeBinding = viewHolder.request as RequestResult

                val maxHeight = viewHolder.anchors().positionOf(secondArg)

                // positionOf yields NaN when secondArg has no position; then offset, velocity and
                // target are left alone.
                if (!maxHeight.isNaN())
                {
                    val audioManager = crossfadeBinding.state
                    (audioManager.offset as FloatState).set(maxHeight)

                    (audioManager.velocity as FloatState).set(0.0f)
                    viewHolder.setTarget(null)
                }

                // The current value is set in both cases, after any state update above.
                viewHolder.setCurrent(secondArg)

                return Unit
            }
            6 ->
            {
                val firestoreDb = (firstArg as Filterable).tracker
                val whereField = secondArg as TrackerListener

                // Under the tracker's lock, tracking stops only when this call removed the
                // listener and it was the last one; removing an unknown listener leaves tracking
                // running.
                synchronized(firestoreDb.lock) {
                    if (firestoreDb.listeners.remove(whereField) && firestoreDb.listeners.isEmpty())
                    {
                        firestoreDb.stopTracking()
                    }
                }

                return Unit
            }
            7 ->
            {
                // Task 7 builds "@", the canonical class name, then the entries in parentheses
                // joined by ", "; an empty map gives "@a.B()" for class a.B.
                val builder = StringBuilder()
                builder.append('@')
                builder.append((firstArg as Class<*>).canonicalName)
                (secondArg as Map<*, *>).entries.joinTo(builder, ", ", "(", ")", transform = EntryFormatter.instance)
                return builder.toString()
            }
            8 ->
            {
                // Task 8: each metadata long packs eight one-byte slot states, and slot n's key is
                // elements[n].
                val valueBase = firstArg as ValueBase
                val keys = valueBase.elements
                val states = valueBase.metadata
                val viewModel = secondArg as ValueHolder

                // With fewer than two metadata words lastStateIndex is negative and nothing is
                // visited.
                val lastStateIndex = states.size - 2

                if (lastStateIndex >= 0)
                {
                    var index = 0
                    while (true)
                    {
                        // E.g. a word of eight 0x80 bytes has every high bit set and every low bit
                        // clear, matches the mask and is skipped whole.
                        var state = states[index]

                        // Skip metadata words without any full slot.
                        if ((state.inv() shl 7 and state and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L)
                        {
                            // The last word may hold fewer than 8 slots.
                            val total = 8 - (index - lastStateIndex).inv().ushr(31)

                            // For a word before the last, (index - last) is negative, inv() is
                            // non-negative and total is 8; on the last word inv() of 0 is -1, ushr
                            // 31 gives 1 and total is 7.
                            for (totalIndex in 0 until total)
                            {
                                // A byte below 0x80 marks a full slot.
                                if ((state and 0xffL) < 128L)
                                {
                                    // Word index times 8 plus byte position gives the slot, e.g.
                                    // word 2, byte 3 is key 19.
                                    val key = keys[(index shl 3) + totalIndex]

                                    viewModel.record(key)
                                }

                                state = state shr 8
                            }

                            // Only the last word has total below 8, so this ends the walk right
                            // after it.
                            if (total != 8) break
                        }

                        // Also reached for skipped words, so a skipped last word still ends the
                        // loop.
                        if (index == lastStateIndex) break
                        index++
                    }
                }

                return Unit
            }
            11 ->
            {
                // Task 11 builds a setter element inside the container computed from the module,
                // named ClassDescriptor.className, with a one-element list holding the built-ins'
                // Any type.
                val classListener = firstArg as ClassDescriptor
                val constructor0 = classListener.computeContainer
                val classMapping = classListener.module
                val classId = constructor0.invoke(classMapping) as DeclarationParent
                val constructor1 = ClassDescriptor.className
                val defaultClassListener = classMapping.builtIns()
                val constructor2 = defaultClassListener.anyType()
                val sdk = secondArg as StorageProvider
                val serial = SetterElement(classId, constructor1, 4, 2, listOf(constructor2), sdk)
                // The element is initialized right after construction, with a synthetic scope over
                // the same storage, an empty set and null.
                serial.initialize(SyntheticScope(sdk, serial), emptySet(), null)
                return serial
            }
            12 ->
            {
                // Task 12 creates an enum entry element in the fragment's containing module, with
                // a DispatchingLambda of kind 20 over the fragment and the storage from secondArg.
                val fragment = firstArg as BaseFragment

                val classMapping = fragment.containingModule()
                val classDescriptor = DispatchingLambda(20, firstArg)
                val constructorId = secondArg as LockBasedStorage

                val classId = EnumEntryElement(classMapping, constructorId, classDescriptor)

                return classId
            }
            13 ->
            {
                val namespace = firstArg as EnumEntryElement

                // Both reads take the module of namespace.classDescriptor(): one is the lookup's
                // scope, the other goes into the KodeinHolder with the storage; the found class's
                // default type is returned.
                val descriptor = namespace.classDescriptor()

                val path = descriptor.module
                val packageId = ClassDescriptor.classId

                val localDescriptor = namespace.classDescriptor()
                val name = localDescriptor.module
                val classId = secondArg as StorageProvider

                val kodeinHolder = KodeinHolder(classId, name)
                val elementResourceDescriptor = ClassLookup.find(path, packageId, kodeinHolder).defaultType()

                return elementResourceDescriptor
            }
            14 ->
            {
                val fragment = firstArg as BindingFragment

                val fragmentDescendant = fragment.resolution

                // Task 14 wraps the fragment's resolution parts in a new context for a fragment
                // over a different class element.
                val components = fragmentDescendant.components as ResolverComponents

                // Same components, passed in constructor order.
                val copiedComponents = ResolverComponents(
                    components.storage,
                    components.resolverCache,
                    components.binaryFinder,
                    components.deserializedFinder,
                    components.signaturePropagator,
                    components.errorReporter,
                    components.memberCache,
                    components.sourceFactory,
                    components.moduleResolver,
                    components.evaluator,
                    components.lookupTracker,
                    components.supertypeLoop,
                    components.reflectionTypes,
                    components.module,
                    components.annotationTypes,
                    components.annotationResolver,
                    components.checker,
                    components.typeEnhancement,
                    components.settings,
                    components.typeChecker,
                    components.nullabilityState,
                    components.syntheticProvider
                )

                val resolutionContext = ResolutionContext(
                    copiedComponents,
                    fragmentDescendant.typeResolver as TypeResolver,
                    fragmentDescendant.lazyResolver as Lazy<*>
                )

                // The new fragment keeps the old one's containing declaration and source but takes
                // secondArg as its class element.
                val newDescriptor = BindingFragment(resolutionContext, fragment.containingDeclaration(), fragment.source, secondArg as ClassElement)

                return newDescriptor
            }
            17 ->
            {
                // Task 17 builds a constructor element for the alias from the given constructor,
                // keeping its annotations, callable kind and the alias's source.
                val text = firstArg as AliasConstructorElement
                val storage = text.storage
                val declarationParent = secondArg as ConstructorElement
                val annotationFilter = (declarationParent as Annotated).getAnnotations()
                val function = declarationParent as FunctionElementImpl
                val genericSchemaDoc = function.callableKind()
                val alias = text.alias
                val source = (alias as SourceOwner).source()

                val messageId = AliasConstructorElement(storage, text.alias, declarationParent, text, annotationFilter, genericSchemaDoc, source)

                val aliasElement = alias as AliasElement
                val substitutor =
                    if (aliasElement.classDescriptorOrNull() == null) null
                    else TypeSubstitutor.create(aliasElement.expandedType())

                // An alias that expands to no class returns null before the new element is
                // initialized, so callers never receive a half-built element.
                if (substitutor == null)
                {
                    return null
                }

                // Receivers are substituted through the alias's expanded type; a missing dispatch
                // receiver stays null.
                val dispatchReceiver = function.dispatchReceiver?.substitute(substitutor)
                val contextReceivers = function.contextReceivers().map { it.substitute(substitutor) }
                val typeAlias = alias as TypeAliasBase
                // Initialization takes the alias's type parameters and visibility, the source
                // element's kind and flags, and no extension receiver.
                messageId.initializeFunction(
                    null,
                    dispatchReceiver,
                    contextReceivers,
                    typeAlias.typeParameters(),
                    text.kind(),
                    text.flags,
                    1,
                    typeAlias.visibility
                )
                return messageId
            }
            19 ->
            {
                // Task 19 looks up a built-in class by the entry's url string and returns its
                // default type.
                val valueHolder = firstArg as ResolutionContext

                val visibility = (valueHolder.components as ResolverComponents).module.builtIns()
                val url = (secondArg as PhotoUrlAndName).url

                return visibility.classFor(url).defaultType()
            }
            20 ->
            {
                // Task 20 hands the descriptor to the stack's onEntry and returns Unit.
                val mapper = firstArg as EntryStack
                val constructor = secondArg as ConstructorDescriptor

                mapper.onEntry(constructor)

                return Unit
            }
            23 ->
            {
                // Task 23 calls update with false and returns Unit.
                val fragment = (firstArg as SizeProvider)
                val classDescriptor = (secondArg as ConstructorDescriptor)

                fragment.update(classDescriptor, false)

                return Unit
            }
            24 ->
            {
                // Tasks 24 and 25 resolve the same way, against the context's qualifiers; 24 takes
                // the annotations of a callable descriptor, 25 an annotation set directly.
                val declarationParent = (firstArg as ResolutionContext)
                val annotationFilter = (secondArg as CallableDescriptor).getAnnotations()

                val subject = (declarationParent.components as ResolverComponents).annotationResolver
                    .resolve(declarationParent.qualifiers.value as TypeQualifiers, annotationFilter)
                return subject
            }
            25 ->
            {
                val declarationParent = (firstArg as ResolutionContext)
                val genericSchemaDoc = (secondArg as AnnotationSet)

                val subject = (declarationParent.components as ResolverComponents).annotationResolver
                    .resolve(declarationParent.qualifiers.value as TypeQualifiers, genericSchemaDoc)
                return subject
            }
            26 ->
            {
                // Task 26 returns a new package element over the holder's resolution and the given
                // type.
                val findAppointment = PackageElement((firstArg as ResolverHolder).resolution, secondArg as ItemValue)
                return findAppointment
            }
            27 ->
            {
                // The message is logged only when verbose logging is on for the FragmentManager
                // tag; the view group is then passed on with the stored object's members.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE))
                {
                    Log.v("FragmentManager", "Animating to start")
                }

                val start = firstArg as m_2
                val s = start.f
                val q = start.q
                val viewGroup = secondArg as ViewGroup
                s.d(q, l(start, viewGroup))

                return Unit
            }
            28 ->
            {
                // Only reads the values; nothing is resolved here.
                val resolverCache = ((firstArg as ResolutionContext).components as ResolverComponents).resolverCache
                val owner = (secondArg as BaseConfirm).owner

                // Task 28 returns null whatever the values, though the casts above still fail for
                // arguments of other types.
                return null
            }
            else ->
            {
                // Only reads the values; nothing is resolved here.
                val memberCache = ((firstArg as ScopeOwner).resolution.components as ResolverComponents).memberCache
                val variable = (secondArg as Ref.ObjectRef<*>).element as VariableElement

                // Reached by task 29 and every id without its own branch; it returns null after
                // the casts.
                return null
            }
        }
    }
}
