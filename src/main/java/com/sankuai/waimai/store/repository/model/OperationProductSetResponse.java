package com.sankuai.waimai.store.repository.model;

import java.io.Serializable;

public class OperationProductSetResponse implements Serializable {

}
