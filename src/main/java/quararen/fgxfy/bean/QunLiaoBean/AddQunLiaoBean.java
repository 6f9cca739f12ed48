package quararen.fgxfy.bean.QunLiaoBean;

import quararen.fgxfy.bean.BaseResult;

/**
 * Reply of which only code and msg are read.
 */
public class AddQunLiaoBean extends BaseResult {
}
