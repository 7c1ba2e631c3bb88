/*
 * Static four-slot int table filled when the class loads. Slots 0 and 1 hold 1 and 2, and the
 * other two stay 0.
 */
package app.multiplex;



public abstract class ViewTypeMapping
{

    public static final int mapping[];

    static 
    {
        int ai[] = new int[4];
        try
        {
            ai[0] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            ai[1] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror1) { }
        mapping = ai;
    }
}
