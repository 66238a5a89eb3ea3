package com.meituan.android.legwork.errand;

import android.support.annotation.Keep;

/**
 * The grade notification object that UserGradeTheme and UserGradeUpgradeInfo hold, filled by Gson.
 * No file reads its fields.
 */
@Keep
public class UserGradeNotification extends BaseJsonBean {
}
