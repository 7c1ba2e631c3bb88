/*
 * Stateless UiState with one shared instance, instance, and no fields.
 */
package app.di;

import ui.UiState;

public final class LoadingState extends UiState {
    public static final LoadingState instance = new LoadingState();
}
