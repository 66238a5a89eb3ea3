/*
 * Lets JavaScript close the current scene through the "SceneModule" exit method, acting on
 * whatever activity is current at call time.
 */
package com.facebook.react.modules.scene;

import android.app.Activity;

import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.log.ReactPage;

public class SceneModule extends ReactContextBaseJavaModule {

  private static final String NAME = "SceneModule";

  public SceneModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public void exit() {
    Activity activity = getCurrentActivity();
    // Nothing happens without a current activity, or when it is already finishing, so it is never
    // finished or back-pressed twice.
    if (activity != null && !activity.isFinishing()) {
      // Activities of type ReactPage are finished outright. All others get normal back-press handling
      // instead.
      if (activity instanceof ReactPage) {
        activity.finish();
      } else {
        activity.onBackPressed();
      }
    }
  }
}
