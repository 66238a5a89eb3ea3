package com.sankuai.waimai.store.event;

public class BindMemberCardSuccessEvent {
}
