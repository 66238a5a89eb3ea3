/*
 * A RelativeLayout whose content is delegated to a Cell chosen at construction. Both constructors
 * call initCell, which instantiates the class named by the cell_name XML attribute, falls back to
 * the subclass's getCell(), and then calls the cell's init with this view. withAbTest builds an
 * abtest entry once per instance from the component id and shared bucket name, and adds it to
 * copies of caller maps.
 */
package com.meituan.android.legwork.ui.abbase;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于 RelativeLayout 的视图，具体内容由 Cell 实现
 */
public abstract class BaseCellView<I extends Cell> extends RelativeLayout implements Cell {

    /**
     * Static patch redirect shared by all instances; when a guarded method's check succeeds, the
     * call is dispatched to the patch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeRedirect;

    private String viewName;
    /**
     * Never null once a constructor finishes, because initCell throws otherwise.
     */
    protected I cell;

    /**
     * 由 app:cell_name 属性指定的 Cell 类名
     */
    private String cellClassName;

    public BaseCellView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "8341167f10b3cd857fa08dec692bb53d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "8341167f10b3cd857fa08dec692bb53d");
            return;
        }
        viewName = "baseView";
        // With no attributes, cellClassName stays null, so the cell always comes from getCell().
        initCell(context, null);
    }

    public BaseCellView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeRedirect, false, "36d5fc3a0856e0eb5099ec7606626c0a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeRedirect, false, "36d5fc3a0856e0eb5099ec7606626c0a");
            return;
        }
        viewName = "baseView";
        initCell(context, attrs);
    }

    /**
     * 缓存的 abtest 参数
     */
    private JSONObject abTest;

    /**
     * Reads a shared static, so every instance reports the same strategy.
     */
    public String getBucketName() {
        return ComponentIds.bucketName;
    }

    public abstract String getComponentId();

    /**
     * 返回包含 abtest 字段的参数表
     */
    public final Map<String, Object> withAbTest(Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{null}, this, changeRedirect, false, "96737de501468b260373ab894785ac5b", 4611686018427387904L)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{null}, this, changeRedirect, false, "96737de501468b260373ab894785ac5b");
        }
        // Copies the input, or starts empty on null, so the caller's map is not modified.
        Map<String, Object> result = map == null ? new HashMap<>() : new HashMap<>(map);
        // Built on first use and cached. For example, id "x" and bucket "b" give
        // {"x":{"strategy":"b"}}. A null id makes put throw; the error is logged and the empty
        // object is still cached.
        if (abTest == null) {
            JSONObject abTest = new JSONObject();
            JSONObject bucket = new JSONObject();
            try {
                bucket.put("strategy", getBucketName());
                abTest.put(getComponentId(), bucket);
            } catch (JSONException e) {
                LogUtils3.logError("baseView", e);
            }
            this.abTest = abTest;
        }
        // The cached JSONObject itself goes into every returned map.
        result.put("abtest", abTest);
        return result;
    }

    /**
     * 根据 app:cell_name 属性实例化 Cell，未指定或无法实例化时使用 getCell()
     */
    private void initCell(Context context, @Nullable AttributeSet attributeSet) {
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, changeRedirect, false, "7ef435d7bf2f2f32a92c1c875f3b3571", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, changeRedirect, false, "7ef435d7bf2f2f32a92c1c875f3b3571");
            return;
        }
        if (attributeSet != null) {
            int[] attrsArray = {R.attr.cell_name};
            TypedArray ta =
                    context.obtainStyledAttributes(attributeSet, attrsArray, 0, 0);
            cellClassName = ta.getString(0);
            // The TypedArray must be recycled after reading.
            ta.recycle();
        }
        Cell tempCell = null;
        if (!TextUtils.isEmpty(cellClassName)) {
            try {
                Class cellClass = Class.forName(cellClassName);
                // Needs a public no-arg constructor. Any failure, including a class that does not
                // implement Cell, leaves tempCell null.
                tempCell = (Cell) cellClass.newInstance();
            } catch (Exception e) {
                // 类名无效时回退到 getCell()
            }
        }
        // getCell() runs inside the base constructor, before subclass field initializers, so it
        // must not rely on subclass fields.
        cell = tempCell != null ? (I) tempCell : getCell();
        if (cell == null) {
            throw new NullPointerException("mCell为null，需要实现getCell或者使用app:cell_name指定cell的实现");
        }
        // The attributes passed on are null when the one-argument constructor was used.
        cell.init(context, attributeSet, this);
    }

    /**
     * 返回默认的 Cell 实现
     */
    public abstract I getCell();

    /**
     * @param view 当前view
     */
    @Override
    public void init(Context context, @Nullable AttributeSet attributeSet, RelativeLayout view) {

    }
}
