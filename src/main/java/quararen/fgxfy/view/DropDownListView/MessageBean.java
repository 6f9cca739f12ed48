/*
 * Data holder for a group chat message list reply: the shared result fields come from BaseResult,
 * and data holds one DataBean per message. The accessors keep the snake_case field names, so the
 * bean properties read admin_id, create_time and so on.
 */
package quararen.fgxfy.view.DropDownListView;

import quararen.fgxfy.bean.BaseResult;

import java.util.ArrayList;

/**
 * Group chat message list reply.
 */
public class MessageBean extends BaseResult {
    /**
     * Null until set.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * One message; static, so it can be created without an outer MessageBean.
     */
    public static class DataBean {
        private int id;
        private int admin_id;
        private String content;
        private String nickname;
        /**
         * Kept as the raw string; StringUtils.friendly_time can turn a yyyy-MM-dd HH:mm:ss value
         * into a relative label.
         */
        private String create_time;
        private String avatar;
        private String image;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(int admin_id) {
            this.admin_id = admin_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
