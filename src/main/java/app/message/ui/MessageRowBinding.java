package app.message.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.h43.jalrarix.R;

/**
 * View binding of the message list rows. A message row (item_message_cell) and a date row
 * (item_message_date) each consist of one view, so root and content are the same view: a
 * MessageCell or a TextView.
 */
public final class MessageRowBinding {
    public final View root;
    public final View content;

    public MessageRowBinding(View root, View content) {
        this.root = root;
        this.content = content;
    }

    public static MessageRowBinding inflateMessageCell(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_message_cell, parent, false);
        return new MessageRowBinding(view, view);
    }

    public static MessageRowBinding inflateDateHeader(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_message_date, parent, false);
        return new MessageRowBinding(view, view);
    }
}
