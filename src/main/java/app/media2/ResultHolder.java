package app.media2;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TimePicker;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * A holder of two values whose meaning depends on kind (views of a row, a dialog's card and time
 * picker, a duration tracker). The library kinds R8 had merged in were moved out.
 */
public final class ResultHolder {
    // Selects which of the merged behaviours this instance provides.
    public final int kind;
    public Object first;
    public Object second;

    public ResultHolder(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Only the card and the time picker are kept. The image button and both buttons are accepted
     * and dropped.
     */
    public ResultHolder(CardView cardView, ImageButton imageButton, Button button, Button button2, TimePicker timePicker) {
        this.kind = 20;
        this.first = cardView;
        this.second = timePicker;
    }

    /**
     * Kind 14 leaves both fields null, and kind 22 gets an empty list in second. Every other kind
     * gets two AtomicLong counters starting at 0.
     */
    public ResultHolder(int i) {
        this.kind = i;
        switch (i) {
            case 14:
                return;
            case 22:
                this.second = new ArrayList();
                return;
            default:
                this.first = new AtomicLong();
                this.second = new AtomicLong();
                return;
        }
    }

}
