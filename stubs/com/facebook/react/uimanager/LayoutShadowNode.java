// Stand-in for React Native's LayoutShadowNode: a shadow node with layout properties.
package com.facebook.react.uimanager;

public class LayoutShadowNode extends ReactShadowNode {
}
