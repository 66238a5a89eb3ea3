package com.sankuai.waimai.business.page.common.arch;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

/**
 * Makes the page's view models with their no-argument constructors.
 */
public final class PageViewModelFactory implements ViewModelProvider.Factory {
    private static final PageViewModelFactory INSTANCE = new PageViewModelFactory();

    public static PageViewModelFactory getInstance() {
        return INSTANCE;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        try {
            return modelClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
