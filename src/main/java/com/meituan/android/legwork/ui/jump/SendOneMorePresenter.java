/*
 * Hosts the screen for placing another order based on an earlier one. createIntent builds the
 * intent that opens ToSendOneMoreActivity, with the order id and order source as extras, and this
 * presenter then drives that activity's lifecycle. onCreate sets the layout and title and attaches
 * one SendPreviewFragment under ComponentIds.TAG_SEND_PREVIEW. onActivityResult and onBackPressed
 * find that fragment by the same tag and pass the event to it. Automatic page statistics are
 * switched off in onCreate and onPause, and each method first asks PatchProxy whether a patch
 * replaces it; if one does, the patch's result is returned and the method's own body is skipped.
 */
package com.meituan.android.legwork.ui.jump;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.legwork.ui.abbase.ABBaseFragment;
import com.meituan.android.legwork.ui.abfragment.SendPreviewFragment;
import com.meituan.android.legwork.ui.activity.ToSendOneMoreActivity;
import com.meituan.android.legwork.ui.base.ActivityPresenter;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

// 下单中转页面
public final class SendOneMorePresenter extends ActivityPresenter {

    /**
     * Patch hook passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public SendOneMorePresenter(final ToSendOneMoreActivity activity) {
        super(activity);
        // The constructor cannot skip the super call, so a patch here runs after the base
        // presenter has already been built.
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "c105f331c3847e05437479b3f10b6383", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "c105f331c3847e05437479b3f10b6383");
        }
    }

    // 根据ToSendOneMoreActivity获取intent，orderId在参数中传递。
    public static Intent createIntent(final Context context, final long orderId, final String orderSource) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(orderId), orderSource}, null, changeQuickRedirect, true, "02ec08eb6e37443e070e9cc49a053b05", 4611686018427387904L)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, new Long(orderId), orderSource}, null, changeQuickRedirect, true, "02ec08eb6e37443e070e9cc49a053b05");
        }
        // The keys one_more_order_id and order_source are the contract with whatever reads this
        // intent, so renaming them here alone breaks that reader.
        final Intent toSendOneMoreIntent = new Intent(context, ToSendOneMoreActivity.class);
        toSendOneMoreIntent.putExtra("one_more_order_id", orderId);
        toSendOneMoreIntent.putExtra("order_source", orderSource);
        // The data is only a path, with no scheme or authority; the explicit component set above,
        // not this Uri, is what selects the activity.
        final Uri uri = new Uri.Builder().path("/legwork/send/preview").build();
        toSendOneMoreIntent.setData(uri);
        return toSendOneMoreIntent;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ef24a7b1ba3a26a8327ad2e9d8bc0d06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ef24a7b1ba3a26a8327ad2e9d8bc0d06");
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before the fragment transaction below, because the fragment is
        // placed into R.id.to_send_fragment, which has to exist in this layout.
        activity.setContentView(R.layout.legwork_activity_to_send_one_more_order);
        // 设置标题
        activity.setTitleRes(R.string.legwork_send_one_more_order_title);
        // An empty string clears any subtitle the activity would otherwise show.
        activity.setSubtitleText("");
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // After a restore, the fragment manager re-creates the fragment under the same tag, so a
        // new one is added only when the lookup finds none; this keeps a single preview fragment
        // on the page.
        Fragment fragment = fragmentManager.findFragmentByTag(ComponentIds.TAG_SEND_PREVIEW);
        if (fragment == null) {
            fragment = new SendPreviewFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.to_send_fragment, fragment, ComponentIds.TAG_SEND_PREVIEW);
            // commitAllowingStateLoss lets the commit go through even after the state has been
            // saved, at the cost of losing this transaction if the activity is later restored from
            // that state.
            fragmentTransaction.commitAllowingStateLoss();
        }
        //关闭自动上报页面
        Statistics.disablePageIdentify(AppUtil.generatePageInfoKey(activity));
        // Both calls use the same page key derived from the activity, so page identification and
        // automatic page-view reporting are turned off for this page only.
        Statistics.disableAutoPV(AppUtil.generatePageInfoKey(activity));

    }

    @Override
    public final void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7045979430e302aa132662cddd9b8fc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7045979430e302aa132662cddd9b8fc1");
            return;
        }
        //关闭自动上报页面
        Statistics.disableAutoPD(AppUtil.generatePageInfoKey(activity));
        // The automatic page-duration switch is set before the base presenter handles the pause.
        super.onPause();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "1971bcbbb019cb1f84a2889b48e68428", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "1971bcbbb019cb1f84a2889b48e68428");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        final FragmentManager manager = activity.getSupportFragmentManager();
        if (manager == null) {
            return;
        }
        // Results come to the activity first and are forwarded by tag so SendPreviewFragment can
        // handle them; if the manager or the fragment is missing, the result stops after super.
        final Fragment fragment = manager.findFragmentByTag(ComponentIds.TAG_SEND_PREVIEW);
        if (fragment == null) {
            return;
        }
        fragment.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public final void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f5f3e66dd5df246e6af5b47e8b0d6c5c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f5f3e66dd5df246e6af5b47e8b0d6c5c");
            return;
        }
        final FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            activity.goBack();
        }
        // The lookup is cast to ABBaseFragment, so whatever is stored under TAG_SEND_PREVIEW must
        // extend it; with no fragment the activity goes back itself, otherwise the fragment
        // decides what back does.
        final ABBaseFragment sendfragment = (ABBaseFragment) fragmentManager.findFragmentByTag(ComponentIds.TAG_SEND_PREVIEW);
        if (sendfragment == null) {
            activity.goBack();
        } else {
            sendfragment.onBackPressed();
        }
    }
}
