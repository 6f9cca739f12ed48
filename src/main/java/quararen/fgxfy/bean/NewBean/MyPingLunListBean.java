/*
 * Models a reply whose data is a list of entries, each with int id and aid values and create_time,
 * title, content and image strings. The outer class adds the list, and the nested DataBean only
 * stores and returns values.
 */
package quararen.fgxfy.bean.NewBean;

import quararen.fgxfy.bean.BaseResult;

import java.util.ArrayList;

public class MyPingLunListBean extends BaseResult {
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        /**
         * id and aid are separate ints kept side by side. Nothing here ties one to the other, and
         * either reads 0 when unset.
         */
        private int aid;
        private String create_time;
        private String title;
        private String content;
        /**
         * image stays null if never set.
         */
        private String image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
