/*
 * Immutable triple of close, occlusal and open scores with value equality. equals compares each
 * score with Float.compare, so NaN equals NaN while 0.0f and -0.0f differ. hashCode and toString
 * use the same three fields.
 */
package app.dental;

import app.format.StatementBindingHelper;
import app.util3.CommonUtils;

public final class Aperture2 {
    public final float closeScore;
    public final float occlusalScore;
    public final float openScore;

    public Aperture2(float closeScore, float occlusalScore, float openScore) {
        this.closeScore = closeScore;
        this.occlusalScore = occlusalScore;
        this.openScore = openScore;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Aperture2)) return false;
        Aperture2 aperture = (Aperture2) o;
        if (Float.compare(this.closeScore, aperture.closeScore) != 0) return false;
        if (Float.compare(this.occlusalScore, aperture.occlusalScore) != 0) return false;
        return Float.compare(this.openScore, aperture.openScore) == 0;
    }

    public int hashCode() {
        // The close score's hash times 31 seeds CommonUtils.hashCombineFloat together with the
        // occlusal score, and the open score's hash is added last.
        int result = CommonUtils.hashCombineFloat(Float.hashCode(this.closeScore) * 31, this.occlusalScore, 31);
        return Float.hashCode(this.openScore) + result;
    }

    /**
     * Prints under the name "Aperture", not under the class name.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("Aperture(closeScore=");
        sb.append(this.closeScore).append(", occlusalScore=").append(this.occlusalScore).append(", openScore=");
        return StatementBindingHelper.appendFloatAndString(sb, this.openScore, ")");
    }
}
