/*
 * Holds two static routines: a composable back handler and a text-style resolver; the a and b
 * methods required by v2.f0_2 do nothing. BackHandler works out dirty bits for its two parameters
 * and skips its body when they allow it. Otherwise it stores an e.c_2 callback in the composer,
 * builds an effect that receives enabled, and finds a D_2 owner for its dispatcher. It then
 * registers the callback through A0.p_2 against that dispatcher and the lifecycle owner.
 * mergeTextStyle copies a G1.K_2, replacing each unset span and paragraph field with a fixed
 * default and resolving text direction from a layout direction.
 */
package app.util3;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.LifecycleOwner;

public abstract class BackHandler implements v2.f0_2 {
   /**
    * changed carries bits the caller already knows: mask 6 belongs to enabled and mask 48 to
    * onBack. When a mask is clear, the method fills in its own bits from composerImpl.h or
    * composerImpl.g. Each U(...) below is closed by a q(false) in nested order, so adding or
    * removing a step must keep these pairs balanced.
    */
   public static final void BackHandler(boolean enabled, Ae.a_2 onBack, M0.n_2 composer, int changed) {
      M0.r_2 composerImpl = (M0.r_2)composer;
      composerImpl.V(-361453782);
      int dirty;
      // Example: changed = 0 with h(enabled) false gives dirty = 2; with h(enabled) true it gives
      // 4.
      if ((changed & 6) == 0) {
         byte enabledBits;
         if (composerImpl.h(enabled)) {
            enabledBits = 4;
         } else {
            enabledBits = 2;
         }

         dirty = enabledBits | changed;
      } else {
         dirty = changed;
      }

      // onBack follows the same pattern: 32 when g(onBack) is true, 16 otherwise, ORed into dirty.
      if ((changed & 48) == 0) {
         byte onBackBits;
         if (composerImpl.g(onBack)) {
            onBackBits = 32;
         } else {
            onBackBits = 16;
         }

         dirty |= onBackBits;
      }

      // 19 is bits 1, 2 and 16, so the test is 18 only when both parameters took the 2 and 16
      // branches and bit 1 is clear. Example: dirty = 2|16 = 18 gives 18 & 19 = 18, so if y() is
      // true the body is replaced by N(). dirty = 4|16 = 20 gives 16, so the body runs.
      if ((dirty & 19) == 18 && composerImpl.y()) {
         composerImpl.N();
      } else {
         // The callback is given the value returned by M0.d_2.S, not onBack itself, and onBack is
         // not among the inputs that rebuild anything below.
         M0.a0_2 currentOnBack = M0.d_2.S(onBack, composerImpl);
         composerImpl.U(-971159753);
         Object remembered = composerImpl.I();
         M0.S_2 empty = M0.m_2.a;
         // A new e.c_2 is created and handed to d0 only when I() returns the M0.m_2.a sentinel.
         // Otherwise the stored object is reused whatever enabled now is; enabled is passed again
         // to the J0.l0_2 effect below.
         if (remembered == empty) {
            remembered = new e.c_2(currentOnBack, enabled);
            composerImpl.d0(remembered);
         }

         e.c_2 backCallback = (e.c_2)remembered;
         composerImpl.q(false);
         composerImpl.U(-971159481);
         // The non-short-circuit | runs both g and h on every call, even when the first already
         // reports a change. The effect is rebuilt when either check is true or the slot holds the
         // sentinel, and is then passed to M0.d_2.h.
         boolean callbackChanged = composerImpl.g(backCallback) | composerImpl.h(enabled);
         Object rememberedEffect = composerImpl.I();
         if (callbackChanged || rememberedEffect == empty) {
            rememberedEffect = new J0.l0_2(backCallback, enabled, 2);
            composerImpl.d0(rememberedEffect);
         }

         Ae.a_2 enableEffect = (Ae.a_2)rememberedEffect;
         composerImpl.q(false);
         M0.d_2.h(enableEffect, composerImpl);
         M0.A_2 dispatcherOwnerLocal = e.f_2.a;
         composerImpl.U(-2068013981);
         // The owner is sought in three places in turn: the e.f_2.a local, the view tree of the
         // current View, and then the Context chain. The first non-null result wins.
         app.ui.util.D_2 owner = (app.ui.util.D_2)composerImpl.l(e.f_2.a);
         composerImpl.U(1680121597);
         // No owner provided: look it up in the view tree, then in the context chain.
         if (owner == null) {
            View view = (View)composerImpl.l(AndroidCompositionLocals_androidKt.f);
            owner = (app.ui.util.D_2)Pf.o_2.h(Pf.o_2.k(Pf.o_2.i(app.ui.util.E_2.Z, view), app.ui.util.E_2.t0));
         }

         composerImpl.q(false);
         if (owner == null) {
            Context context = (Context)composerImpl.l(AndroidCompositionLocals_androidKt.b);

            // Steps down through getBaseContext until it reaches a ContextWrapper that implements
            // D_2. A context that is not a ContextWrapper, or a null one, ends the walk with null,
            // even if that context implements D_2.
            while(true) {
               if (context instanceof ContextWrapper) {
                  if (!(context instanceof app.ui.util.D_2)) {
                     context = ((ContextWrapper)context).getBaseContext();
                     continue;
                  }
               } else {
                  context = null;
               }

               owner = (app.ui.util.D_2)context;
               break;
            }
         }

         composerImpl.q(false);
         // Arriving here without an owner from any of the three routes is a hard error for the
         // caller.
         if (owner == null) {
            throw new IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner".toString());
         }

         app.ui.util.C_2 dispatcher = owner.getOnBackPressedDispatcher();
         LifecycleOwner lifecycleOwner = (LifecycleOwner)composerImpl.l(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner());
         composerImpl.U(-971159120);
         // The registration object is rebuilt when the dispatcher, the lifecycle owner or the
         // callback reports a change. M0.d_2.d then receives it together with lifecycleOwner and
         // dispatcher.
         boolean registrationChanged = composerImpl.g(dispatcher) | composerImpl.g(lifecycleOwner) | composerImpl.g(backCallback);
         Object rememberedRegistration = composerImpl.I();
         if (registrationChanged || rememberedRegistration == empty) {
            rememberedRegistration = new A0.p_2(dispatcher, lifecycleOwner, backCallback, 19);
            composerImpl.d0(rememberedRegistration);
         }

         Ae.k registerCallback = (Ae.k)rememberedRegistration;
         composerImpl.q(false);
         M0.d_2.d(lifecycleOwner, dispatcher, registerCallback, composerImpl);
      }

      // s() is called whether or not the body was skipped. When it returns a scope, scope.d gets
      // an A0.Z_2 holding enabled, onBack and the original changed value, not dirty.
      M0.s0_2 scope = composerImpl.s();
      if (scope != null) {
         scope.d = new A0.Z_2(enabled, onBack, changed);
      }

   }

   /**
    * Builds a new G1.K_2 from style.a (span), style.b (paragraph) and style.c (platform), keeping
    * set values and filling unset ones. direction is used only when textDirection holds one of the
    * two values handled below. style itself is only read.
    */
   public static final G1.K_2 mergeTextStyle(G1.K_2 style, S1.k direction) {
      Object defaultStyle = G1.K_2.d;
      G1.C_2 spanStyle = style.a;
      R1.n_2 defaultForeground = G1.D_2.d;
      R1.n_2 foreground = spanStyle.a;
      // A foreground equal to R1.l.a counts as unset and becomes G1.D_2.d. Font size and letter
      // spacing count as unset when app.dispatch6.V2_2.d returns true, and then take G1.D_2.a and
      // G1.D_2.b.
      R1.n_2 resolvedForeground = foreground.equals(R1.l.a) ? G1.D_2.d : foreground;
      long fontSize = spanStyle.b;
      long resolvedFontSize = app.dispatch6.V2_2.d(fontSize) ? G1.D_2.a : fontSize;
      L1.k fontWeight = spanStyle.c;
      L1.k resolvedFontWeight = fontWeight == null ? L1.k.u0 : fontWeight;
      L1.i_2 fontStyle = spanStyle.d;
      // A missing font style becomes value 0 and a missing synthesis becomes value 1. Set values
      // are also re-wrapped in new objects rather than reused.
      int fontStyleValue = fontStyle != null ? fontStyle.a : 0;
      L1.i_2 resolvedFontStyle = new L1.i_2(fontStyleValue);
      L1.j_2 fontSynthesis = spanStyle.e;
      int fontSynthesisValue = fontSynthesis != null ? fontSynthesis.a : 1;
      L1.j_2 resolvedFontSynthesis = new L1.j_2(fontSynthesisValue);
      L1.q_2 fontFamily = spanStyle.f;
      L1.q_2 resolvedFontFamily = fontFamily == null ? L1.q_2.a : fontFamily;
      String featureSettings = spanStyle.g;
      String resolvedFeatureSettings = featureSettings == null ? "" : featureSettings;
      long letterSpacing = spanStyle.h;
      if (app.dispatch6.V2_2.d(letterSpacing)) {
         letterSpacing = G1.D_2.b;
      }

      R1.a_2 baselineShift = spanStyle.i;
      float baselineShiftValue = baselineShift != null ? baselineShift.a : 0.0F;
      R1.a_2 resolvedBaselineShift = new R1.a_2(baselineShiftValue);
      R1.o_2 geometricTransform = spanStyle.j;
      R1.o_2 resolvedGeometricTransform = geometricTransform == null ? R1.o_2.c : geometricTransform;
      N1.b_2 localeList = spanStyle.k;
      // A null locale list is replaced by the result of N1.c_2.a.m(), computed afresh on each
      // call.
      if (localeList == null) {
         N1.b_2 emptyLocaleList = N1.b_2.Z;
         localeList = N1.c_2.a.m();
      }

      long background = spanStyle.l_2;
      // Only the exact packed value 16L counts as an unset background and is replaced by G1.D_2.c.
      long resolvedBackground = background == 16L ? G1.D_2.c : background;
      R1.j_2 decoration = spanStyle.m;
      R1.j_2 resolvedDecoration = decoration == null ? R1.j_2.b : decoration;
      f1.Y_2 shadow = spanStyle.n;
      f1.Y_2 resolvedShadow = shadow == null ? f1.Y_2.d : shadow;
      h1.g_2 drawStyle = spanStyle.p;
      h1.g_2 resolvedDrawStyle = drawStyle == null ? h1.i_2.a : drawStyle;
      // platformSpanStyle is passed through as is, with no default applied.
      G1.w_2 platformSpanStyle = spanStyle.o;
      G1.C_2 resolvedSpanStyle = new G1.C_2(resolvedForeground, resolvedFontSize, resolvedFontWeight, resolvedFontStyle, resolvedFontSynthesis, resolvedFontFamily, resolvedFeatureSettings, letterSpacing, resolvedBaselineShift, resolvedGeometricTransform, localeList, resolvedBackground, resolvedDecoration, resolvedShadow, platformSpanStyle, resolvedDrawStyle);
      int paragraphDefault = G1.u_2.b;
      G1.t_2 paragraphStyle = style.b;
      // Integer.MIN_VALUE marks an unset alignment and maps to 5; any other value is kept.
      int textAlign = R1.i_2.a(paragraphStyle.a, Integer.MIN_VALUE) ? 5 : paragraphStyle.a;
      int textDirection = paragraphStyle.b;
      // Text directions 3 and Integer.MIN_VALUE are resolved from direction's ordinal: 3 gives 4
      // or 5, and MIN_VALUE gives 1 or 2, for ordinals 0 and 1. Example: ordinal 1 with
      // textDirection 3 yields 5. Any other ordinal throws C1.f_2, and any other text direction
      // passes through unchanged.
      if (R1.k.a(textDirection, 3)) {
         switch (direction.ordinal()) {
            case 0:
               textDirection = 4;
               break;
            case 1:
               textDirection = 5;
               break;
            default:
               throw new C1.f_2(false);
         }
      } else if (R1.k.a(textDirection, Integer.MIN_VALUE)) {
         switch (direction.ordinal()) {
            case 0:
               textDirection = 1;
               break;
            case 1:
               textDirection = 2;
               break;
            default:
               throw new C1.f_2(false);
         }
      }

      long lineHeight = paragraphStyle.c;
      long resolvedLineHeight = app.dispatch6.V2_2.d(lineHeight) ? G1.u_2.a : lineHeight;
      R1.p_2 textIndent = paragraphStyle.d;
      R1.p_2 resolvedTextIndent = textIndent == null ? R1.p_2.c : textIndent;
      int lineBreak = paragraphStyle.g;
      // A line break of 0 is unset and becomes R1.e_2.b. Hyphens equal to Integer.MIN_VALUE become
      // 1.
      int resolvedLineBreak = lineBreak == 0 ? R1.e_2.b : lineBreak;
      int hyphens = paragraphStyle.h;
      int resolvedHyphens = R1.d_2.a(hyphens, Integer.MIN_VALUE) ? 1 : hyphens;
      R1.q_2 textMotion = paragraphStyle.i;
      R1.q_2 resolvedTextMotion = textMotion == null ? R1.q_2.c : textMotion;
      // The platform paragraph style and the line height style are copied unchanged, as is style.c
      // below.
      G1.v_2 platformParagraphStyle = paragraphStyle.e;
      R1.g_2 lineHeightStyle = paragraphStyle.f;
      G1.t_2 resolvedParagraphStyle = new G1.t_2(textAlign, textDirection, resolvedLineHeight, resolvedTextIndent, platformParagraphStyle, lineHeightStyle, resolvedLineBreak, resolvedHyphens, resolvedTextMotion);
      G1.x_2 platformStyle = style.c;
      return new G1.K_2(resolvedSpanStyle, resolvedParagraphStyle, platformStyle);
   }

   @Override
   public void a() {
   }

   @Override
   public void b() {
   }
}
