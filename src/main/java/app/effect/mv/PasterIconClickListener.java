package app.effect.mv;

/**
 * Icon tap handler for paster groups; the same as the row tap.
 */
public class PasterIconClickListener extends PasterPreviewClickListener {

    public PasterIconClickListener(PasterAdapter.PasterViewHolder pasterViewHolder, PasterAdapter pasterAdapter) {
        // Adds nothing, so icon and row taps always behave the same.
        super(pasterViewHolder, pasterAdapter);
    }
}
