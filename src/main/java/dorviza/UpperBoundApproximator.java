/*
 * Approximates a KotlinType by replacing type parameters with whatever argumentApproximator.A
 * returns for them, and by rebuilding class types from their lower and upper bounds. The method
 * approximate is the entry point and wraps the result of approximateType in a projection.
 * approximateType recurses through type parameters until it reaches a class, then runs
 * approximateClass once on each bound using fixed lower and upper attribute sets. Each
 * approximateClass result carries a flag that decides whether the two bounds are combined with
 * TypeFactory.intersect or kept as a FlexibleType.
 */
package dorviza;

import app.builtins.KotlinBuiltIns;
import app.collections.CollectionUtils2;
import app.core.KeyValuePair;
import app.data.AccountDatabase;
import app.data.BeforeAfterInfo;
import app.descriptor.ClassDescriptor;
import app.descriptor.Declaration;
import app.descriptor.TypeParameterElement;
import app.descriptor.filter.DbStepCapture;
import app.lambda.LibrarySwitchLambda;
import app.types.ApiMappersKt;
import app.types.Annotations;
import app.types.Flaggable;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import app.types.RequestResult;
import app.types.TypeFactory;
import app.types.TypeProjection;
import app.types.TypeUtils;
import app.ui.MediaPlatformAdapter;
import app.util3.TypeAttributeFactory;
import com.google.firebase.messaging.u_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class UpperBoundApproximator extends Flaggable {
    public static final TypeAttributes LOWER_ATTRIBUTES;
    public static final TypeAttributes UPPER_ATTRIBUTES;

    static {
        // Both attribute sets come from identical factory calls and differ only in the level
        // passed to withLevel: 3 for lower bounds and 2 for upper bounds.
        TypeAttributes lowerBase = TypeAttributeFactory.create(2, false, true, null, 5);
        LOWER_ATTRIBUTES = lowerBase.withLevel(3);
        TypeAttributes upperBase = TypeAttributeFactory.create(2, false, true, null, 5);
        UPPER_ATTRIBUTES = upperBase.withLevel(2);
    }

    /**
     * Field initializers run before the constructor body, so this adapter already exists when it
     * is handed to the u_2 constructor.
     */
    public final MediaPlatformAdapter adapter = new MediaPlatformAdapter(17);
    public final u_2 argumentApproximator;

    public UpperBoundApproximator() {
        this.argumentApproximator = new u_2(this.adapter);
    }

    /**
     * The attributes built here only ever reach A, through TypeAttributes.copy, when the input is
     * a type parameter, because the class branch of approximateType switches to LOWER_ATTRIBUTES
     * and UPPER_ATTRIBUTES.
     */
    @Override
    public final kotlin.reflect.jvm.internal.impl.types.TypeProjection approximate(final KotlinType type) {
        return new TypeProjection(
            this.approximateType(type, new TypeAttributes(2, false, false, null, 62)));
    }

    /**
     * Returns the type for one bound, paired with a flag that is true only for the generic-class
     * case, which builds a deferred type; the three earlier cases return false.
     */
    public final KeyValuePair approximateClass(final RequestResult type, final ClassDescriptor declaration, final TypeAttributes attributes) {
        // A type whose constructor has no parameters comes back unchanged with false.
        if (type.getConstructor().getParameters().isEmpty()) {
            return new KeyValuePair(type, false);
        }
        if (KotlinBuiltIns.isArray(type)) {
            // Only the first argument is approximated, keeping its variance, and the array is
            // rebuilt with the same annotations, constructor and nullability.
            final kotlin.reflect.jvm.internal.impl.types.TypeProjection argument = (kotlin.reflect.jvm.internal.impl.types.TypeProjection) type.getArguments().get(0);
            final List arguments = Collections.singletonList(
                new TypeProjection(argument.getVariance(),
                    this.approximateType(argument.getType(), attributes)));
            return new KeyValuePair(TypeFactory.createSimple(type.getAnnotations(), type.getConstructor(), arguments, type.isMarkedNullable()), false);
        } else if (TypeUtils.isError(type)) {
            // An error type is replaced by an error raw type built from the text of its
            // constructor.
            return new KeyValuePair(BeforeAfterInfo.create(AccountDatabase.ERROR_RAW_TYPE, type.getConstructor().toString()), false);
        } else {
            final DbStepCapture substitutor = declaration.getSubstitution(this);
            final Annotations annotations = type.getAnnotations();
            final ApiMappersKt constructor = declaration.getConstructor();
            // The loop walks the declaration's constructor parameters, whereas the emptiness test
            // above used the type's own constructor.
            final Iterable parameters = (Iterable)declaration.getConstructor().getParameters();
            final ArrayList approximatedArguments = new ArrayList(CollectionUtils2.collectionSizeOrDefault(parameters, 10));
            final Iterator iterator = parameters.iterator();

            while(iterator.hasNext()) {
                final TypeParameterElement parameter = (TypeParameterElement)iterator.next();
                // Each argument is the value A returns for the parameter, which is then passed,
                // together with the parameter and the attributes, through chooseRenderer.
                final KotlinType approximated = this.argumentApproximator.A(parameter, attributes);
                approximatedArguments.add(MediaPlatformAdapter.chooseRenderer(parameter, attributes, approximated));
            }

            final List arguments = approximatedArguments;
            // The deferred type carries the substitution and a LibrarySwitchLambda holding the
            // declaration, this approximator, the original type and the attributes; the true flag
            // makes approximateType keep the bounds as a FlexibleType.
            return new KeyValuePair(TypeFactory.createDeferred(annotations, constructor, arguments, type.isMarkedNullable(), substitutor, new LibrarySwitchLambda(declaration, this, type, attributes)), true);
        }
    }

    public final KotlinType approximateType(final KotlinType descriptor, final TypeAttributes attributes) {
        final Declaration declaration = descriptor.getConstructor().getDeclaration();
        final KotlinType approximated;
        // A type parameter is replaced by the result of A, which receives a copy of the attributes
        // from TypeAttributes.copy; that result is approximated again with the unmodified
        // attributes, so recursion continues through further type parameters until a class
        // declaration is reached.
        if(declaration instanceof TypeParameterElement) {
            approximated = this.approximateType(this.argumentApproximator.A((TypeParameterElement)declaration,
                TypeAttributes.copy(attributes, 0, true, null, null, 59)), attributes);
        } else {
            // Any declaration that is neither a type parameter nor a class is rejected with an
            // IllegalStateException naming it.
            if(!(declaration instanceof ClassDescriptor)) {
                final StringBuilder message = new StringBuilder();
                message.append("Unexpected declaration kind: ");
                message.append(declaration);
                throw new IllegalStateException(message.toString().toString());
            }

            // The upper bound must also resolve to a class declaration, and the exception message
            // names both declarations.
            final Declaration upperBoundDeclaration = TypeUtils.upperBound(descriptor).getConstructor().getDeclaration();
            if(!(upperBoundDeclaration instanceof ClassDescriptor)) {
                final StringBuilder message = new StringBuilder();
                message.append("For some reason declaration for upper bound is not a class but \"");
                message.append(upperBoundDeclaration);
                message.append("\" while for lower it's \"");
                message.append(declaration);
                message.append('"');
                throw new IllegalStateException(message.toString().toString());
            }

            // From here on the incoming attributes play no part, because each bound is
            // approximated with its own fixed attribute set.
            final KeyValuePair lowerResult = this.approximateClass(TypeUtils.lowerBound(descriptor), (ClassDescriptor)declaration, UpperBoundApproximator.LOWER_ATTRIBUTES);
            final RequestResult lower = (RequestResult)lowerResult.first;
            final boolean hasErrors = ((Boolean)lowerResult.second).booleanValue();
            final KeyValuePair upperResult = this.approximateClass(TypeUtils.upperBound(descriptor), (ClassDescriptor)upperBoundDeclaration, UpperBoundApproximator.UPPER_ATTRIBUTES);
            final RequestResult upper = (RequestResult)upperResult.first;
            // The bounds are intersected only when both flags are false. For example, when neither
            // bound's constructor has parameters, both bounds come back unchanged with false and
            // are passed to intersect. If either bound took the generic-class path, the pair is
            // kept as a FlexibleType instead.
            if(!hasErrors) {
                final boolean upperHasErrors = ((Boolean)upperResult.second).booleanValue();
                if(!upperHasErrors) {
                    approximated = TypeFactory.intersect(lower, upper);
                    return approximated;
                }
            }

            approximated = new FlexibleType(lower, upper);
        }

        return approximated;
    }
}
