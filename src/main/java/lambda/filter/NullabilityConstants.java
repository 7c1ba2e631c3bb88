/*
 * Holds two shared Qe.i_2 instances, both built with 2 but with different x_2 values.
 */
package lambda.filter;

import Xe.x_2;

public abstract class NullabilityConstants {
    public static final Qe.i_2 defaultStrategy = new Qe.i_2(2,x_2.p );
    public static final Qe.i_2 alternateStrategy = new Qe.i_2(2,x_2.q);
}
