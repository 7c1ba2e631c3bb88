/*
 * Six drawing tool choices, with None as one of the constants.
 */
package app.events;

public enum DrawingTool {
  Pen,

  Circle,

  Rectangle,

  Text,

  Arrow,

  None
}
