package app.editor.model.clip;

/**
 * The edit page chosen on the editor screen; data is resolved by EditPageType.
 */
public class EditEffect {
    /**
     * Ordinal of an EditPageType; resolve throws for values outside 0 to 9.
     */
    public int data;

    public EditEffect(int data) {
        this.data = data;
    }
}
