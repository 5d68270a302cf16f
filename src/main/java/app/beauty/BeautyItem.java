package app.beauty;

/**
 * One entry of a beauty list: its icon and its name, handed to OnItemSelectedListener on selection.
 */
public class BeautyItem {
    /**
     * Resource id of the entry's icon; name is the label shown with it.
     */
    public int imageRes;
    public String name;

    public BeautyItem(int imageRes, String name) {
        this.imageRes = imageRes;
        this.name = name;
    }
}
