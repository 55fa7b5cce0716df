/*
 * Schedules Android layout transitions on a React Native view identified by its tag.
 */
package com.swmansion.reanimated.g;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;

public class c_2 {

  private final UIManagerModule uiManager;

  public c_2(UIManagerModule uiManager) {
    this.uiManager = uiManager;
  }

  /**
   * Queues a UI block with prependUIBlock, so it runs ahead of blocks already queued for the next
   * UI batch. When it runs, each map in config's transitions array is inflated by TransitionUtils
   * and started with beginDelayedTransition on the view. Views that are not ViewGroups are
   * skipped, and an IllegalViewOperationException, such as one from an unresolvable tag, is
   * swallowed.
   */
  public void a(final int viewTag, final ReadableMap config) {
    uiManager.prependUIBlock(new UIBlock() {
      @Override
      public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
        try {
          View view = nativeViewHierarchyManager.resolveView(viewTag);
          if (view instanceof ViewGroup) {
              ReadableArray transitions = config.getArray("transitions");
              int transitionsCount = transitions.size();
              for (int i = 0; i < transitionsCount; i++) {
                  TransitionManager.beginDelayedTransition((ViewGroup) view, TransitionUtils.inflate(transitions.getMap(i)));
              }
          }
        } catch (IllegalViewOperationException e) {
        }
      }
    });
  }
}
