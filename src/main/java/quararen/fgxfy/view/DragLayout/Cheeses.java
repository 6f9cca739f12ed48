/*
 * Holds two fixed string arrays used as sample list data. Both arrays have the same 110 entries,
 * and every entry is the same string.
 */
package quararen.fgxfy.view.DragLayout;

/**
 * Sample data to populate the ListViews.
 */
public class Cheeses {
    /**
     * The array has 110 identical entries, so list rows built from it all show the same text and
     * cannot be told apart by their text. The final keyword only fixes the array reference. Any
     * caller can still overwrite single elements, and that change is seen by every other reader of
     * this static array.
     */
    public static final String[] sCheeseStrings = {
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny"
    };
    
    /**
     * This array matches sCheeseStrings in length and content but is a separate array object.
     * Writing to an element of one array does not change the other.
     */
    public static final String[] NAMES = {
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny","Johnny",
            "Johnny","Johnny","Johnny"
    };
}
