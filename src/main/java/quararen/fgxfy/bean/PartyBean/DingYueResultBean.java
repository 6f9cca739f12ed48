package quararen.fgxfy.bean.PartyBean;

import quararen.fgxfy.bean.BaseResult;

/**
 * Reply of which only code and msg are read.
 */
public class DingYueResultBean extends BaseResult {
}
