package com.meituan.android.mrn.component.map.viewmanager.map;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.meituan.android.mrn.component.map.MRNMapMessageSource;
import com.meituan.android.mrn.component.map.MRNMapViewProvider;
import com.meituan.android.mrn.component.map.view.childview.MapAttachListener;
import com.meituan.android.mrn.component.map.view.childview.MarkerHost;
import com.meituan.android.mrn.component.map.view.map.ReactMapView;
import com.meituan.qcs.android.map.AbstractMapView;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 地图组件的基类：每个地图 View 由子类建的 {@link ReactMapView} 包着。地图上的子组件（折线、多边形等）
 * 放在地图不可见的 hiddenView 里，加进来时挂到地图上，移除时从地图上撤下；标记按地图上的标记记下，供点击和信息窗找到它
 */
public abstract class MRNMapViewManager extends ViewGroupManager<AbstractMapView> {

    /** JS 调的命令：移动镜头看全所有标记和折线，参数首项是边距 */
    public static final int FIT_BOUNDS_ID = 1;

    private final List<MRNMapViewProvider> providers;
    private final List<MRNMapMessageSource> sources;
    private final Map<AbstractMapView, ReactMapView> delegates = new WeakHashMap<>();

    public MRNMapViewManager(List<MRNMapViewProvider> providers, List<MRNMapMessageSource> sources) {
        this.providers = providers;
        this.sources = sources;
    }

    public abstract ReactMapView createMRNMapViewDelegate(ThemedReactContext context, List<MRNMapViewProvider> providers, List<MRNMapMessageSource> sources);

    public abstract String getViewNameForJs();

    @Override
    public String getName() {
        return getViewNameForJs();
    }

    @Override
    protected AbstractMapView createViewInstance(ThemedReactContext reactContext) {
        ReactMapView delegate = createMRNMapViewDelegate(reactContext, providers, sources);
        delegates.put(delegate.mapView, delegate);
        return delegate.mapView;
    }

    @Override
    public void addView(AbstractMapView parent, View child, int index) {
        ReactMapView delegate = delegates.get(parent);
        delegate.hiddenView.addView(child, index);
        if (child instanceof MapAttachListener) {
            delegate.childViews.add((MapAttachListener) child);
            ((MapAttachListener) child).onMapAttached(delegate.map);
        }
        if (child instanceof MarkerHost) {
            delegate.markers.put(((MarkerHost) child).getMarker(), (MarkerHost) child);
        }
    }

    @Override
    public int getChildCount(AbstractMapView parent) {
        return delegates.get(parent).hiddenView.getChildCount();
    }

    @Override
    public View getChildAt(AbstractMapView parent, int index) {
        return delegates.get(parent).hiddenView.getChildAt(index);
    }

    @Override
    public void removeViewAt(AbstractMapView parent, int index) {
        ReactMapView delegate = delegates.get(parent);
        View child = delegate.hiddenView.getChildAt(index);
        if (child instanceof MarkerHost) {
            delegate.markers.remove(((MarkerHost) child).getMarker());
        }
        if (child instanceof MapAttachListener) {
            delegate.childViews.remove(child);
            ((MapAttachListener) child).onMapDetached(delegate.map);
        }
        delegate.hiddenView.removeViewAt(index);
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of("fitBounds", FIT_BOUNDS_ID);
    }

    @Override
    public void receiveCommand(AbstractMapView root, int commandId, ReadableArray args) {
        if (commandId == FIT_BOUNDS_ID) {
            delegates.get(root).fitBounds(args);
        }
    }

    @Override
    public void onDropViewInstance(AbstractMapView view) {
        ReactMapView delegate = delegates.remove(view);
        if (delegate != null) {
            delegate.destroy();
        }
    }
}
