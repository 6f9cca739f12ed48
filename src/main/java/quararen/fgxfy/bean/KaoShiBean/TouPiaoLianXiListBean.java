/*
 * Carries a reply whose data is a list of entries, each with an id, a title, an image string, and
 * begin and end values stored as int. The outer class adds only that list to what BaseResult
 * holds, and the nested DataBean holds one entry.
 */
package quararen.fgxfy.bean.KaoShiBean;

import quararen.fgxfy.bean.BaseResult;

import java.util.ArrayList;

public class TouPiaoLianXiListBean extends BaseResult {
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
        /**
         * Both times are int, so each holds a whole number no larger than 2147483647, and an entry
         * built without them reads 0.
         */
        private int begin_time;
        private int end_time;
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

        public int getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(int begin_time) {
            this.begin_time = begin_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
