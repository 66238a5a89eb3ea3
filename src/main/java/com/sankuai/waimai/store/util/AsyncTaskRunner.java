package com.sankuai.waimai.store.util;

public class AsyncTaskRunner {
}
