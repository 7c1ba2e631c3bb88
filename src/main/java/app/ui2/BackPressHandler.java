/*
 * Turns the player's closed and completed events into a back press on the hosting activity's
 * dispatcher; start, pause and resume events do nothing.
 */
package app.ui2;

import app.player.PlayerListener;

public final class BackPressHandler implements PlayerListener
{
  public final StandaloneVideoFragment fragment;

  public BackPressHandler(StandaloneVideoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onStarted() {
  }

  @Override
  public final void onPaused() {
  }

  @Override
  public final void onClosed() {
    // requireActivity throws IllegalStateException if the fragment is no longer attached when the
    // event arrives.
    this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
  }

  @Override
  public final void onResumed() {
  }

  @Override
  public final void onCompleted() {
    this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
  }
}
