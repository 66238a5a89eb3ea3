/*
 * React view group for a list item that reports touches and selection. On each touch release it
 * passes its last selected position to an OnSelectIndexListener. dispatchItemPosition records a
 * selected position, sends an onUpdateItemPosition event carrying it to JavaScript through the
 * UIManager's event dispatcher, and hides the view. The view sizes itself from where its children
 * were last placed rather than from the measure specs.
 */
package com.meituan.android.mrn.component.listview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SelectableItemView extends ReactViewGroup {

    /**
     * Most methods here first offer their call to PatchProxy and skip their own body when
     * PatchProxy takes it; the plain setters and getters and getEventName do not.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set through setOnSelectIndex; when it is null, touch releases report nothing.
     */
    private OnSelectIndexListener selectListener;
    /**
     * Taken from the UIManagerModule in the constructor, so the view must be created with a
     * ReactContext.
     */
    private EventDispatcher eventDispatcher;
    /**
     * Only stored and returned; nothing in this class reads it.
     */
    private int viewType;
    /**
     * 最后刷新的位置
     */
    private int selectedIndex;

    public SelectableItemView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9ddfff319bff3a4c09073a122de16b94", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9ddfff319bff3a4c09073a122de16b94");
            return;
        }
        // -1 means no position has been selected yet; the listener receives -1 on any release
        // before dispatchItemPosition is called with selected true.
        selectedIndex = -1;
        eventDispatcher = ((ReactContext) getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher();
    }

    /**
     * Both measure specs are ignored: the size is the furthest right and bottom edge among the
     * children. Each edge is the child's last laid-out left or top, plus its measured size and its
     * own padding. A child at left 10, 100 wide, with padding 4 and 6, reaches 120. With no
     * children the view measures 0 by 0. Children are not measured here, so their earlier measured
     * sizes are used.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objArr = {Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a9b457f52d19092b398edde043010e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a9b457f52d19092b398edde043010e5");
            return;
        }
        int measureWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            measureWidth = Math.max(measureWidth, childAt.getLeft() + childAt.getMeasuredWidth() + childAt.getPaddingLeft() + childAt.getPaddingRight());
        }
        int measureHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            measureHeight = Math.max(measureHeight, childAt.getTop() + childAt.getMeasuredHeight() + childAt.getPaddingTop() + childAt.getPaddingBottom());
        }
        setMeasuredDimension(measureWidth, measureHeight);
    }

    /**
     * Touch handling runs normally first. On ACTION_UP the listener gets the selected index
     * whatever the children returned, and the original result is passed back. A cancelled gesture
     * ends without a callback.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        Object[] objArr = {ev};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ce7eaff1ec26d2afa9b9c2757f127368", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ce7eaff1ec26d2afa9b9c2757f127368")).booleanValue();
        }
        boolean dispatchResult = super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP && selectListener != null) {
            selectListener.onSelect(this, selectedIndex);
        }
        return dispatchResult;
    }

    public final void setOnSelectIndex(OnSelectIndexListener onSelectIndexListener) {
        this.selectListener = onSelectIndexListener;
    }

    /**
     * 派发位置更新完成事件
     *
     * @param position 项目的位置
     * @param selected 项目是否被选中
     */
    public final void dispatchItemPosition(int position, boolean selected) {
        Object[] objArr = {Integer.valueOf(position), Byte.valueOf(selected ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2379c5fb115246eba0826902e5654ec8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2379c5fb115246eba0826902e5654ec8");
            return;
        }
        // Only a selected position is acted on; false does nothing, so selectedIndex keeps its
        // last value.
        if (selected) {
            this.selectedIndex = position;
            // getId() is this view's React tag, so the event is addressed to the JS component that
            // owns the view.
            eventDispatcher.dispatchEvent(new UpdateItemPositionEvent(getId(), position));
            // The view is hidden once it is selected; nothing in this class makes it visible
            // again.
            setVisibility(INVISIBLE);
        }
    }

    public final void setViewType(int type) {
        this.viewType = type;
    }

    public final int getViewType() {
        return viewType;
    }

    /**
     * Carries one position to JS; dispatch and getEventName both use the name
     * onUpdateItemPosition, so the two strings must change together.
     */
    public static final class UpdateItemPositionEvent extends Event<UpdateItemPositionEvent> {
        public static ChangeQuickRedirect quickRedirect;
        private int position;

        private UpdateItemPositionEvent(int viewTag, int position) {
            super(viewTag);
            Object[] objArr = {Integer.valueOf(viewTag), Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a304b14250df05a2166e6b065abc0fbf", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a304b14250df05a2166e6b065abc0fbf");
            } else {
                this.position = position;
            }
        }

        @Override
        public final void dispatch(RCTEventEmitter eventEmitter) {
            Object[] objArr = {eventEmitter};
            ChangeQuickRedirect changeQuickRedirect = quickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "59e66e2f83f5a34bfea466db6103edc0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "59e66e2f83f5a34bfea466db6103edc0");
                return;
            }
            // The payload is a map with the single key position, such as {position: 3}.
            WritableMap eventData = new WritableNativeMap();
            eventData.putInt("position", position);
            eventEmitter.receiveEvent(getViewTag(), "onUpdateItemPosition", eventData);
        }

        @Override
        public final String getEventName() {
            return "onUpdateItemPosition";
        }
    }

    public interface OnSelectIndexListener {

        /**
         * 触摸抬起时的回调
         *
         * @param view     当前View
         * @param position 当前项目的位置
         */
        void onSelect(SelectableItemView view, int position);
    }
}
