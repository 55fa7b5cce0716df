/*
 * Checks TransitionUtils both on a live view tree and entry by entry. The first test lays out a
 * root with one child, passes configs for tags 42 and 7 to c_2, changes the children and steps the
 * paused frame clock. It reads alpha and scale partway through and again after the animations end.
 * The second test inflates single config entries and checks the kind, mode, edge, timing,
 * interpolator and propagation side of what comes back. config turns a JSON literal written with
 * single quotes into the ReadableMap that inflate takes.
 */
package com.bralevo.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.transition.ChangeBounds;
import androidx.transition.ChangeTransform;
import androidx.transition.Fade;
import androidx.transition.SidePropagation;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;
import androidx.transition.Visibility;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.swmansion.reanimated.g.SaneSidePropagation;
import com.swmansion.reanimated.g.TransitionUtils;
import com.swmansion.reanimated.g.c_2;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;

public class TransitionTest extends StartedApp {
    private static ReadableMap config(String json) throws Exception {
        // Single quotes become double quotes, so a value cannot contain an apostrophe.
        return (ReadableMap) Arguments.fromJson(new JSONObject(json.replace('\'', '"')));
    }

    // Moves the clock on frame by frame, as the screen would
    private static void idleFor(int ms) {
        // Steps of 10 ms; a length not divisible by 10 rounds up, e.g. 105 runs 11 steps, or 110
        // ms.
        for (int passed = 0; passed < ms; passed += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    @Test
    public void theNextChangeOfAViewsChildrenRunsTheConfiguredTransitions() throws Exception {
        ShadowChoreographer.setPaused(true); // frames come as the clock moves, not all at once
        FrameLayout root = new FrameLayout(activity);
        // Matches the 42 passed with the first config below.
        root.setId(42);
        View leaves = new View(activity);
        root.addView(leaves, 100, 100);
        activity.setContentView(root);
        // Lets the first layout happen, so the later changes start from a laid-out tree.
        idleFor(100);

        UIManagerModule uiManager = new UIManagerModule(reactContext);
        c_2 transitioning = new c_2(uiManager);
        // The group plays its two entries together: a fade-in propagated from the top and a
        // scale-out, both lasting 600 ms.
        transitioning.a(42, config("{'transitions': [{'type': 'group', 'transitions': ["
                + "{'type': 'in', 'animation': 'fade', 'durationMs': 600, 'propagation': 'top'},"
                + "{'type': 'out', 'animation': 'scale', 'durationMs': 600}]}]}"));
        transitioning.a(7, config("{'transitions': [{'type': 'change'}]}")); // no view has tag 7
        uiManager.onBatchComplete();

        View top = new View(activity);
        View bottom = new View(activity);
        root.addView(top, new FrameLayout.LayoutParams(100, 100, Gravity.TOP));
        root.addView(bottom, new FrameLayout.LayoutParams(100, 100, Gravity.BOTTOM));
        // Two views come in and one goes out in a single change.
        root.removeView(leaves);
        // 300 ms into animations of 600 ms, so both kinds should be partway.
        idleFor(300);
        // Propagated from the top side, a view that appears comes later the closer it is to the top
        assertTrue(top.getTransitionAlpha() + " " + bottom.getTransitionAlpha(),
                bottom.getTransitionAlpha() > top.getTransitionAlpha() && bottom.getTransitionAlpha() < 1);
        // The view that left shrinks away
        assertTrue(String.valueOf(leaves.getScaleX()), leaves.getScaleX() > 0 && leaves.getScaleX() < 1);
        // Long past 600 ms plus any propagation delay; the removed view's scale is back at 1
        // because Scale's end listener resets it.
        idleFor(1000);
        assertEquals(1, top.getTransitionAlpha(), 0);
        assertEquals(1, leaves.getScaleX(), 0);
    }

    @Test
    public void configEntriesMakeTheirTransitions() throws Exception {
        TransitionSet sequence = (TransitionSet) TransitionUtils.inflate(config("{'type': 'group', 'sequence': true, 'transitions': ["
                + "{'type': 'in', 'animation': 'slide-top'}, {'type': 'out', 'animation': 'slide-bottom'}]}"));
        // Children keep config order: index 0 is the in entry and index 1 the out entry.
        assertEquals(TransitionSet.ORDERING_SEQUENTIAL, sequence.getOrdering());
        assertEquals(Visibility.MODE_IN, ((Visibility) sequence.getTransitionAt(0)).getMode());
        assertEquals(Visibility.MODE_OUT, ((Visibility) sequence.getTransitionAt(1)).getMode());
        assertEquals(TransitionSet.ORDERING_TOGETHER,
                ((TransitionSet) TransitionUtils.inflate(config("{'type': 'group', 'transitions': []}"))).getOrdering());

        String[] slides = {"slide-top", "slide-bottom", "slide-left", "slide-right"};
        int[] edges = {Gravity.TOP, Gravity.BOTTOM, Gravity.LEFT, Gravity.RIGHT};
        for (int i = 0; i < slides.length; i++) {
            Slide slide = (Slide) TransitionUtils.inflate(config("{'type': 'in', 'animation': '" + slides[i] + "'}"));
            assertEquals(edges[i], slide.getSlideEdge());
        }
        assertTrue(TransitionUtils.inflate(config("{'type': 'in', 'animation': 'fade'}")) instanceof Fade);
        Transition scale = TransitionUtils.inflate(config("{'type': 'out', 'animation': 'scale'}"));
        // The only Visibility here that is neither Fade nor Slide is the private Scale in
        // TransitionUtils.
        assertTrue(scale instanceof Visibility && !(scale instanceof Fade) && !(scale instanceof Slide));

        TransitionSet change = (TransitionSet) TransitionUtils.inflate(config("{'type': 'change', 'durationMs': 250, 'delayMs': 50}"));
        assertTrue(change.getTransitionAt(0) instanceof ChangeBounds && change.getTransitionAt(1) instanceof ChangeTransform);
        assertEquals(250, change.getDuration());
        assertEquals(50, change.getStartDelay());

        // "linear" is not a case in createInterpolator; it reaches LinearInterpolator through the
        // default.
        String[] interpolations = {"linear", "easeIn", "easeOut", "easeInOut"};
        Class<?>[] interpolators = {LinearInterpolator.class, AccelerateInterpolator.class,
                DecelerateInterpolator.class, AccelerateDecelerateInterpolator.class};
        for (int i = 0; i < interpolations.length; i++) {
            Transition transition = TransitionUtils.inflate(config("{'type': 'change', 'interpolation': '" + interpolations[i] + "'}"));
            assertEquals(interpolators[i], transition.getInterpolator().getClass());
        }

        String[] sides = {"top", "bottom", "left", "right"};
        // SidePropagation keeps its side in the private field mSide, hence reflection; this line
        // throws if that field is renamed.
        Field side = SidePropagation.class.getDeclaredField("mSide");
        side.setAccessible(true);
        for (int i = 0; i < sides.length; i++) {
            Transition transition = TransitionUtils.inflate(config("{'type': 'in', 'animation': 'fade', 'propagation': '" + sides[i] + "'}"));
            assertTrue(transition.getPropagation() instanceof SaneSidePropagation);
            // "right" also comes through parseSide's default.
            assertEquals(edges[i], side.get(transition.getPropagation()));
        }
    }
}
