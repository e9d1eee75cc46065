/*
 * A flow with one current value that callers can read, replace or compare-and-set.
 */
package app.flow;

public interface MutableStateFlow extends Flow {
    boolean compareAndSet(Object expect, Object update);

    Object getValue();

    void setValue(Object value);
}
