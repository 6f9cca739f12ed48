/*
 * Models a reply whose data is a list of entries, each with an int id and title, update_time, name
 * and reply strings. The nested DataBean only stores and returns these.
 */
package quararen.fgxfy.bean.UserBean;

import quararen.fgxfy.bean.BaseResult;

import java.util.ArrayList;

public class FeedBackListBean extends BaseResult {
    /**
     * Null until setData runs, and getData returns this same list rather than a copy.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String update_time;
        private String name;
        /**
         * reply stays null if never set, so a caller must check it before use.
         */
        private String reply;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }
    }
}
