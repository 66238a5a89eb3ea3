/*
 * Runs a drag-verification dialog of type 103: it requests a puzzle from the server, rebuilds the
 * scrambled main image from tile hints, records the finger trajectory drawn on a TouchView and
 * submits it for checking. initView wires the views and starts loadNineDiagram, whose callback
 * fills the captions, the touch image and the tip image. Touch events reach onTouchAction through
 * a listener, and an event 1 with outOfBounds set calls submitTrajectory. submitTrajectory
 * serializes the points and screen geometry, encrypts them with the request code and sends them
 * through NetworkManager.verify, with this fragment as the VerifyListener. onVerify and onError
 * show the outcome, and delayed steps on the shared handler reset the TouchView, re-enable touch
 * and clear the submitting flag that blocks overlapping submissions.
 */
package com.meituan.android.yoda.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.yoda.action.ActionDispatcher;
import com.meituan.android.yoda.bean.NineDiagramResult;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.FormCallback;
import com.meituan.android.yoda.callbacks.FormRequestListener;
import com.meituan.android.yoda.config.ErrorChecker;
import com.meituan.android.yoda.config.ui.UiConfig;
import com.meituan.android.yoda.data.DataEntry;
import com.meituan.android.yoda.data.DataStore;
import com.meituan.android.yoda.interfaces.NetworkCallback;
import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.android.yoda.network.NetworkManager;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.UiUtils;
import com.meituan.android.yoda.widget.view.ImageTextView;
import com.meituan.android.yoda.widget.view.TouchView;
import com.meituan.android.yoda.xxtea.XxteaCipher;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.util.image.ImageUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as its own VerifyListener for the request built in submitTrajectory. The inherited
 * verifyListener is told of success only when the dialog is dismissed, through onDialogDismiss,
 * while reportError passes failures on at once.
 */
public final class NineDiagramDialogFragment extends BaseDialogFragment implements VerifyListener {
    /**
     * Read by the PatchProxy guards on this class's methods: when isSupport finds a replacement
     * for a method, accessDispatch runs it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private View closeView;
    private TextView captionPrefixView;
    private TextView captionPostfixView;
    private View dividerView;
    private ImageTextView verifySuccessText;
    /**
     * Copied from the TouchView on each event 0 and compared with the clock on event 1 to enforce
     * the 3000 ms gesture limit.
     */
    private long firstDownTime;
    /**
     * Holds -1 until the first event 0 of this fragment's life and is then fixed; it is sent with
     * startTime as the Timestamp pair.
     */
    private long firstTouchTime;
    /**
     * Set when the views are set up, and handed to the TouchView as its init time.
     */
    private long startTime;
    private ImageView tipTextView;
    private View rootView;
    /**
     * When true, the next event 1 submits the trajectory; event 2 sets it, and the overtime and
     * 200-point paths clear it.
     */
    private boolean outOfBounds;
    /**
     * Bound to the looper of the thread that constructs the fragment; all delayed reset and
     * re-enable steps are posted here.
     */
    private Handler handler;
    private int timeoutMillis;
    private TouchView touchView;
    private View titleView;
    private int maxAngle;
    private int maxRetryCount;
    /**
     * Raw list from the parsed server result: index 0 is the Base64 main image and index 1 the
     * Base64 tip image.
     */
    private List items;
    /**
     * While true, onTouchAction ignores every event and submitTrajectory returns early; it is set
     * when a trajectory is sent and cleared only in relaunchActionStep8.
     */
    private boolean submitting;
    /**
     * Filled with the TouchView's on-screen origin at submit time and sent as client.
     */
    public int[] screenLocation;
    /**
     * Counts event 1 occurrences for the whole life of the fragment, across retries, and is sent
     * as count.
     */
    private int moveCount;

    /**
     * 103 is also the id header and the type passed to verify and requestInfo, so these values
     * must stay equal.
     */
    @Override
    public int getType() {
              return 103;
    }

    /**
     * Passed as the first argument to requestInfo when the puzzle is loaded.
     */
    @Override
    public String getCid() {
              return "c_o5uz5nfk";
    }

    public NineDiagramDialogFragment() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f733ca079b1e51653c555c88006a70c2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f733ca079b1e51653c555c88006a70c2");
            return;
        }
        // Defaults set before any view exists: firstTouchTime -1 marks that no touch has happened
        // yet, and submitting false lets the first gesture be processed.
        timeoutMillis = 3000;
        maxAngle = 90;
        maxRetryCount = 10;
        screenLocation = new int[2];
        this.handler = new Handler();
        firstTouchTime = -1;
        moveCount = 0;
        items = null;
        submitting = false;
        outOfBounds = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "c211ac108ddcb0fe45f6f3d6d0d00572", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "c211ac108ddcb0fe45f6f3d6d0d00572");
            return;
        }
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate;
        // style 0 is DialogFragment.STYLE_NORMAL, combined with the library's dialog theme.
        setStyle(0, R.style.YodaAlertDialogStyle);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1dffbc4294a57efbd144de2f4d0adc73", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1dffbc4294a57efbd144de2f4d0adc73");
            return;
        }
        // The window is sized before super.onStart, so the attributes are in place when the dialog
        // is shown; nothing is changed when the dialog or its window is missing.
        final Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // A fixed 300x400 dp box converted to pixels, e.g. density 2.0 gives 600x800 px and
            // density 1.5 gives 450x600 px; the int cast drops any fraction.
            params.width = (int) (300.0 * displayMetrics.density);
            params.height = (int) (400.0 * displayMetrics.density);
            // Color 0 is fully transparent, so only the inflated layout's own background shows.
            dialog.getWindow().getDecorView().setBackgroundColor(0);
            dialog.getWindow().setAttributes(params);
        }
        super.onStart();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, patchRedirect, false, "baca6aa156df14f513dc899796ad604c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, patchRedirect, false, "baca6aa156df14f513dc899796ad604c");
            return;
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "5894eb5fa9468becb63ee1b29caf59d5", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, "5894eb5fa9468becb63ee1b29caf59d5");
        }
        // attachToRoot is false because the DialogFragment places the returned view in its dialog
        // itself.
        return inflater.inflate(R.layout.yoda_fragment_ninediagram, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "00ff03756fb5b37f80324d5fc9a573a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, "00ff03756fb5b37f80324d5fc9a573a9");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "fb091f570d62b49de371765e142b1f4f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "fb091f570d62b49de371765e142b1f4f");
            return;
        }
        // rootView is kept for the dialog origin and size sent with each submission.
        this.rootView = view;
        this.touchView = (TouchView) view.findViewById(R.id.yoda_ninediagram_image);
        this.dividerView = view.findViewById(R.id.divider);
        this.titleView = view.findViewById(R.id.yoda_ninediagram_title);
        // The callback of this request writes to captionPrefixView, captionPostfixView and
        // tipTextView, which are only assigned further down, so the callback must not run
        // synchronously inside this call.
        loadNineDiagram();
        this.verifySuccessText = (ImageTextView) view.findViewById(R.id.verify_success_image_tv);
        BitmapDrawable checkedBitmap = null;
        // The drawable is cast to BitmapDrawable; with no context the success text is left as the
        // layout defines it.
        if (getContext() != null) {
            checkedBitmap = (BitmapDrawable) getContext().getResources().getDrawable(R.drawable.ninediagram_verify_success);
        }
        // Drawable.setTint exists from API 21 on, hence the version check; older devices show the
        // untinted icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && checkedBitmap != null) {
            checkedBitmap.setTint(UiUtils.getColor(R.color.yoda_img_tint_color));
        }
        // UiConfig overrides replace layout backgrounds only when set; a null drawable keeps the
        // layout's own, as for the close button below.
        Drawable dividerDrawable = UiConfig.getInstance().getDividerBackground();
        if (dividerDrawable != null) {
            this.dividerView.setBackground(dividerDrawable);
        }
        if (getContext() != null && checkedBitmap != null) {
            this.verifySuccessText.setTextAndImage(getContext().getResources().getString(R.string.yoda_ninediagram_verify_success), checkedBitmap.getBitmap(), 0, 14);
        }
        // All touch events from the TouchView reach onTouchAction through this listener.
        this.touchView.setListener(new NineDiagramTouchListener(this));
        this.captionPrefixView = (TextView) view.findViewById(R.id.yoda_ninediagram_caption_prefix);
        this.captionPostfixView = (TextView) view.findViewById(R.id.yoda_ninediagram_caption_postfix);
        this.tipTextView = (ImageView) view.findViewById(R.id.yoda_ninediagram_tip_text);
        this.closeView = view.findViewById(R.id.yoda_ninediagram_close);
        Drawable closeBackground = UiConfig.getInstance().getCloseBackground();
        if (closeBackground != null) {
            closeView.setBackground(closeBackground);
        }
        this.closeView.setOnClickListener(NineDiagramClickListener.create(this));
        // startTime marks when the puzzle view became ready; the same value goes to the TouchView
        // and later into Timestamp.
        startTime = System.currentTimeMillis();
        touchView.setInitTime(startTime);
        int textColor = UiConfig.getInstance().getTextColor();
        // -1 is treated as meaning no color is configured, and is replaced with black.
        if (textColor == -1) {
            textColor = UiUtils.getColor(android.R.color.black);
        }
        captionPrefixView.setTextColor(textColor);
        captionPostfixView.setTextColor(textColor);
        verifySuccessText.setTextColor(textColor);
    }

    /**
     * Dispatches on the event code the TouchView listener forwards via handleTouchAction; nothing
     * happens while submitting is true, so touches during a pending request are dropped.
     */
    private void onTouchAction(int eventType) {
        if (PatchProxy.isSupport(new Object[]{eventType}, this, patchRedirect, false, "83097148f4ed9a89a8e9ad0a71d3d6f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{eventType}, this, patchRedirect, false, "83097148f4ed9a89a8e9ad0a71d3d6f1");
            return;
        }
        if (!submitting) {
            switch (eventType) {
                case 0:
                    // firstDownTime is refreshed on every event 0, while firstTouchTime is
                    // captured only on the first; that first event returns early and later ones
                    // break, with the same effect.
                    firstDownTime = touchView.getmFirstDownTime();
                    if (firstTouchTime == -1L) {
                        firstTouchTime = System.currentTimeMillis();
                        return;
                    }
                    break;
                case 1:
                    moveCount++;
                    // Gesture limit: with down at t=10000 and event 1 at t=13500 more than 3000 ms
                    // have passed, so overtime is shown, outOfBounds is cleared so the check below
                    // does not submit, and a reset step is posted for 1500 ms later.
                    if (System.currentTimeMillis() - firstDownTime > 3000L) {
                        UiUtils.showMessage(captionPrefixView, R.string.yoda_ninediagram_verify_overtime);
                        outOfBounds = false;
                        touchView.showErrorState();
                        handler.postDelayed(NineDiagramStepRunnable1.create(this), 1500L);
                    }
                    // Submits only when an earlier event 2 set outOfBounds and no overtime cleared
                    // it in this call.
                    if (outOfBounds) {
                        submitTrajectory();
                    }
                    break;
                case 2: {
                    List<TouchView.MotionPoint> motionPoints = touchView.getMotionList();
                    // At exactly 200 stored points the user is asked to move faster and
                    // outOfBounds is cleared, so the next event 1 does not submit unless a later
                    // event 2 sets it again.
                    if (motionPoints.size() == 200) {
                        UiUtils.showMessage(captionPrefixView, R.string.yoda_ninediagram_please_movefast);
                        outOfBounds = false;
                        return;
                    }
                    // get(size - 1) needs at least one recorded point, otherwise it throws
                    // IndexOutOfBoundsException.
                    TouchView.MotionPoint lastPoint = motionPoints.get(motionPoints.size() - 1);
                    // Tests the last point against the TouchView's width and height; the next line
                    // replaces the result, so any event 2 below the 200-point limit leaves
                    // outOfBounds true.
                    outOfBounds = PatchProxy.isSupport(new Object[]{lastPoint}, this, patchRedirect, false, "20afbefd80aee58f606296b77cc6be73", 4611686018427387904L)
                            ? ((Boolean) PatchProxy.accessDispatch(new Object[]{lastPoint}, this, patchRedirect, false, "20afbefd80aee58f606296b77cc6be73")).booleanValue()
                            : lastPoint.x < 0.0F || lastPoint.x > touchView.getWidth() || lastPoint.y < 0.0F
                            || lastPoint.y > touchView.getHeight();
                    outOfBounds = true;
                    return;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Reached from the close button through handleViewClick; cancelCaptcha comes from the base
     * class.
     */
    private void onCloseClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "8a9528f9e675bf440099985f7accebcb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "8a9528f9e675bf440099985f7accebcb");
            return;
        }
        cancelCaptcha();
    }

    /**
     * Hands the flow to the request code carried in the error: the current request's DataStore
     * entry is removed, a YodaResult with status 1 and the current requestParams under action is
     * stored under error.requestCode, and the dispatcher runs it with the same verifyListener.
     * When the host is finishing only the dismissal happens; the result is always false.
     */
    private boolean relaunchAction(Error error, Message msg) {
        if (PatchProxy.isSupport(new Object[]{error, msg}, this, patchRedirect, false, "b468dd4cadd4ff977d1c350731f424c4", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{error, msg}, this, patchRedirect, false, "b468dd4cadd4ff977d1c350731f424c4")).booleanValue();
        }
        if (!isFinishing()) {
            // The old entry goes first, so once the new one is stored only the new request code
            // has an entry.
            DataStore.remove(requestCode);
            YodaResult yodaResult = new YodaResult();
            yodaResult.status = 1;
            yodaResult.data = new HashMap<>();
            yodaResult.data.put("action", requestParams);
            DataEntry entry = new DataEntry();
            entry.result = yodaResult;
            DataStore.put(error.requestCode, entry);
            ActionDispatcher.getHandler(1).dispatch(0, error.requestCode, getActivity(), -1, verifyListener, null);
        }
        // Dismissal runs whether or not a relaunch was dispatched.
        dismissCaptcha();
        return false;
    }

    /**
     * Same handover as relaunchAction, except that the current request's DataStore entry is kept
     * and not removed.
     */
    private boolean relaunchActionFallback(Error error, Message msg) {
        if (PatchProxy.isSupport(new Object[]{error, msg}, this, patchRedirect, false, "5d9ab31777d8e70ef7370b6c784f09eb", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{error, msg}, this, patchRedirect, false, "5d9ab31777d8e70ef7370b6c784f09eb")).booleanValue();
        }
        if (!isFinishing()) {
            YodaResult yodaResult = new YodaResult();
            yodaResult.status = 1;
            yodaResult.data = new HashMap<>();
            yodaResult.data.put("action", requestParams);
            DataEntry entry = new DataEntry();
            entry.result = yodaResult;
            DataStore.put(error.requestCode, entry);
            ActionDispatcher.getHandler(1).dispatch(0, error.requestCode, getActivity(), -1, verifyListener, null);
        }
        dismissCaptcha();
        return false;
    }

    /**
     * Failure that ends the dialog: it is dismissed first, error.message is shown on the activity
     * through UiUtils, and verifyListener is told only when one is set.
     */
    private void reportError(Error error, String requestCode) {
        if (PatchProxy.isSupport(new Object[]{error, requestCode}, this, patchRedirect, false, "757f0ab1b97d2a85ecd956cbefe4461c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{error, requestCode}, this, patchRedirect, false, "757f0ab1b97d2a85ecd956cbefe4461c");
            return;
        }
        dismissCaptcha();
        UiUtils.showMessage(getActivity(), error.message);
        if (verifyListener != null) {
            verifyListener.onError(requestCode, error);
        }
    }

    private void submitTrajectory() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c3fa733421eeb070f74ecc11dc7b83e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c3fa733421eeb070f74ecc11dc7b83e7");
            return;
        }
        // Touch is turned off before the submitting check, so even a call during a pending request
        // leaves the view untouchable until a later step re-enables it.
        touchView.setTouchable(false);
        if (submitting) {
            return;
        }
        List<TouchView.MotionPoint> motionPoints = touchView.getMotionList();
        // Fewer than 10 points is too short: an error state is shown and, 1500 ms later, the view
        // is reset and made touchable again; submitting stays false, so the next gesture is
        // processed.
        if (motionPoints.size() < 10) {
            UiUtils.showMessage(captionPrefixView, R.string.yoda_ninediagram_pease_moveslow);
            touchView.showErrorState();
            handler.postDelayed(NineDiagramStepRunnable2.create(this), 1500L);
            handler.postDelayed(NineDiagramStepRunnable3.create(this), 1500L);
        } else {
            // From here on every touch event is ignored until relaunchActionStep8 clears the flag.
            submitting = true;
            // column 0 is left at zero
            float[][] trajectoryData = new float[motionPoints.size()][5];
            // Each row holds x, y, time and action of one point; e.g. a point at (120.5, 40.0)
            // with time 35 and action 2 becomes [0, 120.5, 40.0, 35, 2].
            for (int i = 0; i < motionPoints.size(); ++i) {
                TouchView.MotionPoint point = motionPoints.get(i);
                trajectoryData[i][1] = point.x;
                trajectoryData[i][2] = point.y;
                trajectoryData[i][3] = point.time;
                trajectoryData[i][4] = point.action;
            }
            FormCallback.RequestData data = new FormCallback.RequestData();
            // RequestData gathers three maps: extras becomes env, headers holds the point matrix
            // and is copied into jsonList, and params receives both at the end.
            int count = moveCount;
            if (PatchProxy.isSupport(new Object[]{count}, data, FormCallback.RequestData.changeQuickRedirect, false, "0a12e9507009107940dca2fdee2ec864", 4611686018427387904L)) {
                data = (FormCallback.RequestData) PatchProxy.accessDispatch(new Object[]{count}, data, FormCallback.RequestData.changeQuickRedirect, false, "0a12e9507009107940dca2fdee2ec864");
            } else {
                data.extras.put("count", count);
            }
            if (PatchProxy.isSupport(new Object[]{trajectoryData}, data, FormCallback.RequestData.changeQuickRedirect, false, "7505c41edf3d1f3f97716e1e2f424916", 4611686018427387904L)) {
                data = (FormCallback.RequestData) PatchProxy.accessDispatch(new Object[]{trajectoryData}, data, FormCallback.RequestData.changeQuickRedirect, false, "7505c41edf3d1f3f97716e1e2f424916");
            } else {
                data.headers.put("point", trajectoryData);
                // The JSONObject is built from headers at this moment, so only keys present now
                // are included.
                data.jsonList.put(new JSONObject(data.headers));
            }

            // Both origins are absolute screen coordinates; the TouchView's goes into the public
            // screenLocation field and the root view's into a local array.
            int[] location = new int[2];
            touchView.getLocationOnScreen(screenLocation);
            rootView.getLocationOnScreen(location);
            // client is the touch area's screen origin, e.g. [40.0, 612.0], and dialogClient below
            // is the root view's origin.
            float clientX = screenLocation[0];
            float clientY = screenLocation[1];
            FormCallback.RequestData envData;
            if (PatchProxy.isSupport(new Object[]{clientX, clientY}, data, FormCallback.RequestData.changeQuickRedirect, false, "17e242ac7d19d20daf8a7cd086dd4dd4", 4611686018427387904L)) {
                envData = (FormCallback.RequestData) PatchProxy.accessDispatch(new Object[]{clientX, clientY}, data, FormCallback.RequestData.changeQuickRedirect, false, "17e242ac7d19d20daf8a7cd086dd4dd4");
            } else {
                float[] client = {clientX, clientY};
                data.extras.put("client", client);
                envData = data;
            }
            float dialogX = location[0];
            float dialogY = location[1];
            if (PatchProxy.isSupport(new Object[]{dialogX, dialogY}, envData, FormCallback.RequestData.changeQuickRedirect, false, "943120d890d6e58defa5c5fcefe9d351", 4611686018427387904L)) {
                envData = (FormCallback.RequestData) PatchProxy.accessDispatch(new Object[]{dialogX, dialogY}, envData, FormCallback.RequestData.changeQuickRedirect, false, "943120d890d6e58defa5c5fcefe9d351");
            } else {
                float[] dialogClient = {dialogX, dialogY};
                envData.extras.put("dialogClient", dialogClient);
            }
            // zone and dialogZone are the current pixel sizes of the touch area and of the whole
            // dialog content.
            float zoneWidth = touchView.getWidth();
            float zoneHeight = touchView.getHeight();
            if (PatchProxy.isSupport(new Object[]{zoneWidth, zoneHeight}, envData, FormCallback.RequestData.changeQuickRedirect, false, "db68a367bd49951b52eda18c800590a9", 4611686018427387904L)) {
                envData = (FormCallback.RequestData) PatchProxy.accessDispatch(new Object[]{zoneWidth, zoneHeight}, envData, FormCallback.RequestData.changeQuickRedirect, false, "db68a367bd49951b52eda18c800590a9");
            } else {
                float[] zone = {zoneWidth, zoneHeight};
                envData.extras.put("zone", zone);
            }
            float dialogWidth = rootView.getWidth();
            float dialogHeight = rootView.getHeight();
            if (PatchProxy.isSupport(new Object[]{dialogWidth, dialogHeight}, envData, FormCallback.RequestData.changeQuickRedirect, false, "e18a34e0ffd639a3e50a21dace55e932", 4611686018427387904L)) {
                envData = (FormCallback.RequestData) PatchProxy.accessDispatch(new Object[]{dialogWidth, dialogHeight}, envData, FormCallback.RequestData.changeQuickRedirect, false, "e18a34e0ffd639a3e50a21dace55e932");
            } else {
                float[] dialogZone = {dialogWidth, dialogHeight};
                envData.extras.put("dialogZone", dialogZone);
            }
            if (PatchProxy.isSupport(new Object[]{startTime, firstTouchTime}, envData, FormCallback.RequestData.changeQuickRedirect, false, "d8efcec7eb35e54ebd99b2860439b94d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{startTime, firstTouchTime}, envData, FormCallback.RequestData.changeQuickRedirect, false, "d8efcec7eb35e54ebd99b2860439b94d");
            } else {
                // Timestamp pairs the view-ready time with this fragment's first touch time, both
                // epoch milliseconds from System.currentTimeMillis.
                long[] timestamps = {startTime, firstTouchTime};
                envData.extras.put("Timestamp", timestamps);
            }
            String payload;
            if (PatchProxy.isSupport(new Object[0], data, FormCallback.RequestData.changeQuickRedirect, false, "6c0e1106966891ece166a9ac556ac8e0", 4611686018427387904L)) {
                payload = (String) PatchProxy.accessDispatch(new Object[0], data, FormCallback.RequestData.changeQuickRedirect, false, "6c0e1106966891ece166a9ac556ac8e0");
            } else {
                // Final payload shape: {env: extras, trajectory: jsonList}, serialized to one JSON
                // string.
                data.params.put("env", data.extras);
                data.params.put("trajectory", data.jsonList);
                payload = new JSONObject(data.params).toString();
            }
            // The payload is encrypted with requestCode as the key before it leaves the device.
            String behavior = XxteaCipher.encrypt(payload, requestCode);
            // This fragment is passed as the VerifyListener for the outcome, and requestParams
            // goes along unchanged.
            FormCallback formCallback = new FormCallback(getActivity(), this, behavior, requestParams);
            if (PatchProxy.isSupport(new Object[]{requestCode}, formCallback, FormCallback.changeQuickRedirect, false, "b4c3d9dbdd1f4a052ab9c30e0cfef66c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{requestCode}, formCallback, FormCallback.changeQuickRedirect, false, "b4c3d9dbdd1f4a052ab9c30e0cfef66c");
            } else {
                // Headers carry the encrypted behavior, the verification type 103 and the request
                // code; the request is sent through NetworkManager.verify with a
                // FormRequestListener wrapping the callback.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("behavior", formCallback.key);
                headers.put("id", "103");
                headers.put("request_code", requestCode);
                NetworkManager.getInstance().verify("NineDiagramVerifyCallback", 103, formCallback.extra, requestCode, "0", headers, new FormRequestListener(formCallback));
            }
        }
    }

    /**
     * Success: the title is swapped for the success text, a finish step is scheduled 1000 ms
     * later, and verifyListener is told only when the dialog is dismissed, through a dismiss
     * listener that carries requestCode and token.
     */
    @Override
    public void onVerify(String requestCode, String token) {
        if (PatchProxy.isSupport(new Object[]{requestCode, token}, this, patchRedirect, false, "7cb15a2d57acae320bd9a8df323f1967", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, token}, this, patchRedirect, false, "7cb15a2d57acae320bd9a8df323f1967");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e55e3dfbfd63988fbe0bb77c95b6b5b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e55e3dfbfd63988fbe0bb77c95b6b5b3");
        } else if (titleView != null && verifySuccessText != null) {
            titleView.setVisibility(View.INVISIBLE);
            verifySuccessText.setVisibility(View.VISIBLE);
        }
        new Handler(NineDiagramMessageHandler.create(this)).sendEmptyMessageDelayed(0, 1000L);
        // The listener is attached now, ahead of the delayed finish step; with no dialog nothing
        // is attached and verifyListener is not told from here.
        DialogInterface.OnDismissListener dismissListener = new NineDiagramDismissListener(this, requestCode, token);
        if (getDialog() != null) {
            getDialog().setOnDismissListener(dismissListener);
        }
        // Touch is re-enabled 1500 ms later, but submitting stays true, so onTouchAction still
        // ignores events.
        handler.postDelayed(NineDiagramStepRunnable4.create(this), 1500L);
    }

    /**
     * Reached from a delayed message via handleStartMessage; clears the drawn path, dismisses the
     * dialog and always returns false.
     */
    private boolean finishOnSuccess(Message message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "4ff268a85b292a453dae66c677fbf159", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "4ff268a85b292a453dae66c677fbf159")).booleanValue();
        }
        touchView.reset();
        dismissCaptcha();
        return false;
    }

    /**
     * Passes the success token on, then removes itself so a later dismissal cannot report it
     * again.
     */
    private void onDialogDismiss(String requestCode, String token, DialogInterface dialog) {
        if (PatchProxy.isSupport(new Object[]{requestCode, token, dialog}, this, patchRedirect, false, "29a17b5cc3441f6565d401a3a9d29d3c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, token, dialog}, this, patchRedirect, false, "29a17b5cc3441f6565d401a3a9d29d3c");
            return;
        }
        if (verifyListener != null) {
            verifyListener.onVerify(requestCode, token);
        }
        if (getDialog() != null) {
            getDialog().setOnDismissListener(null);
        }
    }

    /**
     * showError schedules its own reset steps; touch is re-enabled 1500 ms later whichever branch
     * showError took.
     */
    @Override
    public void onError(String requestCode, Error error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "0aa23c84e3968a4fc77ad8219785ee68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "0aa23c84e3968a4fc77ad8219785ee68");
            return;
        }
        showError(requestCode, error);
        handler.postDelayed(NineDiagramStepRunnable5.create(this), 1500L);
    }

    private void showError(String requestCode, Error error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, patchRedirect, false, "4c982357638f790e452fd167a7b9c572", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, patchRedirect, false, "4c982357638f790e452fd167a7b9c572");
            return;
        }
        // The TouchView reset 1500 ms later is scheduled before any branch, so it happens on every
        // error path.
        handler.postDelayed(NineDiagramStepRunnable6.create(this), 1500L);
        // An error with its own request code is handled 300 ms later by a message handler built
        // with this fragment and the error; nothing else is scheduled, so submitting is not
        // cleared on this path.
        if (error.requestCode != null) {
            new Handler(NineDiagramErrorMessageHandler.create(this, error)).sendEmptyMessageDelayed(0, 300L);
            return;
        }
        // Errors that ErrorChecker marks as needing dismissal are handled 200 ms later by a
        // runnable given the error and request code; submitting is not cleared here either.
        if (ErrorChecker.needsDismiss(error.code)) {
            handler.postDelayed(NineDiagramErrorRunnable.create(this, error, requestCode), 200L);
            return;
        }
        if (error.requestCode != null) {
            new Handler(NineDiagramErrorHandler.create(this, error)).sendEmptyMessageDelayed(0, 300L);
        } else {
            // Other errors keep the dialog open: a network error only shows the network message,
            // any other shows an error state, loads a new puzzle 1000 ms later and shows
            // error.message; both clear submitting after 1000 ms so the user can try again.
            if (ErrorChecker.isNetworkError(error)) {
                UiUtils.showMessage(touchView, R.string.yoda_error_net);
            } else {
                touchView.showErrorState();
                handler.postDelayed(NineDiagramStepRunnable7.create(this), 1000L);
                UiUtils.showMessage(touchView, error.message);
            }
            handler.postDelayed(NineDiagramStepRunnable8.create(this), 1000L);
        }
    }

    /**
     * Empties and drops the TouchView's recorded and drawn data, working on its fields directly,
     * then marks it released; with no TouchView it does nothing.
     */
    @Override
    public void clearViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fc057bc13131f5adc59d2420adc30c5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fc057bc13131f5adc59d2420adc30c5d");
            return;
        }
        if (touchView != null) {
            TouchView view = touchView;
            if (PatchProxy.isSupport(new Object[0], view, TouchView.changeQuickRedirect, false, "0d442e0ae39172c1d0e293a84e20c95a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], view, TouchView.changeQuickRedirect, false, "0d442e0ae39172c1d0e293a84e20c95a");
                // This return leaves clearViews entirely when a patch takes over the TouchView
                // step.
                return;
            }
            if (view.recordList != null) {
                view.recordList.clear();
                view.recordList = null;
            }
            if (view.pointList != null) {
                view.pointList.clear();
                view.pointList = null;
            }
            if (view.pathData != null) {
                view.pathData = null;
            }
            if (view.drawData != null) {
                view.drawData = null;
            }
            view.released = true;
        }
    }

    /**
     * Asks the server for the puzzle of this request code; called from initView and from
     * relaunchActionStep7, so a failed attempt can get a new image.
     */
    private void loadNineDiagram() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "649b855535d232578391dc2bbff30277", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "649b855535d232578391dc2bbff30277");
            return;
        }
        NetworkManager.getInstance().requestInfo(getCid(), 103, requestParams, requestCode, null, null, new NetworkCallback() {
             public static ChangeQuickRedirect changeQuickRedirect;

             @Override
            public final void onSuccess(String reqestCode, @NonNull Object result) {
                YodaResult yodaResult = (YodaResult) result;
                if (PatchProxy.isSupport(new Object[]{reqestCode, yodaResult}, this, changeQuickRedirect, false, "d4edff3e233d80f8d51f41efa88691dd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{reqestCode, yodaResult}, this, changeQuickRedirect, false, "d4edff3e233d80f8d51f41efa88691dd");
                    return;
                }
                // Parsing uses the fragment's own requestCode, not the one the callback receives.
                com.meituan.android.yoda.bean.NineDiagramResult ninediagramResult = NineDiagramResult.parse(yodaResult, NineDiagramDialogFragment.this.requestCode);
                // When the result parses, message needs at least two entries for the two captions.
                if (ninediagramResult != null) {
                    items = ninediagramResult.items;
                    captionPrefixView.setText(ninediagramResult.message[0]);
                    captionPostfixView.setText(ninediagramResult.message[1]);
                }
                // items is the field, so after a null parse it can still hold an earlier list; it
                // needs at least two elements either way.
                if (items != null) {
                    String imageUrl1 = (String) items.get(0);
                    String imageUrl2 = (String) items.get(1);
                    // Both images must be present; if either string is empty, neither view is
                    // updated.
                    if (!TextUtils.isEmpty(imageUrl1) && !TextUtils.isEmpty(imageUrl2)) {
                        if (ninediagramResult != null) {
                            // The main image arrives scrambled and is rebuilt from the hint before
                            // display; the tip image is shown as decoded.
                            rearrangeTiles(decodeBitmap(imageUrl1), ninediagramResult.hint);
                        }
                        tipTextView.setImageBitmap(decodeBitmap(imageUrl2));
                    }
                }
            }

            @Override
            public final void onError(String reqestCode, @NonNull Error error) {
                if (PatchProxy.isSupport(new Object[]{reqestCode, error}, this, changeQuickRedirect, false, "a753b616ec5108e801f020827cf3cb6b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{reqestCode, error}, this, changeQuickRedirect, false, "a753b616ec5108e801f020827cf3cb6b");
                    return;
                }
                // Load failures go through the same showError path as verification failures.
                showError(reqestCode, error);
            }
        });
    }

    // hintData: [direction, tile count, target position of each tile (1-based)...]
    private void rearrangeTiles(Bitmap originBitmap, int[] hintData) {
        // Cuts the bitmap into count equal strips and draws strip i at slot order[i] of a new
        // bitmap of the same size and config, then shows it on the TouchView. Direction 1 cuts
        // horizontal strips stacked top to bottom, direction 2 vertical strips side by side; any
        // other direction leaves the new bitmap blank.
        if (PatchProxy.isSupport(new Object[]{originBitmap, hintData}, this, patchRedirect, false, "f2286e63423ee8addbe0bd8c7051b9b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{originBitmap, hintData}, this, patchRedirect, false, "f2286e63423ee8addbe0bd8c7051b9b4");
            return;
        }
        int direction = hintData[0];
        int count = hintData[1];
        // order needs at least count entries or indexing throws; an entry outside 1..count draws
        // its strip outside the bitmap, where it is clipped.
        int[] order = Arrays.copyOfRange(hintData, 2, hintData.length);
        int originWidth = originBitmap.getWidth();
        int originHeight = originBitmap.getHeight();
        Bitmap rearrangedBitmap = Bitmap.createBitmap(originWidth, originBitmap.getHeight(), originBitmap.getConfig());
        Canvas canvasRearranged = new Canvas(rearrangedBitmap);
        Paint normalPaint = new Paint();
        switch (direction) {
            case 1:
                for (int i = 0; i < count; ++i) {
                    // Example: height 300, count 3, order [3, 1, 2] takes rows 0-99, 100-199 and
                    // 200-299 and draws them at y 200, 0 and 100. Integer division leaves leftover
                    // rows blank: height 301 with count 3 gives 100-row strips at y 0, 100 and
                    // 200, so row 300 is never drawn.
                    Bitmap tileBitmap = Bitmap.createBitmap(originBitmap,
                            0, i * originHeight / count,
                            originWidth, originHeight / count);

                    canvasRearranged.drawBitmap(tileBitmap, 0,
                            (order[i] - 1) * originHeight / count,
                            normalPaint);
                    // Each strip is recycled right after it is drawn, since only the rebuilt
                    // bitmap is kept.
                    tileBitmap.recycle();
                }
                break;
            // Same scheme on the x axis: width 300 with count 3 cuts strip i at x = i*100 and
            // draws it at x = (order[i]-1)*100.
            case 2:
                for (int i = 0; i < count; ++i) {
                    Bitmap tileBitmap = Bitmap.createBitmap(originBitmap,
                            i * originWidth / count, 0,
                            originWidth / count, originHeight);
                    canvasRearranged.drawBitmap(tileBitmap,
                            (order[i] - 1) * originWidth / count, 0, normalPaint);
                    tileBitmap.recycle();
                }
                break;
            default:
                break;
        }
        // Without a context, as when the fragment is detached, the rebuilt bitmap is not shown.
        if (getContext() != null) {
            touchView.setImageDrawable(new BitmapDrawable(getContext().getResources(), rearrangedBitmap));
        }
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input; the decoded bytes are
     * handed whole to ImageUtils.decodeByteArray.
     */
    private Bitmap decodeBitmap(String encodeStr) {
        if (PatchProxy.isSupport(new Object[]{encodeStr}, this, patchRedirect, false, "e8be4bd37b38fde5a2949c054b1bb7f9", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{encodeStr}, this, patchRedirect, false, "e8be4bd37b38fde5a2949c054b1bb7f9");
        }
        byte[] imagedata = Base64.decode(encodeStr, Base64.DEFAULT);
        return ImageUtils.decodeByteArray(imagedata, 0, imagedata.length);
    }

    /**
     * These static methods forward to private ones, so objects built with this fragment, such as
     * listeners, handlers and runnables, can call them.
     */
    static void handleTouchAction(NineDiagramDialogFragment fragment, int eventType) {
        fragment.onTouchAction(eventType);
    }

    static void handleViewClick(NineDiagramDialogFragment fragment, View view) {
        fragment.onCloseClick(view);
    }

    /**
     * The relaunch and start bridges return the private method's boolean unchanged.
     */
    static boolean handleRelaunchMessage(NineDiagramDialogFragment fragment, Error error, Message msg) {
        return fragment.relaunchAction(error, msg);
    }

    static boolean handleRelaunchFallbackMessage(NineDiagramDialogFragment fragment, Error error, Message msg) {
        return fragment.relaunchActionFallback(error, msg);
    }

    static void handleNotifyFailure(NineDiagramDialogFragment fragment, Error error, String requestCode) {
        fragment.reportError(error, requestCode);
    }

    static boolean handleStartMessage(NineDiagramDialogFragment fragment, Message message) {
        return fragment.finishOnSuccess(message);
    }

    static void handleDismiss(NineDiagramDialogFragment fragment, String requestCode, String token, DialogInterface dialog) {
        fragment.onDialogDismiss(requestCode, token, dialog);
    }

    /**
     * Clears the drawn path; touchView must still exist when a delayed call reaches this.
     */
    static void relaunchActionStep1(NineDiagramDialogFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, patchRedirect, false, "f96daf069b7bdf99007984128a0de1fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, patchRedirect, false, "f96daf069b7bdf99007984128a0de1fe");
            return;
        }
        fragment.touchView.reset();
    }

    static void relaunchActionStep2(NineDiagramDialogFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, patchRedirect, false, "3e1dc521f820e9d633758ced3b348984", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, patchRedirect, false, "3e1dc521f820e9d633758ced3b348984");
            return;
        }
        fragment.touchView.reset();
    }

    /**
     * Makes the view touchable again after submitTrajectory turned touch off.
     */
    static void relaunchActionStep3(NineDiagramDialogFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, patchRedirect, false, "c913cc788caee1131ccbd384cb8e6aee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, patchRedirect, false, "c913cc788caee1131ccbd384cb8e6aee");
            return;
        }
        fragment.touchView.setTouchable(true);
    }

    static void relaunchActionStep4(NineDiagramDialogFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, patchRedirect, false, "260e56e364c5c8cd23b2c929262b2b81", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, patchRedirect, false, "260e56e364c5c8cd23b2c929262b2b81");
            return;
        }
        fragment.touchView.setTouchable(true);
    }

    static void relaunchActionStep5(NineDiagramDialogFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, patchRedirect, false, "b7f675ccbeeee0c944cdf773c36800db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, patchRedirect, false, "b7f675ccbeeee0c944cdf773c36800db");
            return;
        }
        fragment.touchView.setTouchable(true);
    }

    static void relaunchActionStep6(NineDiagramDialogFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, patchRedirect, false, "5367c9cc0b107c61f5ccd8426c55fbda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, patchRedirect, false, "5367c9cc0b107c61f5ccd8426c55fbda");
            return;
        }
        fragment.touchView.reset();
    }

    /**
     * Loads a new puzzle; unlike its neighbours it has no guard of its own, but loadNineDiagram
     * has one.
     */
    static void relaunchActionStep7(NineDiagramDialogFragment fragment) {
        fragment.loadNineDiagram();
    }

    /**
     * The only place submitting is cleared, which lets onTouchAction and submitTrajectory handle
     * gestures again.
     */
    static void relaunchActionStep8(NineDiagramDialogFragment fragment) {
        if (PatchProxy.isSupport(new Object[0], fragment, patchRedirect, false, "a01656346e20710f1e3d9e3f56293b7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, patchRedirect, false, "a01656346e20710f1e3d9e3f56293b7e");
            return;
        }
        fragment.submitting = false;
    }
}
