package com.meituan.android.payaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.cashier.PayTestBase;
import com.google.gson.Gson;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.fragment.BankCardComparator;
import com.meituan.android.pay.fragment.BankFactorFragment;
import com.meituan.android.pay.fragment.MTCBanksFragment;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.pay.model.bean.BankCard;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.BankCardListActivity;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.BankCardListFragment;
import com.meituan.android.payaccount.bankcardmanager.detail.BankCardDetailActivity;
import com.meituan.android.payaccount.bankcardmanager.detail.BankCardPayLimitActivity;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The bank card page asks for the bind-card campaign and opens the bind-card flow the pay server makes, whose bank list sends the chosen bank; a card's detail lists its services and opens its limits. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest extends PayTestBase {

    private static <T> T open(Class<T> page, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(page.getName(), info.activityInfo.name);
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name).putExtra("need_campaign_info", true);
        return page.cast(Robolectric.buildActivity((Class) page, intent).setup().get());
    }

    @Test
    public void cardPageOpensTheBindCardFlow() throws Exception {
        final BankCardListActivity page = open(BankCardListActivity.class, "meituanpayment://bankcardlist/launch?scene=104");
        await(() -> page.getSupportFragmentManager().findFragmentById(R.id.content) instanceof BankCardListFragment);
        assertTrue(requests("/api/mpm/bankcard/campaign").get(0).contains("scene=104"));
        BankCardListFragment cards = (BankCardListFragment) page.getSupportFragmentManager().findFragmentById(R.id.content);

        cards.getView().findViewById(R.id.payaccount_bankcard_add).performClick();
        await(() -> cards.bindCardMode);
        String request = requests("/api/mpm/bankcard/bindcardurl").get(0);
        assertTrue(request.contains("scene=104") && request.contains("business_entry"));
        Intent bind = shadowOf(page).getNextStartedActivityForResult().intent;

        // the flow's page lists the banks: the card type switch, the hot banks, then by letter
        final PayActivity pay = open(PayActivity.class, bind.getDataString());
        await(() -> pay.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MTCBanksFragment);
        assertTrue(requests("/api/mpm/bindcard/banklist").get(0).contains("scene=104"));
        ListView banks = ((MTCBanksFragment) pay.getSupportFragmentManager().findFragmentById(R.id.content)).getListView();
        assertEquals("选择卡类型,null,热门银行,工商银行,招商银行,B,北京银行,G,工商银行,Z,招商银行,中国银行", names(banks));
        // a bank that can't be used now sends nothing
        banks.performItemClick(null, 11, 11);
        assertTrue(requests("/api/mpm/bindcard/choosebank").isEmpty());

        ((ViewGroup) banks.getAdapter().getView(1, null, banks)).getChildAt(1).performClick();
        assertEquals("选择卡类型,null,热门银行,G,广发银行", names(banks));
        banks.performItemClick(null, 4, 4);
        String choice = awaitRequest("/api/mpm/bindcard/choosebank");
        assertTrue(choice.contains("bank_type=5") && choice.contains("pay_type=cardpay") && choice.contains("scene=104"));

        // the bank asks for the card's fields once the user goes on; they are sent with the flow's data
        ViewGroup fields = confirmBankForm(pay);
        field(fields, 0).setText("6222021234567890123");
        field(fields, 1).setText("1228");
        field(fields, 2).setText("11010519491231002X");
        pay.findViewById(R.id.bank_factor_next).performClick();
        // the card is added: closing the message ends the flow as done
        await(() -> ShadowDialog.getLatestDialog() != null && click(ShadowDialog.getLatestDialog(), "知道了"));
        await(pay::isFinishing);
        String sent = requests("/api/mpm/bindcard/bindcard").get(0);
        assertTrue(sent, sent.contains("bankcard_num=6222021234567890123") && sent.contains("valid_date=1228")
                && sent.contains("identity_num=11010519491231002X") && sent.contains("identity_type=1") && sent.contains("scene=104"));
        assertEquals(1, shadowOf(pay).getResultIntent().getIntExtra("pay_result", 0));
    }

    @Test
    public void banksWithoutALetterDoNotStopTheLetterOrder() {
        List<BankCard> cards = new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{\"name\":\"Z\",\"character\":\"z\"},{\"name\":\"none\"},{\"name\":\"A\",\"character\":\"a\"}]", BankCard[].class)));
        Collections.sort(cards, BankCardComparator.getInstance());
        assertEquals("none,A,Z", cards.get(0).getName() + "," + cards.get(1).getName() + "," + cards.get(2).getName());
    }

    @Test
    public void bankFormChecksItsFieldsBeforeSending() throws Exception {
        final PayActivity pay = open(PayActivity.class, "meituanpayment://hellopay/launch?url=/api/mpm/bindcard/choosebank");
        awaitRequest("/api/mpm/bindcard/choosebank");
        ViewGroup fields = confirmBankForm(pay);
        field(fields, 0).setText("62220212");
        field(fields, 1).setText("1228");
        field(fields, 2).setText("11010519491231002");
        pay.findViewById(R.id.bank_factor_next).performClick();
        assertEquals(pay.getString(R.string.mpay__bank_item_error_tip_bank_card_length), errorTip(fields, 0));
        assertEquals(pay.getString(R.string.mpay__bank_item_error_tip_chinese_identify_card), errorTip(fields, 2));
        // with a Taiwan pass chosen, the field takes eight characters
        fields.getChildAt(2).findViewById(R.id.bankinfo_name).performClick();
        ListView kinds = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        kinds.performItemClick(null, 1, 1);
        assertEquals("台胞证", ((TextView) fields.getChildAt(2).findViewById(R.id.bankinfo_name)).getText().toString());
        field(fields, 2).setText("1234567");
        pay.findViewById(R.id.bank_factor_next).performClick();
        assertEquals(pay.getString(R.string.mpay__bank_item_error_tip_chinese_tw_identify_card), errorTip(fields, 2));
        assertTrue(requests("/api/mpm/bindcard/bindcard").isEmpty());
    }

    @Test
    public void flowFailsWhenItsFirstStepCannotBeHad() throws Exception {
        final PayActivity pay = open(PayActivity.class, "meituanpayment://hellopay/launch?url=/api/mpm/bindcard/none");
        await(() -> ShadowDialog.getLatestDialog() instanceof BasePayDialog);
        assertEquals(pay.getString(R.string.paycommon__error_msg_load_later), ((BasePayDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        click(ShadowDialog.getLatestDialog(), "知道了");
        assertTrue(pay.isFinishing());
        assertEquals(3, shadowOf(pay).getResultIntent().getIntExtra("pay_result", 0));
    }

    @Test
    public void stepMessageButtonOpensItsLink() throws Exception {
        final PayActivity pay = open(PayActivity.class, "meituanpayment://hellopay/launch?url=/api/mpm/bindcard/realname");
        await(() -> ShadowDialog.getLatestDialog() instanceof BasePayDialog);
        assertEquals("请先完成实名认证", ((BasePayDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        click(ShadowDialog.getLatestDialog(), "去认证");
        assertEquals("meituanpayment://paymanager/launch", shadowOf(pay).getNextStartedActivity().getDataString());
        assertTrue(pay.isFinishing());
    }

    /** Clicks the dialog's button with the text; false when it has none. */
    private static boolean click(android.app.Dialog dialog, String text) {
        ArrayList<View> buttons = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(buttons, text, View.FIND_VIEWS_WITH_TEXT);
        if (buttons.isEmpty()) {
            return false;
        }
        buttons.get(0).performClick();
        return true;
    }

    private String awaitRequest(String path) throws Exception {
        await(() -> !requests(path).isEmpty());
        return requests(path).get(0);
    }

    /** Confirms the step's message; the bank's form shows. */
    private static ViewGroup confirmBankForm(PayActivity pay) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() instanceof BasePayDialog);
        BasePayDialog dialog = (BasePayDialog) ShadowDialog.getLatestDialog();
        assertEquals("请补充该银行卡的信息", dialog.getMessage().toString());
        click(dialog, "继续");
        await(() -> pay.getSupportFragmentManager().findFragmentById(R.id.content) instanceof BankFactorFragment);
        return (ViewGroup) pay.findViewById(R.id.bank_factor_container);
    }

    private static TextView field(ViewGroup fields, int index) {
        return (TextView) fields.getChildAt(index).findViewById(R.id.bankinfo_edittext);
    }

    private static String errorTip(ViewGroup fields, int index) {
        TextView tip = (TextView) fields.getChildAt(index).findViewById(R.id.bankinfo_error);
        return tip.getVisibility() == View.VISIBLE ? tip.getText().toString() : null;
    }

    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            names.append(i == 0 ? "" : ",").append(item instanceof BankCard ? ((BankCard) item).getName() : item instanceof String ? item : null);
        }
        return names.toString();
    }

    @Test
    public void cardDetailOpensTheCardsLimits() throws Exception {
        final BankCardDetailActivity detail = open(BankCardDetailActivity.class, "meituanpayment://bankcarddetail/launch?bankcardId=12");
        final ListView services = (ListView) detail.findViewById(R.id.bankcard_detail_services);
        await(() -> services.getAdapter().getCount() == 2);
        assertTrue(requests("/api/mpm/bankcard/detail").get(0).contains("bankcard_id=12"));
        assertEquals("招商银行储蓄卡(1234)", ((TextView) detail.findViewById(R.id.bankcard_detail_name)).getText().toString());

        detail.findViewById(R.id.bankcard_detail_more).performClick();
        ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        sheet.getChildAt(0).performClick();
        Intent limits = shadowOf(detail).getNextStartedActivity();
        final BankCardPayLimitActivity page = open(BankCardPayLimitActivity.class, limits.getDataString());
        final ViewGroup rows = (ViewGroup) page.findViewById(R.id.pay_limit_container);
        await(() -> rows.getChildCount() == 2);
        assertTrue(requests("/api/mpm/bankcard/paylimit").get(0).contains("bankcard_id=12"));
        assertEquals("单日限额", ((TextView) rows.getChildAt(1).findViewById(R.id.quota_name)).getText().toString());
        assertEquals("20000元", ((TextView) rows.getChildAt(1).findViewById(R.id.quota_desc)).getText().toString());
    }
}
