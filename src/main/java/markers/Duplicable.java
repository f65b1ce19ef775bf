package markers;

/**
 * Marks the object as duplicable.
 */
public interface Duplicable extends Cloneable {
}
