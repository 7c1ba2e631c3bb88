/*
 * Contract for a guide step that is also a prompt and toggleable, exposing a count, three flags
 * and a step list.
 */
package app.tutorial2;

import java.util.List;

public interface Guidance extends GuideStep, Prompt, Toggleable {
   int getCount();

   boolean isFlagged();

   boolean isPro();

   boolean isReversed();

   List buildSteps();
}
