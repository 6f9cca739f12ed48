package quararen.fgxfy.bean.UserBean;

import quararen.fgxfy.bean.BaseResult;

/**
 * Splash cover reply; data is the image URL.
 */
public class WelCoverBean extends BaseResult {
    /**
     * Null until set; check before loading the image.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
