/*
 * Checks that StatusBarView takes its height from the top system-window inset and consumes that
 * inset.
 */
package com.lannero.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusBarViewTest {

    @Test
    public void measuresToTheStatusBarInsetAndConsumesIt() {
        StatusBarView view = new StatusBarView(RuntimeEnvironment.getApplication(), null);
        WindowInsets rest = view.dispatchApplyWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 48, 0, 0)).build());
        view.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Width 320 comes from the EXACTLY spec and height 48 from the inset. A top of 0 in the
        // returned insets shows the view consumed it.
        assertEquals("320x48 0", view.getMeasuredWidth() + "x" + view.getMeasuredHeight() + " " + rest.getSystemWindowInsetTop());
    }
}
