/*
 * Serializable base type with a fixed serial version and no fields or behavior.
 */
package quararen.fgxfy.bean;

import java.io.Serializable;

public class BaseModle implements Serializable {
    private static final long serialVersionUID = 3190470616531140823L;

}
