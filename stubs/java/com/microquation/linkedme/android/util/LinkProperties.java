/*
 * Stand-in for LinkedME's LinkProperties (deep-link service): the parcelable a deep link hands to
 * the app in the "lmLinkProperties" extra: channel, control params, link and new-user flag.
 */
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class LinkProperties implements Parcelable {

    private String channel;
    private HashMap<String, String> controlParams = new HashMap<String, String>();
    private String lmLink;
    private boolean lmNewUser;

    public LinkProperties() {
    }

    protected LinkProperties(Parcel in) {
        channel = in.readString();
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            controlParams.put(in.readString(), in.readString());
        }
        lmLink = in.readString();
        lmNewUser = in.readByte() != 0;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }

    public void addControlParameter(String key, String value) {
        controlParams.put(key, value);
    }

    public String getLMLink() {
        return lmLink;
    }

    public void setLMLink(String link) {
        this.lmLink = link;
    }

    public boolean isLMNewUser() {
        return lmNewUser;
    }

    public void setLMNewUser(boolean newUser) {
        this.lmNewUser = newUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeInt(controlParams.size());
        for (java.util.Map.Entry<String, String> e : controlParams.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeString(e.getValue());
        }
        dest.writeString(lmLink);
        dest.writeByte((byte) (lmNewUser ? 1 : 0));
    }

    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        @Override
        public LinkProperties createFromParcel(Parcel in) {
            return new LinkProperties(in);
        }

        @Override
        public LinkProperties[] newArray(int size) {
            return new LinkProperties[size];
        }
    };
}
