/*
 * Abstract base whose constructor passes zero to the superclass constructor.
 */
package app.text;

public abstract class BaseTextSource extends core.BaseObject {
    protected BaseTextSource() {
        super(0);
    }
}
