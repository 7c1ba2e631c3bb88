package app.dental;

public abstract class ValueHolder {
    public Object first;
    public Object second;

    public ValueHolder(Float firstFloat, Float secondFloat) {
    }
    public abstract Object getFirstValue();
    public abstract Object getSecondValue();
    public abstract Object getThirdValue();
    public abstract Object getFourthValue();
}
