/*
 * Two checks on scan data: whether an id list admits a patient, either through a wildcard or
 * through the patient's id as a string, and which of five shape codes a detection's aperture and
 * angulation produce.
 */
package app.util3;

import app.dental.Angles;
import app.dental.Angulation;
import app.dental.Aperture;
import app.dental.DetectionData;
import app.dental.FrontAperture;
import app.dental.NoAperture;
import app.dental.SideAperture;
import app.dental.TiltedAperture;
import resources.cache.UnreachableBranchException;

import java.util.List;

public abstract class ModifierUtils {
    public static final boolean matchesWildcard(final List ids, final Integer patientPersistenceId, final boolean isWildcard) {
        // A null list never matches, and "*" matches only when isWildcard is set; ids are compared
        // as strings, so patient 12 matches the entry "12".
        return (isWildcard && ids != null && ids.contains("*")) || (patientPersistenceId != null && ids != null && ids.contains(patientPersistenceId.toString()));
    }

    public static final int classifyShape(final DetectionData detection) {
        final Aperture aperture = detection.getAperture();
        // Checks run in this order, so an aperture matching several of these types takes the first
        // code that applies.
        if (aperture instanceof FrontAperture) {
            return 1;
        }
        if (aperture instanceof SideAperture) {
            return 4;
        }
        // Tilted apertures split on angulation: Angles with x below 0 give 2, x of 0 or more gives
        // 3, and any other angulation gives 5.
        if (aperture instanceof TiltedAperture) {
            final Angulation angulation = detection.getAngulation();
            if (angulation instanceof Angles) {
                return ((((Angles)angulation).x < 0.0f) ? 2 : 3);
            }
            return 5;
        }
        else {
            if (aperture instanceof NoAperture) {
                return 5;
            }
            // A null aperture, or any Aperture type not listed above, ends here.
            throw new UnreachableBranchException(false);
        }
    }
}
