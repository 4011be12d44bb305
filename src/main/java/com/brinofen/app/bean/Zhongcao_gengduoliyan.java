/*
 * Holds a list of DetailCommentEntity records with message, status, timestamp and path. All
 * members are private with plain getters and setters that store and return references unchanged.
 * Unlike ZhongCao, it does not implement Serializable, so writing it with ObjectOutputStream
 * throws NotSerializableException.
 */
package com.brinofen.app.bean;

import java.util.List;

//中草更多评论模型
public class Zhongcao_gengduoliyan {

    private String attachment_path;
    private String message;
    /**
     * An int that reads 0 when never set, and it cannot hold values above 2147483647.
     */
    private int now_time;
    private int status;
    /**
     * Null until setData runs, so callers iterating getData() need a null check.
     */
    private List<DetailCommentEntity> data;

    public void setAttachment_path(String attachment_path) {
        this.attachment_path = attachment_path;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNow_time(int now_time) {
        this.now_time = now_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Keeps the caller's list rather than a copy, so later additions to it show through getData.
     */
    public void setData(List<DetailCommentEntity> data) {
        this.data = data;
    }

    public String getAttachment_path() {
        return attachment_path;
    }

    public String getMessage() {
        return message;
    }

    public int getNow_time() {
        return now_time;
    }

    public int getStatus() {
        return status;
    }

    public List<DetailCommentEntity> getData() {
        return data;
    }

    /**
     * It is static nested, so entries can be created without an outer instance. Each entry holds
     * user_id with the self_* fields and a separate set of parent_user_* fields, and nothing ties
     * the two sets together or checks them.
     */
    public static class DetailCommentEntity {
        private String self_nickname;
        private String grow_id;
        private String content;
        private String self_logo;
        private String comment_id;
        private String parent_user_nickname;
        private String parent_user_logo;
        private String parent_user_id;
        private String user_id;
        /**
         * A String, so ordering comments by it needs parsing; text order matches numeric order
         * only for values of equal length.
         */
        private String add_time;

        public void setSelf_nickname(String self_nickname) {
            this.self_nickname = self_nickname;
        }

        public void setGrow_id(String grow_id) {
            this.grow_id = grow_id;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSelf_logo(String self_logo) {
            this.self_logo = self_logo;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public void setParent_user_nickname(String parent_user_nickname) {
            this.parent_user_nickname = parent_user_nickname;
        }

        public void setParent_user_logo(String parent_user_logo) {
            this.parent_user_logo = parent_user_logo;
        }

        public void setParent_user_id(String parent_user_id) {
            this.parent_user_id = parent_user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getSelf_nickname() {
            return self_nickname;
        }

        public String getGrow_id() {
            return grow_id;
        }

        public String getContent() {
            return content;
        }

        public String getSelf_logo() {
            return self_logo;
        }

        public String getComment_id() {
            return comment_id;
        }

        public String getParent_user_nickname() {
            return parent_user_nickname;
        }

        public String getParent_user_logo() {
            return parent_user_logo;
        }

        public String getParent_user_id() {
            return parent_user_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
