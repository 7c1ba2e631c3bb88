/*
 * Base holding two Float values as Objects. The third and fourth getters read the same fields as
 * the first and second.
 */
package app.dental;

public abstract class ValueHolder {
    public Object first;
    public Object second;

    public ValueHolder(Float firstFloat, Float secondFloat) {
        this.first = firstFloat;
        this.second = secondFloat;
    }
    public Object getFirstValue() {
        return this.first;
    }
    public Object getSecondValue() {
        return this.second;
    }
    public Object getThirdValue() {
        return this.first;
    }
    public Object getFourthValue() {
        return this.second;
    }
}
