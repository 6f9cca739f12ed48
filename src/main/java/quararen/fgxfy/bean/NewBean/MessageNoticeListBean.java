/*
 * Holds a reply whose data is a list of entries, each with an id, message and create_time strings,
 * int is_read, type and relate_id values, and a link string. The nested DataBean stores and
 * returns these and nothing more.
 */
package quararen.fgxfy.bean.NewBean;

import quararen.fgxfy.bean.BaseResult;

import java.util.ArrayList;

public class MessageNoticeListBean extends BaseResult {
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String message;
        private String create_time;
        /**
         * is_read, type and relate_id are ints that read 0 when never set, so a zero there cannot
         * be told apart from an absent value.
         */
        private int is_read;
        private int type;
        private int relate_id;
        /**
         * link is a String that stays null when never set, so callers must check it before use.
         */
        private String link;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getIs_read() {
            return is_read;
        }

        /**
         * setIs_read changes only this object and reports the change nowhere else.
         */
        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRelate_id() {
            return relate_id;
        }

        public void setRelate_id(int relate_id) {
            this.relate_id = relate_id;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
