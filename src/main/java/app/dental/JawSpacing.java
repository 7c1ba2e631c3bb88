/*
 * Wraps one spacing float with value equality. equals has no identity shortcut; instanceof already
 * rejects null, and Float.compare treats NaN as equal to itself.
 */
package app.dental;

import app.format.StatementBindingHelper;

public final class JawSpacing {
    public final float spacing;

    public JawSpacing(float spacing) {
        this.spacing = spacing;
    }

    public boolean equals(Object o) {
        if (!(o instanceof JawSpacing)) {
            return false;
        }
        return Float.compare(this.spacing, ((JawSpacing) o).spacing) == 0;
    }

    public int hashCode() {
        return Float.hashCode(this.spacing);
    }

    public String toString() {
        return StatementBindingHelper.appendFloatAndString(new StringBuilder("JawSpacing(spacing="), this.spacing, ")");
    }
}
