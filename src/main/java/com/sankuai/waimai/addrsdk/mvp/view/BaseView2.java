/*
 * Empty base type that bounds BasePresenter's view parameter.
 */
package com.sankuai.waimai.addrsdk.mvp.view;

public class BaseView2 {
}
