/*
 * Base screen for SMS verification. It inflates a shared layout, dims the window, wires the safe
 * keyboard and the cancel icon to itself, and slides the content in when the view is created.
 * Subclasses can set the title, message and button text through getTitle, getMessage and
 * getSubmitText, which are applied only when non-empty, and must implement onAnimationHidden. The
 * cancel icon, onCancel and the back key all lead to hideWithAnimation. When that slide-out ends,
 * the content is hidden, the dim is cleared and onAnimationHidden is called. Most methods first
 * offer the call to the PatchProxy redirect.
 */
package com.meituan.android.cashier.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.widgets.keyboard.SafeKeyBoardView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public abstract class SMSVerifyFragment extends PayBaseFragment
        implements View.OnClickListener, Animation.AnimationListener, SafeKeyBoardView.KeyboardListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Found in onViewCreated and null before then; its clicks reach onClick and from there
     * onCancel.
     */
    protected ImageView cancelView;

    /**
     * Looked up in onViewCreated, with this fragment registered as its KeyboardListener.
     */
    protected SafeKeyBoardView keyboard;

    /**
     * Called from onAnimationEnd, after the slide-out has finished and the content is already
     * invisible over a transparent window.
     */
    public abstract void onAnimationHidden();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Object[] objArr = {inflater, container, bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Inflates without attaching to container; the caller attaches the returned view.
        return (View) (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4d00d32d223178063eeeb398c54a5d83", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4d00d32d223178063eeeb398c54a5d83") : inflater.inflate(R.layout.cashier__sms_verify_fragment, container, false));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = {view, bundle};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "871362a3c48b9f041544f95a08347111", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "871362a3c48b9f041544f95a08347111");
            return;
        }
        super.onViewCreated(view, bundle);
        // The window is dimmed only while attached, because getActivity() is needed for it.
        if (isAdded()) {
            getActivity().getWindow().setBackgroundDrawableResource(R.color.paybase__half_transparent);
        }
        this.keyboard = (SafeKeyBoardView) view.findViewById(R.id.safe_keyboard);
        this.cancelView = (ImageView) view.findViewById(R.id.cancel);
        this.keyboard.setListener(this);
        this.cancelView.setOnClickListener(this);
        // Each text is applied only when its getter returns something non-empty, so a null keeps
        // the layout's own text.
        String title = getTitle();
        if (!TextUtils.isEmpty(title)) {
            ((TextView) view.findViewById(R.id.title)).setText(title);
        }
        String text = getMessage();
        if (!TextUtils.isEmpty(text)) {
            ((TextView) view.findViewById(R.id.text)).setText(text);
        }
        String submitText = getSubmitText();
        if (!TextUtils.isEmpty(submitText)) {
            ((Button) view.findViewById(R.id.submit_button)).setText(submitText);
        }
        // slide the content in from the bottom of the screen
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "94592831df664a5ceeea8f8c866e26d2", 4611686018427387904L)) {
            // The slide-in starts only if the fragment is attached and the view holds no animation
            // yet; otherwise nothing moves.
            if (isAdded() && getView().getAnimation() == null) {
                // true makes the entry animation: with a 1920-pixel-high screen, the view starts
                // 1920 px below its place and moves to offset 0.
                Animation createSlideAnimation = createSlideAnimation(true);
                if (createSlideAnimation != null) {
                    // The view is made visible and the dim re-applied before the animation starts,
                    // so the content is seen as it rises.
                    setContentVisible(true);
                    getView().startAnimation(createSlideAnimation);
                    return;
                }
                return;
            }
            return;
        }
        // Reached only when the redirect supports this key; the local slide-in is then skipped.
        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "94592831df664a5ceeea8f8c866e26d2");
    }

    @Nullable
    public String getTitle() {
        return null;
    }

    @Nullable
    public String getMessage() {
        return null;
    }

    /**
     * The default reads a string resource and so needs an attached fragment; an override returning
     * null or empty keeps the button's layout text.
     */
    public String getSubmitText() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return (String) (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "05310ddcbe4034256a3385db10443c12", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "05310ddcbe4034256a3385db10443c12") : getString(R.string.paycommon__password_modify_verify));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d02a19f8d2db9d4fb28d85c585adb99", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d02a19f8d2db9d4fb28d85c585adb99");
        } else if (view.getId() == R.id.cancel) {
            onCancel();
        }
    }

    /**
     * Cancel is treated the same as the back key, so both use one slide-out path.
     */
    public void onCancel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8cc86a7312cc331f1d548e0ce61ce8d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8cc86a7312cc331f1d548e0ce61ce8d9");
        } else {
            onBackPressed();
        }
    }

    @Override
    public final boolean onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f6a21a046043614cb4080e5328317213", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f6a21a046043614cb4080e5328317213")).booleanValue();
        }
        // The slide-out runs only while attached and while the activity window has focus.
        if (isAdded() && getActivity().hasWindowFocus()) {
            hideWithAnimation();
        }
        // When this body runs it returns true even if nothing animated, so the back press is
        // always consumed here.
        return true;
    }

    private void hideWithAnimation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "40a6f4b8d0c6c8c2fb2f25e6702fd0db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "40a6f4b8d0c6c8c2fb2f25e6702fd0db");
        } else if (isAdded() && getView().getAnimation() == null) {
            Animation createSlideAnimation = createSlideAnimation(false);
            if (createSlideAnimation != null) {
                // Only the slide-out gets this listener, so onAnimationEnd fires for hiding and
                // not for the entry started in onViewCreated.
                createSlideAnimation.setAnimationListener(this);
                getView().startAnimation(createSlideAnimation);
            }
        }
    }

    private Animation createSlideAnimation(boolean slideDown) {
        Object[] objArr = {Byte.valueOf(slideDown ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "634494dddf2505e3f630eca3c13c427e", 4611686018427387904L)) {
            return (Animation) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "634494dddf2505e3f630eca3c13c427e");
        }
        // Returns null when detached or without resources; both callers then start no animation.
        if (!isAdded() || getActivity().getResources() == null) {
            return null;
        }
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        // true moves y from heightPixels to 0 and false from 0 to heightPixels; x stays at 0. Both
        // directions last 500 ms.
        Animation translateAnimation = new TranslateAnimation(0.0f, 0.0f, slideDown ? displayMetrics.heightPixels : 0, slideDown ? 0 : displayMetrics.heightPixels);
        translateAnimation.setDuration(500L);
        return translateAnimation;
    }

    private void setContentVisible(boolean visible) {
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eea57ce4703d2e8914544ef60a738d3d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eea57ce4703d2e8914544ef60a738d3d");
        } else if (getView() != null) {
            if (visible) {
                // The background returns to the half-transparent dim.
                getView().setVisibility(View.VISIBLE);
                getActivity().getWindow().setBackgroundDrawableResource(R.color.paybase__half_transparent);
                return;
            }
            // Invisible keeps the layout space. The window background becomes
            // fully transparent.
            getView().setVisibility(View.INVISIBLE);
            getActivity().getWindow().setBackgroundDrawableResource(R.color.paybase__transparent);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        Object[] objArr = {animation};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "459525d8d0d74824ed3d3caa29dcd6b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "459525d8d0d74824ed3d3caa29dcd6b6");
        } else if (isAdded()) {
            setContentVisible(false);
            // Runs last, after the content and the dim are already cleared.
            onAnimationHidden();
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }
}
