/*
 * Holds one R value with caller-given nakup and prodej flags and type OscWilliams; the empty
 * constructor leaves R NaN and sets no type.
 */
package Model.Analyze;

import Model.Analyza;

public class OscWilliams extends Analyza{
    private double R = Double.NaN;

    public OscWilliams(double r, boolean nakup, boolean prodej) {
        R = r;

        super.setNakup(nakup);
        super.setProdej(prodej);
        super.setTyp(TypAnalyzy.OscWilliams);
    }

    public OscWilliams(){};

    public double getR() {
        return R;
    }

    public void setR(double r) {
        R = r;
    }
}
