/*
 * Declares an abstract subclass of Task2 that adds no members, so any subclass gets Task2's
 * behaviour unchanged.
 */
package ads.bridge;

public abstract class AbstractTask extends Task2 {
}
