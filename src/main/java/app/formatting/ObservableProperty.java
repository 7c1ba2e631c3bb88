/*
 * Holds one mutable option value, and refuses writes once the owning Billing options are marked
 * read-only.
 */
package app.formatting;

import app.reflection.ActivityPropertyDelegates;

public final class ObservableProperty {
    public Object value;

    public final Billing options;

    public ObservableProperty(Object initialValue, Billing billing) {
        this.options = billing;
        this.value = initialValue;
    }

    /**
     * Throws IllegalStateException instead of storing when options.readOnly is set; thisRef and
     * the delegate argument are not used.
     */
    public final void setValue(Object thisRef, ActivityPropertyDelegates activityPropertyDelegates, Object newValue) {
        if (this.options.readOnly) {
            throw new IllegalStateException("Cannot modify readonly DescriptorRendererOptions");
        }
        this.value = newValue;
    }

    @Override
    public String toString() {
        return "ObservableProperty(value=" + this.value + ')';
    }
}
