package quararen.fgxfy.bean.QunLiaoBean;

import quararen.fgxfy.bean.BaseResult;

/**
 * Reply with the last message id of a group.
 */
public class NewIDBean extends BaseResult {
    /**
     * data is an int and reads 0 when never set.
     */
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
