package com.sankuai.waimai.platform.domain.core.channel;

import java.io.Serializable;

/**
 * The channel a shop was opened from: channel, label, activity and shop ids, which
 * ChannelLabelTracker reports and hands on in links.
 */
public class ChannelInfo implements Serializable {
    public String channelId;
    public String labelId;
    public String activityId;
    public String restaurantId;
}
