package com.meituan.android.paybase.widgets.agreement;

public class AgreementView {
}
