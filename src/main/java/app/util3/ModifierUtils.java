package app.util3;

import app.dental.Angles;
import app.dental.Angulation;
import app.dental.Aperture;
import app.dental.DetectionData;
import app.dental.FrontAperture;
import app.dental.NoAperture;
import app.dental.SideAperture;
import app.dental.TiltedAperture;
import graphics.OutlineShape;
import resources.cache.UnreachableBranchException;
import ui.ViewModelStoreOwnerHolder;

import java.util.List;

public abstract class ModifierUtils {
    public static final ViewModelStoreOwnerHolder withShadowShape(final ViewModelStoreOwnerHolder modifier, final OutlineShape shape) {
        return androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, shape, true, 124927);
    }

    public static final ViewModelStoreOwnerHolder withShadowDefaults(final ViewModelStoreOwnerHolder modifier) {
        return androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, true, 126975);
    }

    /**
     * True when the wildcard is allowed and ids contains "*", or when ids contains the id's
     * decimal string (42 matches "42"). A null ids is always false.
     */
    public static final boolean matchesWildcard(final List ids, final Integer patientPersistenceId, final boolean isWildcard) {
        return (isWildcard && ids != null && ids.contains("*")) || (patientPersistenceId != null && ids != null && ids.contains(patientPersistenceId.toString()));
    }

    /**
     * Front gives 1 and side gives 4. Tilted gives 2 when the Angles x is negative and 3
     * otherwise, or 5 without Angles. No aperture gives 5. Any other aperture, including null,
     * throws.
     */
    public static final int classifyShape(final DetectionData detection) {
        final Aperture aperture = detection.aperture;
        if (aperture instanceof FrontAperture) {
            return 1;
        }
        if (aperture instanceof SideAperture) {
            return 4;
        }
        if (aperture instanceof TiltedAperture) {
            final Angulation angulation = detection.angulation;
            if (angulation instanceof Angles) {
                return ((((Angles)angulation).x < 0.0f) ? 2 : 3);
            }
            return 5;
        }
        else {
            if (aperture instanceof NoAperture) {
                return 5;
            }
            throw new UnreachableBranchException(false);
        }
    }
}
