/*
 * Declares open, close and a query that returns a SwipeLayout.Status value.
 */
package quararen.fgxfy.view.DragLayout.interfaces;

import quararen.fgxfy.view.DragLayout.view.SwipeLayout;

public interface SwipeLayoutInterface {
    void open();
    void close();
    SwipeLayout.Status getCurrentStatus();
}
