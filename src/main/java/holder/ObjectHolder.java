/*
 * value starts null and is public, so a holder handed out now can be filled in later.
 */
package holder;

/* Holds one value that may be set later. */
public final class ObjectHolder {
    public Object value;
}
