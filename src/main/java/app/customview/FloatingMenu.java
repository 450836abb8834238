/*
 * Builds a floating action button with an optional strip of menu items and holds the state its
 * click listeners share. Callers set options through the chaining setters and setItems, then call
 * attachTo, which reads them once to build the views. The main card's FabToggleClickListener and
 * each item's MenuItemClickListener read and change expanded, menuLayout and handler. They share
 * one CardClickRunnable that clicks the card to close the strip after autoHideDelayMs.
 */
package app.customview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.rudra.mudra.R;

import app.common.MenuItemListener;
import in.bririlix.android.model.MenuItem;

import java.util.ArrayList;
import java.util.List;
import androidx.core.content.res.ResourcesCompat;

/**
 * A customizable floating menu
 */
public final class FloatingMenu {

    public static FloatingMenu instance;

    public final Context context;
    /**
     * Only grows: setItems appends, so calling it twice keeps both lists, duplicates included.
     */
    public final ArrayList<MenuItem> items = new ArrayList<>();
    public MenuItemListener listener;
    public Integer typefaceResId;
    public int menuBackground = R.drawable.bg_fab;
    public int fabBackground = R.drawable.bg_fab;
    public int fabIcon = R.drawable.ic_filter;
    /**
     * Stays null until attachTo runs with at least one item; the click listeners animate it.
     */
    public LinearLayout menuLayout;
    public int menuTextColor = R.color.white;
    public float menuTextSize = 12.0f;
    /**
     * Starts false to match the hidden strip; FabToggleClickListener flips it on each click.
     */
    public boolean expanded;
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that created the
     * menu.
     */
    public final Handler handler = new Handler();
    /**
     * Ten seconds the strip stays open without a click before the card is clicked to close it.
     */
    public final long autoHideDelayMs = 10000L;

    public FloatingMenu(Context context) {
        this.context = context;
    }

    /**
     * Makes a new menu and keeps it as the shared instance
     */
    public static FloatingMenu getInstance(Context context) {
        // A new menu on each call, never a reused one, so settings from an earlier menu do not
        // carry over.
        instance = new FloatingMenu(context);
        return instance;
    }

    /**
     * Add this menu to your view
     */
    public final void attachTo(ViewGroup view) {
        // Clears the host first, so repeated calls do not stack menus and any other children are
        // dropped.
        view.removeAllViews();
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        CardView mainCard = new CardView(context, null);
        mainCard.setElevation(20f);
        mainCard.setBackground(context.getDrawable(fabBackground));
        RelativeLayout.LayoutParams mainCardLayoutParams =
            new RelativeLayout.LayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen.forty_five_dp),
                context.getResources().getDimensionPixelSize(R.dimen.forty_five_dp)
            );
        mainCardLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mainCardLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        mainCard.setLayoutParams(mainCardLayoutParams);
        mainCard.setId(R.id.fabId);
        ImageView disPlayImage = new ImageView(context);
        disPlayImage.setPadding(
            context.getResources().getDimensionPixelSize(R.dimen.ten_dp),
            context.getResources().getDimensionPixelSize(R.dimen.ten_dp),
            context.getResources().getDimensionPixelSize(R.dimen.ten_dp),
            context.getResources().getDimensionPixelSize(R.dimen.ten_dp)
        );
        disPlayImage.setLayoutParams(
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        disPlayImage.setImageDrawable(context.getDrawable(fabIcon));
        disPlayImage.setColorFilter(context.getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        mainCard.addView(disPlayImage);
        // With no items, the card gets no click listener and no strip is built, leaving a plain
        // icon.
        if (!items.isEmpty()) {
            // One runnable is shared by the toggle and every item, so each can cancel or
            // reschedule the same pending collapse.
            CardClickRunnable cardClickRunnable = new CardClickRunnable(mainCard);
            menuLayout = new LinearLayout(this.context);
            menuLayout.setGravity(Gravity.CENTER);
            menuLayout.setElevation(20f);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                this.context.getResources().getDimensionPixelSize(R.dimen.forty_five_dp)
            );
            layoutParams.setMargins(
                0, 0, this.context.getResources().getDimensionPixelSize(R.dimen.fifty_dp), 0
            );
            menuLayout.setLayoutParams(layoutParams);
            menuLayout.setBackground(this.context.getDrawable(menuBackground));
            for (MenuItem item : items) {
                TextView itemView = new TextView(this.context);
                // These 10s are pixels, unlike the dp dimensions used elsewhere.
                itemView.setPadding(10, 10, 10, 10);
                itemView.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
                );
                // Weight 1 on every item splits the width evenly; for example, four items get a
                // quarter each.
                itemLayoutParams.weight = 1.0f;
                itemView.setLayoutParams(itemLayoutParams);
                itemView.setText(item.getTitle());
                itemView.setId(item.getId());
                if (typefaceResId != null) {
                    itemView.setTypeface(
                        ResourcesCompat.getFont(this.context, typefaceResId.intValue()));
                }
                itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, menuTextSize);
                itemView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_up, 0, 0, 0);
                itemView.setOnClickListener(
                    new MenuItemClickListener(
                        this,
                        item,
                        itemView,
                        cardClickRunnable
                    )
                );
                itemView.setTextColor(this.context.getColor(menuTextColor));
                menuLayout.addView(itemView);
            }
            // Hidden and transparent at start, matching expanded being false, until
            // FabToggleClickListener animates it in.
            menuLayout.setAlpha(0f);
            menuLayout.setVisibility(View.GONE);
            layout.addView(menuLayout);
            mainCard.setOnClickListener(new FabToggleClickListener(this, disPlayImage, context, cardClickRunnable));
        }
        layout.addView(mainCard);
        view.addView(layout);
    }

    /**
     * Setters return this for chaining, and attachTo reads these values, so set them before it
     * runs. fabIcon is also read again when the menu closes.
     */
    public final FloatingMenu setFabBackground(int fabBackground) {
        this.fabBackground = fabBackground;
        return this;
    }

    public final FloatingMenu setMenuBackground(int menuBackground) {
        this.menuBackground = menuBackground;
        return this;
    }

    public final FloatingMenu setFabIcon(int fabIcon) {
        this.fabIcon = fabIcon;
        return this;
    }

    /**
     * The int is boxed, which makes typefaceResId non-null and turns the custom font on.
     */
    public final FloatingMenu setTypefaceResId(int typefaceResId) {
        this.typefaceResId = typefaceResId;
        return this;
    }

    /**
     * Configure this menu
     * @param items List of menu items
     * @param listener Listener to know when an item is clicked
     * @return The menu instance
     */
    public final FloatingMenu setItems(List<MenuItem> items, MenuItemListener listener) {
        // MenuItemClickListener calls this listener on every item click, so pass a non-null one
        // before any item can be clicked.
        this.items.addAll(items);
        this.listener = listener;
        return this;
    }

}
