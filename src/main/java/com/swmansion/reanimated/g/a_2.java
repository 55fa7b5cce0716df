package com.swmansion.reanimated.g;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.c0;
import androidx.transition.u;
import androidx.transition.w;

public class a_2 extends u {

  // Negates a non-zero delay when there is no end state or the start view is visible
  @Override
  public long c(ViewGroup sceneRoot, w startValues, c0 startVisibility, c0 endVisibility) {
    long duration = super.c(sceneRoot, startValues, startVisibility, endVisibility);
    // E.g. 300 becomes -300 when endVisibility is null. It stays 300 when endVisibility is set and
    // e(startVisibility) is not VISIBLE.
    return (duration == 0 || (endVisibility != null && e(startVisibility) != View.VISIBLE)) ? duration : -duration;
  }
}
