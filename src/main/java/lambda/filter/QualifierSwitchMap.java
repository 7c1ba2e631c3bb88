/*
 * Builds a lookup table sized to the number of NullabilityQualifier constants, with slot 1 mapped
 * to 1, slot 2 mapped to 2 and every other slot left at 0, for use as switch cases.
 */
package lambda.filter;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

public abstract class QualifierSwitchMap {
    public static final int[] $SwitchMap$lambda$filter$StageContinuationA;

    static {
        int[] mapping = new int[NullabilityQualifier.values().length];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lambda$filter$StageContinuationA = mapping;
    }
}
