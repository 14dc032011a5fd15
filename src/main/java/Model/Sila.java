/*
 * Holds, for one TypAnalyzy and one jmenoAkcie, a two-dimensional tab of doubles and a pocet array
 * of ints. It is Serializable, so the arrays are written out with it.
 */
package Model;

import Model.Analyze.TypAnalyzy;

import java.io.Serializable;

public class Sila implements Serializable {
    private TypAnalyzy typ;
    private String jmenoAkcie;
    private double[][] tab;
    private int[] pocet;

    /**
     * Arrays are kept by reference and their sizes are not checked against each other; getTab and
     * getPocet return these same arrays.
     */
    public Sila(TypAnalyzy typ, String jmenoAkcie, double[][] tab, int[] pocet) {
        this.typ = typ;
        this.jmenoAkcie = jmenoAkcie;
        this.tab = tab;
        this.pocet = pocet;
    }

    // GETERY A SETERY

    public TypAnalyzy getTyp() {
        return typ;
    }

    public void setTyp(TypAnalyzy typ) {
        this.typ = typ;
    }

    public String getJmenoAkcie() {
        return jmenoAkcie;
    }

    public void setJmenoAkcie(String jmenoAkcie) {
        this.jmenoAkcie = jmenoAkcie;
    }

    public double[][] getTab() {
        return tab;
    }

    public void setTab(double[][] tab) {
        this.tab = tab;
    }

    public int[] getPocet() {
        return pocet;
    }

    public void setPocet(int[] pocet) {
        this.pocet = pocet;
    }
}
