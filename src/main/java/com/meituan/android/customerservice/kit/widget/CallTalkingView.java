/*
 * Builds the in-call control panel for a VOIP call by inflating
 * cs_voip_view_operation_panel_talking into this FrameLayout and keeping the mute, hang-up and
 * speaker icons plus the mute and speaker labels. A constructor runs initView to fill these
 * fields. The setters then route clicks, swap icon images from either a resource id or a Drawable,
 * and show or hide the mute and speaker controls as one group. Every method first asks PatchProxy
 * whether a patch replaces it, and if so dispatches there instead of running its own body.
 */
package com.meituan.android.customerservice.kit.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * Description: VOIP操作类Panel通话页面
 */
public class CallTalkingView extends FrameLayout {

    /**
     * Patch redirect passed to every PatchProxy check in this class; being static, one value
     * covers all instances.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * The three icons are the clickable controls; the two TextViews are labels whose only change
     * here is their visibility.
     */
    private ImageView muteIcon;

    private ImageView hangupIcon;

    private ImageView speakerIcon;

    /**
     * Label paired with muteIcon; setMuteAndSpeakerVisibility always changes the two together.
     */
    private TextView muteText;

    private TextView speakerText;

    public CallTalkingView(Context context) {
        super(context);
        // initView runs only when no patch takes over this constructor, so the view fields are
        // filled only on that path.
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "fbac38c0009939b6021a836a1249bfff", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "fbac38c0009939b6021a836a1249bfff");
        } else {
            initView();
        }
    }

    public CallTalkingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, quickRedirect, false, "dc2301b861703d98795d8bdcee1ddf27", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, quickRedirect, false, "dc2301b861703d98795d8bdcee1ddf27");
        } else {
            initView();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "145931057151c4dc0347bb822f2cb85c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "145931057151c4dc0347bb822f2cb85c");
            return;
        }
        // Passing this as the root attaches the inflated views to this panel; the five lookups
        // below depend on this having happened first.
        inflate(getContext(), R.layout.cs_voip_view_operation_panel_talking, this);
        muteIcon = findViewById(R.id.icon_mute);
        hangupIcon = findViewById(R.id.icon_hangup);
        speakerIcon = findViewById(R.id.icon_speaker);
        muteText = findViewById(R.id.tv_mute);
        speakerText = findViewById(R.id.tv_speaker);
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        if (PatchProxy.isSupport(new Object[]{onClickListener}, this, quickRedirect, false, "ae7dea2a4fa61148def2d999873e86b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{onClickListener}, this, quickRedirect, false, "ae7dea2a4fa61148def2d999873e86b4");
            return;
        }
        // A null listener is ignored rather than clearing anything, so listeners set by an earlier
        // call stay attached.
        if (null == onClickListener) {
            return;
        }
        // All three icons share one listener, which receives the clicked view and can tell mute,
        // hang-up and speaker apart by its id.
        muteIcon.setOnClickListener(onClickListener);
        hangupIcon.setOnClickListener(onClickListener);
        speakerIcon.setOnClickListener(onClickListener);
    }

    /**
     * The int overloads take a drawable resource id and the Drawable overloads take a ready image.
     * Each only swaps the picture, leaving listeners and visibility unchanged, so a caller can
     * toggle the mute look without rebinding clicks.
     */
    public void setMuteImg(int imgRes) {
        if (PatchProxy.isSupport(new Object[]{imgRes}, this, quickRedirect, false, "cb147b8cc9b02ae144093a75372ff533", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imgRes}, this, quickRedirect, false, "cb147b8cc9b02ae144093a75372ff533");
            return;
        }
        muteIcon.setImageResource(imgRes);
    }

    public void setMuteImg(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, quickRedirect, false, "dc5ec6d4796f7155dcbd56f650485ae2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, quickRedirect, false, "dc5ec6d4796f7155dcbd56f650485ae2");
            return;
        }
        muteIcon.setImageDrawable(drawable);
    }

    public void setHangupImg(int imgRes) {
        if (PatchProxy.isSupport(new Object[]{imgRes}, this, quickRedirect, false, "caed8780d3283332182c44046467382f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imgRes}, this, quickRedirect, false, "caed8780d3283332182c44046467382f");
            return;
        }
        hangupIcon.setImageResource(imgRes);
    }

    public void setHangupImg(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, quickRedirect, false, "8cfbcc76405d054fad511d08b9277d0e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, quickRedirect, false, "8cfbcc76405d054fad511d08b9277d0e");
            return;
        }
        hangupIcon.setImageDrawable(drawable);
    }

    public void setSpeakerImg(int imgRes) {
        if (PatchProxy.isSupport(new Object[]{imgRes}, this, quickRedirect, false, "7ddb91ecc03e7b01232982f56739a543", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imgRes}, this, quickRedirect, false, "7ddb91ecc03e7b01232982f56739a543");
            return;
        }
        speakerIcon.setImageResource(imgRes);
    }

    public void setSpeakerImg(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, quickRedirect, false, "b48f90afc332b24bb61317b3d0d8253d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, quickRedirect, false, "b48f90afc332b24bb61317b3d0d8253d");
            return;
        }
        speakerIcon.setImageDrawable(drawable);
    }

    /**
     * Takes a View visibility constant. For example, View.GONE hides both the mute and speaker
     * icons and both labels, while hangupIcon is never touched and keeps whatever state it had.
     */
    public void setMuteAndSpeakerVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, quickRedirect, false, "a0babbcf0013b14326ed5f5768b63da2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, quickRedirect, false, "a0babbcf0013b14326ed5f5768b63da2");
            return;
        }
        muteIcon.setVisibility(visibility);
        speakerIcon.setVisibility(visibility);
        muteText.setVisibility(visibility);
        speakerText.setVisibility(visibility);
    }
}
