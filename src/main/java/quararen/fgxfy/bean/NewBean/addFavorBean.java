package quararen.fgxfy.bean.NewBean;

import quararen.fgxfy.bean.BaseResult;

/**
 * Reply of which only code and msg are read.
 */
public class addFavorBean extends BaseResult {
}
