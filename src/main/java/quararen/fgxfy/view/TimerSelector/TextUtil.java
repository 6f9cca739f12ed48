/*
 * Text check helper in which blank strings also count as empty.
 */
package quararen.fgxfy.view.TimerSelector;

public class TextUtil {

    /** null 或只有空白时为空 */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
