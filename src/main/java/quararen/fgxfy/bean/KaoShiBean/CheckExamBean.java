package quararen.fgxfy.bean.KaoShiBean;

import quararen.fgxfy.bean.BaseResult;

/**
 * Exam eligibility reply; code 1 means allowed.
 */
public class CheckExamBean extends BaseResult {
}
