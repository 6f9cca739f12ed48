/*
 * Carries a reply whose data is a list of entries with ranking, score, nickname and avatar
 * strings. The nested DataBean has no id field and only stores and returns these four values.
 */
package quararen.fgxfy.bean.UserBean;

import quararen.fgxfy.bean.BaseResult;

import java.util.ArrayList;

public class ScoreListBean extends BaseResult {
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * ranking and score are Strings, so sorting or adding them needs parsing first; a plain
         * string sort would put 10 before 9.
         */
        private String ranking;
        private String score;
        private String nickname;
        private String avatar;

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
