package app.effect.mv;

/**
 * One row of a resource list: the form from the server and whether its files are downloaded or being
 * downloaded. Two items are equal when their forms are.
 */
public class DownloadItem<T> {
    public T form;
    public boolean downloaded;
    public boolean downloading;

    public DownloadItem(T form, boolean downloaded) {
        this.form = form;
        this.downloaded = downloaded;
    }

    @Override
    public boolean equals(Object o) {
        // Compares forms only and ignores the flags, so a list lookup finds the row in any
        // download state.
        return o instanceof DownloadItem && (form == null ? ((DownloadItem) o).form == null : form.equals(((DownloadItem) o).form));
    }

    @Override
    public int hashCode() {
        // Hashes the form alone, consistent with equals.
        return form == null ? 0 : form.hashCode();
    }
}
