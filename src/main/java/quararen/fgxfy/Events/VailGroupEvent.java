package quararen.fgxfy.Events;

/**
 * 验证相关组件事件
 */

public class VailGroupEvent extends BaseEvent {

    //验证是否成功,0默认不进行操作
    public int isRight = 0;


}
