/*
 * Subclass of java.util.Hashtable that overrides clear, get, put and remove as final synchronized
 * methods which only call the inherited versions.
 */
import java.util.Hashtable;

public final class SyncHashtable extends Hashtable {
    public final synchronized void clear() {
        super.clear();
    }

    public final synchronized Object get(Object key) {
        return super.get(key);
    }

    public final synchronized Object put(Object key, Object value) {
        return super.put(key, value);
    }

    public final synchronized Object remove(Object key) {
        return super.remove(key);
    }
}
