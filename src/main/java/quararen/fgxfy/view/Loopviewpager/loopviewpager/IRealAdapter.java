package quararen.fgxfy.view.Loopviewpager.loopviewpager;

/**
 * Gives the number of real items, apart from any extra pages added for looping.
 */
public interface IRealAdapter {
    int getRealCount();
}
