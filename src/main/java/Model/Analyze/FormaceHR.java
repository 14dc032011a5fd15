/*
 * Holds one FormHR result as a data object on top of Analyza. The full constructor stores its
 * arguments, copies relPr into prirustky and derives the inherited nakup and prodej flags from up.
 * The no-argument constructor calls no setter, so every field keeps its default. The remaining
 * methods are plain accessors that read or replace fields without checks or copies.
 */
package Model.Analyze;

import Model.Analyza;

import java.util.ArrayList;

public class FormaceHR extends Analyza{
    private int velikostOkenka = 0;
    /**
     * Doubles default to NaN rather than 0, so a value never filled in cannot be mistaken for a
     * real zero.
     */
    private double b1 = Double.NaN;
    private double b2 = Double.NaN;
    private double b3 = Double.NaN;
    private double R = Double.NaN;
    /**
     * RVolume has no constructor parameter, so it stays NaN until setRVolume is called.
     */
    private double RVolume = Double.NaN;
    private double alfa = Double.NaN;
    private int dateAlfa;

    /**
     * formace and neckline hold the caller's list objects themselves, so edits made through the
     * getters or by the original owner show up on both sides.
     */
    private ArrayList<Double> formace;
    private ArrayList<Double> neckline;
    private ArrayList<Double> prirustky;
    private boolean up;
    private String kvalita;
    private double indexAI = 0;
    /**
     * -1 remains only after no-argument construction; the full constructor stores whatever day the
     * caller passes.
     */
    private int denPotvrzeni = -1;

    // KONSTRUKTOR
    public FormaceHR(){};
    /**
     * relPr is copied into a new list, so it must not be null. formace and neckline keep the
     * caller's own lists.
     */
    public FormaceHR(int velikostOkenka, double b1, double b2, double b3, double r, ArrayList<Double> formace, ArrayList<Double> neckline, boolean up, String kvalita, ArrayList<Double> relPr, double alfa, int dateAlfa, int denPotvrzeni) {
        this.velikostOkenka = velikostOkenka;
        this.b1 = b1;
        this.b2 = b2;
        this.b3 = b3;
        this.R = r;
        this.formace = formace;
        this.neckline = neckline;
        this.up = up;
        this.kvalita = kvalita;
        // Copying means later changes to the caller's relPr list do not reach prirustky.
        this.prirustky = new ArrayList<>(relPr);
        this.alfa = alfa;
        this.dateAlfa = dateAlfa;

        // The two flags are derived from up as opposites: up true gives prodej true and nakup
        // false, and up false gives nakup true and prodej false.
        super.setNakup(!this.up);
        super.setProdej(this.up);
        super.setTyp(TypAnalyzy.FormHR);

        this.denPotvrzeni = denPotvrzeni;
    }

    //getery a setery


    public int getVelikostOkenka() {
        return velikostOkenka;
    }

    public void setVelikostOkenka(int velikostOkenka) {
        this.velikostOkenka = velikostOkenka;
    }

    public double getR() {
        return R;
    }

    public void setR(double r) {
        this.R = r;
    }

    public ArrayList<Double> getFormace() {
        return formace;
    }

    public void setFormace(ArrayList<Double> formace) {
        this.formace = formace;
    }

    public ArrayList<Double> getNeckline() {
        return neckline;
    }

    public void setNeckline(ArrayList<Double> neckline) {
        this.neckline = neckline;
    }

    public double getB1() {
        return b1;
    }

    public void setB1(double b1) {
        this.b1 = b1;
    }

    public double getB2() {
        return b2;
    }

    public void setB2(double b2) {
        this.b2 = b2;
    }

    public double getB3() {
        return b3;
    }

    public void setB3(double b3) {
        this.b3 = b3;
    }

    public boolean isUp() {
        return up;
    }

    public void setUp(boolean up) {
        this.up = up;
    }

    public String getKvalita() {
        return kvalita;
    }

    public void setKvalita(String kvalita) {
        this.kvalita = kvalita;
    }

    public ArrayList<Double> getPrirustky() {
        return prirustky;
    }

    public void setPrirustky(ArrayList<Double> prirustky) {
        // Unlike the constructor, this stores the given list without copying it.
        this.prirustky = prirustky;
    }

    public double getAlfa() {
        return alfa;
    }

    public void setAlfa(double alfa) {
        this.alfa = alfa;
    }

    public int getDateAlfa() {
        return dateAlfa;
    }

    public void setDateAlfa(int dateAlfa) {
        this.dateAlfa = dateAlfa;
    }

    public double getRVolume() {
        return RVolume;
    }

    public void setRVolume(double RVolume) {
        this.RVolume = RVolume;
    }

    public double getIndexAI() {
        return indexAI;
    }

    public void setIndexAI(double indexAI) {
        this.indexAI = indexAI;
    }

    public int getDenPotvrzeni() {
        return denPotvrzeni;
    }

    public void setDenPotvrzeni(int denPotvrzeni) {
        this.denPotvrzeni = denPotvrzeni;
    }
}
