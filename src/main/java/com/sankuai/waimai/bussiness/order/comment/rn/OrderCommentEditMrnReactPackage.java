/*
 * Gives the MRN shell one React Native package that registers a ShareCommentJumpModule native
 * module and a CommentEditViewManager view manager. getReactPackages builds a fresh single-entry
 * list each call, and the anonymous package creates new module and manager instances on every
 * request. Each of the three methods first asks PatchProxy whether a patch applies, and if so
 * returns its result instead of running the body.
 */
package com.sankuai.waimai.bussiness.order.comment.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.shell.MRNReactPackageInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderCommentEditMrnReactPackage implements MRNReactPackageInterface {
  /**
   * Static, so shared by every instance; each method copies it to a local before the patch check.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final List<ReactPackage> getReactPackages() {
    Object[] params = new Object[0];
    ChangeQuickRedirect redirect = changeQuickRedirect;
    // Hotfix hook: a loaded patch may replace this method's body
    if (PatchProxy.isSupport(params, this, redirect, false, "b56a0e4236813a5c3afe1d6e6a300d3a", 4611686018427387904L)) {
      // The patched result is cast through a raw List, so its element types are not checked here.
      return (List) PatchProxy.accessDispatch(params, this, redirect, false, "b56a0e4236813a5c3afe1d6e6a300d3a");
    }
    List<ReactPackage> reactPackageList = new ArrayList<>();
    reactPackageList.add(new ReactPackage() {
      // The anonymous package holds its own redirect slot, separate from the outer class's.
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        Object[] params = {reactContext};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "08b0699c6c279a6636b80973afb512ee", 4611686018427387904L)) {
          return (List) PatchProxy.accessDispatch(params, this, redirect, false, "08b0699c6c279a6636b80973afb512ee");
        }
        // Arrays.asList yields a fixed-size list, so callers cannot add or remove modules.
        return Arrays.asList((NativeModule) new ShareCommentJumpModule(reactContext));
      }

      @Override
      public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
          Object[] params = {reactContext};
          ChangeQuickRedirect redirect = changeQuickRedirect;
          if (PatchProxy.isSupport(params, this, redirect, false, "eda370747d433e87bb96f478ac928d8d", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(params, this, redirect, false, "eda370747d433e87bb96f478ac928d8d");
          }
          // Unlike the module, the view manager is built without the React context.
          return Arrays.asList((ViewManager) new CommentEditViewManager());
      }
    });
    return reactPackageList;
  }
}
