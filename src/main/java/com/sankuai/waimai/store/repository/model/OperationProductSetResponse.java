package com.sankuai.waimai.store.repository.model;

public class OperationProductSetResponse {

}
