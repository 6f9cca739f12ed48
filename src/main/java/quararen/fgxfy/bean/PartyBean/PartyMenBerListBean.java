/*
 * Models a reply whose data is a list of entries, each with an int id, a nickname string and an
 * avatar string. The nested DataBean only stores and returns these.
 */
package quararen.fgxfy.bean.PartyBean;

import quararen.fgxfy.bean.BaseResult;

import java.util.ArrayList;

public class PartyMenBerListBean extends BaseResult {
    /**
     * Null until setData runs, and getData returns the list itself, so changes made by a caller
     * show here.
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
        private String nickname;
        private String avatar;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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
