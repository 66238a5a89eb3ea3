// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// activity.c: a handler that opens one activity, given by class or class name.
package com.sankuai.waimai.router.activity;

import android.content.Intent;

import com.sankuai.waimai.router.core.j;

public class c extends a {

    private final Class<?> activityClass;
    private final String className;

    public c(Class<?> activityClass) {
        this.activityClass = activityClass;
        this.className = activityClass.getName();
    }

    public c(String className) {
        this.activityClass = null;
        this.className = className;
    }

    @Override
    public Intent b(j request) {
        Intent intent = new Intent();
        if (activityClass != null) {
            intent.setClass(request.c, activityClass);
        } else {
            intent.setClassName(request.c, className);
        }
        return intent;
    }
}
