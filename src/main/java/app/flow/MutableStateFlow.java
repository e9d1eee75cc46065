package app.flow;

public interface MutableStateFlow extends Flow {
    /**
     * update relies on a false result here to retry after a concurrent change.
     */
    boolean compareAndSet(Object obj, Object obj2);

    Object getValue();

    void setValue(Object obj);
}
