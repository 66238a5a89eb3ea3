/*
 * Reports ListView rows as they come into view through the ItemCallback from LogNode. setView
 * installs touch, item-click and scroll listeners on a ListView. Scroll events turn visible
 * adapter positions into data positions by removing header rows and call checkExposure, which
 * reports each unreported position whose row is on screen. A separate set kept by markShown and
 * isShown is emptied along with the base exposure state in clearExposed. An outer scrollListener
 * still gets every scroll event after this node has handled it.
 */
package com.sankuai.waimai.globalcart.biz;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.log.node.ItemCallback;
import com.sankuai.waimai.log.node.LogNode;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表项曝光节点
 */
public final class PoiExposureNode extends LogNode {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Set only when setView receives a ListView; checkExposure and onScroll test it for null.
     */
    ListView listView;

    /**
     * Filled only by markShown and emptied only in clearExposed; isExposed does not read it.
     */
    private Set<Integer> shownPositions;
    /**
     * setView takes the list's single scroll-listener slot, so this is how outside code still gets
     * onScroll and onScrollStateChanged calls.
     */
    public AbsListView.OnScrollListener scrollListener;
    /**
     * Set to true on any touch on the list and never reset here; onScroll copies it into exposed.
     */
    boolean touched;

    public PoiExposureNode(ItemCallback callback) {
        super(callback);
        if (PatchProxy.isSupport(new Object[]{callback}, this, quickRedirect, false, "cf8c3c5f07c20d71a1b4a6cbe7c5a24d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, quickRedirect, false, "cf8c3c5f07c20d71a1b4a6cbe7c5a24d");
            return;
        }
        touched = false;
        shownPositions = new HashSet<>();
    }

    /**
     * 将 key=value&key=value 形式的参数解析为 JSONObject
     */
    public static JSONObject parseParams(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, quickRedirect, true, "b208fb6b4017fca73b87b48fa37e352e", 4611686018427387904L)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{str}, null, quickRedirect, true, "b208fb6b4017fca73b87b48fa37e352e");
        }
        // Null or empty input gives an empty object. Only pieces with exactly one '=' are kept:
        // 'a=1&b=2&c' gives {a:1, b:2}, while 'c', 'k=' and 'x=1=2' are skipped. A repeated key
        // keeps its last value.
        JSONObject jsonObject = new JSONObject();
        if (TextUtils.isEmpty(str)) {
            return jsonObject;
        }
        try {
            String[] pairs = str.split("&");
            if (pairs != null) {
                for (String pair : pairs) {
                    String[] keyValue = pair.split("=");
                    if (keyValue != null && keyValue.length == 2) {
                        // Values are stored as strings, so '1' stays text.
                        jsonObject.put(keyValue[0], keyValue[1]);
                    }
                }
            }
        } catch (JSONException e) {
            // On a JSONException, the pairs already added are still returned.
            LogUtils2.logException(e);
        }

        return jsonObject;
    }

    /**
     * Views other than ListView only reach the base class and get no listeners. On a ListView,
     * these three listeners replace any listeners of the same kinds set earlier.
     */
    @Override
    public final void setView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "7d408d5747a092392e1eb195d55a393c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "7d408d5747a092392e1eb195d55a393c");
            return;
        }
        super.setView(view);
        if (view instanceof ListView) {
            this.listView = (ListView) this.view;
            this.listView.setOnTouchListener(new View.OnTouchListener() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, quickRedirect, false, "fc45f32815cb38b68119cf294cd07c56", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, quickRedirect, false, "fc45f32815cb38b68119cf294cd07c56")).booleanValue();
                    }
                    PoiExposureNode.this.touched = true;
                    // Returning false leaves the touch unconsumed, so the list still scrolls and
                    // clicks as usual.
                    return false;
                }
            });
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (PatchProxy.isSupport(new Object[]{adapterView, view, Integer.valueOf(position), new Long(id)}, this, quickRedirect, false, "4ae646df937d7c820107c6e0e7de07ab", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{adapterView, view, Integer.valueOf(position), new Long(id)}, this, quickRedirect, false, "4ae646df937d7c820107c6e0e7de07ab");
                    } else {
                        // Passes the raw adapter position, header rows included, unlike the
                        // header-adjusted positions used for exposure.
                        PoiExposureNode.this.callback.onClick2(position);
                    }
                }
            });
            this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                public ChangeQuickRedirect quickRedirect;

                @Override
                public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (PatchProxy.isSupport(new Object[]{absListView, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)}, this, quickRedirect, false, "f776edbd658db6974b4b748cc959fa59", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{absListView, Integer.valueOf(firstVisibleItem), Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount)}, this, quickRedirect, false, "f776edbd658db6974b4b748cc959fa59");
                        return;
                    }
                    if (PoiExposureNode.this.listView != null) {
                        int firstVisiblePosition = PoiExposureNode.this.listView.getFirstVisiblePosition();
                        int firstPosition = 0;
                        int headerViewsCount = PoiExposureNode.this.listView.getHeaderViewsCount();
                        int lastVisiblePosition = PoiExposureNode.this.listView.getLastVisiblePosition();
                        // Example: with 2 headers, first visible 1 and last visible 6,
                        // firstPosition stays 0 and lastPosition is 4. When only headers show,
                        // e.g. last visible 1, lastPosition is -1.
                        if (firstVisiblePosition >= headerViewsCount) {
                            firstPosition = firstVisiblePosition - headerViewsCount;
                        }
                        int lastPosition = lastVisiblePosition - headerViewsCount;
                        PoiExposureNode.this.setFirstVisible(firstPosition);
                        PoiExposureNode.this.setLastVisible(lastPosition);
                        // Until exposed is set, each scroll callback runs checkExposure. exposed
                        // then takes the value of touched, so checks continue on every callback
                        // until the first touch and stop here after it.
                        if (!PoiExposureNode.this.exposed) {
                            PoiExposureNode.this.checkExposure();
                            PoiExposureNode.this.exposed = PoiExposureNode.this.touched;
                        }
                    }
                    if (PoiExposureNode.this.scrollListener != null) {
                        PoiExposureNode.this.scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
                    }
                }

                @Override
                public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    if (PatchProxy.isSupport(new Object[]{absListView, Integer.valueOf(scrollState)}, this, quickRedirect, false, "baa030edb0253f744735e25db7cca334", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{absListView, Integer.valueOf(scrollState)}, this, quickRedirect, false, "baa030edb0253f744735e25db7cca334");
                        return;
                    }
                    switch (scrollState) {
                        // 0 is SCROLL_STATE_IDLE, so exposure is rechecked whenever scrolling
                        // stops, whatever exposed holds.
                        case 0:
                            PoiExposureNode.this.checkExposure();
                            break;
                    }
                    if (PoiExposureNode.this.scrollListener != null) {
                        PoiExposureNode.this.scrollListener.onScrollStateChanged(absListView, scrollState);
                    }
                }
            });
        }

    }

    /**
     * Walks firstVisible through lastVisible inclusive; a negative first or an empty range reports
     * nothing. Nothing here records a reported position, so isExposed is the only guard against
     * reporting it twice.
     */
    @Override
    public final void checkExposure() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "87069edd1f1a6e8b631ae58b59df0966", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "87069edd1f1a6e8b631ae58b59df0966");
            return;
        }
        if (this.firstVisible >= 0 && this.firstVisible <= lastVisible) {
            for (int i = this.firstVisible; i <= lastVisible; i++) {
                if (!isExposed(Integer.valueOf(i)) && this.callback != null) {
                    boolean visible;
                    if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, quickRedirect, false, "a3cc872ae9f82c555503358a5b2b6be2", 4611686018427387904L)) {
                        visible = ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, quickRedirect, false, "a3cc872ae9f82c555503358a5b2b6be2")).booleanValue();
                    } else if (this.listView != null) {
                        // 数据位置换算为当前可见子 View 的下标
                        int childIndex = this.listView.getHeaderViewsCount() + i - this.listView.getFirstVisiblePosition();
                        // Example: with 2 headers, first visible position 3 and data position 4,
                        // the child index is 2 + 4 - 3 = 3. A row that is not attached gives null
                        // and counts as not visible.
                        View childAt = this.listView.getChildAt(childIndex);
                        // A row that fails either test is not reported now and is tried again on a
                        // later check.
                        visible = childAt != null && childAt.getVisibility() == View.VISIBLE && TextViewUtils.isVisibleOnScreen(childAt);
                    } else {
                        visible = false;
                    }
                    if (visible) {
                        this.callback.onExpose(i);
                    }
                }
            }
        }

    }

    public final void markShown(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, quickRedirect, false, "f9de8827ad0b499b0f30c94a3ea9edb9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, quickRedirect, false, "f9de8827ad0b499b0f30c94a3ea9edb9");
        } else {
            // Adding a position a second time changes nothing, since this is a set.
            this.shownPositions.add(i);
        }
    }

    public final boolean isShown(int i) {
        return PatchProxy.isSupport(new Object[]{new Integer(i)}, this, quickRedirect, false, "37d151f42cd42c9b533efb07ba726c68", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, quickRedirect, false, "37d151f42cd42c9b533efb07ba726c68")).booleanValue() : this.shownPositions.contains(Integer.valueOf(i));
    }

    @Override
    public final void clearExposed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "36c7ae1487adea0700c6992bd8d32662", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "36c7ae1487adea0700c6992bd8d32662");
            return;
        }
        // After both resets, isShown is false for every position until markShown is called again.
        super.clearExposed();

        this.shownPositions.clear();
    }
}
