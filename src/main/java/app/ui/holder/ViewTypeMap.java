package app.ui.holder;



public abstract class ViewTypeMap {
  // Lookup table for a switch over a five-value enum.
  public static final int[] mapping;

  static {
    // Sized by the five enum values. Only index 1 is set, so every other entry maps to 0.
    int[] table = new int[5];
    try {
      table[1] = 1;
    } catch (NoSuchFieldError e) {
    }
    mapping = table;
  }
}
