/*
 * Before each test, builds a fully set-up Activity and wraps it in the Material light theme so
 * that views using Material attributes can inflate.
 */
package com.h43.jalrarix.ui_kit;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import org.junit.Before;
import org.robolectric.Robolectric;

/** A Material-themed context and attribute sets by attr name, for the ui_kit view tests. */
public abstract class ThemedViewTest {

    protected Context context;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        context = new ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light);
    }

    /**
     * Pairs run name then value, so an odd count fails on the missing value. Names are looked up
     * as attr resources in the app package, and an unknown name gives id 0.
     */
    protected AttributeSet attrs(String... pairs) {
        Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < pairs.length; i += 2) {
            builder.addAttribute(context.getResources().getIdentifier(pairs[i], "attr", context.getPackageName()), pairs[i + 1]);
        }
        return builder.build();
    }
}
