// Stand-in for the maker's chat SDK (not served): a stored chat message: the common fields and the type's content as
// JSON. Each category keeps its messages in its own table (the subclasses).
package com.sankuai.xm.im.cache.bean;

import com.sankuai.xm.im.message.bean.Message;

public class DBMessage extends Message {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void copyFrom(Message other) {
        super.copyFrom(other);
        if (other instanceof DBMessage) {
            content = ((DBMessage) other).content;
        }
    }
}
