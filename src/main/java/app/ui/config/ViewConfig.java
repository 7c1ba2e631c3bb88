package app.ui.config;

/**
 * Common base of the tutorial screens' view configs: BaseConfig for the step cards and FlagConfig
 * for the media player, both picked per tutorial step.
 */
public abstract class ViewConfig {
}
