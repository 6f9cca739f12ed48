/*
 * Event type extending BaseEvent with no extra state, only a no-argument constructor.
 */
package quararen.fgxfy.bean.EvenBusBean;

import quararen.fgxfy.Events.BaseEvent;

public class UpdateEvent extends BaseEvent {
    public UpdateEvent () {
        super();
    }
}
