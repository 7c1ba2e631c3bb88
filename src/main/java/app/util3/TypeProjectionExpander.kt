/*
 * Turns a Kotlin type into a range of a lower and an upper type. Flexible types are expanded at
 * both bounds and recombined. A captured argument becomes its captured type at one end and a
 * star-projection type at the other. Each class type argument is mapped to a bound pair by
 * variance, expanded recursively, and the pairs are turned back into projected types by
 * buildProjectionType. A type with nothing to expand comes back as both ends.
 */
package app.util3

import app.scan.ui3.IntHasher
import app.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ItemValue
import app.types.TypeFactory
import app.types.TypeOps
import app.types.TypeProjection
import app.types.TypeUtils
import app.types.VarianceUtils
import builtins.KotlinBuiltIns
import capture.ProjectionWrapper
import descriptors.DescriptorUtils
import resources.cache.UnreachableBranchException
import dorviza.ArgumentRange
import dorviza.TypeRange
import typecheck.TypeCheckers


/**
 * kotlin-reflect's type approximation (expanding projected and captured type arguments into a
 * lower and an upper type) merged into VideoSurfaceBinder by R8, moved out of it unchanged.
 * Each method here works only on its arguments and keeps no state between calls.
 */
object TypeProjectionExpander {

    fun expandProjections(type: ItemValue): TypeRange<ItemValue> {
        // A flexible type is expanded at its lower and upper bound separately. The result's lower
        // end is flexible from the lower expansion's lower type to the upper expansion's lower
        // type, and its upper end is built the same way from the two upper types. Each end is
        // rewrapped with the original type's extras.
        if (type.flexibility is FlexibleType) {
            val lowerExpand = expandProjections(TypeFactory.lowerBound(type))
            val upperExpand = expandProjections(TypeFactory.upperBound(type))

            val resultLower = TypeFactory.withNullability(
                TypeOps.flexibleOf(
                    lower = TypeFactory.lowerBound(lowerExpand.lower),
                    upper = TypeFactory.upperBound(upperExpand.lower)
                ),
                TypeFactory.extrasOf(type)
            )

            val resultUpper = TypeFactory.withNullability(
                TypeOps.flexibleOf(
                    lower = TypeFactory.lowerBound(lowerExpand.upper),
                    upper = TypeFactory.upperBound(upperExpand.upper)
                ),
                TypeFactory.extrasOf(type)
            )

            return TypeRange(resultLower, resultUpper)
        }

        // For a captured argument, the captured type, with the nullability of the whole type,
        // forms one end and the star projection of the type forms the other. Which end is which
        // depends on the normalized projection kind, and any other kind throws.
        val typeConstructor = type.constructor
        (typeConstructor as? ProjectionWrapper)?.let { wrapper ->
            val captured = wrapper.projection
            val captureType = TypeUtils.createTypeProjection(captured.type, type.isMarkedNullable)

            return when (IntHasher.normalize(captured.projectionKind)) {
                1 -> {
                    val star = StarProjectionUtils.starProjectionOf(type)
                    TypeRange(captureType, star.lower)
                }
                2 -> {
                    val star = StarProjectionUtils.starProjectionOf(type)
                    TypeRange(
                        TypeUtils.createTypeProjection(star.upper, type.isMarkedNullable),
                        captureType
                    )
                }
                else -> throw AssertionError("Only nontrivial projections should have been captured, not: $captured")
            }
        }

        val classTypeParams = typeConstructor.parameters

        // Arguments are paired with parameters only when the counts match. A type without
        // arguments, or with a mismatch, falls through and is its own lower and upper type.
        if (type.arguments.isNotEmpty() && type.arguments.size == classTypeParams.size) {
            val lowerBoundArgs = ArrayList<ArgumentRange>()
            val upperBoundArgs = ArrayList<ArgumentRange>()

            for (pair in type.arguments.zip(classTypeParams)) {
                val typeArgument = pair.first
                val typeParameter = pair.second

                val declared = typeParameter.variance

                // 3 is the code used for a star projection
                val effectiveVariance = when {
                    typeArgument.isStarProjection -> 3
                    else -> VarianceUtils.computeVariance(declared, typeArgument.projectionKind)
                }

                // Code 0 pins both bounds to the argument type. Code 1 keeps the argument type as
                // the lower bound, with the parameter's lower bound from
                // DescriptorUtils.findPackageScope as the upper. Code 2 is the reverse.
                val mapping = when (IntHasher.normalize(effectiveVariance)) {
                    0 -> ArgumentRange(
                        typeParameter,
                        typeArgument.type,
                        typeArgument.type
                    )
                    1 -> ArgumentRange(
                        typeParameter,
                        typeArgument.type,
                        DescriptorUtils.findPackageScope(typeParameter).lower
                    )
                    2 -> ArgumentRange(
                        typeParameter,
                        DescriptorUtils.findPackageScope(typeParameter).upper,
                        typeArgument.type
                    )
                    else -> throw UnreachableBranchException(false)
                }

                // Star arguments go into both lists as mapped, without recursion.
                if (typeArgument.isStarProjection) {
                    lowerBoundArgs.add(mapping)
                    upperBoundArgs.add(mapping)
                    continue
                }

                // Both bounds are expanded recursively. The lower list keeps the tightest pair
                // (the lower bound's upper end, the upper bound's lower end) and the upper list
                // keeps the widest pair.
                val subArgExpansion = expandProjections(mapping.lowerBound)
                val superArgExpansion = expandProjections(mapping.upperBound)

                lowerBoundArgs.add(
                    ArgumentRange(mapping.typeParameter, subArgExpansion.upper, superArgExpansion.lower)
                )

                upperBoundArgs.add(
                    ArgumentRange(mapping.typeParameter, subArgExpansion.lower, superArgExpansion.upper)
                )
            }

            // When any pair in the lower list fails TypeCheckers.DEFAULT.check, the lower type is
            // not built from that list, and the star projection's upper type is used instead.
            val hasConflict = lowerBoundArgs.any {
                !TypeCheckers.DEFAULT.check(it.lowerBound, it.upperBound)
            }

            val resultLower =
                if (hasConflict) StarProjectionUtils.starProjectionOf(type).upper
                else buildProjectionType(type, lowerBoundArgs)

            var resultUpper = buildProjectionType(type, upperBoundArgs)

            return TypeRange(resultLower, resultUpper)
        }

        return TypeRange(type, type)
    }

    /**
     * Rebuilds type through TypeFactory.buildType with one projection for each pair, in list
     * order. Equal bounds give that type alone.
     */
    fun buildProjectionType(
        type: ItemValue,
        list: ArrayList<ArgumentRange>
    ): ItemValue {
        val arguments = type.arguments.size
        val requirements = list.size

        val types =
            ArrayList<TypeProjection>(list.size)

        for (argument in list) {
            val typeParameter = argument.typeParameter
            val lowerBound = argument.lowerBound
            val upperBound = argument.upperBound
            TypeCheckers.DEFAULT.check(lowerBound, upperBound)

            val projection: TypeProjection = when {
                lowerBound == upperBound -> TypeProjection(lowerBound)

                // A parameter of variance 2 takes the lower bound here, so in the last branch
                // below the variance is never 2 and the kind there is always 2.
                typeParameter.variance == 2 -> TypeProjection(lowerBound)

                // A nullable lower bound, or an upper bound that is not a nullable-marked type
                // variable, yields a projection on the upper bound whose kind is 1 for a
                // variance-3 parameter and 3 otherwise.
                KotlinBuiltIns.isNullable(lowerBound) -> {
                    val kind = when (typeParameter.variance) {
                        3 -> 1
                        else -> 3
                    }
                    TypeProjection(kind, upperBound)
                }

                else -> when {
                    !(KotlinBuiltIns.isTypeVariable(upperBound) && upperBound.isMarkedNullable) -> {
                        val kind = when (typeParameter.variance) {
                            3 -> 1
                            else -> 3
                        }
                        TypeProjection(kind, upperBound)
                    }

                    else -> {
                        val kind = when (typeParameter.variance) {
                            2 -> 1
                            else -> 2
                        }
                        TypeProjection(kind, lowerBound)
                    }
                }
            }

            types.add(projection)
        }

        return TypeFactory.buildType(type, types)
    }
}
