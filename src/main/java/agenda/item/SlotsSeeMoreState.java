/*
 * Holds a mutable loading flag and passes the constructor argument to the inherited enabled flag.
 */
package agenda.item;

public final class SlotsSeeMoreState extends BooleanState {
    public boolean loading;

    /**
     * Equality and hashing read only the mutable loading field, so changing it while an instance
     * sits in a hash set or map breaks lookups.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SlotsSeeMoreState)) {
            return false;
        }
        return loading == ((SlotsSeeMoreState) obj).loading;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(loading);
    }

    @Override
    public final String toString() {
        return "SlotsSeeMore(loading=" + loading + ")";
    }

    public SlotsSeeMoreState(boolean loading) {
        super(loading);
    }
}
