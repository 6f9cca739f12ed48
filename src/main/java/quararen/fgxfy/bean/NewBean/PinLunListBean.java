/*
 * Holds a reply whose data is a list of entries, each with an int id and createtime, nickname,
 * content and avatar strings. The outer class adds only the list, and the nested DataBean holds
 * one entry.
 */
package quararen.fgxfy.bean.NewBean;

import quararen.fgxfy.bean.BaseResult;

import java.util.ArrayList;

public class PinLunListBean extends BaseResult {
    /**
     * getData returns this list itself, not a copy.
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
        /**
         * createtime is kept as a String, so ordering entries by it needs parsing.
         */
        private String createtime;
        private String nickname;
        private String content;
        /**
         * avatar stays null if never set.
         */
        private String avatar;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
