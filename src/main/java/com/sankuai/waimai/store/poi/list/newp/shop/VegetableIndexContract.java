/*
 * Contract between the vegetable index screen and its presenter. IndexView is what the presenter
 * drives: it shows and hides loading, shows errors, exceptions and the menu, and answers activity
 * and liveness queries. BasePresenter keeps that view, and subclasses must supply start, stop and
 * location-change handling.
 */
package com.sankuai.waimai.store.poi.list.newp.shop;

import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.base.activity.BaseActivity;
import com.sankuai.waimai.store.entity.RestRecommendPoi;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface VegetableIndexContract {

    /**
     * Source-retention marker that is dropped at compile time and declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorState {
    }

    interface IndexView {
        BaseActivity getActivity();

        void hideLoading();

        boolean isAlive();

        void showError(int code, String message);

        void showException(SCApiException exception);

        void showLoading();

        /**
         * The menu response is required, while the recommended store may be null.
         */
        void showMenu(@NonNull RestMenuResponse restMenuResponse, @Nullable RestRecommendPoi restRecommendPoi);
    }

    public static abstract class BasePresenter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set by the constructor, unless a PatchProxy dispatch takes over, in which case it stays
         * null.
         */
        protected IndexView view;

        public abstract void onLocationChanged(Location location);

        public abstract void start();

        public abstract void stop();

        public BasePresenter(IndexView indexView) {
            Object[] params = {indexView};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(params, this, redirect, false, "5b0dff6877a06248882cab0b3e52a4b6", 6917529027641081856L)) {
                PatchProxy.accessDispatch(params, this, redirect, false, "5b0dff6877a06248882cab0b3e52a4b6");
            } else {
                this.view = indexView;
            }
        }
    }
}
