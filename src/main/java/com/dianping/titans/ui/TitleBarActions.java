package com.dianping.titans.ui;

import android.graphics.Bitmap;
import android.view.View;

import org.json.JSONObject;

/**
 * Title bar operations for a web page. Left, right, center and bottom slots each take an image
 * button or a text link with a URL. addTextButton is the only add method with no slot in its name,
 * and it takes a text color instead of a URL. Only the left and right slots have visibility
 * setters. getTitleContentV2 returns this package's TitleContent, which extends the widget-level
 * TitleContent with image-title and title-click hooks. setTitleContentParams takes a raw
 * JSONObject, and this interface defines none of its keys.
 */
public interface TitleBarActions {

    /**
     * Set Title
     *
     * @param title the title content
     */
    void setWebTitle(String title);

    /**
     * Set progress
     *
     * @param progress the progress
     */
    void setProgress(int progress);

    /**
     * Set progress color
     *
     * @param progressColor the color of progress
     */
    void setProgressColor(int progressColor);

    /**
     * Set left button visibility
     *
     * @param visible {@code true} show, {@code false} hide
     */
    void setLeftVisible(boolean visible);

    /**
     * Set right button visibility
     *
     * @param visible {@code true} show, {@code false} hide
     */
    void setRightVisible(boolean visible);

    /**
     * Add an image button to left button
     *
     * @param bitmap           the Image bitmap
     * @param iconClickHandler the click event handler
     */
    void addLeftImageButton(Bitmap bitmap, View.OnClickListener iconClickHandler);

    /**
     * Add a text button
     *
     * @param text             the button text
     * @param textColor        the button text color
     * @param isBold           {@code true} bold text, {@code false} normal
     * @param iconClickHandler the click event handler
     */
    void addTextButton(String text, int textColor, boolean isBold, View.OnClickListener iconClickHandler);

    /**
     * Add a text link to left button
     *
     * @param text             the button title
     * @param url              the url
     * @param isBold           {@code true} bold text, {@code false} normal
     * @param iconClickHandler the click event handler
     */
    void addLeftTextLink(String text, String url, boolean isBold, View.OnClickListener iconClickHandler);

    /**
     * Add an image button to right button
     *
     * @param bitmap           the Image bitmap
     * @param iconClickHandler the click event handler
     */
    void addRightImageButton(Bitmap bitmap, View.OnClickListener iconClickHandler);

    /**
     * Add a text link to right button
     *
     * @param text             the button title
     * @param url              the url
     * @param isBold           {@code true} bold text, {@code false} normal
     * @param iconClickHandler the click event handler
     */
    void addRightTextLink(String text, String url, boolean isBold, View.OnClickListener iconClickHandler);

    /**
     * Add an image to center button
     *
     * @param bitmap           the image bitmap
     * @param iconClickHandler the click event handler
     */
    void addCenterImageButton(Bitmap bitmap, View.OnClickListener iconClickHandler);

    /**
     * Add a text link to center button
     *
     * @param text             the button title
     * @param url              the url
     * @param isBold           {@code true} bold text, {@code false} normal
     * @param iconClickHandler the click event handler
     */
    void addCenterTextLink(String text, String url, boolean isBold, View.OnClickListener iconClickHandler);

    /**
     * Add an image to the bottom button
     *
     * @param bitmap           the image bitmap
     * @param iconClickHandler the click event handler
     */
    void addBottomImageButton(Bitmap bitmap, View.OnClickListener iconClickHandler);

    /**
     * Add a text link to the bottom button
     *
     * @param text             the button title
     * @param url              the url
     * @param isBold           {@code true} bold text, {@code false} normal
     * @param iconClickHandler the click event handler
     */
    void addBottomTextLink(String text, String url, boolean isBold, View.OnClickListener iconClickHandler);

    /**
     * Get modern title content
     */
    TitleContent getTitleContentV2();

    /**
     * Set TitleBar params
     *
     * @param params the parameter json
     */
    void setTitleContentParams(JSONObject params);

    /**
     * Set TitleBar background color
     * @param color the background color
     */
    void setBackgroundColor(int color);
}
