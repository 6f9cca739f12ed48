/*
 * Holds a list of DataBean records, each a plain mutable set of string and int fields with one
 * getter and one setter per field; nothing here fills the records, checks them or converts between
 * their fields.
 */
package quararen.fgxfy.bean.PartyBean;

import java.util.ArrayList;

public class DingYueListBean {

    /**
     * Stays null until setData is called; getData hands back this same list object, so changes a
     * caller makes through it show up here too.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Each record's int fields read 0 and its string fields read null until set, so a caller
     * cannot tell an unset type or status from one set to 0.
     */
    public static class DataBean {
        private String id;
        private int type;
        private String media_uid;
        private int status;
        private String media_name;
        private String media_face;
        private String sign;
        /**
         * Held as a String, unlike the int type and status fields; a caller that needs a number
         * must parse it and handle null itself.
         */
        private String dingyuecount;
        private String appid;
        /**
         * app_uid is an int while media_uid is a String, so the two ids cannot be compared or
         * swapped without a conversion.
         */
        private int app_uid;
        private String create_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMedia_uid() {
            return media_uid;
        }

        public void setMedia_uid(String media_uid) {
            this.media_uid = media_uid;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMedia_name() {
            return media_name;
        }

        public void setMedia_name(String media_name) {
            this.media_name = media_name;
        }

        public String getMedia_face() {
            return media_face;
        }

        public void setMedia_face(String media_face) {
            this.media_face = media_face;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getDingyuecount() {
            return dingyuecount;
        }

        public void setDingyuecount(String dingyuecount) {
            this.dingyuecount = dingyuecount;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public int getApp_uid() {
            return app_uid;
        }

        public void setApp_uid(int app_uid) {
            this.app_uid = app_uid;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
