/*
 * Declares the user-account calls, each taking the url first and every other value as a string,
 * including flags and page numbers; UserModel implements them.
 */
package quararen.fgxfy.bean.UserBean;

public interface IUser {
    public String login(String url, String username, String password, String keeptime);

    public String getUserInfo(String url);

    public String logout(String url);

    public String updatePersonInfo(String url, String avatar);

    public String updatePersonInfoPsw(String url, String psw);

    /**
     * is_open and images arrive as strings, and nothing converts them before they are posted.
     */
    public String submitFeekBack(String url, String content, String images, String is_open, String title);

    public String addArticle(String url, String title, String content, String images, String channel_id, String pid);

    public String getUnReadMesNum(String url);

    public String getFeedBackList(String url, String page, String type);

    public String getFeedBackDetail(String url, String id);

    /**
     * getScoreDetail and getScoreList share one signature; only the url a caller passes tells them
     * apart.
     */
    public String getScoreDetail(String url, String page);

    public String getScoreList(String url, String page);

    public String check_loginStutus(String url);

    public String getWelcomCover(String url);
}
