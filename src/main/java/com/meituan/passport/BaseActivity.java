package com.meituan.passport;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.meituan.passport.base.argument.ArgumentHost;
import com.meituan.passport.exception.monitor.CrashMonitor;
import com.meituan.passport.utils.FragmentUtils;
import com.sankuai.meituan.flashbuy.R;

import java.util.HashMap;
import java.util.Map;

/** The base of the passport pages: their theme, and the arguments and results of their fragments. */
public class BaseActivity extends AppCompatActivity implements ArgumentHost, FragmentCallback {
    private final Map<String, Object> arguments = new HashMap<>();
    private final ResultStore resultStore = new ResultStore();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        CrashMonitor.install(this);
        super.onCreate(savedInstanceState);
    }

    public void applyTheme() {
        setTheme(R.style.PassportTheme);
    }

    /** Leaves the page, with the keyboard hidden. */
    public void closePage() {
        FragmentUtils.hideKeyboard(this);
        finish();
    }

    @Override
    public <T> T getArgument(String name) {
        return (T) arguments.get(name);
    }

    @Override
    public void putArgument(String name, Object value) {
        arguments.put(name, value);
    }

    @Override
    public void removeArgument(String name) {
        arguments.remove(name);
    }

    @Override
    public boolean hasArgument(String name) {
        return arguments.containsKey(name);
    }

    @Override
    public void register(Object who, ResultStore.ResultListener listener) {
        resultStore.register(who, listener);
    }

    @Override
    public void unregister(Object who) {
        resultStore.unregister(who);
    }
}
