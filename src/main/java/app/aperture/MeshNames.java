package app.aperture;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Node names of the mouth model that DentalApertureView treats as groups: the gum meshes, which
 * get the "Gengiva" material, and the meshes whose renderables cast and receive shadows (the key
 * light is the shadow caster). Names must match the model's node names exactly, as in
 * EntityLookup.
 */
public final class MeshNames {
    /** The mandibular and maxillary gum meshes (EntityLookup kinds 6 and 8). */
    public static final List<String> GENGIVA_MESHES =
            Collections.unmodifiableList(Arrays.asList("md_Cylinder_1.005", "mx_Cylinder.004"));

    /** The gums and the arches they hold (EntityLookup kinds 5 to 8). */
    public static final List<String> SHADOWED_MESHES =
            Collections.unmodifiableList(Arrays.asList("md.005", "md_Cylinder_1.005", "mx.005", "mx_Cylinder.004"));

    private MeshNames() {
    }
}
