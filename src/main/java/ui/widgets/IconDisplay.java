package ui.widgets;

/**
 * A view whose icon can be replaced and shown or hidden.
 */
public interface IconDisplay {
  void setIcon(int iconRes);

  void setIconIsVisible(boolean value);
}
