/*
 * Walks the user through turning on barcode payment for one pay type. Page info comes either from
 * the intent or from a getBarcodeInfo request, and it fills a list of pay types. A tap either
 * shows a status dialog or sends a pre-open request. The PreOpenResult action then leads to a
 * direct open request or to a verification flow whose result comes back through onActivityResult
 * under code 16 or 17. Network results arrive through the RequestCallback methods, keyed by
 * request code: 2 for page info, 14 for pre-open, 13 for a finished open. On 13 the activity moves
 * to BarCodeActivity and finishes. selectedOpenInfo ties these asynchronous steps back to the row
 * that was tapped.
 */
package com.meituan.android.barcodecashier.barcode;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.barcodecashier.barcode.adapter.PayTypeAdapter;
import com.meituan.android.barcodecashier.barcode.entity.BarcodeInfoRequestBean;
import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.barcodecashier.barcode.entity.Menu;
import com.meituan.android.barcodecashier.barcode.entity.OpenInfo;
import com.meituan.android.barcodecashier.barcode.entity.PreOpenResult;
import com.meituan.android.barcodecashier.base.BarCodeBaseActivity;
import com.meituan.android.barcodecashier.retrofit.BarcodeRequestService;
import com.meituan.android.barcodecashier.retrofit.PayParamsBuilder;
import com.meituan.android.barcodecashier.utils.BarCodeUtils;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.MTPayNeedToPersist;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BarCodeGuideOpenActivity extends BarCodeBaseActivity
    implements AdapterView.OnItemClickListener, RequestCallback {
  /**
   * This redirect is read by every PatchProxy check in the activity, including the nested ones
   * inside onRequestSuccess.
   */
  public static ChangeQuickRedirect patchRedirect;

  /**
   * This value is filled from the intent or from the request with code 2. getMenus, onItemClick
   * and the saved-state path of onCreate all read it, and onItemClick does nothing while it is
   * null.
   */
  @MTPayNeedToPersist private BarcodePageInfo pageInfo;

  private Dialog dialog;

  /**
   * This field is set on each list tap before the pre-open request is sent. The pre-open result
   * and the results for request codes 16 and 17 read its pay type, so those paths assume a tap
   * came first.
   */
  @MTPayNeedToPersist private OpenInfo selectedOpenInfo;

  @MTPayNeedToPersist private String extraInfo;

  @MTPayNeedToPersist private String sellerId;

  private TextView bottomNoticeText;

  private ListView payTypeList;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Object[] objArr = {savedInstanceState};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      return;
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.barcode__activity_guide_open);
    initViews();
    // On recreation the intent is not read again. If pageInfo is null here, the page stays empty
    // and no request is sent.
    if (savedInstanceState != null) {
      if (this.pageInfo != null) {
        showPageInfo(this.pageInfo);
      }
    } else if (getIntent() != null) {
      // Both values are kept for the page-info request and for the extras handed to
      // BarCodeActivity after a successful open.
      this.extraInfo = BundleUtils.getStringExtra(getIntent(), "");
      this.sellerId = BundleUtils.getStringExtra(getIntent(), "");
      this.pageInfo = (BarcodePageInfo) BundleUtils.getSerializableExtra(getIntent(), "");
      // Page info passed in the intent skips the network request. Otherwise the fetched info comes
      // back through onRequestSuccess under code 2.
      if (this.pageInfo != null) {
        showPageInfo(this.pageInfo);
      } else {
        requestPageInfo();
      }
    } else {
      // With neither saved state nor an intent there is nothing to show, so the activity closes,
      // although the event below is still logged.
      finish();
    }
    Analytics.logEvent("", null);
  }

  private void initViews() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      return;
    }
    this.bottomNoticeText = (TextView) findViewById(R.id.tv_bottom_notice);
    this.payTypeList = (ListView) findViewById(R.id.pay_type_list);
  }

  private void requestPageInfo() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      return;
    }
    HashMap<String, String> params = PayParamsBuilder.buildParams(buildRequestBean());
    // The 2 given to create matches the code that onRequestSuccess treats as a BarcodePageInfo
    // result.
    PayRetrofit.getInstance().create(BarcodeRequestService.class, this, 2)
        .getBarcodeInfo(params);
  }

  private BarcodeInfoRequestBean buildRequestBean() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
        4611686018427387904L)) {
      return (BarcodeInfoRequestBean) PatchProxy.accessDispatch(objArr, this,
          changeQuickRedirect, false, "");
    }
    BarcodeInfoRequestBean requestBean = new BarcodeInfoRequestBean();
    requestBean.setSellerId(this.sellerId);
    requestBean.setExtraInfo(this.extraInfo);
    // The list of installed pay apps is gathered from this context each time a request bean is
    // built.
    requestBean.setInstalledApps(BarCodeUtils.getAvailablePayApps(this));
    return requestBean;
  }

  private void showPageInfo(BarcodePageInfo barcodePageInfo) {
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(new Object[]{barcodePageInfo}, this, changeQuickRedirect, false, "",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{barcodePageInfo}, this, changeQuickRedirect, false, "");
      return;
    }
    this.bottomNoticeText.setText(barcodePageInfo.getGuide());
    setPageTitle(barcodePageInfo.getTitle());
    // The adapter and the click listener are attached only when open info exists. Without it, the
    // rows cannot be tapped and onItemClick never indexes a null list.
    if (barcodePageInfo.getOpenInfo() != null) {
      PayTypeAdapter payTypeAdapter =
          new PayTypeAdapter(this, barcodePageInfo.getOpenInfo());
      this.payTypeList.setAdapter(payTypeAdapter);
      this.payTypeList.setOnItemClickListener(this);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
    Object[] objArr = {adapterView, view, new Integer(i), new Long(j)};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    } else if (this.pageInfo != null) {
      // i is used as an index into the same open-info list that showPageInfo gave to the adapter.
      this.selectedOpenInfo = this.pageInfo.getOpenInfo().get(i);
      // The status picks the path: one value shows its status info in a dialog, and another sends
      // a pre-open for the chosen pay type and logs it. Any other status does nothing.
      if ("".equalsIgnoreCase(this.selectedOpenInfo.getStatus())) {
        PayDialog2.show(this, (Object) this.selectedOpenInfo.getStatusInfo());
      } else if ("".equalsIgnoreCase(
          this.selectedOpenInfo.getStatus())) {
        requestPreOpen(this.selectedOpenInfo.getPaytype(), this);
        Analytics.logEvent("", null);
        HashMap hashMap = new HashMap();
        hashMap.put("", this.selectedOpenInfo.getPaytype());
        Analytics.logEvent("", (Map<String, Object>) hashMap);
      }
    }
  }

  @Override
  public void onDestroy() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      return;
    }
    super.onDestroy();
    // A dialog that is still showing is dismissed before the reference is dropped, so it does not
    // outlive the activity.
    Dialog currentDialog = this.dialog;
    if (currentDialog != null) {
      if (currentDialog.isShowing()) {
        this.dialog.dismiss();
      }
      this.dialog = null;
    }
  }

  @Override
  public final void onRequestSuccess(final int i, Object obj) {
    Object[] objArr = {new Integer(i), obj};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      return;
    }
    // Each request code has its own branch: 14 carries a PreOpenResult, 13 means opening finished,
    // and 2 carries page info. Other codes are ignored.
    if (14 == i) {
      PreOpenResult preOpenResult = (PreOpenResult) obj;
      Object[] objArr2 = {preOpenResult};
      ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
      // This second PatchProxy check guards only the pre-open handling, so a patch can replace
      // this branch on its own.
      if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "",
          4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
      } else {
        // The action decides the next step: open directly, show a dialog whose verification
        // returns under code 16, or start verification returning under code 17. The first matching
        // test wins, and an action matching none of them is only logged.
        if (TextUtils.equals("", preOpenResult.getAction())) {
          requestOpen(this.selectedOpenInfo.getPaytype(), this);
          Analytics.logEvent("", null);
        } else if (TextUtils.equals("", preOpenResult.getAction())) {
          showVerifyDialog(getString(R.string.barcode__no_bind_card_notice),
              preOpenResult.getVerifyUrl(), 16);
          Analytics.logEvent("", null);
        } else if (TextUtils.equals("", preOpenResult.getAction())) {
          startVerify(preOpenResult.getVerifyUrl(), 17);
          Analytics.logEvent("", null);
        }
        // The action is logged whichever branch ran.
        HashMap hashMap = new HashMap();
        hashMap.put("", preOpenResult.getAction());
        Analytics.logEvent("", (Map<String, Object>) hashMap);
      }
    } else if (13 == i) {
      Object[] objArr3 = new Object[0];
      ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
      if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "",
          4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "");
      } else {
        // The open succeeded, so the same seller id and extra info go on to BarCodeActivity.
        // finish removes this guide page from the back stack.
        Intent intent = new Intent(this, BarCodeActivity.class);
        intent.putExtra("", this.sellerId);
        intent.putExtra("", this.extraInfo);
        startActivity(intent);
        finish();
      }
      // Unlike the other events here, this one is logged even when a patch handles the branch
      // above.
      Analytics.logEvent("", null);
    }
    if (2 == i) {
      this.pageInfo = (BarcodePageInfo) obj;
      showPageInfo(this.pageInfo);
    }
  }

  @Override
  public final void onRequestException(int i, Exception exc) {
    Object[] objArr = {new Integer(i), exc};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
      return;
    }
    // Only codes 13 and 14 log their exception. Every failure, including the page-info request, is
    // then passed to ExceptionUtils.handleException.
    if (13 == i) {
      Analytics.logEvent("", getExceptionParams(exc));
    } else if (14 == i) {
      Analytics.logEvent("", getExceptionParams(exc));
    }
    ExceptionUtils.handleException(this, exc, null);
  }

  @Override
  public final void onRequestStart(int i) {
    Object[] objArr = {new Integer(i)};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    } else {
      // Progress is shown for every request code and hidden again in onRequestFinal, so the two
      // must stay paired.
      showProgress();
    }
  }

  @Override
  public final void onRequestFinal(int i) {
    Object[] objArr = {new Integer(i)};
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
        4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
    } else {
      hideProgress();
    }
  }

  @Override
  public final String getPageName() {
    return "";
  }

  @Override
  public final ArrayList<Menu> getMenus() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
        4611686018427387904L)) {
      return (ArrayList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
          "");
    } else if (this.pageInfo != null) {
      return this.pageInfo.getMenu();
    } else {
      return super.getMenus();
    }
  }

  @Override
  public void onActivityResult(int i, int i2, Intent intent) {
    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
    if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this,
        changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this,
          changeQuickRedirect, false, "");
      return;
    }
    super.onActivityResult(i, i2, intent);
    switch (i) {
      case 16:
        // -1 is Activity.RESULT_OK. The open proceeds only when the data also holds an int extra
        // equal to 1; a missing extra reads as the default -1 and falls through. 0 is
        // RESULT_CANCELED and gets its own event, and any other outcome is logged separately.
        if (i2 == -1 && intent != null && BundleUtils.getIntExtra(intent, "", -1) == 1) {
          requestOpen(this.selectedOpenInfo.getPaytype(), this);
          Analytics.logEvent("", null);
          Analytics.logEvent("", null);
          return;
        }
        if (i2 == 0) {
          Analytics.logEvent("", null);
          return;
        }
        Analytics.logEvent("", null);
        return;
      case 17:
        // Result code 10 with data carries a JSON string, and a value read from it is sent as a
        // token along with the selected pay type. If parsing throws JSONException, it is printed
        // and logged, no open request is sent, and the event below still fires.
        if (i2 == 10 && intent != null) {
          String result = BundleUtils.getStringExtra(intent, "");
          try {
            String value = new JSONObject(result).getString("");
            requestOpenWithToken(this.selectedOpenInfo.getPaytype(), value, this);
          } catch (JSONException e) {
            e.printStackTrace();
            Analytics.logException(e);
          }
          Analytics.logEvent("", null);
          return;
        } else if (i2 == 0) {
          Analytics.logEvent("", null);
          return;
        } else {
          Analytics.logEvent("", null);
          return;
        }
      // Other request codes are not handled here; only super.onActivityResult has seen them.
      default:
        return;
    }
  }
}
