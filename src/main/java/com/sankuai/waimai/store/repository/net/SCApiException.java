package com.sankuai.waimai.store.repository.net;

public class SCApiException {
}
