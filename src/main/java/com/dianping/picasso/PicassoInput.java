// Stand-in for the Picasso dynamic-layout engine (a renderer driven by JavaScript layouts, not
// rebuilt here): an input names a layout script and its JSON data. Computing it runs the script
// in the engine's JavaScript runtime, which this build does not have: a single input fails with
// that error, a list comes back with each input left uncomputed (isComputeSuccess false).
package com.dianping.picasso;

import android.content.Context;

import com.dianping.picasso.model.PicassoModel;

import org.json.JSONObject;

import java.util.Arrays;

import rx.Observable;

public class PicassoInput {

    public String name;
    public String layoutString;
    public String jsonData;
    public int width;
    public int height;
    public boolean isComputeSuccess;
    public PicassoModel viewModel;
    private JSONObject definedContext;

    public void setDefinedContext(JSONObject context) {
        this.definedContext = context;
    }

    public Observable<Object> computePicassoInput(Context context) {
        return Observable.error(new UnsupportedOperationException("Picasso JavaScript runtime not available: layout " + name + " not computed"));
    }

    public static Observable<Object> computePicassoInputList(Context context, PicassoInput[] inputs) {
        return Observable.<Object>just(Arrays.asList(inputs));
    }
}
