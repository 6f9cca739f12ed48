/*
 * Carries a reply whose data is a list of entries with an int id and title, outlink, views,
 * createtime and image strings. Each nested DataBean only stores and returns the values set on it.
 */
package quararen.fgxfy.bean.NewBean;

import quararen.fgxfy.bean.BaseResult;

import java.util.ArrayList;

public class NewListBean extends BaseResult {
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
        /**
         * outlink stays null when unset, so callers must check it before use.
         */
        private String outlink;
        /**
         * views is a String, not a number, so summing or comparing counts needs parsing first, and
         * a null value must be handled.
         */
        private String views;
        private String createtime;
        private String image;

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

        public String getOutlink() {
            return outlink;
        }

        public void setOutlink(String outlink) {
            this.outlink = outlink;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
