/*
 * Static helpers that derive new C.k contexts and map UI states to styles. copyWithDefaults fills
 * in qualifiers and an optional owner, then calls copyWithModifiers, which picks the resolver.
 * withPaddingIfNotEmpty adds qualifiers only for non-empty annotations. resolveCursorRect chooses
 * between two layout queries for an offset, and toStyleSpec turns a NoFlagBase2 into a StyleResult
 * through nested type checks, throwing C1.f_2 on unhandled cases.
 */
package app.util3;

import tutorial.BlankState;
import tutorial.BlankStyle;
import tutorial.DirectionState;
import tutorial.LabelStyle;
import tutorial.LevelState;
import app.tutorial2.MoveDirection;
import app.tutorial2.NoFlagBase2;
import tutorial.PresetState;
import tutorial.PresetStates;
import tutorial.SizedTextStyle;
import tutorial.StatusState;
import tutorial.StyleResult;
import tutorial.ToggleState;
import uitext.UiText;

public abstract class StyleHelpers {
   /**
    * The new C.k always keeps context.Y and uses qualifiers as given. Its resolver is a new J3.j_2
    * over context, declaration, owner and offset when owner is non-null, or context.Z unchanged
    * when owner is null.
    */
   public static final C.k copyWithModifiers(C.k context, Pe.j_2 declaration, ef.d_2 owner, int offset, le.g_2 qualifiers) {
      af.e_2 resolver;
      if (owner != null) {
         resolver = (af.e_2)(new J3.j_2(context, declaration, owner, offset));
      } else {
         resolver = (af.e_2)context.Z;
      }

      return new C.k((af.a_2)context.Y, resolver, qualifiers);
   }

   /**
    * When mask has bit 2 set, the owner argument is discarded and the copy keeps context.Z.
    * Qualifiers come from app.dispatch6.I3_2.b(3, ...) over a Jb.O_2 built with 24 and the
    * declaration, and offset is always 0.
    */
   public static C.k copyWithDefaults(C.k context, Pe.f_2 declaration, ef.d_2 owner, int mask) {
      if ((mask & 2) != 0) {
         owner = null;
      }

      Jb.O_2 computeQualifiers = new Jb.O_2(context, 24, declaration);
      le.g_2 qualifiers = app.dispatch6.I3_2.b(3, computeQualifiers);
      return copyWithModifiers(context, declaration, owner, 0, qualifiers);
   }

   public static final C.k withPaddingIfNotEmpty(C.k context, Qe.h_2 annotations) {
      // isEmpty() ^ true is !isEmpty(). With no annotations the same context object is returned.
      // Otherwise a new C.k keeps Y and Z and takes qualifiers built as in copyWithDefaults, but
      // with 25 and the annotations.
      return annotations.isEmpty() ^ true ? new C.k((af.a_2)context.Y, (af.e_2)context.Z, app.dispatch6.I3_2.b(3, new Jb.O_2(context, 25, annotations))) : context;
   }

   // An offset that shares its line with a neighbouring offset uses layout.a, any other uses layout.j.
   public static final R1.h_2 resolveCursorRect(G1.G_2 layout, int offset) {
      boolean sharesLine;
      // Empty text skips both neighbour checks and always uses layout.j.
      if (layout.a.a.length() != 0) {
         int line = layout.f(offset);
         boolean sameAsPrevious;
         // Offset 0 has no previous offset, and an offset equal to layout.a.a.X.length() has no
         // next one, so f is never called with -1 or one past that length. Example: offset 0 whose
         // next offset lies on the same line uses layout.a.
         if (offset != 0 && line == layout.f(offset - 1)) {
            sameAsPrevious = true;
         } else {
            sameAsPrevious = false;
         }

         sharesLine = sameAsPrevious;
         if (!sameAsPrevious && offset != layout.a.a.X.length()) {
            if (line == layout.f(offset + 1)) {
               sharesLine = true;
            }
         }
      } else {
         sharesLine = false;
      }

      return sharesLine ? layout.a(offset) : layout.j(offset);
   }

   public static final StyleResult toStyleSpec(NoFlagBase2 state) {
      StyleResult result;
      // A PresetState is matched by equals against the PresetStates constants in turn. One that
      // equals none of them must be a ToggleState, whose enabled picks one of two LabelStyles;
      // otherwise C1.f_2 is thrown.
      if (state instanceof PresetState) {
         if (state.equals(PresetStates.ACCENTED)) {
            // Only this preset passes true to LabelStyle. The SizedTextStyle presets use size 8 or
            // 12 and pass an icon argument only in the WITH_ICON cases.
            result = new LabelStyle(2131951626, new UiText(2131951787, 2131099683, false), true);
         } else if (state.equals(PresetStates.SMALL_WITH_ICON)) {
            result = new SizedTextStyle(2131951692, 8, Integer.valueOf(2131231325));
         } else if (state.equals(PresetStates.SMALL)) {
            result = new SizedTextStyle(2131951693, 8, null);
         } else if (state.equals(PresetStates.MEDIUM_WITH_ICON)) {
            result = new SizedTextStyle(2131951649, 12, Integer.valueOf(2131231360));
         } else if (state.equals(PresetStates.MEDIUM_WITH_ICON_SECONDARY)) {
            result = new SizedTextStyle(2131951700, 12, Integer.valueOf(2131231360));
         } else {
            if (!(state instanceof ToggleState)) {
               throw new C1.f_2(false);
            }

            result = ((ToggleState)state).enabled ? new LabelStyle(2131951788, new UiText(2131951789), false)
                  : new LabelStyle(2131951691, new UiText(2131951688), false);
         }
      } else {
         // Anything that is neither a PresetState nor a StatusState throws C1.f_2.
         if (!(state instanceof StatusState)) {
            throw new C1.f_2(false);
         }

         if (state instanceof DirectionState) {
            DirectionState directionState = (DirectionState)state;
            MoveDirection direction = directionState.direction;
            // Both switches map each ordinal 0 to 7 to the same size-14 SizedTextStyle, so flag
            // does not change the result. Ordinals 1 and 5 share one argument, as do 3 and 7, and
            // any ordinal above 7 throws.
            if (directionState.flag) {
               switch (direction.ordinal()) {
                  case 0:
                     result = new SizedTextStyle(2131951839, 14, null);
                     break;
                  case 1:
                     result = new SizedTextStyle(2131951676, 14, null);
                     break;
                  case 2:
                     result = new SizedTextStyle(2131951841, 14, null);
                     break;
                  case 3:
                     result = new SizedTextStyle(2131951678, 14, null);
                     break;
                  case 4:
                     result = new SizedTextStyle(2131951638, 14, null);
                     break;
                  case 5:
                     result = new SizedTextStyle(2131951676, 14, null);
                     break;
                  case 6:
                     result = new SizedTextStyle(2131951867, 14, null);
                     break;
                  case 7:
                     result = new SizedTextStyle(2131951678, 14, null);
                     break;
                  default:
                     throw new C1.f_2(false);
               }
            } else {
               switch (direction.ordinal()) {
                  case 0:
                     result = new SizedTextStyle(2131951839, 14, null);
                     break;
                  case 1:
                     result = new SizedTextStyle(2131951676, 14, null);
                     break;
                  case 2:
                     result = new SizedTextStyle(2131951841, 14, null);
                     break;
                  case 3:
                     result = new SizedTextStyle(2131951678, 14, null);
                     break;
                  case 4:
                     result = new SizedTextStyle(2131951638, 14, null);
                     break;
                  case 5:
                     result = new SizedTextStyle(2131951676, 14, null);
                     break;
                  case 6:
                     result = new SizedTextStyle(2131951867, 14, null);
                     break;
                  case 7:
                     result = new SizedTextStyle(2131951678, 14, null);
                     break;
                  default:
                     throw new C1.f_2(false);
               }
            }
         } else if (state instanceof LevelState) {
            // u.q_2.j turns level into an index from 0 to 4. Indices 3 and 4 give identical
            // styles, and any other index throws C1.f_2.
            int levelIndex = u.q_2.j(((LevelState)state).level);
            if (levelIndex != 0) {
               if (levelIndex != 1) {
                  if (levelIndex != 2) {
                     if (levelIndex != 3) {
                        if (levelIndex != 4) {
                           throw new C1.f_2(false);
                        }

                        result = new SizedTextStyle(2131951667, 12, Integer.valueOf(2131231411));
                     } else {
                        result = new SizedTextStyle(2131951667, 12, Integer.valueOf(2131231411));
                     }
                  } else {
                     result = new SizedTextStyle(2131951666, 12, Integer.valueOf(2131231382));
                  }
               } else {
                  result = new SizedTextStyle(2131951667, 12, Integer.valueOf(2131231410));
               }
            } else {
               result = new SizedTextStyle(2131951665, 12, Integer.valueOf(2131231347));
            }
         } else {
            // A StatusState that is none of the three handled subtypes throws. A BlankState yields
            // a BlankStyle with three nulls and false.
            if (!(state instanceof BlankState)) {
               throw new C1.f_2(false);
            }

            result = new BlankStyle(null, null, null, false);
         }
      }

      return result;
   }
}
