package app.codes;

/** An enum constant that carries a fixed integer code. */
public interface CodeEnum {
    int getCode();
}
