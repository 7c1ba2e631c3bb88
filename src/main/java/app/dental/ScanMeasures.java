/*
 * Holds sixteen measure slots, A through P, typed as Object so they can hold either measure
 * objects or plain Floats. The first constructor takes a PrimaryMeasure and eleven Measure values
 * and leaves E, I, J and K null. The second fills all sixteen slots from nullable Floats. Readers
 * must check each slot's runtime type before using it.
 */
package app.dental;

import measure.Measure;
import measure.PrimaryMeasure;

public abstract class ScanMeasures {
    /**
     * Holds a PrimaryMeasure when built by the first constructor and a Float when built by the
     * second.
     */
    public final Object measureA;
    public final Object measureB;
    public final Object measureC;
    public final Object measureD;
    public final Object measureE;
    public final Object measureF;
    public final Object measureG;
    public final Object measureH;
    public final Object measureI;
    public final Object measureJ;
    public final Object measureK;
    public final Object measureL;
    public final Object measureM;
    public final Object measureN;
    public final Object measureO;
    public final Object measureP;

    /**
     * The parameters skip E, I, J and K, so the fifth argument goes to measureF and the eighth to
     * measureL; passing the arguments in plain alphabetical positions shifts every value after D.
     */
    public ScanMeasures(PrimaryMeasure measureA, Measure measureB, Measure measureC, Measure measureD, Measure measureF,
                        Measure measureG, Measure measureH, Measure measureL, Measure measureM,
                        Measure measureN, Measure measureO, Measure measureP) {
        this.measureA = measureA;
        this.measureB = measureB;
        this.measureC = measureC;
        this.measureD = measureD;
        // E, I, J and K have no parameter in this constructor and stay null.
        this.measureE = null;
        this.measureF = measureF;
        this.measureG = measureG;
        this.measureH = measureH;
        this.measureI = null;
        this.measureJ = null;
        this.measureK = null;
        this.measureL = measureL;
        this.measureM = measureM;
        this.measureN = measureN;
        this.measureO = measureO;
        this.measureP = measureP;
    }

    /**
     * Each slot takes its parameter directly, null included, so none of them is left unset.
     */
    public ScanMeasures(Float measureA, Float measureB, Float measureC, Float measureD,
                        Float measureE, Float measureF, Float measureG, Float measureH,
                        Float measureI, Float measureJ, Float measureK, Float measureL,
                        Float measureM, Float measureN, Float measureO, Float measureP) {
        this.measureA = measureA;
        this.measureB = measureB;
        this.measureC = measureC;
        this.measureD = measureD;
        this.measureE = measureE;
        this.measureF = measureF;
        this.measureG = measureG;
        this.measureH = measureH;
        this.measureI = measureI;
        this.measureJ = measureJ;
        this.measureK = measureK;
        this.measureL = measureL;
        this.measureM = measureM;
        this.measureN = measureN;
        this.measureO = measureO;
        this.measureP = measureP;
    }
}
