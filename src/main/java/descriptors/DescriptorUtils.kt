/*
 * Helpers over the descriptor model that walk declaration graphs, read qualified names and class
 * ids, and unwrap wrapped descriptors. Name lookups come in tolerant forms that return null and a
 * strict form that throws. Class ids are built recursively up a declaration's chain of containers.
 */
package descriptors

import app.util3.CommonUtils
import builtins.KotlinBuiltIns
import capabilities.Capabilities
import graph.FirstMatchHandler
import graph.Traversal
import kotlin.jvm.internal.Ref
import model.ClassDescriptor
import model.ClassMemberDescriptor
import model.ContainingDeclaration
import model.Declaration
import model.Descriptor
import model.EnumEntryElement
import model.PackageFragment
import model.WrappedDescriptor
import model.impl.PackageFragmentImpl
import model.impl.TruncationMode
import model.impl.Unwrappable
import names.ClassId
import names.FqName
import names.SimpleName
import neighbors.NeighborLookup
import resolution.ResolutionContext
import resolve.Descriptors
import java.util.Collections

const val ZERO = 0

private val valueName = SimpleName.identifier("value")

/**
 * Starts Traversal.anyMatches from this mode alone, with ParentRef as the step and
 * DeclaresDefaultValueRef as the test.
 */
fun TruncationMode.declaresDefaultValueInHierarchy(): Boolean = Traversal.anyMatches(
    Collections.singletonList(this),
    ParentRef,
    DeclaresDefaultValueRef
)

/**
 * A fresh Ref holds the match for each call, and the cast requires walk to return a Descriptor or
 * null.
 */
fun findContainingClassId(descriptor: Descriptor, predicate: (Descriptor) -> Boolean): Descriptor? {
    val result = Ref.ObjectRef<Descriptor?>()
    return Traversal.walk(
        Collections.singletonList(descriptor),
        NeighborLookup(false, false),
        FirstMatchHandler(result, predicate)
    ) as Descriptor?
}

/**
 * Gives null for an unsafe name instead of converting it.
 */
fun ContainingDeclaration.findClassFromType(): FqName? {
    val fqName = Descriptors.fqNameUnsafe(this)
    return if (fqName.isSafe()) fqName.toSafe() else null
}

/**
 * Gives null when the type's declaration is not a ClassDescriptor.
 */
fun ResolutionContext.findClassDescriptor(): ClassDescriptor? {
    return type().typeConstructor().declaration() as? ClassDescriptor
}

fun ContainingDeclaration.findPackageScope(): KotlinBuiltIns {
    return Descriptors.module(this).builtIns()
}

/**
 * Example: class B nested in class A in package p gives ClassId(p, A).nested(B). A null receiver,
 * a missing container, any other container kind, or a failed parent lookup gives null.
 */
fun Declaration?.findClassIdOf(): ClassId? {
    val declaration = this ?: return null
    val container = declaration.containingDeclaration ?: return null

    return when (container) {
        is PackageFragment -> ClassId(
            (container as PackageFragmentImpl).fqName,
            declaration.getName()
        )
        is ClassMemberDescriptor -> {
            val containerId = (container as Declaration).findClassIdOf() ?: return null
            containerId.nested(declaration.getName())
        }
        else -> null
    }
}

/**
 * Tries the known name first, then builds one from the container's name plus this name. If both
 * fail, it reports through Descriptors.reportNull and throws.
 */
fun ContainingDeclaration.findClassIdOrFail(): FqName {
    val fqName: FqName? = Descriptors.knownFqName(this)
        ?: Descriptors.fqNameUnsafe(containingDeclaration).child(getName()).toSafe()
    if (fqName == null) {
        Descriptors.reportNull(4)
        throw NullPointerException()
    }
    return fqName
}

fun EnumEntryElement.checkReturnNothing() {
    CommonUtils.checkIsNull(capability(Capabilities.KEY))
}

/**
 * Any other descriptor comes back unchanged. A WrappedDescriptor must also be Unwrappable, or the
 * cast throws.
 */
fun unwrapFakeOverride(
    descriptor: Descriptor
): Descriptor {
    if (descriptor is WrappedDescriptor) {
        return (descriptor as Unwrappable).unwrap()
    }
    return descriptor
}
