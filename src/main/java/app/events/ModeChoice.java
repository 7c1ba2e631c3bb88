/*
 * Two choices: show before and after, or go to the board.
 */
package app.events;

public enum ModeChoice {
  ShowBeforeAfter,

  GoToBoard
}
