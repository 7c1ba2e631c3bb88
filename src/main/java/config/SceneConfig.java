package config;

/**
 * The settings DentalApertureView keeps its Filament scene under (its sceneConfig). Only the
 * default exists: the view fixes its assets, lights and camera in its own constructor, and nothing
 * reads the settings back.
 */
public final class SceneConfig {
    public static final SceneConfig DEFAULT = new SceneConfig();

    private SceneConfig() {
    }
}
