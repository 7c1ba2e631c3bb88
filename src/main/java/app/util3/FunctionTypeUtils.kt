/*
 * Reads and builds function types from their type arguments and annotations. The arguments are
 * laid out as context receivers, then an optional extension receiver, then value parameters, with
 * the return type last. createFunctionType writes this layout and records the receiver and the
 * context-receiver count as annotations, and the reading helpers use those annotations to slice
 * the list apart again. isBuiltinFunctionType rests on functionKind, and Aperture stands apart,
 * choosing an OcclusalPhase from three readings.
 */
package app.util3

import app.annotations.AnnotationList
import app.annotations.Annotations
import app.annotations.BuiltInAnnotation
import app.annotations.NoAnnotations
import app.builtins.BuiltIns
import app.builtins.FunctionAnnotationNames
import app.builtins.FunctionArgumentNames
import app.collections.CollectionHelpers
import app.constants.IntValue
import app.constants.StringValue
import app.dental.CloseDetection
import app.dental.Occlusal4
import app.dental.Open4
import app.dental.Unknown
import app.descriptors.ClassDeclaration
import app.descriptors.Declaration
import app.kinds.FunctionKind
import app.kinds.FunctionKindResolver
import app.kinds.NormalKind
import app.kinds.SuspendKind
import app.lookup.LookupDefaults
import kotlin.reflect.jvm.internal.impl.name.Name as SimpleName
import app.naming.DeclarationNames
import app.occlusion.OcclusalPhase
import app.types.AttributeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeProjection as CountedItem
import app.types.FunctionType
import app.types.FunctionTypeFactory
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ItemValue
import app.types.ItemWrapper

public val ItemValue.contextReceiverCount: Int
    get() {
        // Without the context-receivers annotation the count is 0; otherwise it is the
        // annotation's count argument, read as an IntValue.
        val annotation = annotations.findAnnotation(FunctionAnnotationNames.contextReceivers) ?: return 0
        val arguments = annotation.valueArguments()
        return ((arguments.getValue(FunctionArgumentNames.count) as IntValue).value as Number).toInt()
    }

public fun BuiltIns.createFunctionType(
    annotations: Annotations,
    receiverType: ItemValue?,
    contextReceterTypes: List<ItemValue>,
    parameterTypes: ArrayList<ItemValue>,
    returnType: ItemValue,
    isSuspendFunction: Boolean
): FunctionType {
    // Capacity is exact: every context receiver, the receiver if present, every parameter and the
    // return type.
    val list = ArrayList<ItemWrapper>(
        contextReceterTypes.size + parameterTypes.size + (if (receiverType != null) 1 else 0) + 1
    )
    list.addAll(contextReceterTypes.map { ItemWrapper(it) })
    CollectionHelpers.addIfNotNull(list, if (receiverType != null) ItemWrapper(1, receiverType) else null)
    for (parameterType in parameterTypes) {
        list.add(ItemWrapper(parameterType))
    }
    list.add(ItemWrapper(returnType))
    // Arity counts everything but the return type: one context receiver, a receiver and two
    // parameters give a list of 5 and arity 4, so Function4 or its suspend counterpart.
    val arity = contextReceterTypes.size + parameterTypes.size + (if (receiverType == null) 0 else 1)

    val functionClass = if (isSuspendFunction) {
        suspendFunction(arity)
    } else {
        FunctionArgumentNames.functionName
        builtInClass("Function$arity")
    }

    // Marks the extension receiver and the number of context receivers unless already annotated.
    var newAnnotations = annotations
    // These annotations are what contextReceiverCount and getExtensionReceiverType read back; an
    // annotation already present under the same name is kept as is.
    if (receiverType != null) {
        val fqName = FunctionAnnotationNames.extensionReceiver
        if (!newAnnotations.hasAnnotation(fqName)) {
            val combined = newAnnotations + BuiltInAnnotation(this, fqName, emptyMap())
            newAnnotations = if (combined.isEmpty()) NoAnnotations.INSTANCE else AnnotationList(0, combined)
        }
    }
    if (contextReceterTypes.isNotEmpty()) {
        val count = contextReceterTypes.size
        val fqName = FunctionAnnotationNames.contextReceivers
        if (!newAnnotations.hasAnnotation(fqName)) {
            val arguments = mapOf(FunctionArgumentNames.count to IntValue(count))
            val combined = newAnnotations + BuiltInAnnotation(this, fqName, arguments)
            newAnnotations = if (combined.isNotEmpty()) AnnotationList(0, combined) else NoAnnotations.INSTANCE
        }
    }

    return FunctionTypeFactory.create(AttributeFactory.fromAnnotations(newAnnotations), functionClass, list)
}

public fun ItemValue.getFunctionTypeClassId(): SimpleName? {
    // Reads the parameterName annotation. The result is null when the annotation is missing, has
    // other than one argument, or that argument is not a string forming a valid identifier.
    val annotation = annotations.findAnnotation(FunctionAnnotationNames.parameterName) ?: return null
    val stringValue = annotation.valueArguments().values.singleOrNull() as? StringValue
    if (stringValue != null) {
        val name = (stringValue.value as String?)?.takeIf { SimpleName.isValidIdentifier(it) }
        if (name != null) {
            return SimpleName.identifier(name)
        }
    }
    return null
}

/**
 * The checks run in the order X, Y, XX, so the first reading that NumberChecks.isLargest accepts
 * and that also exceeds its own old value picks the phase. When none qualifies the result is
 * Unknown, and all six values go to whichever phase is built.
 */
public fun Aperture(
    krane_X: Float?,
    krane_Y: Float?,
    krane_XX: Float?,
    X_old: Float,
    Y_old: Float,
    Z_old: Float
): OcclusalPhase =
    if (NumberChecks.isLargest(krane_X, arrayOf<Number?>(krane_Y, krane_XX)) && krane_X!! > X_old) CloseDetection(
        krane_X,
        krane_Y,
        krane_XX,
        X_old,
        Y_old,
        Z_old
    ) else if (NumberChecks.isLargest(krane_Y, arrayOf<Number?>(krane_X, krane_XX)) && krane_Y!! > Y_old) Occlusal4(
        krane_X,
        krane_Y,
        krane_XX,
        X_old,
        Y_old,
        Z_old
    ) else if (NumberChecks.isLargest(krane_XX, arrayOf<Number?>(krane_X, krane_Y)) && krane_XX!! > Z_old) Open4(
        krane_X,
        krane_Y,
        krane_XX,
        X_old,
        Y_old,
        Z_old
    ) else Unknown(
        krane_X,
        krane_Y,
        krane_XX,
        X_old,
        Y_old,
        Z_old
    )

public val ItemValue.contextReceiverTypes: List<ItemValue>
    get() {
        isBuiltinFunctionType
        val count = contextReceiverCount
        return if (count == 0) {
            emptyList()
        } else {
            // Context receivers are the first count type arguments, so the slice starts at 0.
            arguments().subList(0, count).map {
                it.type()
            }
        }
    }

public val Declaration?.functionKind: FunctionKind?
    get() {
        // Only built-in class declarations have a kind; anything else, including null, gives null.
        // The kind is resolved from the parent and short name of the qualified name, and an unsafe
        // or empty name gives null.
        if (this !is ClassDeclaration) return null

        if (!BuiltIns.isBuiltIn(this)) return null

        LookupDefaults.defaultValue
        val fqName = DeclarationNames.qualifiedNameOf(this)
        if (fqName.isSafe() && !fqName.text.isEmpty()) {
            val resolver = FunctionKindResolver.DEFAULT
            val shortName = fqName.toSafe().shortName()
            return resolver.resolve(fqName.parent().toQualified(), shortName)?.kind
        }
        return null
    }

public fun ItemValue.getExtensionReceiverType(): ItemValue? {
    isBuiltinFunctionType
    if (annotations.findAnnotation(FunctionAnnotationNames.extensionReceiver) == null) {
        return null
    }
    val count = contextReceiverCount
    // The receiver sits just after the context receivers, so with two context receivers it is
    // argument 2.
    return arguments()[count].type()
}

public val ItemValue.valueParameterTypes: List<CountedItem>
    get() {
        isBuiltinFunctionType

        val arguments = arguments()
        val count = contextReceiverCount
        // Skips the context receivers and the receiver, and drops the last argument, the return
        // type. For [C, R, P1, P2, Ret] with one context receiver this is subList(2, 4), giving P1
        // and P2 as projections rather than types.
        val subArgs = arguments.subList(
            (if (isBuiltinFunctionType && annotations.findAnnotation(FunctionAnnotationNames.extensionReceiver) != null) 1 else 0) + count,
            arguments.size - 1
        )
        return subArgs
    }

public val ItemValue.isBuiltinFunctionType: Boolean
    get() {
        val classDescriptor = typeConstructor().declaration()
        // True only for the normal and suspend function kinds; a constructor with no declaration
        // gives false.
        return if (classDescriptor != null) {
            val kind = classDescriptor.functionKind
            kind == NormalKind.INSTANCE || kind == SuspendKind.INSTANCE
        } else {
            false
        }
    }
