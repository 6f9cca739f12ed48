/*
 * UpdateEvent subtype adding only a public static String field shared by all instances.
 */
package quararen.fgxfy.bean.EvenBusBean;

public class OneEvent extends UpdateEvent {

    public OneEvent() {
        super();
    }

    public static String a;
}
