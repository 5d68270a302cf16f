/*
 * Equality and hash code depend only on the wrapped value, so wrappers of equal items match in
 * sets and lists whatever their flags. A null value falls back to identity.
 */
package app.music.list;

// Wraps a list item together with its download state.
public class FlaggedValue<T> {
    public boolean downloaded = false;
    public boolean queued = false;
    public T value;

    public FlaggedValue(T value, boolean downloaded) {
        this.value = value;
        this.downloaded = downloaded;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FlaggedValue.class != obj.getClass()) {
            return false;
        }
        return value != null ? value.equals(((FlaggedValue) obj).value) : super.equals(obj);
    }

    @Override
    public int hashCode() {
        return value != null ? value.hashCode() : 0;
    }
}
