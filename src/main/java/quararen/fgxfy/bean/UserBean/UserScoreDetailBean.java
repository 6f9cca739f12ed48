/*
 * Score history reply. Its data is a list of entries, each giving a score, a type and a memo as
 * strings.
 */
package quararen.fgxfy.bean.UserBean;

import quararen.fgxfy.bean.BaseResult;

import java.util.ArrayList;

public class UserScoreDetailBean extends BaseResult {
    /**
     * This is null until set, so callers must check it before iterating when a reply carries no
     * list.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * Unlike the nested beans of the login and profile replies, this class does not implement
     * Serializable.
     */
    public static class DataBean {
        private String score;
        private String type;
        private String memo;

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }
}
