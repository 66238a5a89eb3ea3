/*
 * Contract for a click-triggered service task. Callers supply the fragment or activity, a request
 * bounded by RiskCheckRequest, and the converters that receive the response of type R, then call
 * execute.
 */
package com.meituan.passport.service;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.request.RiskCheckRequest;

public interface ServiceTaskContract<T extends RiskCheckRequest, R> extends ClickAction {

    void setFragment(Fragment fragment);

    void setActivity(FragmentActivity activity);

    void setRequest(T request);

    void setConverterCallback(ResponseConverter callback);

    void setResultConverter(ValueConsumer<R> resultConverter);

    void execute();
}
