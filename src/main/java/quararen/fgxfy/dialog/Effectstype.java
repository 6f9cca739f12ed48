package quararen.fgxfy.dialog;

import quararen.fgxfy.dialog.effects.BaseEffects;
import quararen.fgxfy.dialog.effects.Fall;
import quararen.fgxfy.dialog.effects.NewsPaper;
import quararen.fgxfy.dialog.effects.RotateBottom;
import quararen.fgxfy.dialog.effects.RotateLeft;
import quararen.fgxfy.dialog.effects.Shake;
import quararen.fgxfy.dialog.effects.SideFall;
import quararen.fgxfy.dialog.effects.Slit;

/**
 * The entry animations a NiftyDialogBuilder can play.
 */
public enum Effectstype {
    /**
     * Each constant names its BaseEffects subclass; a new effect needs both a constant and a
     * subclass.
     */
    Fall(Fall.class),
    NewsPaper(NewsPaper.class),
    RotateBottom(RotateBottom.class),
    RotateLeft(RotateLeft.class),
    Shake(Shake.class),
    SideFall(SideFall.class),
    Slit(Slit.class);

    private final Class<? extends BaseEffects> effectsClazz;

    Effectstype(Class<? extends BaseEffects> effectsClazz) {
        this.effectsClazz = effectsClazz;
    }

    /** A new effect instance each call, so durations set on it are not shared. */
    public BaseEffects getAnimator() {
        try {
            // Each effect class needs a public no-argument constructor, otherwise newInstance
            // throws.
            return effectsClazz.newInstance();
        } catch (Exception e) {
            // Wraps the checked reflection failure so callers need not catch it.
            throw new RuntimeException(e);
        }
    }
}
