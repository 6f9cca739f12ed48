package quararen.fgxfy.bean;

import java.io.Serializable;

/**
 * The exam page last opened, saved under "KaoShiIn" to reopen it.
 */
public class ZaiXianCePingBean implements Serializable {
    private String title;
    private String url;
    /**
     * As an int, this reads 0 when it was never set, which looks the same as a real ID of 0.
     */
    private int ID;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
