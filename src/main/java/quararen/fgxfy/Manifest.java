/*
 * Holds the app's custom permission names as string constants in the nested permission class.
 */
package quararen.fgxfy;

public  final  class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "quararen.fgxfy.permission.C2D_MESSAGE";
        public static final String MESSAGE = "quararen.fgxfy.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE="quararen.fgxfy.permission.MIPUSH_RECEIVE";

        public permission() {
        }
    }
}
