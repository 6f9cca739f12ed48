package quararen.fgxfy.bean.CommonBean;

import quararen.fgxfy.bean.BaseResult;

/**
 * Upload reply: url to show, path to submit back.
 */
public class FileBean extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;
        private String path;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
