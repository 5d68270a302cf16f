/*
 * Puts every subclass layout below a shared header layout holding a toolbar, and turns that
 * toolbar into a custom action bar with a back button, a title and a confirm icon. onCreate
 * inflates the header container, so subclasses must call super.onCreate before setContentView.
 * Each setContentView overload appends the caller's view to that container, makes the container
 * the window content and then runs initActionBar. initActionBar finds the toolbar, inflates the
 * custom bar and binds its buttons through the two ActionBarSlot holders.
 */
package com.torlalin.videoleap.maker.effectmanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public abstract class AbstractActionBarActivity extends AppCompatActivity {
    public LinearLayout contentLayout;
    public ActionBar actionBar; // support library of ActionBar
    public ImageView backButton;
    public TextView titleView;
    public ImageView confirmButton;
    public ActionBarSlot confirmSlot = new ActionBarSlot();
    public ActionBarSlot backSlot = new ActionBarSlot();

    /**
     * Keeps a visibility and a click listener that are applied to whatever view is attached, so
     * swapping the view keeps them; visibility starts at 0, which equals View.VISIBLE.
     */
    public class ActionBarSlot {
        public int visibility;
        public View view;
        public OnClickListener clickListener;

        /**
         * The previous view is hidden and loses its listener before the new one takes the stored
         * settings; the new view must not be null.
         */
        public void setView(View view) {
            if (this.view != null) {
                this.view.setVisibility(View.GONE);
                this.view.setOnClickListener(null);
            }
            this.view = view;
            view.setVisibility(visibility);
            view.setOnClickListener(clickListener);
        }


    }

    public OnClickListener backClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the view with id action_bar_back is handled, and it goes through onBackPressed
            // so a subclass's back handling applies.
            if (view.getId() == R.id.action_bar_back) {
                AbstractActionBarActivity.this.onBackPressed();
            }
        }
    };

    public final void initActionBar() {
        // The toolbar is searched inside contentLayout, the header inflated in onCreate, so that
        // layout must contain R.id.toolbar.
        Toolbar toolbar = (Toolbar) contentLayout.findViewById(R.id.toolbar);
        // Installs the toolbar as the support action bar of this activity
        setSupportActionBar(toolbar);
        this.actionBar = getSupportActionBar();
        // With no support action bar nothing else is set up and the view fields stay null, which
        // subclasses check before use.
        if (this.actionBar == null) {
            return;
        }
        this.actionBar.setDisplayShowCustomEnabled(true);
        this.actionBar.setDisplayHomeAsUpEnabled(false);
        this.actionBar.setDisplayShowHomeEnabled(false);
        this.actionBar.setDisplayShowTitleEnabled(false);
        View root = LayoutInflater.from(this).inflate(R.layout.action_bar_layout, null);
        this.actionBar.setCustomView(root);
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
        // Forces the custom bar to span the full toolbar width.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        root.setLayoutParams(layoutParams);

        View view = actionBar.getCustomView();
        backButton = (ImageView) view.findViewById(R.id.action_bar_back);
        titleView = (TextView) view.findViewById(R.id.action_bar_title);
        confirmButton = (ImageView) view.findViewById(R.id.action_bar_confirm);
        backButton.setOnClickListener(backClickListener);
        backButton.setImageResource(R.drawable.ic_action_bar_back_selector);
        confirmButton.setImageResource(R.mipmap.ic_action_bar_confirm);
        // On the first call backSlot.clickListener is still null, so setView clears the listener
        // set on the back button above; that is why backClickListener is assigned to the slot
        // afterwards and applied again.
        confirmSlot.setView(confirmButton);
        backSlot.setView(backButton);
        backSlot.clickListener = backClickListener;
        if (backSlot.view != null) {
            backSlot.view.setOnClickListener(backSlot.clickListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent; every setContentView overload adds to this layout, so they
        // only work after onCreate.
        contentLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_header_layout, null);
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // The inflated page is appended below the header inside contentLayout.
        View view = layoutInflater.inflate(layoutResID, null);
        contentLayout.addView(view);
        super.setContentView(contentLayout);
        initActionBar();
    }

    @Override
    public void setContentView(View view) {
        contentLayout.addView(view);
        super.setContentView(contentLayout);
        initActionBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentLayout.addView(view, params);
        // The same params are used for the child inside contentLayout and for contentLayout in the
        // window.
        super.setContentView(contentLayout, params);
        initActionBar();
    }
}
