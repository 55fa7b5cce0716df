/*
 * Side propagation that TransitionUtils uses for config entries with a "propagation" side; it
 * reuses SidePropagation's per-view delay and only decides whether that delay keeps its sign or
 * flips it.
 */
package com.swmansion.reanimated.g;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.SidePropagation;
import androidx.transition.Transition;
import androidx.transition.TransitionValues;

public class SaneSidePropagation extends SidePropagation {

  // Negates a non-zero delay when there is no end state or the start view is visible
  @Override
  public long getStartDelay(ViewGroup sceneRoot, Transition transition, TransitionValues startValues, TransitionValues endValues) {
    // SidePropagation derives this from how far the view lies from the chosen side.
    long delay = super.getStartDelay(sceneRoot, transition, startValues, endValues);
    // E.g. 300 becomes -300 when endValues is null. It stays 300 when endValues is set and
    // getViewVisibility(startValues) is not VISIBLE.
    return (delay == 0 || (endValues != null && getViewVisibility(startValues) != View.VISIBLE)) ? delay : -delay;
  }
}
