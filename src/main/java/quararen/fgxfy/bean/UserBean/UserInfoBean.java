/*
 * Profile reply whose data block holds the user's id, avatar, nickname, login time and is_party
 * value. Every field is text except the int id. The outer and nested classes are both
 * Serializable, so the profile can be stored whole.
 */
package quararen.fgxfy.bean.UserBean;

import quararen.fgxfy.bean.BaseResult;

import java.io.Serializable;

/**
 * Profile reply, saved under "userInfo1".
 */
public class UserInfoBean extends BaseResult implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This class is Serializable as well, which writing out the outer bean requires because data
     * refers to an instance of it.
     */
    public static class DataBean implements Serializable {
        /**
         * As an int, this is 0 whenever it is never set, so a missing id cannot be told apart from
         * id 0.
         */
        private int id;
        private String avatar;
        private String nickname;
        private String logintime;
        private String is_party;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLogintime() {
            return logintime;
        }

        public void setLogintime(String logintime) {
            this.logintime = logintime;
        }

        public String getIs_party() {
            return is_party;
        }

        public void setIs_party(String is_party) {
            this.is_party = is_party;
        }
    }
}
