/*
 * Carries a reply whose data is a list of entries, each with an int id, a name string and an int
 * num.
 */
package quararen.fgxfy.bean.QunLiaoBean;

import quararen.fgxfy.bean.BaseResult;

import java.util.ArrayList;

public class QunLiaoListBean extends BaseResult {
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * num is an int that reads 0 when never set, so a zero cannot be told apart from an absent
         * value.
         */
        private int num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
