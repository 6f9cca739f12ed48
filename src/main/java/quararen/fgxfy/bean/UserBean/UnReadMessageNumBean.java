/*
 * The unread notice count arrives in data as an int, which is 0 until it is set.
 */
package quararen.fgxfy.bean.UserBean;

import quararen.fgxfy.bean.BaseResult;

/**
 * Unread notice count reply.
 */
public class UnReadMessageNumBean extends BaseResult {
    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
