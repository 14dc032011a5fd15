/*
 * Holds one named configuration as plain serializable state: a name, three hierarchie values, a
 * trade range and purchase limit, capital, risk, and eleven boolean flags each paired with one to
 * three integer parameters. The constructor takes every value by position, and each value has its
 * own getter and setter, so the object can be built once and adjusted field by field later. Net
 * keeps one instance and returns it from getNastaveni, so it is serialized together with the
 * network.
 */
package Controller.AI;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that value, and instances written earlier, including any inside a
 * serialized Net, then fail to deserialize.
 */
public class AISettings implements Serializable{

    /**
     * Name of the configuration; nothing here checks it for null or emptiness.
     */
    private String jmeno;

    /**
     * The three hierarchie values are plain ints with no range check; this class only stores them.
     */
    private int hiearchie1;
    private int hiearchie2;
    private int hiearchie3;

    /**
     * obchodOd and obchodDo are stored independently, so nothing guarantees obchodOd is not
     * greater than obchodDo; code that needs an ordered range must check it itself.
     */
    private int obchodOd;
    private int obchodDo;
    private int maxPocetNakupu;

    /**
     * Capital is an int, so fractional amounts cannot be held here.
     */
    private int kapital;

    private int risk;

    /**
     * Each boolean flag is paired with the int fields declared right after it. The pairing exists
     * only by position and naming, and the ints keep their values whether the flag is true or
     * false.
     */
    private boolean HR; //formace hlava a ramena
    private int HROkno;

    private boolean prumJed; //obycejny klouzavy prumer
    private int prumJedOkno;

    private boolean prumVaz; //vazeny klouzavy prumer
    private int prumVazOkno;

    private boolean prumExp; //exponencialni klouzavy prumer
    private int prumExpOkno;

    private boolean prumTri; //trojuhelnikovy klouzavy prumer
    private int prumTriOkno;

    private boolean RSI; //relative strength index
    private int RSIOkno;

    /**
     * MACD takes three separate window values; nothing enforces MACDOknoLOW being below
     * MACDOknoHIGH, or any of the three being positive.
     */
    private boolean MACD; //moving average convergence/divergence
    private int MACDOknoLOW;
    private int MACDOknoHIGH;
    private int MACDOknoSignal;

    private boolean CCI;
    private int CCIOkno;


    private boolean stochastic;
    private int stochasticOkno;

    private boolean williams; //Williams percent range
    private int williamsOkno;

    /**
     * oscPriceS and oscPriceL are likewise independent of each other and of the flag.
     */
    private boolean oscPrice; //price oscillator
    private int oscPriceS; //price oscillator
    private int oscPriceL; //price oscillator

    /**
     * Arguments are assigned in the order the fields are declared. With long runs of adjacent ints
     * and booleans, swapping two arguments at a call site still compiles, so call sites must
     * follow this exact order.
     */
    public AISettings(String jmeno, int hiearchie1, int hiearchie2, int hiearchie3, int obchodOd, int obchodDo, int maxPocetNakupu, int kapital, int risk, boolean HR, int HROkno, boolean prumJed, int prumJedOkno, boolean prumVaz, int prumVazOkno, boolean prumExp, int prumExpOkno, boolean prumTri, int prumTriOkno, boolean RSI, int RSIOkno, boolean MACD, int MACDOknoLOW, int MACDOknoHIGH, int MACDOknoSignal, boolean CCI, int CCIOkno, boolean stochastic, int stochasticOkno, boolean williams, int williamsOkno, boolean oscPrice, int oscPriceS, int oscPriceL) {
        this.jmeno = jmeno;
        this.hiearchie1 = hiearchie1;
        this.hiearchie2 = hiearchie2;
        this.hiearchie3 = hiearchie3;
        this.obchodOd = obchodOd;
        this.obchodDo = obchodDo;
        this.maxPocetNakupu = maxPocetNakupu;
        this.kapital = kapital;
        this.risk = risk;
        this.HR = HR;
        this.HROkno = HROkno;
        this.prumJed = prumJed;
        this.prumJedOkno = prumJedOkno;
        this.prumVaz = prumVaz;
        this.prumVazOkno = prumVazOkno;
        this.prumExp = prumExp;
        this.prumExpOkno = prumExpOkno;
        this.prumTri = prumTri;
        this.prumTriOkno = prumTriOkno;
        this.RSI = RSI;
        this.RSIOkno = RSIOkno;
        this.MACD = MACD;
        this.MACDOknoLOW = MACDOknoLOW;
        this.MACDOknoHIGH = MACDOknoHIGH;
        this.MACDOknoSignal = MACDOknoSignal;
        this.CCI = CCI;
        this.CCIOkno = CCIOkno;
        this.stochastic = stochastic;
        this.stochasticOkno = stochasticOkno;
        this.williams = williams;
        this.williamsOkno = williamsOkno;
        this.oscPrice = oscPrice;
        this.oscPriceS = oscPriceS;
        this.oscPriceL = oscPriceL;
    }

    /**
     * Getters and setters are plain field accesses. Because the object is mutable, calling a
     * setter on an instance that a Net holds changes what that Net's getNastaveni returns.
     */
    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public int getHiearchie1() {
        return hiearchie1;
    }

    public void setHiearchie1(int hiearchie1) {
        this.hiearchie1 = hiearchie1;
    }

    public int getHiearchie2() {
        return hiearchie2;
    }

    public void setHiearchie2(int hiearchie2) {
        this.hiearchie2 = hiearchie2;
    }

    public int getHiearchie3() {
        return hiearchie3;
    }

    public void setHiearchie3(int hiearchie3) {
        this.hiearchie3 = hiearchie3;
    }

    public int getObchodOd() {
        return obchodOd;
    }

    public void setObchodOd(int obchodOd) {
        this.obchodOd = obchodOd;
    }

    public int getObchodDo() {
        return obchodDo;
    }

    public void setObchodDo(int obchodDo) {
        this.obchodDo = obchodDo;
    }

    public int getMaxPocetNakupu() {
        return maxPocetNakupu;
    }

    public void setMaxPocetNakupu(int maxPocetNakupu) {
        this.maxPocetNakupu = maxPocetNakupu;
    }

    public int getKapital() {
        return kapital;
    }

    public void setKapital(int kapital) {
        this.kapital = kapital;
    }

    public int getRisk() {
        return risk;
    }

    public void setRisk(int risk) {
        this.risk = risk;
    }

    /**
     * Boolean flags use is-prefixed getters, following the JavaBeans naming pattern.
     */
    public boolean isHR() {
        return HR;
    }

    public void setHR(boolean HR) {
        this.HR = HR;
    }

    public int getHROkno() {
        return HROkno;
    }

    public void setHROkno(int HROkno) {
        this.HROkno = HROkno;
    }

    public boolean isPrumJed() {
        return prumJed;
    }

    public void setPrumJed(boolean prumJed) {
        this.prumJed = prumJed;
    }

    public int getPrumJedOkno() {
        return prumJedOkno;
    }

    public void setPrumJedOkno(int prumJedOkno) {
        this.prumJedOkno = prumJedOkno;
    }

    public boolean isPrumVaz() {
        return prumVaz;
    }

    public void setPrumVaz(boolean prumVaz) {
        this.prumVaz = prumVaz;
    }

    public int getPrumVazOkno() {
        return prumVazOkno;
    }

    public void setPrumVazOkno(int prumVazOkno) {
        this.prumVazOkno = prumVazOkno;
    }

    public boolean isPrumExp() {
        return prumExp;
    }

    public void setPrumExp(boolean prumExp) {
        this.prumExp = prumExp;
    }

    public int getPrumExpOkno() {
        return prumExpOkno;
    }

    public void setPrumExpOkno(int prumExpOkno) {
        this.prumExpOkno = prumExpOkno;
    }

    public boolean isPrumTri() {
        return prumTri;
    }

    public void setPrumTri(boolean prumTri) {
        this.prumTri = prumTri;
    }

    public int getPrumTriOkno() {
        return prumTriOkno;
    }

    public void setPrumTriOkno(int prumTriOkno) {
        this.prumTriOkno = prumTriOkno;
    }

    public boolean isRSI() {
        return RSI;
    }

    public void setRSI(boolean RSI) {
        this.RSI = RSI;
    }

    public int getRSIOkno() {
        return RSIOkno;
    }

    public void setRSIOkno(int RSIOkno) {
        this.RSIOkno = RSIOkno;
    }

    public boolean isMACD() {
        return MACD;
    }

    public void setMACD(boolean MACD) {
        this.MACD = MACD;
    }

    public int getMACDOknoLOW() {
        return MACDOknoLOW;
    }

    public void setMACDOknoLOW(int MACDOknoLOW) {
        this.MACDOknoLOW = MACDOknoLOW;
    }

    public int getMACDOknoHIGH() {
        return MACDOknoHIGH;
    }

    public void setMACDOknoHIGH(int MACDOknoHIGH) {
        this.MACDOknoHIGH = MACDOknoHIGH;
    }

    public int getMACDOknoSignal() {
        return MACDOknoSignal;
    }

    public void setMACDOknoSignal(int MACDOknoSignal) {
        this.MACDOknoSignal = MACDOknoSignal;
    }

    public boolean isCCI() {
        return CCI;
    }

    public void setCCI(boolean CCI) {
        this.CCI = CCI;
    }

    public int getCCIOkno() {
        return CCIOkno;
    }

    public void setCCIOkno(int CCIOkno) {
        this.CCIOkno = CCIOkno;
    }

    public boolean isStochastic() {
        return stochastic;
    }

    public void setStochastic(boolean stochastic) {
        this.stochastic = stochastic;
    }

    public int getStochasticOkno() {
        return stochasticOkno;
    }

    public void setStochasticOkno(int stochasticOkno) {
        this.stochasticOkno = stochasticOkno;
    }

    public boolean isWilliams() {
        return williams;
    }

    public void setWilliams(boolean williams) {
        this.williams = williams;
    }

    public int getWilliamsOkno() {
        return williamsOkno;
    }

    public void setWilliamsOkno(int williamsOkno) {
        this.williamsOkno = williamsOkno;
    }

    public boolean isOscPrice() {
        return oscPrice;
    }

    public void setOscPrice(boolean oscPrice) {
        this.oscPrice = oscPrice;
    }

    public int getOscPriceS() {
        return oscPriceS;
    }

    public void setOscPriceS(int oscPriceS) {
        this.oscPriceS = oscPriceS;
    }

    public int getOscPriceL() {
        return oscPriceL;
    }

    public void setOscPriceL(int oscPriceL) {
        this.oscPriceL = oscPriceL;
    }

}
