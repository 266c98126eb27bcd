package hook;

/**
 * Runs the original implementation of the entry that stored it; null is the result of a void entry.
 */
public interface Callback<T> {
	T invoke();
}
