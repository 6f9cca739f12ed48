/*
 * An empty event type, told apart from others only by its class.
 */
package quararen.fgxfy.Events;

public class PhotoClickEvent extends BaseEvent {


}
