/*
 * Builds a centered empty-state panel in code and places it in a caller's ViewGroup, replacing
 * anything the group held. Callers get a builder through getInstance, which also stores it in the
 * static instance field. Each setter writes its value and then returns that stored instance, so
 * calls can be chained. show reads the field values at the moment it runs, so setters must be
 * called before it. The round action button and its caption appear only when showAction is true.
 */
package app.customview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rudra.mudra.R;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.Intrinsics;

/**
 * To show view for empty state
 *
 * @property title - Title for empty state
 * @property body - Body text for empty state
 * @property buttonText - Button text value
 * @property imageRes - Image file id
 * @property actionIconRes - Icon file id
 * @property showAction - To show action button or not
 */
public final class EmptyStateBuilder {


    /**
     * Defaults that show uses when the matching setter is not called. There is no setter for
     * imageRes, so the picture changes only by writing that field directly.
     */
    public String title = "No item found";
    public String body = "You don't have any item here";
    public String buttonText = "";
    public int imageRes = R.drawable.ic_rupee;
    public int actionIconRes = R.drawable.ic_rupee;
    /**
     * Defaults to false, so show draws no action button unless setShowAction(true) ran first.
     */
    public boolean showAction;
    /**
     * Set only by getInstance; every setter returns this field, so it must be non-null before any
     * setter runs.
     */
    public static EmptyStateBuilder instance;
    /**
     * Supplies the drawables, dimensions, colors and font that show resolves.
     */
    public final Context context;

    /**
     * For setting title of empty state
     *
     * @param title
     */
    public final EmptyStateBuilder setTitle(final String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        // Returns the shared instance from getInstance rather than this object; if getInstance was
        // never called, this throws instead of returning.
        EmptyStateBuilder instance = EmptyStateBuilder.instance;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        return instance;
    }

    /**
     * For setting body of empty state
     *
     * @param body
     */
    public final EmptyStateBuilder setBody(final String body) {
        Intrinsics.checkNotNullParameter(body, "body");
        this.body = body;
        // Same return rule as setTitle. Chaining continues on the last builder made by
        // getInstance, which is not this one if a newer builder replaced it.
        EmptyStateBuilder instance = EmptyStateBuilder.instance;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        return instance;
    }

    /**
     * For setting button text
     *
     * @param text
     */
    public final EmptyStateBuilder setButtonText(final String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.buttonText = text;
        EmptyStateBuilder instance = EmptyStateBuilder.instance;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        return instance;
    }

    /**
     * For setting action icon res of empty state
     *
     * @param actionIcon
     */
    public final EmptyStateBuilder setActionIconRes(int actionIcon) {
        this.actionIconRes = actionIcon;
        EmptyStateBuilder instance = EmptyStateBuilder.instance;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        return instance;
    }

    /**
     * For setting Empty_state use action or not
     *
     * @param showAction
     */
    public final EmptyStateBuilder setShowAction(boolean showAction) {
        this.showAction = showAction;
        EmptyStateBuilder instance = EmptyStateBuilder.instance;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
        return instance;
    }

    /**
     * Constructor
     *
     * @param context
     */
    public EmptyStateBuilder(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    /**
     * Makes a new builder and keeps it as the shared instance
     */
    public static EmptyStateBuilder getInstance(final Context context) {
        // Each call replaces the shared builder, so later setter chains return the new one, not
        // any builder made earlier.
        instance = new EmptyStateBuilder(context);
        return instance;
    }

    /**
     * Show function
     *
     * @param viewGroup
     * @param listener
     */
    public final View show(final ViewGroup viewGroup, final View.OnClickListener listener) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        // The container is vertical, has ten_dp padding on every side, centers its children, and
        // fills the parent inside fifteen_dp margins.
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        layout.setBackground(context.getDrawable(R.drawable.bg_round_primary));
        layout.setPadding(context.getResources().getDimensionPixelSize(R.dimen.ten_dp), context.getResources().getDimensionPixelSize(R.dimen.ten_dp), context.getResources().getDimensionPixelSize(R.dimen.ten_dp), context.getResources().getDimensionPixelSize(R.dimen.ten_dp));
        layout.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        layoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.fifteen_dp), context.getResources().getDimensionPixelSize(R.dimen.fifteen_dp), context.getResources().getDimensionPixelSize(R.dimen.fifteen_dp), context.getResources().getDimensionPixelSize(R.dimen.fifteen_dp));
        layout.setLayoutParams(layoutParams);
        ImageView imageView = new ImageView(context);
        // The picture is a fixed hundred_dp square taken from imageRes.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.hundred_dp), context.getResources().getDimensionPixelSize(R.dimen.hundred_dp)));
        imageView.setImageDrawable(context.getDrawable(imageRes));

        layout.addView(imageView);

        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);

        // The title spans the full width at 15 sp, 25 dp below the picture. The body below it uses
        // 11 sp and a ten_dp gap.
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.twenty_five_dp);
        textView.setLayoutParams(textLayoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTypeface(ResourcesCompat.getFont(context, R.font.rubik_regular));
        textView.setText(title);


        layout.addView(textView);

        TextView textView2 = new TextView(context);
        textView2.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams textLayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLayoutParams2.topMargin = context.getResources().getDimensionPixelSize(R.dimen.ten_dp);
        textView2.setLayoutParams(textLayoutParams2);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView2.setTypeface(ResourcesCompat.getFont(context, R.font.rubik_regular));
        textView2.setText(body);


        layout.addView(textView2);

        // The action parts are a fifty_dp square icon with ten_dp padding, tinted white through
        // SRC_IN on an oval of app_main_color, and then a caption from buttonText. buttonText
        // defaults to empty, so the caption is blank unless setButtonText ran.
        if (showAction) {
            ImageView actionView = new ImageView(context);
            actionView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.ten_dp), context.getResources().getDimensionPixelSize(R.dimen.ten_dp), context.getResources().getDimensionPixelSize(R.dimen.ten_dp), context.getResources().getDimensionPixelSize(R.dimen.ten_dp));
            LinearLayout.LayoutParams actionLayoutParams = new LinearLayout.LayoutParams(context.getResources()
                    .getDimensionPixelSize(R.dimen.fifty_dp)
                    , context.getResources()
                    .getDimensionPixelSize(R.dimen.fifty_dp));
            actionLayoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.fifty_dp);
            actionView.setLayoutParams(actionLayoutParams);
            actionView.setImageDrawable(context.getDrawable(actionIconRes));
            actionView.setColorFilter(context.getColor(R.color.white), PorterDuff.Mode.SRC_IN);
            // Passing a null listener leaves the icon with no click handler.
            actionView.setOnClickListener(listener);
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.OVAL);
            gd.setColor(context.getColor(R.color.app_main_color));

            actionView.setBackground(gd);


            layout.addView(actionView);

            TextView actionTextView = new TextView(context);


            LinearLayout.LayoutParams actionTextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            actionTextLayoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.ten_dp);

            actionTextView.setLayoutParams(actionTextLayoutParams);
            actionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            actionTextView.setTypeface(ResourcesCompat.getFont(context, R.font.rubik_regular));
            actionTextView.setText(buttonText);

            layout.addView(actionTextView);
        }


        // Clearing the group first means repeated show calls leave exactly one panel in it. The
        // value returned is the group itself, not the new panel.
        viewGroup.removeAllViews();
        viewGroup.addView(layout);
        return viewGroup;
    }


    /**
     * Shows the empty state in the given group without a click listener.
     */
    public static View showDefault(EmptyStateBuilder emptyStateBuilder, ViewGroup viewGroup, View.OnClickListener onClickListener, int mask) {
        int defaultMask = mask & 2;
        // Passes null as the listener, so a shown action button does nothing when clicked.
        emptyStateBuilder.show(viewGroup, null);
        return viewGroup;
    }
}
