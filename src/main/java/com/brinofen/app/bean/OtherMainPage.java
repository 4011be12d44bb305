/*
 * Describes another user's main-page response as a tree of serializable classes. Status, message,
 * time and attachment path sit at the top, and a DataEntity holds one UserInfoEntity and a list of
 * ActivityEntity items. Every class in the tree implements Serializable, because Java
 * serialization fails at runtime on any non-null field value whose class does not. Accessors only
 * store and return references, so lists such as activity and pic are shared with whoever set them.
 * The nested classes are static, so each can be created without an enclosing instance.
 */
package com.brinofen.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * This class, DataEntity and its nested classes implement Serializable.
 */
public class OtherMainPage implements Serializable{

    /**
     * attachment_path : /public/attachment/
     * message :
     * now_time : 1452841353
     * status : 1
     * data : {"activity":[{"activity_type":"4","add_time":"1452223743","add_time_format":{"day":"14","hour":"11:22"},"goods_name":"共享空间","grow_id":"680","grow_status":"0","grow_type":"1","is_leader":"1","num":"8","pic":["users/201512/SHUOsYog.png"]},{"activity_type":"4","add_time":"1452223733","add_time_format":{"day":"14","hour":"11:22"},"goods_name":"共享空间","grow_id":"679","grow_status":"0","grow_type":"1","is_leader":"1","num":"8","pic":["users/201512/1eRraT92.png"]}],"user_info":{"fans":480,"idol":10,"is_idol":0,"logo":"http://avatar.example/user/0"}}
     */

    private static final long serialVersionUID = -1922815230893442060L;
    /**
     * Kept as received; nothing in this class joins it with the relative paths in pic.
     */
    private String attachment_path;
    private String message;
    /**
     * Held as an int, so the largest value it can carry is 2147483647.
     */
    private int now_time;
    /**
     * An int here, unlike the String status fields of some other response beans in this package.
     */
    private int status;
    /**
     * Nothing here supplies a default, so this stays null unless set, and getData returns that
     * null.
     */
    private DataEntity data;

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

    public void setData(DataEntity data) {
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

    public DataEntity getData() {
        return data;
    }

    /**
     * Payload pairing the profile summary with the activity list; both fields start null.
     */
    public static class DataEntity implements Serializable {
        /**
         * activity : [{"activity_type":"4","add_time":"1452223743","add_time_format":{"day":"14","hour":"11:22"},"goods_name":"共享空间","grow_id":"680","grow_status":"0","grow_type":"1","is_leader":"1","num":"8","pic":["users/201512/SHUOsYog.png"]},{"activity_type":"4","add_time":"1452223733","add_time_format":{"day":"14","hour":"11:22"},"goods_name":"共享空间","grow_id":"679","grow_status":"0","grow_type":"1","is_leader":"1","num":"8","pic":["users/201512/1eRraT92.png"]}]
         * user_info : {"fans":480,"idol":10,"is_idol":0,"logo":"http://avatar.example/user/0"}
         */

        private UserInfoEntity user_info;
        /**
         * Items keep the order in which they were set; nothing here sorts or filters them.
         */
        private List<ActivityEntity> activity;

        public void setUser_info(UserInfoEntity user_info) {
            this.user_info = user_info;
        }

        public void setActivity(List<ActivityEntity> activity) {
            this.activity = activity;
        }

        public UserInfoEntity getUser_info() {
            return user_info;
        }

        public List<ActivityEntity> getActivity() {
            return activity;
        }

        /**
         * Profile header values: the counts are ints, while logo and nickname are strings.
         */
        public static class UserInfoEntity implements Serializable {
            /**
             * fans : 480
             * idol : 10
             * is_idol : 0
             * logo : http://avatar.example/user/0
             */

            private String logo;
            /**
             * nickname is absent from the sample above, so it stays null whenever the response
             * leaves it out.
             */
            private String nickname;
            private int fans;
            private int idol;
            /**
             * An int flag compared as a number; the sample holds 0.
             */
            private int is_idol;

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setFans(int fans) {
                this.fans = fans;
            }

            public void setIdol(int idol) {
                this.idol = idol;
            }

            public void setIs_idol(int is_idol) {
                this.is_idol = is_idol;
            }

            public String getLogo() {
                return logo;
            }

            public String getNickname() {
                return nickname;
            }

            public int getFans() {
                return fans;
            }

            public int getIdol() {
                return idol;
            }

            public int getIs_idol() {
                return is_idol;
            }
        }

        /**
         * One activity entry. Every scalar is a String, including numeric-looking ones such as
         * num, grow_id and the status and type codes, so callers parse before doing arithmetic.
         */
        public static class ActivityEntity implements Serializable {
            /**
             * activity_type : 4
             * num : 8
             * add_time : 1452223743
             * add_time_format : {"day":"14","hour":"11:22"}
             * goods_name : 共享空间
             * grow_id : 680
             * grow_status : 0
             * grow_type : 1
             * is_leader : 1
             * pic : ["users/201512/SHUOsYog.png"]
             */

            private String num;
            private String activity_type;
            /**
             * Raw value; add_time_format carries separate day and hour display strings.
             */
            private String add_time;
            private AddTimeFormatEntity add_time_format;
            private String goods_name;
            private String grow_id;
            private String grow_status;
            private String grow_type;
            private String is_leader;
            /**
             * Relative image paths; the sample holds one entry, but the list may hold any number.
             */
            private List<String> pic;

            public void setActivity_type(String activity_type) {
                this.activity_type = activity_type;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setAdd_time_format(AddTimeFormatEntity add_time_format) {
                this.add_time_format = add_time_format;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGrow_id(String grow_id) {
                this.grow_id = grow_id;
            }

            public void setGrow_status(String grow_status) {
                this.grow_status = grow_status;
            }

            public void setGrow_type(String grow_type) {
                this.grow_type = grow_type;
            }

            public void setIs_leader(String is_leader) {
                this.is_leader = is_leader;
            }

            public void setPic(List<String> pic) {
                this.pic = pic;
            }

            public String getNum() {
                return num;
            }

            public String getActivity_type() {
                return activity_type;
            }

            public String getAdd_time() {
                return add_time;
            }

            public AddTimeFormatEntity getAdd_time_format() {
                return add_time_format;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGrow_id() {
                return grow_id;
            }

            public String getGrow_status() {
                return grow_status;
            }

            public String getGrow_type() {
                return grow_type;
            }

            public String getIs_leader() {
                return is_leader;
            }

            /**
             * Returns the same list instance given to setPic, so changes made through it show up
             * in this entity.
             */
            public List<String> getPic() {
                return pic;
            }

            /**
             * Two display strings, day and hour, stored exactly as received with no parsing or
             * validation.
             */
            public static class AddTimeFormatEntity implements Serializable {
                /**
                 * day : 14
                 * hour : 11:22
                 */

                private String day;
                private String hour;

                public void setDay(String day) {
                    this.day = day;
                }

                public void setHour(String hour) {
                    this.hour = hour;
                }

                public String getDay() {
                    return day;
                }

                public String getHour() {
                    return hour;
                }
            }
        }
    }
}
