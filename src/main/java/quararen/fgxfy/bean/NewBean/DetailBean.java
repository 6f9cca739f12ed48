/*
 * Carries a reply whose data is one detail object rather than a list. The nested DataBean groups a
 * title, text content, a cover, a video, lists of image and file strings, counters and several
 * flags, and its getters and setters only store and return what they are given.
 */
package quararen.fgxfy.bean.NewBean;

import quararen.fgxfy.bean.BaseResult;

import java.util.ArrayList;

public class DetailBean extends BaseResult {
    /**
     * Null until set, so a caller must check it before calling any DataBean getter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        /**
         * channel_id, views, is_task and is_comment are kept as Strings while pid, is_collect and
         * comments are ints, so comparing is_task or is_comment needs equals, whereas is_collect
         * can be tested with ==.
         */
        private String channel_id;
        private String views;
        private String video;
        private String is_task;
        private String content;
        /**
         * images and files are separate lists of strings; either may be null when never set, so
         * iterate only after a null check.
         */
        private ArrayList<String> images;
        private String is_comment;
        private String cover;
        private int pid;
        /**
         * An int left unset reads 0, so a zero is_collect or comments cannot be told apart from a
         * value that was never filled in.
         */
        private int is_collect;
        private int comments;
        private ArrayList<String> files;
        private String createtime;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getIs_task() {
            return is_task;
        }

        public void setIs_task(String is_task) {
            this.is_task = is_task;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public ArrayList<String> getImages() {
            return images;
        }

        public void setImages(ArrayList<String> images) {
            this.images = images;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(String is_comment) {
            this.is_comment = is_comment;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getComments() {
            return comments;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public ArrayList<String> getFiles() {
            return files;
        }

        public void setFiles(ArrayList<String> files) {
            this.files = files;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
