/*
 * Declares four hook methods: two take no arguments, and two take a shadow node paired with either
 * a tag or a parent view.
 */
package com.facebook.react.log;

import android.view.View;

import com.facebook.react.uimanager.ReactShadowNode;

public interface c {

  void a();

  void a(int reactTag, ReactShadowNode node);

  void a(View parent, ReactShadowNode node);

  void b();
}
