/*
 * A FitSpec value holding one flag, constrainWidth; equals, hashCode and toString all depend on
 * that flag alone, so two instances with the same flag are interchangeable as keys.
 */
package ui.widgets;

import app.util3.CommonUtils;

public final class FitHeight implements FitSpec {
  public final boolean constrainWidth;

  public FitHeight(boolean constrainWidth) {
    this.constrainWidth = constrainWidth;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof FitHeight)) {
      return false;
    } else {
      FitHeight other = (FitHeight)o;
      return this.constrainWidth == other.constrainWidth;
    }
  }

  @Override
  public final int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false.
    return Boolean.hashCode(this.constrainWidth);
  }

  @Override
  public final String toString() {
    return CommonUtils.appendBoolAndString(")", (new StringBuilder("FitHeight(constrainWidth=")), this.constrainWidth);
  }
}
