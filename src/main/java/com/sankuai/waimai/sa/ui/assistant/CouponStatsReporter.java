/*
 * Coordinates the assistant screen. Once the activity is created, it wires up the voice input
 * view, the chat view, a tap mask and a global layout listener, then keeps them in step through an
 * AssistantMode, CHAT or INPUT. It infers keyboard opening and closing by comparing root view
 * heights with a recorded full height. setMode stores the mode, and refreshMode then sets input
 * visibility, chat visibility and voice enablement from it. Voice results, prologue taps, action
 * selections and pushed messages all end in ChatTurn.ask, with a runnable that calls
 * AssistantHandler.reply. rootView must be assigned and onActivityCreated must have run before
 * setMode, because refreshMode dereferences views found there.
 */
package com.sankuai.waimai.sa.ui.assistant;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.sa.model.AssistantMessage;
import com.sankuai.waimai.sa.model.ChatMessage;
import com.sankuai.waimai.sa.net.retrofit.WaimaiSAService;
import com.sankuai.waimai.sa.ui.Callback2;
import com.sankuai.waimai.sa.ui.assistant.adapter.ChatAdapter;
import com.sankuai.waimai.sa.ui.assistant.chat.ActivityLifecycleListener;
import com.sankuai.waimai.sa.ui.assistant.chat.ActivityStateListener;
import com.sankuai.waimai.sa.ui.assistant.chat.ChatActionListener;
import com.sankuai.waimai.sa.ui.assistant.chat.ChatTurn;
import com.sankuai.waimai.sa.ui.assistant.handler.AssistantHandler;
import com.sankuai.waimai.sa.ui.assistant.voice.TextCursorUtils;
import com.sankuai.waimai.sa.ui.assistant.voice.VoiceIndicator;
import com.sankuai.waimai.sa.ui.assistant.voice.VoiceInputView;
import com.sankuai.waimai.sa.ui.assistant.voice.VoiceRecognizer;

public final class CouponStatsReporter implements View.OnClickListener, AssistantCallbacks, ChatActionListener, ActivityLifecycleListener, ActivityStateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Recognizer supplied by the creator. It is handed to the VoiceInputView built in
     * onActivityCreated and released in onActivityDestroyed when not null.
     */
    private VoiceRecognizer voiceHelper;
    /**
     * Root view height taken as the keyboard-down height. It starts at 0, so before the first
     * recording no height counts as smaller and INPUT cannot be entered.
     */
    private int fullHeight = 0;
    /**
     * Last root height the layout listener acted on. It starts at -1 so the first layout pass is
     * never skipped as unchanged, since view heights are not negative.
     */
    private int lastHeight = -1;
    public CartActionListener assistantConfig;
    public Activity activity;
    private String requestTag;
    public View rootView;
    private ViewGroup contentContainer;
    private VoiceInputView voiceInputView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private View inputContainer;
    private View chatInputMask;
    /**
     * Only setMode changes this, and refreshMode and updateChatView derive the view states from
     * it.
     */
    private AssistantMode mode = AssistantMode.CHAT;
    public int sourceType;
    /**
     * Asked automatically after the feedback request succeeds, but only when sourceType is 1 and
     * the network is up.
     */
    public String pendingQuestion;
    /**
     * When 0, the first creation of the chat view sends prompt with hint as its answer, provided
     * both are non-empty and the network is up. The default of 1 turns that off.
     */
    public int skipAutoSend = 1;
    public String hint = "";
    public String prompt = "";
    private ChatTurn chatView;
    public Callback2 assistantUi;
    /**
     * While true, every layout pass re-records fullHeight from the current root height. Clicking
     * the content container, touching the mask and askQuestion all set it false, which stops the
     * recording. Later heights are then compared against the last recorded value.
     */
    public boolean chatShowing = true;
    /**
     * Receives events from the voice input view. onActivityCreated assigns it as that view's
     * listener after creating the view.
     */
    private VoiceInputView.VoiceInputListener voiceListener = new VoiceInputView.VoiceInputListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onReady() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                return;
            }
            // The refresh is posted on inputContainer, so nothing is scheduled before
            // onActivityCreated has looked it up.
            if (inputContainer == null) {
                return;
            }
            // The refresh is deferred by 50 ms. chatView is checked again when the task runs,
            // because the chat view is created lazily and may still be missing.
            inputContainer.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    } else if (chatView != null) {
                        chatView.refresh();
                    }
                }
            }, 50L);
        }

        @Override
        public final void onResult(String question) {
            if (PatchProxy.isSupport(new Object[]{question}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{question}, this, changeQuickRedirect, false, "");
                return;
            }
            // A final result hides the tap mask, asks the question and logs an event. onPartial
            // also calls askQuestion, so each partial text is asked as well, without hiding the
            // mask or logging.
            chatInputMask.setVisibility(View.GONE);
            askQuestion(CouponStatsReporter.this, question, null);
            JudasLogger.newEvent("").category("").params("", "").send();
        }

        @Override
        public final void onPartial(String question) {
            if (PatchProxy.isSupport(new Object[]{question}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{question}, this, changeQuickRedirect, false, "");
            } else {
                askQuestion(CouponStatsReporter.this, question, null);
            }
        }

        @Override
        public final void onCorrect(String correctFilePath) {
            if (PatchProxy.isSupport(new Object[]{correctFilePath}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{correctFilePath}, this, changeQuickRedirect, false, "");
                return;
            }
            // The recorded file path goes to requestCorrection. It checks the network first and
            // leaves the response to CorrectionSubscriber.
            requestCorrection(CouponStatsReporter.this, correctFilePath);
        }

        @Override
        public final void onDismiss() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            } else {
                // assistantUi must be assigned before the voice view dismisses, because it is
                // dereferenced without a check.
                assistantUi.onConfirm();
            }
        }

        @Override
        public final boolean checkNetwork() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            }
            // With no network, posts the network-unavailable tip into the chat and returns false.
            // Otherwise it returns true.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                AssistantHandler.reply(chatView, "", activity.getString(R.string.wm_smart_assistant_network_unavailable_tip));
                return false;
            }
            return true;
        }

        @Override
        public final void onError() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            } else {
                // Recognition errors surface only as a chat reply. The mode and the mask are left
                // as they are.
                AssistantHandler.reply(chatView, "", activity.getString(R.string.wm_smart_assistant_error_info));
            }
        }
    };

    /**
     * Only stores the activity, request tag and recognizer and builds the layout listener. Views
     * are looked up later in onActivityCreated, and the caller must assign rootView before then.
     */
    public CouponStatsReporter(Activity activity, String requestTag, VoiceRecognizer voiceHelper) {
        // Each method starts with this PatchProxy check. When a replacement is registered, the
        // call is dispatched to it and the body below is skipped; here, that means none of the
        // fields get set.
        if (PatchProxy.isSupport(new Object[]{activity, requestTag, voiceHelper}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity, requestTag, voiceHelper}, this, changeQuickRedirect, false, "");
            return;
        }
        // Registered on the root view's tree observer in onActivityCreated. It decides whether the
        // keyboard is up or down from the root height alone.
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onGlobalLayout() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    return;
                }
                // recordFullHeight runs before the comparison. While chatShowing is true, the
                // current height therefore becomes fullHeight, and the smaller-height branch
                // cannot be taken.
                if (chatShowing) {
                    recordFullHeight(CouponStatsReporter.this);
                }

                final int height = getRootView(CouponStatsReporter.this).getHeight();
                // An unchanged height returns early, so setMode runs only when the height actually
                // changes between passes.
                if (height == getLastHeight(CouponStatsReporter.this)) {
                    return;
                }
                // Example: with fullHeight 1800 px, a layout at 1100 px switches to INPUT. On a 3x
                // density screen the 32 dp margin is 96 px, so the adapter's maxHeight becomes at
                // most 1004 px. A return to exactly 1800 px switches back to CHAT. A height above
                // fullHeight changes no mode but is still stored as lastHeight.
                if (height < getFullHeight(CouponStatsReporter.this)) {
                    //键盘弹起
                    setMode(AssistantMode.INPUT);
                    ChatTurn chatView = getChatView(CouponStatsReporter.this);
                    // The limit is read from this activity's display metrics through
                    // DisplayUtils.dp2px, so the margin scales with screen density.
                    int maxHeight = height - DisplayUtils.dp2px(getActivity(CouponStatsReporter.this), 32f);
                    if (PatchProxy.isSupport(new Object[]{maxHeight}, chatView, ChatTurn.changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{maxHeight}, chatView, ChatTurn.changeQuickRedirect, false, "");
                    } else {
                        ChatAdapter adapter = chatView.adapter;
                        if (PatchProxy.isSupport(new Object[]{maxHeight}, adapter, ChatAdapter.changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{maxHeight}, adapter, ChatAdapter.changeQuickRedirect, false, "");
                        } else {
                            // Math.min only ever lowers the adapter's maxHeight, so a later
                            // keyboard-up height that is taller never raises the cap again.
                            adapter.maxHeight = Math.min(maxHeight, adapter.maxHeight);
                        }
                    }
                } else if (height == getFullHeight(CouponStatsReporter.this)) {
                    //键盘收起
                    setMode(AssistantMode.CHAT);
                }
                // Stored on every changed height, including ones that switch no mode, so the next
                // pass compares against it.
                setLastHeight(CouponStatsReporter.this, height);
            }
        };
        this.activity = activity;
        this.requestTag = requestTag;
        this.voiceHelper = voiceHelper;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        // Only the content container id is handled: tapping it stops height recording and returns
        // to CHAT. Other ids are ignored.
        switch (view.getId()) {
            case R.id.content_container:
                chatShowing = false;
                setMode(AssistantMode.CHAT);
                break;
        }
    }

    @Override
    public final void onMessage(AssistantMessage message, boolean showCard) {
        if (PatchProxy.isSupport(new Object[]{message, new Byte((byte) 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message, new Byte((byte) 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        chatView.reset();
        // A non-empty toast is shown through assistantConfig instead of starting a chat turn.
        // Otherwise the message's question and answer are asked, and the runnable replies with the
        // current views and sourceType.
        if (!TextUtils.isEmpty(message.toast)) {
            assistantConfig.showMessage(message.toast);
        } else if (chatView != null) {
            chatView.ask(message.question, message.answer, new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    } else {
                        AssistantHandler.reply(getChatView(CouponStatsReporter.this), getInputContainer(CouponStatsReporter.this), getActivity(CouponStatsReporter.this), message.question, message.answer, sourceType, getRequestTag(CouponStatsReporter.this));
                    }
                }
            });
        }
        // The event is logged for toasts and chat turns alike.
        JudasLogger.newEvent("").category("").send();
    }


    /**
     * Every mode change should go through here, so the stored mode and the views stay in step. It
     * needs the views created in onActivityCreated.
     */
    public final void setMode(AssistantMode mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, false, "");
            return;
        }
        this.mode = mode;
        refreshMode();
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "");
            return;
        }
        // setStatusBarColor exists only from API 21, and it takes effect only when
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set on the window. Older versions keep the default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0xFF12100E);
        }

        // Views are looked up on this.activity, the one given to the constructor, not on the
        // activity passed to this callback.
        this.inputContainer = this.activity.findViewById(R.id.sa_input_container);
        contentContainer = (ViewGroup) this.activity.findViewById(R.id.content_container);
        this.activity.getWindow().setBackgroundDrawable(new ColorDrawable(0xFF1D1D1D));
        // rootView must already be assigned here. Height tracking by the layout listener starts
        // from this point.
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
        chatInputMask = this.activity.findViewById(R.id.sa_chat_input_mask);
        // Touching the mask hides it, stops height recording and returns to CHAT. Returning false
        // leaves the touch unconsumed.
        chatInputMask.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @SuppressLint({"ClickableViewAccessibility"})
            public final boolean onTouch(View v, MotionEvent event) {
                if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, "");
                }
                chatInputMask.setVisibility(View.GONE);
                chatShowing = false;
                setMode(AssistantMode.CHAT);
                return false;
            }
        });

        View rootView = this.rootView;
        if (PatchProxy.isSupport(new Object[]{rootView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rootView}, this, changeQuickRedirect, false, "");
        } else {
            // The voice view is built with this reporter and added to the input container found
            // under rootView. Its listener is assigned only after the view has been created and
            // added.
            voiceInputView = new VoiceInputView(this.activity, voiceHelper, this);
            ViewGroup inputContainer = (ViewGroup) rootView.findViewById(R.id.sa_input_container);
            inputContainer.addView(voiceInputView.createView(inputContainer));
            voiceInputView.listener = voiceListener;
            VoiceInputView greyInputView = this.voiceInputView;
            if (PatchProxy.isSupport(new Object[0], greyInputView, VoiceInputView.changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], greyInputView, VoiceInputView.changeQuickRedirect, false, "");
            } else {
                // grey style for the send button and the text field
                greyInputView.sendButton.setTextColor(0x4D999999);
                greyInputView.sendButton.setBackgroundResource(R.drawable.wm_smart_assistant_send_button_white_background);
                greyInputView.inputEdit.setHintTextColor(0x4D999999);
                greyInputView.inputEdit.setTextColor(0xFF333333);
                TextCursorUtils.setCursorDrawableRes(greyInputView.inputEdit, R.drawable.wm_smart_assistant_common_edit_text_cursor_gray);
            }
        }

        // Posts feedback for the current sourceType under requestTag. Both success and failure
        // call refreshChat, which runs refreshMode and so creates the chat view on first use.
        RetrofitHelper.execute(RetrofitHelper.create(WaimaiSAService.class).postFeedbacklUrl(this.sourceType), new RetrofitHelper.ResponseSubscriber<BaseResponse>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onNext(BaseResponse response) {
                if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "");
                } else {
                    CouponStatsReporter.refreshChat(CouponStatsReporter.this);
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        // With sourceType 1 and a pending question, that question is sent, and
                        // sourceType is then reset to 0 so later calls take the hint path.
                        // Otherwise the stored hint is sent as the answer with an empty question.
                        // Without network, nothing is sent.
                        if (sourceType != 1 || TextUtils.isEmpty(pendingQuestion)) {
                            AssistantHandler.reply(CouponStatsReporter.getChatView(CouponStatsReporter.this), CouponStatsReporter.getInputContainer(CouponStatsReporter.this), CouponStatsReporter.getActivity(CouponStatsReporter.this), "", CouponStatsReporter.getHint(CouponStatsReporter.this), sourceType, CouponStatsReporter.getRequestTag(CouponStatsReporter.this));
                        } else {
                            AssistantHandler.reply(CouponStatsReporter.getChatView(CouponStatsReporter.this), CouponStatsReporter.getInputContainer(CouponStatsReporter.this), CouponStatsReporter.getActivity(CouponStatsReporter.this), pendingQuestion, null, sourceType, CouponStatsReporter.getRequestTag(CouponStatsReporter.this));
                            sourceType = 0;
                        }
                    }
                }
            }

            @Override
            public final void onError(Throwable e) {
                if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "");
                } else {
                    // On failure the views are still set up through refreshMode, but no greeting
                    // or pending question is sent.
                    CouponStatsReporter.refreshChat(CouponStatsReporter.this);
                }
            }

            @Override
            public final void onCompleted() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                } else {
                    super.onCompleted();
                }
            }
        }, requestTag);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "");
        } else if (voiceHelper != null) {
            this.voiceHelper.release();
        }
    }

    @MainThread
    private  void refreshMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        inputContainer.setVisibility(View.VISIBLE);
        voiceInputView.setInputVisible(mode == AssistantMode.INPUT);
        updateChatView(mode == AssistantMode.CHAT || mode == AssistantMode.INPUT);
        setVoiceMode(mode == AssistantMode.INPUT);
    }

    private void setVoiceMode(boolean voice) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(voice ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(voice ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        // The flag comes from refreshMode and is true only in INPUT mode.
        voiceInputView.setVoiceEnabled(voice);
    }

    private void updateChatView(boolean active) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(active ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(active ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        // The chat view is created once, on the first call, and attached to contentContainer. This
        // reporter receives its action and lifecycle callbacks. chatView stays null until this
        // runs, which is why several callers check it.
        if (this.chatView == null) {
            this.chatView = new ChatTurn(activity, assistantConfig, this, requestTag);
            this.chatView.hintText = hint;
            contentContainer.addView(this.chatView.createView(contentContainer));
            this.chatView.actionListener = this;
            this.chatView.lifecycleListener = this;
            inputContainer.setEnabled(false);
            // The first-time greeting: with no network, the unavailable tip is posted. Otherwise,
            // with skipAutoSend 0 and both hint and prompt non-empty, prompt is sent with hint as
            // its answer.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                AssistantHandler.reply(chatView, null, activity.getString(R.string.wm_smart_assistant_network_unavailable_tip));
            } else if (skipAutoSend == 0 && !TextUtils.isEmpty(hint) && !TextUtils.isEmpty(prompt)) {
                AssistantHandler.reply(chatView, inputContainer, activity, prompt, hint, sourceType, requestTag);
            }
        }
        this.chatView.setShowing(active);
        boolean voiceMode = this.mode == AssistantMode.INPUT;
        this.chatView.setInputMode(voiceMode);
        // The mask is shown on entering INPUT but is never hidden here. Its own touch handler and
        // a final voice result are what hide it.
        if (voiceMode) {
            chatInputMask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "");
            return;
        }
        VoiceInputView voiceInputView = this.voiceInputView;
        if (PatchProxy.isSupport(new Object[0], voiceInputView, VoiceInputView.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], voiceInputView, VoiceInputView.changeQuickRedirect, false, "");
        } else {
            // When the voice view's state is 0, it is reset and its indicator hidden. Any running
            // timer is cancelled whatever the state, so nothing keeps ticking while paused.
            if (voiceInputView.state == 0) {
                voiceInputView.reset();
                VoiceIndicator voiceIndicator = voiceInputView.indicator;
                if (PatchProxy.isSupport(new Object[0], voiceIndicator, VoiceIndicator.changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], voiceIndicator, VoiceIndicator.changeQuickRedirect, false, "");
                } else if (voiceIndicator.indicatorView != null) {
                    voiceIndicator.indicatorView.setVisibility(View.GONE);
                }
            }
            if (voiceInputView.timer != null) {
                voiceInputView.timer.cancel();
            }
        }
    }

    @Override
    public final void onAnswer(final String question, final String answer) {
        if (PatchProxy.isSupport(new Object[]{question, answer}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{question, answer}, this, changeQuickRedirect, false, "");
            return;
        }
        // Does nothing before the chat view exists. Otherwise it asks with the given answer and
        // replies through the runnable.
        if (this.chatView != null) {
            this.chatView.ask(question, answer, new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
                    } else {
                        AssistantHandler.reply(getChatView(CouponStatsReporter.this), getInputContainer(CouponStatsReporter.this), getActivity(CouponStatsReporter.this), question, answer, sourceType, getRequestTag(CouponStatsReporter.this));
                    }
                }
            });
        }
    }

    @Override
    public final void onActionSelect(String question, String answer) {
        if (PatchProxy.isSupport(new Object[]{question, answer}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{question, answer}, this, changeQuickRedirect, false, "");
        } else {
            // Action selections are handled exactly like answers.
            onAnswer(question, answer);
        }
    }

    @Override
    public final void onItemClick(Object item, boolean flag) {
        // Only prologue items are handled, by asking their text with no answer. Other item types
        // and the flag are ignored.
        if (item instanceof ChatMessage.PrologueItem) {
            askQuestion(this, ((ChatMessage.PrologueItem) item).text, null);
        }
    }

    public final void applyInputBackground(Context context, boolean useGradient) {
        if (PatchProxy.isSupport(new Object[]{context, Byte.valueOf(useGradient ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, Byte.valueOf(useGradient ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "");
            return;
        }
        // Returns early when called before onActivityCreated has found the input container.
        if (this.inputContainer == null) {
            return;
        }
        this.inputContainer.setBackgroundColor(Color.parseColor(""));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    /**
     * Static entry used by the voice listener, prologue taps and CorrectionSubscriber. It stops
     * height recording and switches to CHAT; setMode runs first so the chat view exists before it
     * is read. It then asks the question with no answer yet, passing an AnswerRunnable that later
     * replies with the question and str2.
     */
    public static void askQuestion(CouponStatsReporter couponStatsReporter, String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, couponStatsReporter, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, couponStatsReporter, changeQuickRedirect, false, "");
            return;
        }
        couponStatsReporter.chatShowing = false;
        couponStatsReporter.setMode(AssistantMode.CHAT);
        ChatTurn chatView = couponStatsReporter.chatView;
        Runnable answerRunnable = new AnswerRunnable(couponStatsReporter, str, str2);
        if (PatchProxy.isSupport(new Object[]{str, answerRunnable}, chatView, ChatTurn.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, answerRunnable}, chatView, ChatTurn.changeQuickRedirect, false, "");
            return;
        }
        chatView.ask(str, null, answerRunnable);
    }

    public static void recordFullHeight(CouponStatsReporter couponStatsReporter) {
        if (PatchProxy.isSupport(new Object[0], couponStatsReporter, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], couponStatsReporter, changeQuickRedirect, false, "");
            return;
        }
        // Reads the root height at call time. The layout listener calls it while chatShowing is
        // true.
        couponStatsReporter.fullHeight = couponStatsReporter.rootView.getHeight();
    }

    public static void requestCorrection(CouponStatsReporter couponStatsReporter, String str) {
        if (PatchProxy.isSupport(new Object[]{str}, couponStatsReporter, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, couponStatsReporter, changeQuickRedirect, false, "");
        } else if (!NetworkUtils.isNetworkAvailable(couponStatsReporter.activity)) {
            AssistantHandler.reply(couponStatsReporter.chatView, null, couponStatsReporter.activity.getString(R.string.wm_smart_assistant_network_unavailable_tip));
        } else {
            RetrofitHelper.execute(RetrofitHelper.create(WaimaiSAService.class).getSACorrectResult(str), new CorrectionSubscriber(couponStatsReporter), couponStatsReporter.requestTag);
        }
    }

    /**
     * Returns the stored value, so the call can be used inline as an expression.
     */
    public static int setLastHeight(CouponStatsReporter couponStatsReporter, int i) {
        couponStatsReporter.lastHeight = i;
        return i;
    }

    /**
     * These static accessors let the anonymous listeners, AnswerRunnable and CorrectionSubscriber
     * reach the fields. Each returns the field as it is, which is null for views before
     * onActivityCreated or before the chat view is created.
     */
    public static View getRootView(CouponStatsReporter couponStatsReporter) {
        return couponStatsReporter.rootView;
    }

    public static int getLastHeight(CouponStatsReporter couponStatsReporter) {
        return couponStatsReporter.lastHeight;
    }

    public static int getFullHeight(CouponStatsReporter couponStatsReporter) {
        return couponStatsReporter.fullHeight;
    }

    public static Activity getActivity(CouponStatsReporter couponStatsReporter) {
        return couponStatsReporter.activity;
    }

    public static ChatTurn getChatView(CouponStatsReporter couponStatsReporter) {
        return couponStatsReporter.chatView;
    }

    public static View getInputContainer(CouponStatsReporter couponStatsReporter) {
        return couponStatsReporter.inputContainer;
    }

    public static String getRequestTag(CouponStatsReporter couponStatsReporter) {
        return couponStatsReporter.requestTag;
    }

    public static View getChatInputMask(CouponStatsReporter couponStatsReporter) {
        return couponStatsReporter.chatInputMask;
    }

    /**
     * Lets the feedback request's callbacks run the private refreshMode, including creating the
     * chat view on first use.
     */
    public static void refreshChat(CouponStatsReporter couponStatsReporter) {
        couponStatsReporter.refreshMode();
    }

    public static String getHint(CouponStatsReporter couponStatsReporter) {
        return couponStatsReporter.hint;
    }

    public static Callback2 getAssistantUi(CouponStatsReporter couponStatsReporter) {
        return couponStatsReporter.assistantUi;
    }

    public static VoiceInputView getVoiceInputView(CouponStatsReporter couponStatsReporter) {
        return couponStatsReporter.voiceInputView;
    }
}
