/*
 * Holds one Prumer value for whichever TypAnalyzy the caller passes, together with its nakup and
 * prodej flags.
 */
package Model.Analyze;

import Model.Analyza;

public class Prumer extends Analyza{
    private double Prumer = Double.NaN;

    // KONSTRUKTOR
    public Prumer(TypAnalyzy typ, double klouzPrum, boolean nakup, boolean prodej){
        Prumer = klouzPrum;

        super.setNakup(nakup);
        super.setProdej(prodej);
        super.setTyp(typ);
    }

    /**
     * Sets only the type; Prumer stays NaN and no flag setter is called.
     */
    public Prumer(TypAnalyzy typ){
        super.setTyp(typ);
    }

    // GETERY A SETRY
    public double getPrumer() {
        return Prumer;
    }
    public void setPrumer(double prumer) {
        Prumer = prumer;
    }
}
