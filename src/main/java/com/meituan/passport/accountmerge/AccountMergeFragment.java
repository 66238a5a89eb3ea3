/*
 * Shows a dialog that offers to update the account of the user it holds: a window that quotes the
 * user's mobile number, a close button and an update button. Depending on needVerifyUnion, update
 * either starts an external screen through an intent or queries the union status in place while
 * the buttons fly out and four points animate in staggered rounds until returnedFromUnion is set.
 * After that, showResult shows success or a failure text with a retry link. Animation starts and
 * ends reach the fragment through ViewAnimationListener subjects, and handlers post delayed steps;
 * both hold the fragment by weak reference. Every way of closing goes through dismissWithResult,
 * which emits the user on resultSubject.
 */
package com.meituan.passport.accountmerge;

import com.meituan.passport.utils.ApiClient;

import com.meituan.robust.ChangeQuickRedirect;

import rx.Notification;
import rx.Observable;
import rx.subjects.PublishSubject;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.exception.PassportException;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.passport.utils.RxUtils;
import com.sankuai.meituan.flashbuy.R;

import java.lang.ref.WeakReference;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AccountMergeFragment extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    View closeButton;
    View window;
    View background;
    Animation windowExitAnimation;
    Animation backgroundExitAnimation;
    /**
     * Set once the union answer is known; onPointsShown reads it to choose between showing the
     * result and running another round of points.
     */
    boolean returnedFromUnion;
    /**
     * Picks the success or failure text in showResult and decides whether showWithDelay schedules
     * the window exit; it starts true.
     */
    boolean updateSuccess;
    /**
     * The four point views in on-screen order; animatePoints uses each index to stagger its start.
     */
    private View[] points;
    /**
     * Read in onResume: when true, the return from the external screen counts as a successful
     * union and the exit animations start, then the flag is cleared.
     */
    public boolean pendingReturn;
    protected User user;
    private View rootView;
    /**
     * Created in the constructor, so callers can subscribe before the dialog is shown;
     * dismissWithResult emits the user here at most once.
     */
    protected PublishSubject<User> resultSubject;
    AccountApi accountApi;
    private AppCompatTextView rocketView;
    private View updateButton;
    private Animation updateButtonExitAnimation;
    private Animation closeButtonExitAnimation;
    private Animation rocketFlyAnimation;
    private Animation pointAnimation;
    private TextView resultText;
    private Animation resultAnimation;
    /**
     * Guards dismissWithResult so that several close paths firing together emit only one result.
     */
    private boolean finished;

    public AccountMergeFragment() {
        super();
        returnedFromUnion = false;
        updateSuccess = true;
        pendingReturn = false;
        finished = false;
        // Each instance gets its own subject and API reference; updateSuccess starts true, so
        // markUnionDone and showWithDelay treat a return as success.
        resultSubject = PublishSubject.create();
        accountApi = ApiClient.getApi();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, or it has no effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PassportDialogFragment);
        // Without a user there is nothing to show, so the fragment removes itself; the method
        // still runs on to the end.
        if (user == null) {
            this.getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        // Nested fragments cannot be retained, so only a top-level instance keeps its user, flags
        // and subject across activity recreation.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.passport_fragment_account_merge, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        closeButton = view.findViewById(R.id.passport_am_window_close);
        updateButton = view.findViewById(R.id.passport_am_update_button);
        window = view.findViewById(R.id.passport_am_window);
        rocketView = view.findViewById(R.id.passport_am_window_rocket);
        background = view.findViewById(R.id.passport_am_background);
        resultText = view.findViewById(R.id.passport_am_result);
        View point1 = view.findViewById(R.id.passport_am_point1);
        View point2 = view.findViewById(R.id.passport_am_point2);
        View point3 = view.findViewById(R.id.passport_am_point3);
        View point4 = view.findViewById(R.id.passport_am_point4);
        // Order matters: animatePoints delays point i by 63 ms times i, so point1 appears first.
        points = new View[]{point1, point2, point3, point4};
        ((TextView) view.findViewById(R.id.passport_am_window_plane_title))
                .setText(getString(R.string.passport_am_account_update));
        ((TextView) view.findViewById(R.id.passport_am_window_plane_text))
                .setText(createPlaneText(R.string.passport_am_plane_text, user));
        // The window background and the rocket are both tinted with the host theme color, not a
        // fixed color from the layout.
        ViewCompat.setBackgroundTintList(view.findViewById(R.id.passport_am_window_bg),
                ColorStateList.valueOf(FragmentUtils.getThemeColor(getContext())));
        ViewCompat.setBackgroundTintList(rocketView, ColorStateList.valueOf(FragmentUtils.getThemeColor(getContext())));
        // This uses the host activity's window token, because rootView is not attached yet.
        hideInputMethod();
        bindListener();
        initAnimation();
    }

    /*替换文案中的手机号占位符*/
    private String createPlaneText(int resId, User user) {
        // Example: the text "Bound to ${user.mobile}" with mobile "123" becomes "Bound to 123";
        // with no user or an empty mobile the placeholder is removed, and text without it is
        // returned unchanged.
        String text = getString(resId);
        if (TextUtils.isEmpty(text)) {
            text = "";
        } else if (text.contains("${user.mobile}")) {
            if (user != null && !TextUtils.isEmpty(user.mobile)) {
                text = text.replace("${user.mobile}", user.mobile);
            } else {
                text = text.replace("${user.mobile}", "");
            }
        }
        return text;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The external merge screen reports to the host activity, so the return is handled here
        // rather than in a result callback.
        if (pendingReturn) {
            markUnionDone();
            pendingReturn = false;
            startExitAnimations();
        }
        // A visible first point means a round was running when the fragment left the foreground,
        // so the points restart with no initial delay.
        if (points[0].getVisibility() == View.VISIBLE) {
            animatePoints(true);
        }
    }

    void markUnionDone() {
        // Returning from the external screen is always treated as success here.
        returnedFromUnion = true;
        updateSuccess = true;
    }

    /*绑定点击事件*/
    private void bindListener() {
        closeButton.setOnClickListener(FirstClickListener.create(this));
        updateButton.setOnClickListener(SecondClickListener.create(this));
    }

    private void initAnimation() {
        // Each Animation holds a single listener, so every animated view gets its own
        // ViewAnimationListener.
        ViewAnimationListener updateButtonListener = new ViewAnimationListener(updateButton, this);
        ViewAnimationListener closeButtonListener = new ViewAnimationListener(closeButton, this);
        ViewAnimationListener backgroundListener = new ViewAnimationListener(background, this);
        ViewAnimationListener resultGroupListener = new ViewAnimationListener(resultText, this);
        // This listener wraps the close button, not a point, so when pointAnimation ends it hides
        // the close button.
        ViewAnimationListener pointListener = new ViewAnimationListener(closeButton, this);

        /*更新按钮、关闭按钮动画开始时的处理*/
        updateButtonListener.startSubject.subscribe(RxUtils.createSubscriber(ViewDismissAction.<View>getInstance()));
        // Subscriptions are made before any animation starts, because PublishSubject does not
        // replay events to late subscribers.
        closeButtonListener.startSubject.subscribe(RxUtils.createSubscriber(ViewClickAction.<View>getInstance()));

        /*各动画结束后的后续处理*/
        closeButtonListener.endSubject.subscribe(RxUtils.createSubscriber(new LoadingToggleAction(this)));
        backgroundListener.endSubject.subscribe(RxUtils.createSubscriber(new ViewHandlerAction(this)));
        resultGroupListener.endSubject.subscribe(RxUtils.createSubscriber(new FragmentViewAction(this)));
        pointListener.endSubject.subscribe(RxUtils.createSubscriber(new ShowButtonAction(this)));

        updateButtonExitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.passport_am_update_button_exit);
        closeButtonExitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.passport_am_close_button_exit);
        rocketFlyAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.passport_am_rocket_fly);
        windowExitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.passport_am_window_exit);
        // The background exit reuses the close button exit resource; loadAnimation returns a fresh
        // instance, so it can carry its own listener.
        backgroundExitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.passport_am_close_button_exit);
        resultAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.passport_am_point_start);
        // resultAnimation and pointAnimation come from the same resource but are separate
        // instances, so each can keep its own listener.
        pointAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.passport_am_point_start);
        updateButtonExitAnimation.setAnimationListener(updateButtonListener);
        closeButtonExitAnimation.setAnimationListener(closeButtonListener);
        // A tension of 2 makes the window pull back briefly before it leaves.
        windowExitAnimation.setInterpolator(new AnticipateInterpolator(2f));
        // No subscribers: this listener only clears the window's animation and hides the window
        // when the exit ends.
        windowExitAnimation.setAnimationListener(new ViewAnimationListener(window, this));
        backgroundExitAnimation.setAnimationListener(backgroundListener);
        resultAnimation.setAnimationListener(resultGroupListener);
        pointAnimation.setAnimationListener(pointListener);
    }

    void animatePoints(boolean showImmediately) {
        PointHandler pointHandler = new PointHandler(this);
        // Delays are 1000 ms plus 63 ms per index when waiting (1000, 1063, 1126, 1189) or 0, 63,
        // 126, 189 when showing at once; the loop bound matches the four entries in points.
        for (int i = 0; i < 4; i++) {
            pointHandler.sendMessageDelayed(pointHandler.obtainMessage(0, points[i]), (showImmediately ? 0 : 1000)
                    +
                    63 * i);
        }
    }

    private void hideInputMethod() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getApplicationContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // The service lookup can return null, and then nothing is hidden.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    static public void unbindClickListener(View view) {
        // Passing null drops the handler, but setOnClickListener does not make the view
        // unclickable, so taps are taken and ignored.
        view.setOnClickListener(null);
    }

    public final void onCloseClick(View v) {
        dismissWithResult();
    }

    public final void onUpdateClick(View v) {
        // Neither path can run without a token, so the click does nothing.
        if (user == null || user.token == null) {
            return;
        }
        // Value 2 with a jump URL hands the merge to an external screen, which gets the token and
        // URL as extras under request code 12.
        if (user.needVerifyUnion == 2 && !TextUtils.isEmpty(user.unionJumpUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("token", user.token);
            bundle.putString("jumpUrl", user.unionJumpUrl);
            Intent intent = new Intent("com.meituan.android.intent.action.accountmerge");
            intent.putExtras(bundle);
            getActivity().startActivityForResult(intent, 12);
        } else if (user.needVerifyUnion == 1) {
            queryUnionStatus(user.token);
            startExitAnimations();
        }
    }

    public final void onBackgroundClick(View v) {
        dismissWithResult();
    }

    public final void onDismissClick(View v) {
        dismissWithResult();
    }

    private void dismissWithResult() {
        // Close, background, dismiss clicks and onCancel can overlap; only the first one emits.
        if (!finished) {
            finished = true;
            this.dismissAllowingStateLoss();
            // The user is emitted after the dismiss is requested, and the subject is never
            // completed.
            resultSubject.onNext(user);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Back presses and taps outside cancel the dialog, so they also emit a result.
        super.onCancel(dialog);
        dismissWithResult();
    }

    /*把色值更新按钮、关闭按钮飞上天的动画*/
    private void startExitAnimations() {
        // All three start together; the button listeners hide their views when the animations end
        // and forward them to their subscribers.
        updateButton.startAnimation(updateButtonExitAnimation);
        closeButton.startAnimation(closeButtonExitAnimation);
        rocketView.startAnimation(rocketFlyAnimation);
    }

    /*登陆信息更新过程 start*/
    private void queryUnionStatus(String token) {
        // 请求结果按类型分发给各自的订阅者
        Observable result = Observable
                .just(token)
                .flatMap(UnionVerifyFunc.create(this))
                .publish()
                .refCount();

        // publish().refCount() shares one upstream subscription among the streams derived below,
        // so the request made by UnionVerifyFunc is shared rather than made once for each
        // subscriber.
        Observable successValue = result
                .filter(MergeCheckFunc.getInstance())
                .map(ResultFieldFunc.getInstance());

        // ofType keeps only PassportException values and drops anything else the mapping yields.
        Observable errors = result
                .filter(AccountMergeFunc.getInstance())
                .map(ResultValueFunc.getInstance())
                .ofType(PassportException.class);

        Observable unionError = errors
                .filter(ExceptionMergeFunc.getInstance());

        Observable otherError = errors
                .filter(ExceptionMapFunc.getInstance());

        // Subscription order matters with refCount: this first subscriber connects the shared
        // source.
        otherError.subscribe(RxUtils.createSubscriber(MergeStartAction.create(this)));

        Observable errorTrigger = Observable
                .merge(successValue, unionError);

        // The success values and the union-error branch go to the same action.
        errorTrigger.subscribe(RxUtils.createSubscriber(ErrorHandlerAction.create(this)));

        Observable resultNext = result
                .filter(ResultCallFunc.getInstance())
                .map(ResultGetterFunc.getInstance());

        resultNext.subscribe(RxUtils.createSubscriber(MergeResultAction.create(this)));
    }

    /**
     * Only error notifications whose throwable is a PassportException pass; onNext and onCompleted
     * notifications give false. The boxed Boolean suits RxJava 1 Func1 filters.
     */
    public static Boolean isPassportError(Notification notification) {
        return notification.isOnError() && notification.getThrowable() instanceof PassportException;
    }

    /**
     * Example: an error notification carrying an IOException gives false above and true here.
     */
    public static Boolean isNotPassportError(Notification notification) {
        return notification.isOnError() && !(notification.getThrowable() instanceof PassportException);
    }

    public static Boolean isUnionConflict(PassportException passportException) {
        // For any one exception, exactly one of this pair returns true.
        return passportException.code == 101178;
    }

    public static Boolean isNotUnionConflict(PassportException passportException) {
        return passportException.code != 101178;
    }

    /*登陆信息更新过程 end*/

    /*展示结果信息 start*/
    public static void showResult(AccountMergeFragment fragment) {
        // The selected state lets the result view show success and failure looks from the same
        // view.
        fragment.resultText.setVisibility(View.VISIBLE);
        if (fragment.updateSuccess) {
            fragment.resultText.setSelected(true);
            fragment.resultText.setText(R.string.passport_am_update_success);
        } else {
            fragment.resultText.setSelected(false);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString link = new SpannableString(fragment.getString(R.string
                    .passport_am_repart_update));
            // Tapping the link clears returnedFromUnion so the points keep looping until a new
            // answer arrives. Only needVerifyUnion 1 sends a new query; with other values only the
            // flag is cleared.
            link.setSpan(new ClickableSpan() {
                @Override
                public final void onClick(View widget) {
                    resetReturned(fragment, false);
                    // The restarted points run with no delay while the failed close button and the
                    // message are hidden.
                    if (fragment.user.needVerifyUnion == 1) {
                        verifyUnion(fragment, fragment.user.token);
                        startPointAnimation(fragment, true);// 动画计时
                        getCloseButton(fragment).setVisibility(View.GONE);// hide出错按钮
                        getResultText(fragment).setVisibility(View.GONE);// hide出错信息
                    }
                }
            }, 0, link.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // set a color to this string
            link.setSpan(new ForegroundColorSpan(ContextCompat.getColor(fragment
                    .getContext(), R.color.passport_am_union_failed)),
                    0, link.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(fragment.getString(R.string.passport_am_update_failed)).append(link);
            // ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
            fragment.resultText.setMovementMethod(LinkMovementMethod.getInstance());
            fragment.resultText.setText(builder);
            fragment.closeButton.setVisibility(View.VISIBLE);
            // pointAnimation's listener wraps the close button, so when the animation ends the
            // button is hidden again and ShowButtonAction gets it.
            fragment.closeButton.setAnimation(fragment.pointAnimation);
        }
        // This runs on both branches; when it ends, the listener hides the result text and
        // forwards it to FragmentViewAction.
        fragment.resultText.startAnimation(fragment.resultAnimation);
    }
    /*展示结果信息 end*/

    /*红点依次播放开始、中间、结束动画*/
    public static final class PointHandler extends Handler {

        public static ChangeQuickRedirect changeQuickRedirect;
        public Integer count = 0;
        /**
         * Held weakly so that delayed messages do not keep a closed fragment reachable through
         * this handler.
         */
        public WeakReference<AccountMergeFragment> fragmentRef;

        public PointHandler(AccountMergeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            View view = (View) msg.obj;
            AccountMergeFragment fragment = fragmentRef.get();
            // Messages that arrive after the dialog is hidden or detached, or that carry no view,
            // are dropped.
            if (fragment != null && fragment.isVisible() && view != null) {
                final Animation startAnim = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.passport_am_point_start);
                final Animation middleAnim = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.passport_am_point_middle);
                final Animation endAnim = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.passport_am_point_end);
                // Each stage has its own listener, which hides the point when its animation ends
                // before passing it on to the next action.
                final ViewAnimationListener endAnimationListener = new ViewAnimationListener(view, fragment);
                final ViewAnimationListener startAnimationListener = new ViewAnimationListener(view, fragment);

                final ViewAnimationListener middleAnimationListener = new ViewAnimationListener(view, fragment);

                // Start, middle and end are chained through the end subjects subscribed below,
                // before the first animation begins.
                startAnim.setAnimationListener(startAnimationListener);
                middleAnim.setAnimationListener(middleAnimationListener);
                endAnim.setAnimationListener(endAnimationListener);

                //开始动画 播放下一个动画
                startAnimationListener.endSubject.subscribe(RxUtils.createSubscriber(new AnimationAction(middleAnim)));
                //第二个动画 播放下一个动画
                middleAnimationListener.endSubject.subscribe(RxUtils.createSubscriber(new DualAnimationAction(fragment, endAnim, middleAnim)));
                //最后一个动画结束后的动作
                endAnimationListener.endSubject.subscribe(RxUtils.createSubscriber(new CountdownAction(this, fragment)));

                view.startAnimation(startAnim);
                // The point is made visible after its animation is attached, so it appears already
                // animating.
                view.setVisibility(View.VISIBLE);
            }
        }

        public static void showPoint(Animation animation, View view) {
            // Shows the view, then plays the given animation from its start.
            view.setVisibility(View.VISIBLE);
            view.startAnimation(animation);
        }

        public static void showPointByState(AccountMergeFragment fragment, Animation returnedAnimation, Animation
                defaultAnimation, View view) {
            view.setVisibility(View.VISIBLE);
            // Picks one of two animations depending on whether the union answer is already in.
            if (isReturned(fragment)) {
                view.startAnimation(returnedAnimation);
            } else {
                view.startAnimation(defaultAnimation);
            }
        }

    }

    /** All four points were shown: the result once the merge answered, else another round. */
    public static void onPointsShown(AccountMergeFragment fragment) {
        // The round can end after the fragment is removed; then nothing follows.
        if (!fragment.isAdded()) {
            return;
        }
        if (fragment.returnedFromUnion) {
            showResult(fragment);
        } else {
            // No answer yet, so another round starts after the 1000 ms base delay.
            fragment.animatePoints(false);
        }
    }

    public static TextView getResultText(AccountMergeFragment fragment) {
        return fragment.resultText;
    }

    public static void verifyUnion(AccountMergeFragment fragment, String token) {
        fragment.queryUnionStatus(token);
    }

    public static boolean resetReturned(AccountMergeFragment fragment, boolean b) {
        // Always clears the flag and returns the assigned value, false, whatever is passed.
        return fragment.returnedFromUnion = false;
    }

    /*动画开始与结束时转发所属的View*/
    public static final class ViewAnimationListener implements Animation.AnimationListener {
        /**
         * Events carry the view; they are sent only while the view and the fragment are still
         * reachable and the fragment is added.
         */
        PublishSubject<View> endSubject;
        PublishSubject<View> startSubject;
        public WeakReference<View> viewRef;
        public WeakReference<Fragment> fragmentRef;

        public ViewAnimationListener(View view, Fragment fragment) {
            viewRef = new WeakReference<>(view);
            fragmentRef = new WeakReference<>(fragment);
            endSubject = PublishSubject.create();
            startSubject = PublishSubject.create();
        }

        @Override
        public final void onAnimationStart(Animation animation) {
            View view = viewRef.get();
            Fragment fragment = fragmentRef.get();
            if (view != null && fragment != null && fragment.isAdded()) {
                startSubject.onNext(view);
            }
        }

        @Override
        public final void onAnimationEnd(Animation animation) {
            View view = viewRef.get();
            Fragment fragment = fragmentRef.get();
            if (view != null && fragment != null && fragment.isAdded()) {
                // Every animation that uses this listener leaves its view GONE at the end, so any
                // later step that needs the view must make it visible again.
                view.clearAnimation();
                view.setVisibility(View.GONE);
                endSubject.onNext(view);
            }
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {

        }
    }

    public static final class WindowHandler extends Handler {

        public WeakReference<AccountMergeFragment> fragmentRef;

        public WindowHandler(AccountMergeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            AccountMergeFragment fragment = fragmentRef.get();
            // Background and window leave together; the background listener's end goes to
            // ViewHandlerAction.
            if (fragment != null && fragment.isVisible()) {
                fragment.background.startAnimation(fragment.backgroundExitAnimation);
                fragment.window.startAnimation(fragment.windowExitAnimation);
            }
        }
    }

    public static View getCloseButton(AccountMergeFragment fragment) {
        return fragment.closeButton;
    }

    public static void startPointAnimation(AccountMergeFragment fragment, boolean b) {
        // The flag is ignored; the points always restart with no delay.
        fragment.animatePoints(true);
    }

    public static boolean isReturned(AccountMergeFragment fragment) {
        return fragment.returnedFromUnion;
    }

    public static void showWithDelay(AccountMergeFragment fragment, View view) {
        view.setVisibility(View.VISIBLE);
        // The window exit is scheduled 800 ms later only on success; on failure the window stays
        // open.
        if (fragment.updateSuccess) {
            WindowHandler windowHandler = new WindowHandler(fragment);
            windowHandler.sendEmptyMessageDelayed(0, 800);
        }
    }


    public static void unbindClick(View view) {
        // As with unbindClickListener, the view stays clickable but does nothing when tapped.
        view.setOnClickListener(null);
    }
}
