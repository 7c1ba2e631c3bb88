// Stand-in for Filament (com.google.android:filament-android / gltfio-android / filament-utils-android),
// which no registry here serves. Nothing is rendered: it keeps plain state under the public API names.
package com.google.android.filament;

public class Camera {
    private final int entity;
    private double focalLength = 28.0;
    private double near = 0.1;
    private double far = 100.0;

    Camera(int entity) {
        this.entity = entity;
    }

    public int getEntity() {
        return entity;
    }

    public void setLensProjection(double focalLength, double aspect, double near, double far) {
        this.focalLength = focalLength;
        this.near = near;
        this.far = far;
    }

    /** In meters, as Filament reports it (the projection takes millimeters). */
    public double getFocalLength() {
        return focalLength / 1000.0;
    }

    public double getNear() {
        return near;
    }

    public double getCullingFar() {
        return far;
    }

    public void setScaling(double xscaling, double yscaling) {
    }
}
