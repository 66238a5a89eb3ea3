// Stand-in for the maker's chat SDK (not served): a stored conversation: its key, its latest message, its unread count
// and flag.
package com.sankuai.xm.im.cache.bean;

import android.text.TextUtils;

import com.sankuai.xm.base.tinyorm.Entity;
import com.sankuai.xm.im.session.SessionId;

@Entity(name = "session", key = {"key"})
public class DBSession extends DBMessage {
    private String key;
    private int unRead;
    private int flag;

    public DBSession() {
    }

    public DBSession(DBMessage message) {
        copyFrom(message);
        key = SessionId.fromMessage(message).getKey();
    }

    public String getKey() {
        return key;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DBSession)) {
            return false;
        }
        DBSession other = (DBSession) o;
        return TextUtils.equals(key, other.key) && TextUtils.equals(getMsgUuid(), other.getMsgUuid()) && unRead == other.unRead
                && flag == other.flag && getMsgStatus() == other.getMsgStatus() && getSts() == other.getSts()
                && TextUtils.equals(getContent(), other.getContent());
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }
}
