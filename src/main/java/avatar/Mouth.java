/*
 * Mouth variant of MouthType that holds an aligner, an aperture and an angulation, and compares as
 * a value over those three fields.
 */
package avatar;

public final class Mouth
extends MouthType {

    public final Aligner aligner;
    public final Aperture aperture;
    public final Angulation angulation;

    public Mouth(Aligner aligner, Aperture aperture, Angulation angulation) {
        super("mouth");
        this.aligner = aligner;
        this.aperture = aperture;
        this.angulation = angulation;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Mouth)) {
            return false;
        }
        Mouth mouth = (Mouth)object;
        Aligner aligner = this.aligner;
        Aligner otherAligner = mouth.aligner;
        // Fields are compared by identity, not by equals, so two Mouths match only when they hold
        // the very same three objects.
        if (aligner != otherAligner) {
            return false;
        }
        Aperture aperture = this.aperture;
        Aperture otherAperture = mouth.aperture;
        if (aperture != otherAperture) {
            return false;
        }
        Object angulation = this.angulation;
        Object otherAngulation = mouth.angulation;
        if (angulation != otherAngulation) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes (aligner*31 + aperture)*31 + angulation from the field hashes. It throws
        // NullPointerException if any field is null, although equals accepts nulls.
        return this.angulation.hashCode() + (this.aperture.hashCode() + this.aligner.hashCode() * 31) * 31;
    }

    @Override
    public final String toString() {
        return "Mouth(aligner=" + this.aligner + ", aperture=" + this.aperture + ", angulation=" + this.angulation + ')';
    }
}
