/*
 * Builds JVM-style method signature strings from Kotlin callable descriptors and prefixes them
 * with the name of the class that owns them. qualifiedName filters out declarations that have no
 * named class container. It then calls methodSignature with both flags set. methodSignature
 * renders the receiver, each parameter and the return type through toJvmType, which hands each
 * type to ItemMapper with the default mapping mode and config. Nothing is stored between calls.
 */
package app.util3;

import app.builtins.KotlinBuiltIns;
import app.builtins.StandardNames;
import app.checks.LocalDescriptorChecks;
import app.core.JvmType;
import app.core.RenderMode;
import app.core.TypeMappingMode;
import app.declarations.CallableDescriptor;
import app.declarations.ClassDescriptor;
import app.declarations.ConstructorDescriptor;
import app.declarations.ContainingDeclaration;
import app.declarations.DeclarationDescriptor;
import app.jvmnames.JvmClassMapping;
import app.mapping.JvmMapping;
import app.members.MemberDescriptor;
import app.members.NamedFunction;
import app.members.ReceiverParameter;
import app.members.SyntheticDescriptor;
import app.members.TypedElement;
import app.members.ValueParameterType;
import app.naming.ClassId;
import app.naming.FqNameUnsafe;
import app.typeconfig.JvmTypeMappingConfig;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import app.types.TypeUtils;
import descriptors.DescriptorUtils;
import java.util.List;

/**
 * Kotlin-reflect descriptor helpers that R8 merged into DescriptorMapper, moved out unchanged: they
 * run over kotlin-reflect internals under obfuscated names, and no app job calls them.
 */
public abstract class LibraryDescriptorMapper {
    /**
     * The flags are a bit set where 1 adds the return type and 2 adds the name. So 3 yields
     * name(params)return, which is what qualifiedName asks for, 1 yields (params)return, and 0
     * yields only the parenthesised parameters.
     */
    public static String methodSignature(CallableDescriptor descriptor, int flags) {
        boolean withReturnType;
        boolean withName;
        if ((flags & 1) != 0) {
            withReturnType = true;
        } else {
            withReturnType = false;
        }
        if ((flags & 2) != 0) {
            withName = true;
        } else {
            withName = false;
        }
        StringBuilder sb = new StringBuilder();
        if (withName) {
            // Constructors take the JVM name <init>. Any other descriptor is cast to
            // NamedFunction, so a non-constructor that is not one fails here with
            // ClassCastException.
            if (descriptor instanceof ConstructorDescriptor) {
                sb.append("<init>");
            } else {
                sb.append(((NamedFunction) descriptor).getName().asString());
            }
        }
        sb.append("(");
        // An extension receiver is rendered as the first parameter, before the declared value
        // parameters, which matches how it is passed on the JVM.
        ReceiverParameter receiverParameter = descriptor.getExtensionReceiverParameter();
        if (receiverParameter != null) {
            sb.append(toJvmType(receiverParameter.getType()));
        }
        for (ValueParameterType valueParameter : (List<ValueParameterType>) descriptor.getValueParameters()) {
            sb.append(toJvmType(((TypedElement) valueParameter).getType()));
        }
        sb.append(")");
        if (withReturnType) {
            // Constructors always end in V, whatever their descriptor reports as the return type.
            if (descriptor instanceof ConstructorDescriptor) {
                sb.append("V");
            } else {
                KotlinType returnType = descriptor.getReturnType();
                // A null return type is reported through reportNullParameter, and then throw null
                // raises a NullPointerException.
                if (returnType == null) {
                    KotlinBuiltIns.reportNullParameter(143);
                    throw null;
                }
                FqNameUnsafe unsafe = KotlinBuiltIns.ANY_FQ_NAME;
                // A Unit return becomes V, except when the type also counts as Nothing or the
                // descriptor is a SyntheticDescriptor. Those cases, and every non-Unit type, are
                // mapped through toJvmType.
                if (!KotlinBuiltIns.isTypeOf(returnType, StandardNames.UNIT) || TypeUtils.isNothing(descriptor.getReturnType()) || (descriptor instanceof SyntheticDescriptor)) {
                    sb.append(toJvmType(descriptor.getReturnType()));
                } else {
                    sb.append("V");
                }
            }
        }
        return sb.toString();
    }

    public static final String qualifiedName(DeclarationDescriptor declarationDescriptor) {
        ClassDescriptor container;
        MemberDescriptor original;
        // Each early return gives null: for local declarations, containers that are not classes,
        // containers whose name is special, and originals that are not MemberDescriptor instances.
        if (LocalDescriptorChecks.isLocal(declarationDescriptor)) {
            return null;
        }
        ContainingDeclaration containingDeclaration = declarationDescriptor.getContainingDeclaration();
        if (containingDeclaration instanceof ClassDescriptor) {
            container = (ClassDescriptor) containingDeclaration;
        } else {
            container = null;
        }
        if (container == null) {
            return null;
        }
        if (container.getName().isSpecial) {
            return null;
        }
        // The signature is built from the original descriptor rather than from the one passed in.
        DeclarationDescriptor originalDeclaration = declarationDescriptor.getOriginal();
        if (originalDeclaration instanceof MemberDescriptor) {
            original = (MemberDescriptor) originalDeclaration;
        } else {
            original = null;
        }
        if (original == null) {
            return null;
        }
        String methodSignature = methodSignature(original, 3);
        String mappingName = JvmMapping.NAME;
        // When JvmMapping yields a class id for the container, the mapped internal name is the
        // prefix. Otherwise ItemMapper renders the container in QUALIFIED mode. The result has the
        // form prefix.name(params)return.
        ClassId mappedClassId = JvmMapping.mapToClassId(DescriptorUtils.findClassIdOrFail(container).toUnsafe());
        return (mappedClassId != null ? JvmClassMapping.mapClassId(mappedClassId).getInternalName() : ItemMapper.mapClass(container, RenderMode.QUALIFIED)) + "." + methodSignature;
    }

    /**
     * Every receiver, parameter and return type in this class goes through here, so changing the
     * mode or config changes all signatures at once.
     */
    public static final JvmType toJvmType(KotlinType itemValue) {
        return (JvmType) ItemMapper.mapType(itemValue, TypeMappingMode.DEFAULT, JvmTypeMappingConfig.DEFAULT);
    }

}
