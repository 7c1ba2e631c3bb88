/*
 * An ImportAvatarAction that holds an int source. Equality compares only that int, hashCode hashes
 * it through IntHasher, and toString shows Codecs.sourceName of the source rather than the raw
 * number.
 */
package app.action2;

import app.domain.user.Codecs;
import app.scan.ui3.IntHasher;

public final class ImportExternalAvatar extends ImportAvatarAction {
    public final int source;

    public ImportExternalAvatar(int source) {
        this.source = source;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImportExternalAvatar)) {
            return false;
        }
        // Equal sources give equal hashes, because hashCode reads nothing but source.
        if (this.source == ((ImportExternalAvatar) obj).source) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return IntHasher.hash(this.source);
    }

    @Override
    public final String toString() {
        return "ImportExternalAvatar(source=" + Codecs.sourceName(this.source) + ")";
    }
}
