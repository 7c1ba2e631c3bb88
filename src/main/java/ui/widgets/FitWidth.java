/*
 * A FitSpec value holding one flag, constrainHeight; equals, hashCode and toString all depend on
 * that flag alone, so two instances with the same flag are interchangeable as keys.
 */
package ui.widgets;

import app.util3.CommonUtils;

public final class FitWidth implements FitSpec {
  public final boolean constrainHeight;

  public FitWidth(boolean constrainHeight) {
    this.constrainHeight = constrainHeight;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof FitWidth)) {
      return false;
    } else {
      FitWidth other = (FitWidth)o;
      return this.constrainHeight == other.constrainHeight;
    }
  }

  @Override
  public final int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false.
    return Boolean.hashCode(this.constrainHeight);
  }

  @Override
  public final String toString() {
    return CommonUtils.appendBoolAndString(")", (new StringBuilder("FitWidth(constrainHeight=")), this.constrainHeight);
  }
}
