package app.ui.config;

import app.util3.SelectionToolbarLayout;

public abstract class FlagConfig extends SelectionToolbarLayout {

    public final boolean isVisible;

    /**
     * Holds only visibility; each subclass fixes the value at construction.
     */
    public FlagConfig(boolean isVisible) {
        this.isVisible = isVisible;
    }

}
