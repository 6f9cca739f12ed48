/*
 * Declares two callbacks: one takes a float fraction, one takes no arguments.
 */
package quararen.fgxfy.view.Discrollview;

public interface DiscrollvableInterface {
    void onDiscrollve(float fraction);
    void onResetDiscrollve();
}
