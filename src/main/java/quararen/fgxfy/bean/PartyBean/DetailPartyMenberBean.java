/*
 * Carries a reply whose data is a single object with nickname, username, branch and avatar
 * strings. The nested DataBean only stores and returns them.
 */
package quararen.fgxfy.bean.PartyBean;

import quararen.fgxfy.bean.BaseResult;

public class DetailPartyMenberBean extends BaseResult {
    /**
     * data is one object rather than a list, and it stays null until set, so check it before
     * calling its getters.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String nickname;
        private String username;
        private String branch;
        /**
         * avatar stays null if never set.
         */
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getBranch() {
            return branch;
        }

        public void setBranch(String branch) {
            this.branch = branch;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
