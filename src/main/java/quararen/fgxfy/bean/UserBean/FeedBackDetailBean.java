/*
 * Holds a reply whose data is one object with title, name, update_time, content and reply strings
 * and a list of image strings. The nested DataBean only stores and returns them.
 */
package quararen.fgxfy.bean.UserBean;

import quararen.fgxfy.bean.BaseResult;

import java.util.ArrayList;

public class FeedBackDetailBean extends BaseResult {
    /**
     * A single object, not a list, and null until set, so callers must check it before reading any
     * field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String name;
        private String update_time;
        private String content;
        /**
         * reply stays null if never set, so showing it needs a null check.
         */
        private String reply;
        /**
         * images may be null or empty, and getImages returns the stored list, not a copy.
         */
        private ArrayList<String> images;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }
    }
}
