package app.dental;

public interface Alignable {
    float angulation();

    CameraPosition getPosition();

    Alignable withAngulation(float angulation);
}
