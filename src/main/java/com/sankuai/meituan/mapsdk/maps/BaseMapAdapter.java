/*
 * Picks a concrete MapAdapter at runtime and forwards map calls to it. A subclass's
 * decideMapAdapter fills mapAdapter, and createDelegateAdapter is one way to do that: it loads an
 * adapter class by name according to mapType and passes delegateFlag to its boolean constructor.
 * Each getInnerMapView overload stores the context, calls decideMapAdapter and then delegates,
 * while the other getters only delegate, so they rely on mapAdapter having been set first.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sankuai.meituan.mapsdk.mapcore.utils.ReflectionHelper;
import com.sankuai.meituan.mapsdk.maps.interfaces.InnerMapView;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapAdapter;

/**
 * 三方地图初始化的桥梁
 */
public abstract class BaseMapAdapter implements MapAdapter {

    /**
     * Constructor signature for every reflective creation: a single primitive boolean, filled with
     * delegateFlag.
     */
    private static final Class[] booleanParamTypes = new Class []{boolean.class};


    protected Context context;

    protected MapAdapter mapAdapter;

    /**
     * 地图类型
     * 0：高德
     * 1：腾讯
     * 2：百度
     */
    protected int mapType;
    /**
     * 代理适配器标识，作为构造参数传给具体的地图适配器
     */
    protected boolean delegateFlag = false;

    /**
     * 决定并实例化mapAdapter
     */
    public abstract void decideMapAdapter();

    /**
     * 根据地图类型通过反射创建对应的地图适配器
     */
    public void createDelegateAdapter() {
        // Only 0, 1 and 2 are accepted; any other mapType throws instead of leaving mapAdapter as
        // it was.
        if (0 == mapType) {
            mapAdapter = (MapAdapter) ReflectionHelper.newInstance("com.sankuai.meituan.mapsdk.gaodeadapter.GaodeMapAdapter",
                    booleanParamTypes, delegateFlag);
        } else if (1 == mapType) {
            mapAdapter = (MapAdapter) ReflectionHelper.newInstance("com.sankuai.meituan.mapsdk.tencentadapter.TencentMapAdapter",
                    booleanParamTypes, delegateFlag);
        } else if (2 == mapType) {
            mapAdapter = (MapAdapter) ReflectionHelper.newInstance("com.sankuai.meituan.mapsdk.baiduadapter.BaiduMapWrapper",
                    booleanParamTypes, delegateFlag);
        } else {
            throw new IllegalStateException("地图类型错误，请检查config地图类型，" +
                    "或地图SDK是否正确初始化。 mapType=" +
                    mapType);
        }
        // A null result is reported as the target adapter module being absent.
        if (mapAdapter == null) {
            throw new IllegalArgumentException("please check target module exist");
        }
    }


    @Override
    public View getInnerMapView(Context context) {
        // Context is stored before decideMapAdapter so the subclass can use it while choosing the
        // adapter.
        this.context = context;
        this.decideMapAdapter();
        return mapAdapter.getInnerMapView(context);
    }

    @Override
    public View getInnerMapView(Context context, AttributeSet attrs) {
        this.context = context;
        this.decideMapAdapter();
        return mapAdapter.getInnerMapView(context, attrs);
    }

    @Override
    public View getInnerMapView(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        this.decideMapAdapter();
        return mapAdapter.getInnerMapView(context, attrs, defStyle);
    }

    /**
     * Throws NullPointerException if mapAdapter has not been set yet.
     */
    @Override
    public InnerMapView getMapView() {
        return mapAdapter.getMapView();
    }

    @Override
    public MTMap getMap() {
        return mapAdapter.getMap();
    }

    @Override
    public int getMapType() {
        return mapAdapter.getMapType();
    }
}
