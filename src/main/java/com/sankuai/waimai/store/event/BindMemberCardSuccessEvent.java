package com.sankuai.waimai.store.event;

/**
 * Posted on the message bus once a member card is bound; the member home reloads on it.
 */
public class BindMemberCardSuccessEvent {
}
