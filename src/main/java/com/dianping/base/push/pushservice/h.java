package com.dianping.base.push.pushservice;

/**
 * What the app tells the push SDK about itself, named as the app's config names it: a() the
 * device's union id ("-1" while unknown), b() its device id, c() the app's name, d() the link a
 * push without one opens, e() the large icon, f() the small icon, g() the white icon, h() the
 * notification colour (0 for none).
 */
public abstract class h {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract int e();

    public abstract int f();

    public abstract int g();

    public abstract int h();
}
