/*
 * Contract for fetching a paged list and checking one entry by id.
 */
package quararen.fgxfy.bean.KaoShiBean;

public interface IKaoShi {
    String GetKaoShiList(String url, String page);
    String check_exam(String url, String id);
}
