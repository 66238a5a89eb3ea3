package com.meituan.passport.sso;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * The log-in another app of the maker shares: its user (id, name, mobile), the token, and the
 * app's package. Available once the token was found valid.
 */
public class SSOInfo implements Parcelable {
    public long id;
    public String token;
    public String username;
    public String mobile;
    public String packagename;
    public boolean available;

    public SSOInfo() {
    }

    protected SSOInfo(Parcel in) {
        id = in.readLong();
        token = in.readString();
        username = in.readString();
        mobile = in.readString();
        packagename = in.readString();
        available = in.readInt() == 1;
    }

    public boolean isEmptyToken() {
        return TextUtils.isEmpty(token);
    }

    /** The name to show for the account: its user name, else its mobile. */
    public String getSSOUserName() {
        return TextUtils.isEmpty(username) ? mobile : username;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(token);
        dest.writeString(username);
        dest.writeString(mobile);
        dest.writeString(packagename);
        dest.writeInt(available ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SSOInfo> CREATOR = new Creator<SSOInfo>() {
        @Override
        public SSOInfo createFromParcel(Parcel in) {
            return new SSOInfo(in);
        }

        @Override
        public SSOInfo[] newArray(int size) {
            return new SSOInfo[size];
        }
    };
}
