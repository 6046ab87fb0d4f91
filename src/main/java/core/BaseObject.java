/*
 * arity is final and public, fixed once a subclass constructor passes it.
 */
package core;

/* Keeps the int that a subclass passes. */
public abstract class BaseObject {
    public final int arity;

    protected BaseObject(int arity) {
        this.arity = arity;
    }
}
