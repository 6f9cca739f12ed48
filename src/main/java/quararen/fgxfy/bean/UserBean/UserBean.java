/*
 * Login reply whose data block carries random, score and password as strings. The outer bean and
 * its nested DataBean both implement Serializable, so the whole reply can be written out and read
 * back as one object.
 */
package quararen.fgxfy.bean.UserBean;

import quararen.fgxfy.bean.BaseResult;

import java.io.Serializable;

/**
 * Login reply, saved under "login"; password is set by the app.
 */
public class UserBean extends BaseResult implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * This class must implement Serializable too. Otherwise serializing the outer bean fails with
     * NotSerializableException on the data field.
     */
    public static class DataBean implements Serializable {
        private String random;
        private String score;
        /**
         * Unlike random and score, this field is filled in locally, so a freshly parsed reply has
         * it null until the app sets it.
         */
        private String password;

        public String getRandom() {
            return random;
        }

        public void setRandom(String random) {
            this.random = random;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
