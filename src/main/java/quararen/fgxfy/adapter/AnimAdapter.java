/*
 * Declares an empty class with no fields or methods.
 */
package quararen.fgxfy.adapter;

public class AnimAdapter {
}
