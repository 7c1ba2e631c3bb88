/*
 * Helpers for futures, policy codes and Kotlin type descriptors. A deferred value becomes a
 * FutureHandle by running a labelled callback through RequestRunner, and an int becomes a policy
 * code through its ordinal from IntHasher. isSyntheticOwner inspects a type's classifier and
 * recurses into type-parameter upper bounds.
 */
package app.util3;

import app.dispatch.TaggedCallback;
import app.dispatch6.RequestRunner;
import app.scan.ui3.IntHasher;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import coroutines.DeferredValue;
import descriptors.DescriptorUtils;
import descriptors.inline.InlineClassChecks;
import descriptors.model.ClassDescriptor;
import descriptors.model.Classifier;
import descriptors.model.TypeParameterElement;
import descriptors.names.StandardClassIds;
import futures.FutureHandle;
import resources.cache.UnreachableBranchException;

public abstract class DeferredFutures {
    public static FutureHandle asListenableFuture(final DeferredValue deferred) {
        // The deferred value, tag 23 and the label travel together in one TaggedCallback, and the
        // handle is whatever RequestRunner.executeRequest returns.
        return RequestRunner.executeRequest(new TaggedCallback(deferred, 23, "Deferred.asListenableFuture"));
    }

    public static final int toPolicyCode(int value) {
        // Ordinals 0, 1 and 2 map to 3, 1 and 2; any other ordinal throws
        // UnreachableBranchException.
        switch (IntHasher.ordinalOf(value)) {
            case 0:
                return 3;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                throw new UnreachableBranchException(false);
        }
    }

    public static final boolean isSyntheticOwner(final KotlinType type) {
        final Classifier classifier = type.getConstructor().getDescriptor();
        // && binds tighter than ||, so a null classifier goes straight to the fallback; otherwise
        // the type qualifies at once when its classifier is both a value class and an inline class
        // whose id is not EXCLUDED_CLASS_ID, or when the type itself is an inline class type. The
        // cast to ClassDescriptor is reached only after both class checks pass.
        if (classifier == null || (!InlineClassChecks.isValueClass(classifier) || !InlineClassChecks.isInlineClass(classifier)
                || DescriptorUtils.findClassIdOrFail((ClassDescriptor) classifier).equals(StandardClassIds.EXCLUDED_CLASS_ID))
                && !InlineClassChecks.isInlineClassType(type)) {
            // Fall back to the bound of a type parameter.
            final Classifier parameterClassifier = type.getConstructor().getDescriptor();
            final TypeParameterElement typeParameter;
            if (parameterClassifier instanceof TypeParameterElement) {
                typeParameter = (TypeParameterElement) parameterClassifier;
            } else {
                typeParameter = null;
            }
            // A type parameter qualifies when its upper bound does, checked recursively, so T
            // bounded by a qualifying inline class returns true; a null or non-parameter
            // classifier returns false.
            if (typeParameter == null || !isSyntheticOwner(TypeParameterBounds.upperBoundOf(typeParameter))) {
                return false;
            }
        }
        return true;
    }
}
