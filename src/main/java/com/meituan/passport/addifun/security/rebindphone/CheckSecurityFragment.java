/*
 * Drives the security check shown before a mobile number is changed or bound. Starting a check
 * sets the checking flag, repeats a spinner animation, steps the status text through three
 * messages 667 ms apart on the handler, and sends a risk-check request whose ticket and errors go
 * to the converters built in the constructor. The timer's fourth message and goNext race, and
 * whichever comes second calls handleCheckResult. That shows success or starts Yoda verification
 * with the token. VerifyCallback returns the verification outcome and stores it in the fragment
 * arguments when the fragment is detached, so onViewCreated can replay it.
 */
package com.meituan.passport.addifun.security.rebindphone;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaCallbackWrapper;
import com.meituan.passport.BaseFragment;
import com.meituan.passport.PassportServices;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.Ticket;
import com.meituan.passport.pojo.request.RiskCheckRequest;
import com.meituan.passport.service.ServiceTaskContract;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.WeakHandlers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.lang.ref.WeakReference;

public class CheckSecurityFragment extends BaseFragment implements Handler.Callback {
    public static ChangeQuickRedirect patchRedirect;
    private Animation checkingAnimation;
    /**
     * Set by showFailedState and cleared by startChecking; while it is set and the fragment is
     * detached, handleMessage drops messages.
     */
    boolean checkFailed;
    /**
     * True from startChecking until the first of goNext or timer message 4 clears it; the second
     * of the two then sees false and shows the result.
     */
    boolean checking;
    private ValueConsumer<Ticket> ticketConverter;
    private ResponseConverter responseConverter;
    private Handler handler;
    private TextView statusText;
    private Button rebindButton;
    private ImageView statusImage;
    private ImageView shieldImage;
    /**
     * Built by the first requestTicket and reused by every later check on this fragment.
     */
    private ServiceTaskContract<RiskCheckRequest, Ticket> ticketRequest;
    /**
     * Both ticket and token are read by handleCheckResult: a null or empty token shows success at
     * once, otherwise the token starts verification and this ticket goes with the result.
     */
    String ticket;
    boolean skipNextTicket;
    String token;

    public CheckSecurityFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a replacement, that replacement runs instead and none of the
        // fields below are set; the same guard opens each method in this class.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3018f3c75472be54f98dc1c7aee52e92", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3018f3c75472be54f98dc1c7aee52e92");
            return;
        }
        // The handler uses this fragment as its callback, so the timed status messages arrive in
        // handleMessage.
        this.handler = WeakHandlers.create(this);
        Object[] converterArgs = {this};
        ChangeQuickRedirect converterRedirect = TicketCallback.changeQuickRedirect;
        // The ticket consumer and the error handler are made once here and attached to the request
        // in requestTicket, so every retry reports to the same two objects.
        this.ticketConverter = PatchProxy.isSupport(converterArgs, null, converterRedirect, true, "37ff936fe7925954d67ac7a839368809", 4611686018427387904L)
                ? (ValueConsumer<Ticket>) PatchProxy.accessDispatch(converterArgs, null, converterRedirect, true, "37ff936fe7925954d67ac7a839368809")
                : new TicketCallback(this);
        Object[] errorArgs = {this};
        ChangeQuickRedirect errorRedirect = CheckSecurityErrorHandler.quickRedirect;
        this.responseConverter = PatchProxy.isSupport(errorArgs, null, errorRedirect, true, "2560ff2d737f6c89840f353a1dceae84", 4611686018427387904L)
                ? (ResponseConverter) PatchProxy.accessDispatch(errorArgs, null, errorRedirect, true, "2560ff2d737f6c89840f353a1dceae84")
                : new CheckSecurityErrorHandler(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "755fbc2465bf2b0a37e4acff8ffc4fb3", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "755fbc2465bf2b0a37e4acff8ffc4fb3");
        }
        return inflater.inflate(R.layout.passport_fragment_check_security, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2d0dc8d70ca9eba2a5d4ce0cbbdf0f92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2d0dc8d70ca9eba2a5d4ce0cbbdf0f92");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        Analytics.reportView(this, "b_y1169plb", "c_submkp3u");
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // Defaults to true when the argument is missing; false switches the title, status text and
        // button text to the bind wording.
        boolean hasMobile = getArgumentOrDefault("hasMobile", Boolean.TRUE);
        if (actionBar != null) {
            actionBar.setTitle(hasMobile ? R.string.passport_change_mobile : R.string.passport_bind_mobile);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
        }
        this.statusImage = (ImageView) view.findViewById(R.id.passsport_checking);
        this.statusText = (TextView) view.findViewById(R.id.passport_check_state_text);
        this.rebindButton = (Button) view.findViewById(R.id.passport_check_to_rebind);
        if (!hasMobile) {
            this.rebindButton.setText(R.string.passport_rebind_checksecurity_tobind);
        }
        this.shieldImage = (ImageView) view.findViewById(R.id.passsport_check_shield);
        this.rebindButton.setOnClickListener(CheckSecurityClickListener.create(this));
        this.checkingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.passport_cs_checking);
        // Used to keep the checking spinner going while the request and the status timer run.
        this.checkingAnimation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAnimationStart(Animation animation) {
            }

            @Override
            public final void onAnimationRepeat(Animation animation) {
            }

            @Override
            public final void onAnimationEnd(Animation animation) {
                Object[] objArr = {animation};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f5387c990ba31bec137907f30ffcb459", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f5387c990ba31bec137907f30ffcb459");
                } else {
                    // Starting the same animation on the status image at each end makes it repeat.
                    CheckSecurityFragment.this.statusImage.startAnimation(CheckSecurityFragment.this.checkingAnimation);
                }
            }
        });
        // Outcome flags stored by VerifyCallback while the fragment was detached are replayed
        // here, checked in the order failed, cancel, success; with none set, a fresh check starts.
        // Clearing the flag first keeps a later recreation from replaying it again.
        if (hasArgument("state_failed")) {
            clearStoredOutcome();
            showFailedState();
        } else if (hasArgument("state_cancel")) {
            clearStoredOutcome();
            getActivity().finish();
        } else if (hasArgument("state_success")) {
            // The codes and ticket were stored with the success flag by VerifyCallback.onVerify;
            // the arguments are read before clearStoredOutcome, which removes only the flags.
            notifyResult((String) getArgument("requestCode"), (String) getArgument("responseCode"), (String) getArgument("ticket"));
            clearStoredOutcome();
        } else {
            startChecking();
        }
    }

    void startChecking() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73b2c60fa9da0291c40cc72ec88e0999", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73b2c60fa9da0291c40cc72ec88e0999");
            return;
        }
        // checking must be true before message 1 and the request go out, because either goNext or
        // message 4 may come first and each one tests this flag.
        this.checking = true;
        this.checkFailed = false;
        this.statusImage.setImageResource(R.drawable.passport_checksecurity_checking);
        this.statusImage.startAnimation(this.checkingAnimation);
        this.shieldImage.setVisibility(View.VISIBLE);
        // Message 1 starts the status text chain; messages 2, 3 and 4 follow 667 ms apart, so
        // message 4 lands about 3 × 667 = 2001 ms after this call.
        this.handler.sendEmptyMessage(1);
        // The button stays hidden until the check fails or succeeds, and both of those paths show
        // it again.
        this.rebindButton.setVisibility(View.GONE);
        requestTicket();
    }

    private void requestTicket() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0558ce2a51cb3583bf083381951e4597", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0558ce2a51cb3583bf083381951e4597");
            return;
        }
        // The service is set up only once; a repeat check reuses it with the same request object
        // and converters.
        if (this.ticketRequest == null) {
            this.ticketRequest = PassportServices.getInstance().createService(ServiceType.TYPE_RP_RISK_CHECK);
            this.ticketRequest.setFragment(this);
            this.ticketRequest.setRequest(new RiskCheckRequest());
            this.ticketRequest.setResultConverter(this.ticketConverter);
            this.ticketRequest.setConverterCallback(this.responseConverter);
        }
        // Runs on every call, so each check sends a new request.
        this.ticketRequest.execute();
    }

    /**
     * Passes the verification result to the host, cast to RebindPhoneActivity, which shows the
     * mobile input step; nothing happens while the fragment is not added.
     */
    public final void notifyResult(String requestCode, String responseCode, String ticket) {
        Object[] objArr = {requestCode, responseCode, ticket};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "31f51973ccbc5cd239f25be6e8b598ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "31f51973ccbc5cd239f25be6e8b598ad");
        } else if (isAdded()) {
            ((RebindPhoneActivity) getActivity()).showInputMobileFragment(requestCode, responseCode, ticket);
        }
    }

    /** The ticket arrived: the result shows once the checking animation is through too. */
    final void goNext() {
        // Example: if the ticket arrives 500 ms in, this call only clears checking and message 4
        // at about 2001 ms shows the result; if it arrives at 3000 ms, message 4 has already
        // cleared the flag and this call shows it.
        if (this.checking) {
            this.checking = false;
        } else {
            handleCheckResult();
        }
    }

    /**
     * Removes only the three outcome flags, so a replayed outcome does not fire again on the next
     * view creation; the requestCode, responseCode and ticket arguments remain.
     */
    private void clearStoredOutcome() {
        removeArgument("state_failed");
        removeArgument("state_cancel");
        removeArgument("state_success");
    }

    void showFailedState() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4cb662a554453ff4ea6550cbbc4be73a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4cb662a554453ff4ea6550cbbc4be73a");
            return;
        }
        // Clearing checking and every pending message stops the status text chain, so a later
        // message 4 cannot call handleCheckResult over the failure view.
        this.checking = false;
        this.checkFailed = true;
        this.handler.removeCallbacksAndMessages(null);
        this.statusImage.setImageResource(R.drawable.passport_rebind_check_failed);
        this.shieldImage.setVisibility(View.GONE);
        this.statusImage.setAnimation(null);
        this.statusText.setText(R.string.passport_rebind_checksecurity_failed);
        this.rebindButton.setVisibility(View.VISIBLE);
        // The same button that leads on after success now offers a new check.
        this.rebindButton.setText(R.string.passport_rebind_checksecurity_recheck);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Object[] objArr = {msg};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "10e69ce7c751c3646e5eca20c2413e00", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "10e69ce7c751c3646e5eca20c2413e00")).booleanValue();
        }
        // After a failure, a message that reaches a detached fragment is consumed without touching
        // any view.
        if (this.checkFailed && !isAdded()) {
            return true;
        }
        switch (msg.what) {
            case 1:
                this.statusText.setText(R.string.passport_rebind_checksecurity_checking1);
                // Each step queues the next one, so the chain runs only once per
                // sendEmptyMessage(1) in startChecking.
                this.handler.sendEmptyMessageDelayed(2, 667L);
                break;
            case 2:
                this.statusText.setText(R.string.passport_rebind_checksecurity_checking2);
                this.handler.sendEmptyMessageDelayed(3, 667L);
                break;
            case 3:
                this.statusText.setText(R.string.passport_rebind_checksecurity_checking3);
                this.handler.sendEmptyMessageDelayed(4, 667L);
                break;
            case 4:
                // Message 4 is the timer's half of the race with goNext: whichever comes first
                // only clears checking, and the second calls handleCheckResult.
                if (this.checking) {
                    this.checking = false;
                    break;
                } else {
                    handleCheckResult();
                    break;
                }
        }
        // Every message is reported as handled, including unknown what values.
        return true;
    }

    void handleCheckResult() {
        boolean hasMobile = true;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1186d245f1897abe2c24a5e693aee097", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1186d245f1897abe2c24a5e693aee097");
        } else if (TextUtils.isEmpty(this.token)) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "26aa58722aef8db6160a2ae695b66751", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "26aa58722aef8db6160a2ae695b66751");
                return;
            }
            this.statusImage.setImageResource(R.drawable.passport_checksecurity_success);
            this.shieldImage.setVisibility(View.GONE);
            this.statusImage.setAnimation(null);
            // Missing hasMobile counts as true, which picks the rebind wording for both the text
            // and the button.
            Boolean hasMobile2 = getArgumentOrDefault("hasMobile", Boolean.TRUE);
            TextView textView = this.statusText;
            if (!hasMobile2.booleanValue()) {
                hasMobile = false;
            }
            textView.setText(hasMobile ? R.string.passport_rebind_checksecurity_success : R.string.passport_bind_checksecurity_success);
            this.rebindButton.setVisibility(View.VISIBLE);
            this.rebindButton.setText(hasMobile2.booleanValue() ? R.string.passport_rebind_checksecurity_torebind : R.string.passport_rebind_checksecurity_tobind);
        } else {
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "64533c3140123605b74f890e0c74adca", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "64533c3140123605b74f890e0c74adca");
            } else if (getActivity() instanceof RebindPhoneActivity) {
                // The current token and ticket are captured here; the callback later reports this
                // ticket, not a later value of the field.
                String verifyToken = this.token;
                String verifyTicket = this.ticket;
                Object[] objArr4 = {verifyToken, verifyTicket};
                ChangeQuickRedirect changeQuickRedirect4 = patchRedirect;
                if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "0f02bf0995a948ca2859464152ce8a11", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "0f02bf0995a948ca2859464152ce8a11");
                    return;
                }
                try {
                    // YodaConfirm runs the verification for this token and reports the outcome to
                    // VerifyCallback.
                    YodaConfirm.getInstance(getActivity(), new VerifyCallback(this, verifyTicket)).startConfirm(verifyToken);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Receives the Yoda outcome for one verification and routes it to the fragment if it is still
     * added, or stores it in the fragment's arguments for onViewCreated to replay.
     */
    public static final class VerifyCallback implements YodaCallbackWrapper {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * Held weakly, so a pending verification does not keep the fragment alive; if it has been
         * collected, the outcome is dropped.
         */
        private WeakReference<CheckSecurityFragment> fragmentRef;
        private String ticket;

        public VerifyCallback(CheckSecurityFragment fragment, String ticket) {
            Object[] objArr = {fragment, ticket};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2d0f1696107a892536d342765485a98a", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2d0f1696107a892536d342765485a98a");
                return;
            }
            this.fragmentRef = new WeakReference<>(fragment);
            this.ticket = ticket;
        }

        @Override
        public final void onVerify(String requestCode, String responseCode) {
            Object[] objArr = {requestCode, responseCode};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "533be831dbb3e4093a2cde58c92c0882", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "533be831dbb3e4093a2cde58c92c0882");
                return;
            }
            CheckSecurityFragment fragment = this.fragmentRef.get();
            // A detached but still reachable fragment gets the codes, the captured ticket and the
            // success flag stored, after any older flag is removed.
            if (fragment == null || !fragment.isAdded()) {
                if (fragment != null) {
                    fragment.clearStoredOutcome();
                    fragment.putArgument("requestCode", requestCode);
                    fragment.putArgument("responseCode", responseCode);
                    fragment.putArgument("ticket", this.ticket);
                    fragment.putArgument("state_success", Boolean.TRUE);
                }
            } else {
                fragment.notifyResult(requestCode, responseCode, this.ticket);
            }
        }

        @Override
        public final void onCancel(String exception) {
            Object[] objArr = {exception};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf016fafc4e3136508ac66e347818500", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf016fafc4e3136508ac66e347818500");
                return;
            }
            CheckSecurityFragment fragment = this.fragmentRef.get();
            // A cancel while detached is stored as state_cancel, and onViewCreated then closes the
            // activity.
            if (fragment == null || !fragment.isAdded()) {
                if (fragment != null) {
                    fragment.clearStoredOutcome();
                    fragment.putArgument("state_cancel", Boolean.TRUE);
                }
            } else {
                // A cancel while attached closes the host activity at once.
                fragment.getActivity().finish();
            }
        }

        @Override
        public final void onError(String exception, com.meituan.android.yoda.retrofit.Error error) {
            Object[] objArr = {exception, error};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7a6f42d224bebe3c122fbafc2e971324", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7a6f42d224bebe3c122fbafc2e971324");
                return;
            }
            CheckSecurityFragment fragment = this.fragmentRef.get();
            // Unlike the other two paths, older flags are not cleared here; onViewCreated checks
            // state_failed first, so a stored failure wins over any flag left with it.
            if (fragment == null || !fragment.isAdded()) {
                if (fragment != null) {
                    fragment.putArgument("state_failed", Boolean.TRUE);
                }
            } else {
                // Shows the failure view and stops any pending status messages.
                fragment.showFailedState();
            }
        }
    }
}
