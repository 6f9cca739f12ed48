/*
 * Contract for fetching a list by URL, either unpaged or with page and page_size.
 */
package quararen.fgxfy.bean.NewBean;

public interface ILunBoTu {
     String GetLunBoTuList(String url);
     String GetLunBoTuList(String url,String page,String page_size);
}
