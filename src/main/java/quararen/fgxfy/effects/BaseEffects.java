package quararen.fgxfy.effects;

/**
 * This package holds a second copy of the seven dialog effects; they share the one base class.
 */
public abstract class BaseEffects extends quararen.fgxfy.dialog.effects.BaseEffects {
}
