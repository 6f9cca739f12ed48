/*
 * Builds the server base addresses by putting an http or https prefix on the one host name.
 */
package quararen.fgxfy;

/**
 * 配置全局的访问地址
 */

public final class ApiConfig {

    private static final String HTTP = "http://";

    private static final String HTTPS = "https://";

    private static final String MyHttpS = "https://";

    /**
     * 访问的主机
     */
    public static  String HOST = "nnwlply.example";

    /**
     * Computed once when the class loads, so assigning HOST later does not change these values.
     */
    public static final String LBWLPLY_HOST = HTTP + HOST;

    public static final String LBWLPLY_HOST_S = HTTPS + HOST;

    public static final String myHttps = (MyHttpS + HOST);

    public static final int USER_NO_LOGIN_CODE=0;



}
