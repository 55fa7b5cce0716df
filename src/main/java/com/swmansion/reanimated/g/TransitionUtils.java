/*
 * Turns a transition config from JavaScript, a ReadableMap, into androidx Transition objects.
 * inflate reads an entry's "type" and builds one of three things: a TransitionSet for a group, by
 * calling itself on each child; a Visibility for "in" or "out", through
 * createVisibilityTransition; or a ChangeBounds plus ChangeTransform pair for "change". It then
 * applies the optional timing, interpolation and propagation keys to whatever it built. Scale is
 * the one custom Visibility, and the other lookups map names onto platform interpolators and
 * Gravity sides, falling back to a default for any name they do not know.
 */
package com.swmansion.reanimated.g;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.transition.ChangeBounds;
import androidx.transition.ChangeTransform;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;
import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

public class TransitionUtils {

  // One entry of a transition config: a "group" of entries, views that come "in" or go "out", or a "change"
  // of the bounds and transforms of views that stay; each with optional timing and propagation.
  public static Transition inflate(ReadableMap config) {
    String type = config.getString("type");
    Transition transition;
    if ("group".equals(type)) {
      TransitionSet set = new TransitionSet();
      set.setOrdering(config.hasKey("sequence") && config.getBoolean("sequence")
          ? TransitionSet.ORDERING_SEQUENTIAL : TransitionSet.ORDERING_TOGETHER);
      ReadableArray transitions = config.getArray("transitions");
      for (int i = 0; i < transitions.size(); i++) {
        // Recursive, so an unknown type in any child throws out of the whole call and no partial
        // set is returned.
        set.addTransition(inflate(transitions.getMap(i)));
      }
      transition = set;
    } else if ("in".equals(type) || "out".equals(type)) {
      Visibility visibility = createVisibilityTransition(config.getString("animation"));
      // The same animation serves both directions; the mode picks whether it runs on views that
      // appear or on views that disappear.
      visibility.setMode("in".equals(type) ? Visibility.MODE_IN : Visibility.MODE_OUT);
      transition = visibility;
    } else if ("change".equals(type)) {
      transition = new TransitionSet().addTransition(new ChangeBounds()).addTransition(new ChangeTransform());
    } else {
      throw new IllegalArgumentException("Unrecognized transition type: " + type);
    }
    // Applied after the children were added, so on a group TransitionSet passes the duration on to
    // every child, overriding their own; e.g. a group with durationMs 600 makes a child set to 200
    // run for 600.
    if (config.hasKey("durationMs")) {
      transition.setDuration(config.getInt("durationMs"));
    }
    if (config.hasKey("delayMs")) {
      transition.setStartDelay(config.getInt("delayMs"));
    }
    if (config.hasKey("interpolation")) {
      transition.setInterpolator(createInterpolator(config.getString("interpolation")));
    }
    if (config.hasKey("propagation")) {
      // A new object per entry, so sides given on different entries do not affect each other.
      SaneSidePropagation propagation = new SaneSidePropagation();
      propagation.setSide(parseSide(config.getString("propagation")));
      transition.setPropagation(propagation);
    }
    return transition;
  }

  /**
   * Any name other than the five listed, "fade" included, yields Fade; a null name makes the
   * switch throw NullPointerException.
   */
  private static Visibility createVisibilityTransition(String animation) {
    switch (animation) {
      case "scale":
        return new Scale();
      case "slide-top":
        return new Slide(Gravity.TOP);
      case "slide-bottom":
        return new Slide(Gravity.BOTTOM);
      case "slide-left":
        return new Slide(Gravity.LEFT);
      case "slide-right":
        return new Slide(Gravity.RIGHT);
      default:
        return new Fade();
    }
  }

  /**
   * Any unlisted name, "linear" included, gives LinearInterpolator; e.g. "easeInOut" gives
   * AccelerateDecelerateInterpolator, which is slow at both ends.
   */
  private static TimeInterpolator createInterpolator(String interpolation) {
    switch (interpolation) {
      case "easeIn":
        return new AccelerateInterpolator();
      case "easeOut":
        return new DecelerateInterpolator();
      case "easeInOut":
        return new AccelerateDecelerateInterpolator();
      default:
        return new LinearInterpolator();
    }
  }

  /**
   * Gives the Gravity side for SidePropagation.setSide; anything but "top", "bottom" or "left"
   * becomes RIGHT.
   */
  private static int parseSide(String side) {
    switch (side) {
      case "top":
        return Gravity.TOP;
      case "bottom":
        return Gravity.BOTTOM;
      case "left":
        return Gravity.LEFT;
      default:
        return Gravity.RIGHT;
    }
  }

  // Scales views from nothing as they appear and to nothing as they disappear.
  private static class Scale extends Visibility {
    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
      return createAnimator(view, 0, 1);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
      return createAnimator(view, 1, 0);
    }

    /**
     * Sets the start scale at once so the first frame does not show the view at its current scale;
     * e.g. an appearing view starts at 0 and grows to 1, and a disappearing one shrinks from 1 to
     * 0.
     */
    private static Animator createAnimator(final View view, float from, float to) {
      view.setScaleX(from);
      view.setScaleY(from);
      AnimatorSet set = new AnimatorSet();
      set.playTogether(ObjectAnimator.ofFloat(view, View.SCALE_X, from, to), ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to));
      set.addListener(new AnimatorListenerAdapter() {
        // Runs when the set finishes or is cancelled and puts the scale back to 1, so a view that
        // shrank away is not left at 0 if it is shown again; TransitionTest checks that the
        // removed view reads 1 afterwards.
        @Override
        public void onAnimationEnd(Animator animation) {
          view.setScaleX(1);
          view.setScaleY(1);
        }
      });
      return set;
    }
  }
}
