package app.dental;

public interface Alignable {
    float angulation();

    CameraPosition getPosition();

    Alignable withAngulation(float angulation);

    /** The camera position: targets are put in its order (SortComparator kind 10), stably. */
    default CameraPosition alignment() {
        return getPosition();
    }
}
