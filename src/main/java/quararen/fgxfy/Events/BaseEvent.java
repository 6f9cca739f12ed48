package quararen.fgxfy.Events;

/**
 * 事件基础类，所有的事件都继承自此类
 */

public class BaseEvent {
}
