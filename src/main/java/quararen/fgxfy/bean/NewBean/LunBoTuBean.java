/*
 * Carries a reply whose data is a list of entries, each with an id, an image string, a title, an
 * int show_title and an outlink string. The outer class adds only the list.
 */
package quararen.fgxfy.bean.NewBean;

import quararen.fgxfy.bean.BaseResult;

import java.util.ArrayList;

public class LunBoTuBean extends BaseResult {
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String image;
        private String title;
        /**
         * show_title is an int rather than a boolean, so it can hold any value, and an entry built
         * without it reads 0.
         */
        private int show_title;
        /**
         * outlink stays null when unset, so check it before use.
         */
        private String outlink;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getShow_title() {
            return show_title;
        }

        public void setShow_title(int show_title) {
            this.show_title = show_title;
        }

        public String getOutlink() {
            return outlink;
        }

        public void setOutlink(String outlink) {
            this.outlink = outlink;
        }
    }
}
