/*
 * Callback receiving the prescan step type of a tapped item.
 */
package app.video;

import app.media3.PrescanStepType;

public interface VideoItemListener {
    void onItemClick(PrescanStepType type);
}
