/*
 * Bottom-anchored dialog that lists sub pay types and reports the user's pick through its cancel
 * listener. The constructor sets up the window, wires the cancel button, list adapter and item
 * clicks, and registers a one-shot layout callback. setSubPayTypes feeds the adapter, onItemClick
 * records selectedSubType and cancels, and onGlobalLayout caps the list height once real sizes are
 * known. Both the cancel button and an enabled item tap end in cancel(), so callers read
 * selectedSubType from the OnCancelListener they set.
 */
package com.meituan.android.barcodecashier.barcode.choosepaytype;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meituan.android.barcodecashier.barcode.entity.PaySubType;
import com.meituan.android.paybase.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;

public class ChooseSubPayTypeDialog extends Dialog implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, AdapterView.OnItemClickListener {

    public static ChangeQuickRedirect quickRedirect;

    public PayTypeAdapter adapter;

    public ListView payTypeList;

    private Context context;

    /**
     * The whole content area; onGlobalLayout compares its measured height against the 296 dp cap.
     */
    private View barcodeContainer;

    public int selectedPosition = 0;

    /**
     * Set by onItemClick to the tapped entry before cancel() runs, so the cancel listener can read
     * it; it stays null until an enabled row is tapped.
     */
    public PaySubType selectedSubType;

    /** The sub pay types shown, and the colour of the selected one's mark. */
    public ArrayList<PaySubType> subPayTypes;

    public int themeColor;

    /** Hears the dialog's cancel, which tells the chosen sub pay type. */
    public OnCancelListener listener;

    public ChooseSubPayTypeDialog(final Context context, final int theme) {
        super(context, theme);
        if (PatchProxy.isSupport(new Object[]{context, theme}, this, quickRedirect, false, "c480aec15fb753086e5654789088c91c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, theme}, this, quickRedirect, false, "c480aec15fb753086e5654789088c91c");
            return;
        }

        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "3168cdbbb131b70d8ecf11e16986c5b9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "3168cdbbb131b70d8ecf11e16986c5b9");
            return;
        }
        this.context = context;
        // The no-title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setWindowAnimations(R.style.barcode__dialogWindowAnim);
        }
        setContentView(R.layout.barcode__dialog_choose_paytype);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.paytype_cancel).setOnClickListener(this);
        this.barcodeContainer = findViewById(R.id.barcode_container);
        this.payTypeList = ((ListView) findViewById(R.id.paytype_list));
        this.adapter = new PayTypeAdapter(this.context);
        this.payTypeList.setAdapter(this.adapter);
        this.payTypeList.setOnItemClickListener(this);
        // Waits for the first layout so onGlobalLayout can read measured heights; the callback
        // removes itself there.
        this.payTypeList.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Set themeColor before calling this: in this class the colour is handed to the adapter only
     * here.
     */
    public final void setSubPayTypes(ArrayList<PaySubType> paySubTypes) {
        if (PatchProxy.isSupport(new Object[]{paySubTypes}, this, quickRedirect, false, "191a78f3201052dfc2593f7c147f7ca0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{paySubTypes}, this, quickRedirect, false, "191a78f3201052dfc2593f7c147f7ca0");
            return;
        }

        subPayTypes = paySubTypes;
        adapter.setPayTypes(paySubTypes);
        // The selected entry's mark takes the page's theme colour (0 keeps the mark's own).
        adapter.rightMarkColor = themeColor;
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        this.listener = listener;
        // Keeps its own reference in listener while the base Dialog still gets the listener and
        // calls it on cancel.
        super.setOnCancelListener(listener);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "bfbcc4d4f7b1526ef49354b0291a08ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "bfbcc4d4f7b1526ef49354b0291a08ae");
            return;
        }
        super.onStart();
        if (getWindow().getAttributes() != null) {
            // Stretches the window to the full display width in pixels before it is shown.
            getWindow().getAttributes().width = this.context.getResources().getDisplayMetrics().widthPixels;
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "263c9e9f962116b33c8bf7876106d14b", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "263c9e9f962116b33c8bf7876106d14b");
            return;
        }

        // Only the cancel button is registered with this listener; cancel() then notifies the
        // cancel listener with selectedSubType left as it was.
        if (R.id.paytype_cancel == view.getId()) {
            this.cancel();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)}, this, quickRedirect, false, "757af5a04acf9c5af90dff972b9075e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)}, this, quickRedirect, false, "757af5a04acf9c5af90dff972b9075e9");
            return;
        }

        // With no adapter data there is no row to resolve, so the tap is ignored.
        if(adapter == null || adapter.payTypes == null){
            return;
        }
        // Each row view carries its ViewHolder as a tag under the barcode__holder_tag_k key; the
        // holder's payType is the entry that row shows.
        final PayTypeAdapter.ViewHolder holder = (PayTypeAdapter.ViewHolder) view.getTag(R.string.barcode__holder_tag_k);

        // Only entries whose status is "0" (compared case-insensitively) can be picked; any other
        // status leaves the dialog open and the selection unchanged.
        if (!"0".equalsIgnoreCase(holder.payType.getStatus())) {
            return;
        }

        // For any pay type other than cardpay, every entry is cleared and only the tapped one is
        // marked selected. A cardpay tap leaves all selected flags as they were and only records
        // the entry.
        if(!TextUtils.equals("cardpay", holder.payType.getPayType())) {// 非 cardpay 时只保留当前项为选中
            final ArrayList<PaySubType> list = adapter.payTypes;
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelected(false);
            }
            // 设置当前位置为选定状态
            holder.payType.setSelected(true);
        }
        selectedSubType = holder.payType;

        // 关闭界面
        cancel();
    }

    @Override
    public void onGlobalLayout() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2014a76ed6604b44d6ecde9644a6d768", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2014a76ed6604b44d6ecde9644a6d768");
            return;
        }

        // removeOnGlobalLayoutListener exists from API 16 on; older devices need
        // removeGlobalOnLayoutListener. Removing the callback first makes the resize below run
        // once, because requestLayout would otherwise trigger it again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.payTypeList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            this.payTypeList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }

        // Caps the sheet at 296 dp: if the container is taller, the list gets what is left under
        // the header. If the cap works out to 888 px, a 1000 px container with a 150 px header
        // sets the list to 738 px.
        final int maxSize = DisplayUtils.dp2px(this.getContext(), 296.0f);
        final int containerHeight = barcodeContainer.getHeight();
        if (containerHeight > maxSize) {
            final int headerHeight = findViewById(R.id.barcode_header).getHeight();
            final int newHeight = maxSize - headerHeight;
            payTypeList.getLayoutParams().height = newHeight;
            payTypeList.requestLayout();
        }
    }
}
