// Stand-in for the cube block framework (pga): the data of a block. Setting data runs
// onDataChanged, where a view model derives what its view shows. A block's view model is also an
// arch ViewModel (a page's view models are both); a dynamic layout tells it the layout type
// (template id) it was built for.
package com.meituan.android.cube.pga.viewmodel;

import android.arch.lifecycle.ViewModel;

public class BlockViewModel<T> extends ViewModel {
    protected T data;
    private String templateId;

    public void setData(T data) {
        this.data = data;
        onDataChanged();
    }

    /** The generated block factories' name for setData. */
    public void setModel(T model) {
        setData(model);
    }

    public T getData() {
        return data;
    }

    /** What the block's view shows: by default the data. */
    public Object getViewData() {
        return data;
    }

    public void onDataChanged() {
    }

    /** Whether the block has something to show; a dynamic layout leaves out invalid blocks. */
    public boolean isValid() {
        return Boolean.TRUE.equals(isDataValid());
    }

    /** The view models' other name for isValid. */
    public Boolean isDataValid() {
        return data != null;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
