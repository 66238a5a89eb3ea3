package com.meituan.android.legwork.bean.comment;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * One entry of RiderQuestionData.questionList, as the server sends it. No file reads its fields.
 */
@Keep
public class RiderQuestion implements Serializable {
}
