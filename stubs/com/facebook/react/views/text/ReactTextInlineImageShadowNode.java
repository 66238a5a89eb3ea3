// Stand-in for React Native's ReactTextInlineImageShadowNode: the node of an image inside text,
// which gives the text its image span.
package com.facebook.react.views.text;

import com.facebook.react.uimanager.LayoutShadowNode;

public abstract class ReactTextInlineImageShadowNode extends LayoutShadowNode {

    public abstract TextInlineImageSpan buildInlineImageSpan();
}
