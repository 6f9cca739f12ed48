/*
 * Collects the app's server endpoint addresses as string constants. The first four are complete
 * addresses on the yun host that already carry ctl, act, platform and appid query parameters;
 * every other entry is a path appended to BASE_HOST. Every field is a static final String built
 * from constant expressions, so each value is a compile-time constant that Java copies into the
 * classes that use it, and a changed value only takes effect in callers that are recompiled. Scan
 * and ArticleScan differ only by a trailing s in their paths (view versus views), so swapping them
 * still compiles.
 */
package quararen.fgxfy.http;

public class Url {

	/**
	 * These four already contain a query string, so any further parameters must be joined with
	 * '&', not '?'. They spell out the yun host instead of building on YUN_HOST, so a host change
	 * has to be made in each string.
	 */
	public static final String LONGSUN_YMH = "https://yun.server.example/api.php?ctl=ymh&act=lists&platform=1&appid=YOUR_APP_ID";
	public static final String LONGSUN_ZWCAT = "https://yun.server.example/api.php?ctl=district&act=class_list&platform=1&appid=YOUR_APP_ID";
	public static final String MEDIA_BOOK = "https://yun.server.example/api.php?ctl=dingyue&act=add&platform=1&appid=YOUR_APP_ID";
	public static final String MEDIA_UNBOOK = "https://yun.server.example/api.php?ctl=dingyue&act=cancel&platform=1&appid=YOUR_APP_ID";

	// ================基地址=================
	public static final String YUN_HOST = "https://yun.server.example/";
	/**
	 * BASE_HOST ends with a slash and every path below starts without one, so concatenation yields
	 * a single separator. BASE_HOST1 holds the same value, but no endpoint here is built from it.
	 */
	public static final String BASE_HOST = "http://fgxf.server.example/";
	public static final String BASE_HOST1 = "http://fgxf.server.example/";
	// 用户登录信息记录
	public static final String user_logout = BASE_HOST + "api/ucenter/logout";
	public static final String checkLogin = BASE_HOST + "api/ucenter/check_login_status";
	public static final String userLearnRecord = BASE_HOST + "api/ucenter/learn_time";
	// App登录
	public static final String USER_login = BASE_HOST + "api/ucenter/login";
	// App更新
	public static final String USER_UPDATE = BASE_HOST + "api/index/check_update";
	// 获取App用户信息详情
	public static final String user_info = BASE_HOST + "api/ucenter/info";
	// 是否已读
	public static final String isRead = BASE_HOST + "api/ucenter/read";
	// 新闻轮播图列表
	public static final String lunbotuList = BASE_HOST + "api/news/focus";
	public static final String lunbotuDayList = BASE_HOST + "api/news/today";
	// 用户反馈
	public static final String userFeekBack = BASE_HOST + "api/ucenter/feedback";
	// 反馈列表
	public static final String FeedBackList = BASE_HOST + "api/ucenter/feedback_list";
	// 反馈详情
	public static final String FeedBackDetail = BASE_HOST + "api/ucenter/feedback_show";
	// 获取支部列表
	public static final String branchList = BASE_HOST + "api/index/get_branch_list";
	// 获取支部下所有人
	public final static String branchPartyList = BASE_HOST + "api/index/get_branch_users";
	/**
	 * Profile update, history and collect-list endpoints, all under the ucenter path like the
	 * user-info entries above.
	 */
	public final static String updatePerson = BASE_HOST + "api/ucenter/update";
	public final static String historyList = BASE_HOST + "api/ucenter/history";
	public final static String shoucanglist = BASE_HOST + "api/ucenter/collect";
	// 新闻详细页
	public final static String Detail = BASE_HOST + "api/news/details";
	// 评论 添加
	public final static String AddPingLun = BASE_HOST + "api/comment/add";
	// 评论列表
	public final static String PingLunList = BASE_HOST + "api/comment/lists";
	// 获取个人所有评论列表
	public final static String pinglunList = BASE_HOST + "api/ucenter/comment";
	// 获取投票列表
	public final static String getTouPiaoList = BASE_HOST + "api/index/get_vote_list";
	// 获取在线考试列表
	public final static String getExamOnLineList = BASE_HOST + "api/index/get_exam_list";
	// 收藏
	public final static String addFavor = BASE_HOST + "api/ucenter/add_collect";
	// 获取线上考试每条试题
	public final static String check_exam = BASE_HOST + "api/index/check_exam";
	// 文件上传
	public final static String uplaodFile = BASE_HOST + "api/common/upload";
	// 历史答题记录
	public final static String KaoShiHistory = BASE_HOST + "api/ucenter/exam";
	/**
	 * The group list, join, add and lastid endpoints further down share this group path prefix.
	 */
	public final static String SendMessage = BASE_HOST + "api/group/send";
	// 新闻
	public final static String AllList = BASE_HOST + "api/news/lists";
	// 支部任务 新闻
	public final static String Branch_Task_LIST = BASE_HOST + "api/news/task";
	public final static String AddArticle = BASE_HOST + "api/news/add";
	// 积分排行
	public final static String ScoreList = BASE_HOST + "api/ucenter/get_score_ranking";
	// 个人积分详情
	public final static String ScoreDetail = BASE_HOST + "api/ucenter/get_admin_score";
	// 扫码
	public final static String Scan = BASE_HOST + "api/news/view";
	// 扫码
	public final static String ArticleScan = BASE_HOST + "api/news/views";
	// 群聊
	public final static String QunLiaoList = BASE_HOST + "api/group/index";
	// 群聊列表
	public final static String MessageList = BASE_HOST + "api/group/lists";
	// 加入群聊
	public final static String EnterQunLiao = BASE_HOST + "api/group/join";
	// 群聊新增
	public final static String AddQunLiao = BASE_HOST + "api/group/add";
	public final static String welcomeCover = BASE_HOST + "api/index/get_app_cover";
	public final static String MessageNoticeList = BASE_HOST + "api/ucenter/inform";
	public final static String theNewId = BASE_HOST + "api/group/lastid";
	public final static String PartyMenberDetail = BASE_HOST + "api/index/get_user_info";
	/**
	 * UnReadMes sits under the index path, while isRead above is under ucenter, so the two are
	 * separate endpoints.
	 */
	public final static String UnReadMes = BASE_HOST + "api/index/get_read_number";
}
