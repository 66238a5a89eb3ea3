package com.sankuai.waimai.store.widgets.filterbar.home.controller;

public class FilterBarController {
}
