/*
 * Stand-in for the Hyphenate chat SDK's EMMessage: a chat message of the in-memory client (sent
 * by the current user; no message is received here), with its body and its extension attributes
 * (booleans, strings, JSON objects). Parcelable, so a screen can hand it to another.
 */
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage implements Parcelable {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private static final int BODY_TEXT = 0;
    private static final int BODY_FILE = 1;
    private static final int BODY_VIDEO = 2;

    private String msgId;
    private long msgTime;
    private String from;
    private String to;
    private Type type;
    private Direct direct;
    private ChatType chatType = ChatType.Chat;
    private EMMessageBody body;
    /**
     * Only boolean, string and JSON object attributes exist in this stub. The SDK message also
     * stores int, long and JSON array attributes.
     */
    private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

    /**
     * Every message built here has direction SEND. Its sender is the user logged in at creation,
     * or null if nobody is logged in. The SDK can also build received messages, which this stub
     * cannot.
     */
    private EMMessage(Type type, String to, EMMessageBody body) {
        this.msgId = UUID.randomUUID().toString();
        this.msgTime = System.currentTimeMillis();
        this.from = EMClient.getInstance().getCurrentUser();
        this.to = to;
        this.type = type;
        this.direct = Direct.SEND;
        this.body = body;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, to, new EMTextMessageBody(content));
    }

    public static EMMessage createFileSendMessage(String filePath, String to) {
        return new EMMessage(Type.FILE, to, new EMNormalFileMessageBody(filePath));
    }

    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int duration, String to) {
        return new EMMessage(Type.VIDEO, to, new EMVideoMessageBody(videoPath, thumbPath, duration));
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** The peer (or group) of the conversation this message belongs to. */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object v = attributes.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    /** A JSON attribute reads as its JSON text. */
    public String getStringAttribute(String key, String defaultValue) {
        Object v = attributes.get(key);
        return v instanceof String || v instanceof JSONObject ? v.toString() : defaultValue;
    }

    public JSONObject getJSONObjectAttribute(String key) throws HyphenateException {
        Object v = attributes.get(key);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        if (v instanceof String) {
            try {
                return new JSONObject((String) v);
            } catch (JSONException e) {
                throw new HyphenateException("attribute " + key + " is no JSON object");
            }
        }
        throw new HyphenateException("no attribute " + key);
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", body:" + body + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(msgId);
        dest.writeLong(msgTime);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeInt(type.ordinal());
        dest.writeInt(direct.ordinal());
        dest.writeInt(chatType.ordinal());
        if (body instanceof EMVideoMessageBody) {
            EMVideoMessageBody video = (EMVideoMessageBody) body;
            dest.writeInt(BODY_VIDEO);
            dest.writeString(video.getLocalUrl());
            dest.writeString(video.getLocalThumb());
            dest.writeInt(video.getDuration());
        } else if (body instanceof EMNormalFileMessageBody) {
            dest.writeInt(BODY_FILE);
            dest.writeString(((EMNormalFileMessageBody) body).getLocalUrl());
        } else {
            dest.writeInt(BODY_TEXT);
            dest.writeString(((EMTextMessageBody) body).getMessage());
        }
        dest.writeInt(attributes.size());
        for (Map.Entry<String, Object> e : attributes.entrySet()) {
            dest.writeString(e.getKey());
            Object v = e.getValue();
            if (v instanceof Boolean) {
                dest.writeInt(0);
                dest.writeInt((Boolean) v ? 1 : 0);
            } else if (v instanceof JSONObject) {
                dest.writeInt(2);
                dest.writeString(v.toString());
            } else {
                dest.writeInt(3);
                dest.writeString((String) v);
            }
        }
    }

    private EMMessage(Parcel in) {
        msgId = in.readString();
        msgTime = in.readLong();
        from = in.readString();
        to = in.readString();
        type = Type.values()[in.readInt()];
        direct = Direct.values()[in.readInt()];
        chatType = ChatType.values()[in.readInt()];
        int bodyKind = in.readInt();
        if (bodyKind == BODY_VIDEO) {
            body = new EMVideoMessageBody(in.readString(), in.readString(), in.readInt());
        } else if (bodyKind == BODY_FILE) {
            body = new EMNormalFileMessageBody(in.readString());
        } else {
            body = new EMTextMessageBody(in.readString());
        }
        int n = in.readInt();
        for (int i = 0; i < n; i++) {
            String key = in.readString();
            int kind = in.readInt();
            if (kind == 0) {
                attributes.put(key, in.readInt() != 0);
            } else if (kind == 2) {
                String json = in.readString();
                try {
                    attributes.put(key, new JSONObject(json));
                } catch (JSONException e) {
                    attributes.put(key, json);
                }
            } else {
                attributes.put(key, in.readString());
            }
        }
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            return new EMMessage(in);
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
