/*
 * Clicks the given card each time it runs, so a Handler can trigger that card's click later.
 */
package app.customview;

import androidx.cardview.widget.CardView;

public final class CardClickRunnable implements Runnable {

    public final CardView card;

    public CardClickRunnable(CardView card) {
        this.card = card;
    }

    @Override
    public final void run() {
        card.performClick();
    }

}
