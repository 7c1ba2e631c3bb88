package com.h43.jalrarix.ui.login;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sign-in screens look their views up by the numeric ids written in their code. */
@RunWith(RobolectricTestRunner.class)
public class LoginLayoutsTest {

    private static View inflate(int layout) {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        return LayoutInflater.from(context).inflate(layout, null, false);
    }

    @Test
    public void welcomeScreenHoldsTheViewsWelcomeFragmentBinds() {
        View view = inflate(2131624117);
        assertTrue(view instanceof ConstraintLayout);
        assertTrue(view.findViewById(2131427941) instanceof Button);
        assertTrue(view.findViewById(2131428140) instanceof TextView);
        assertTrue(view.findViewById(2131428141) instanceof TextView);
        assertTrue(view.findViewById(2131428166) instanceof ImageView);
        assertTrue(view.findViewById(2131428277) instanceof ImageView);
        assertTrue(view.findViewById(2131428484) instanceof Button);
        assertTrue(view.findViewById(2131428946) instanceof TextView);
    }

    @Test
    public void loginFlowLayoutHoldsTheStepContainerAndTheLoadingGroup() {
        View view = inflate(2131623984);
        assertTrue(view instanceof ConstraintLayout);
        assertTrue(view.findViewById(com.h43.jalrarix.R.id.stepFragmentContainer) != null);
        assertTrue(view.findViewById(2131428536) != null);
        assertTrue(view.findViewById(2131428538) instanceof Group);
        assertTrue(view.findViewById(2131428717) != null);
    }
}
