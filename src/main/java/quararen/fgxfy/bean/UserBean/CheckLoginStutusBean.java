package quararen.fgxfy.bean.UserBean;

import quararen.fgxfy.bean.BaseResult;

/**
 * Reply of which only code and msg are read.
 */
public class CheckLoginStutusBean extends BaseResult {
}
