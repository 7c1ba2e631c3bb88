/*
 * Base holder for every CellAdapter row. It keeps the root view, and each bind method is an empty
 * default. The adapter can therefore call the bind method for any item, and only the subclass
 * built for that layout reacts.
 */
package cell;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Currency;

import app.model.ImageInfo;
import app.model.Patient;
import app.model.PatientIdentity;

public abstract class CellViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;

    public CellViewHolder(View view) {
        super(view);
        this.rootView = view;
    }

    public void bindAmount(double amount, Currency currency) {
    }

    public void bindButton() {
    }

    public void bindCategory(int category) {
    }

    public void bindDetails(Patient patient, ImageInfo image) {
    }

    public void bindFlag(boolean flag) {
    }

    public void bindHeader(PatientIdentity identity, String firstName, String lastName, String email, ImageInfo image) {
    }

    public void bindStatus(int status) {
    }
}
