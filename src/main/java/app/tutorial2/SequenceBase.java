/*
 * Abstract toggleable tutorial step whose subclasses supply their move list through buildSteps.
 */
package app.tutorial2;

import java.util.List;

public abstract class SequenceBase extends BaseTutorialStep
      implements Toggleable {
   public abstract List buildSteps();
}
