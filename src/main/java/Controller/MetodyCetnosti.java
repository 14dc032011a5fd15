/*
 * Runs frequency analysis of buy signals for one stock and stores the result as a table on the
 * Akcie object. For each tested window setting, `MetodyAnalyz` recomputes the indicator, and every
 * day in the odId..doId range that the indicator marks as a buy gets a `Cetnost` record. The
 * record holds whether the open price 1..N days after the buy beat the next day's open. All
 * records are then grouped per setting and per day into success averages and stored as a `Sila`,
 * which replaces any earlier table of the same type. `analyzujCetnost` is the entry point. It
 * chooses the one-parameter, price-pair or MACD routine by analysis type.
 */
package Controller;

import Model.Akcie;
import Model.Analyze.TypAnalyzy;
import Model.Cetnost;
import Model.Mereni;
import Model.Sila;

import java.util.ArrayList;

/**
 * Metody analýzy četnosti ukládají data do třídy Akcie
 */
public class MetodyCetnosti {

    /**
     * Single shared instance, created on the first `getInstance` call and returned on every later
     * call.
     */
    private static MetodyCetnosti instance;

    private MetodyCetnosti() {
    }

    public static MetodyCetnosti getInstance() {
        if (instance == null) {
            instance = new MetodyCetnosti();
        }
        return instance;
    }
    
    

    /**
     * `resetCetnost` is called before the type is checked, so it also runs for types with no
     * branch here, which then get no table.
     */
    public void analyzujCetnost(TypAnalyzy typ, Akcie a, Double[] parametry, int odId, int doId) {
        a.resetCetnost();
        switch (typ) {
            case FormHR:
            case PrumJed:
            case PrumVaz:
            case PrumExp:
            case PrumTri:
            case OscRSI:
            case OscCCI:
            case OscStochastic:
            case OscWilliams:
                analyzujCetnostPro1Parametr(a, parametry, typ, odId, doId);
                break;
            case OscMACD:
                analyzujCetnostMACD(a, parametry, typ, odId, doId);
                break;
            case OscPrice:
                analyzujCetnostPrice(a, parametry, typ, odId, doId);
                break;
            default:
                break;
        }
    }

    /**
     * Tests windows 1 to `parametry[0]`. For each window it reruns the analysis and records buys.
     * It then builds a square table: the first index is the window, the second index is the number
     * of days after the buy, and index 0 on either side holds labels.
     */
    private void analyzujCetnostPro1Parametr(Akcie a, Double[] parametry, TypAnalyzy typ, int odId, int doId) {
        int oknoOd = 1;
        int oknoDo = parametry[0].intValue();
        for (int i = oknoOd; i <= oknoDo; i++) {
            // `FormHR` tests only odd windows, and it also passes `parametry[1]` and
            // `parametry[2]` to the analysis.
            if (typ == TypAnalyzy.FormHR) {
                if (i % 2 == 0) {
                    continue; //liche cisla!
                }
                try {
                    MetodyAnalyz.getInstance().analyzuj(typ, a, new Double[]{(double) i, parametry[1], parametry[2]});
                } catch (RuntimeException ex) {
                    continue;
                }
            } else {
                MetodyAnalyz.getInstance().analyzuj(typ, a, new Double[]{(double) i});
            }

            // The loop ends at `doId` inclusive or at the second-to-last day, whichever comes
            // first.
            for (int j = odId; j < a.getData().size() - 1 && doId >= j; j++) {  //-1 protože u dnešního dne nemuže nastat nákup! (zítřejší data jsou neznámá)
                if (isNakup(typ, a.getData().get(j), false)) {
                    //je nákup

                    /*
                     Vložení četnosti k nákupu
                     */
                    ArrayList<Integer> okno = new ArrayList<>();
                    // One-element window key; the aggregation below reads it back with
                    // `getOkno().get(0)`.
                    okno.add(i);

                    /*
                     Nákupní částka: otevírací cena následujícího dne
                     */
                    double nakupCash = a.getData().get(j + 1).getOpen();

                    // A zero buy price stores no record for that day, so the day adds nothing to
                    // the counts.
                    if (nakupCash != 0) {   //dělení nulou
                        ArrayList<Integer> den = new ArrayList<>();
                        ArrayList<Double> prirustek = new ArrayList<>();

                        // Day d compares the open of day j+1+d with the buy price. Example: with
                        // `oknoDo` 3, a buy at day 10 and 20 days of data, days 1 to 3 compare the
                        // opens of days 12, 13 and 14 with day 11. Days that lie past the data are
                        // left out.
                        for (int k = 2; k <= oknoDo + 1; k++) {
                            if (a.getData().size() > j + k) { //máme data!
                                den.add(k - 1);
                                double uspech = (a.getData().get(j + k).getOpen() > nakupCash) ? 1 : 0;
                                prirustek.add(uspech);
                            }
                        }
                        // Records from every window pile up on the same day object, so one day can
                        // hold several `Cetnost` entries, one per window that signalled.
                        a.getData().get(j).getCetnost().add(new Cetnost(true, false, okno, den, prirustek));
                    }
                }
            }
        }
        //stáhnout údaje do tabulky
        int[] countComplete = new int[oknoDo + 1];
        // Size `oknoDo`+1 so that windows and days can be used directly as indexes, keeping index
        // 0 free for labels.
        double[][] sumP = new double[oknoDo + 1][oknoDo + 1];
        int[][] count = new int[oknoDo + 1][oknoDo + 1];
        // Unlike the buy loop, this range includes the last day, and it sums the records of every
        // window stored on each day.
        for (int j = odId; j < a.getData().size() && doId >= j; j++) {
            for (int k = 0; k < a.getData().get(j).getCetnost().size(); k++) {
                int okno = a.getData().get(j).getCetnost().get(k).getOkno().get(0);
                for (int l = 0; l < a.getData().get(j).getCetnost().get(k).getDen().size(); l++) {
                    int den = a.getData().get(j).getCetnost().get(k).getDen().get(l);
                    count[okno][den]++;
                    sumP[okno][den] += a.getData().get(j).getCetnost().get(k).getPrirustek().get(l); //pripocitani
                    // `countComplete` holds the total number of day samples per window, across all
                    // days after the buy.
                    countComplete[okno]++;
                }
            }
        }
        //přidat hlavicky
        for (int i = 0; i < count.length; i++) {  //sloupecek
            for (int j = 0; j < count[0].length; j++) {  //radky
                // Row 0 gets day numbers and column 0 gets window sizes; cell [0][0] stays 0.
                // Every other cell becomes the share of samples where the price rose, or 0 if
                // there were no samples.
                if (i == 0) { //prvním sloupeček popisek
                    sumP[i][j] = j;
                } else if (j == 0) { //prvním sloupeček popisek!
                    sumP[i][j] = i;
                } else {
                    sumP[i][j] = (count[i][j] == 0) ? 0 : sumP[i][j] / count[i][j];
                }
            }
        }
        //vlozime do dat cetnosti
        if (a.getTabCetnosti() == null) {
            a.setTabCetnosti(new ArrayList<Sila>());
        }
        // Only the first earlier table of the same type is removed before the new one is added.
        for (int i = 0; i < a.getTabCetnosti().size(); i++) {
            if (a.getTabCetnosti().get(i).getTyp() == typ) {
                a.getTabCetnosti().remove(i);
                break;
            }
        }
        a.getTabCetnosti().add(new Sila(typ, a.getNazev(), sumP, countComplete));
    }

    /**
     * Tests every pair of windows l < h up to `parametry[0]`. Each pair gets its own table row,
     * labelled in columns 0 and 1, and day d is stored in column d+1.
     */
    private void analyzujCetnostPrice(Akcie a, Double[] parametry, TypAnalyzy typ, int odId, int doId) {
        int oknoDoH = parametry[0].intValue();
        for (int l = 1; l < oknoDoH; l++) {
            for (int h = l + 1; h <= oknoDoH; h++) {
                // The analysis receives the pair as two parameters, and the record's window key
                // holds both values in the same order.
                MetodyAnalyz.getInstance().analyzuj(typ, a, new Double[]{(double) l, (double) h});
                for (int j = odId; j < a.getData().size() - 1 && doId >= j; j++) {  //-1 protože u dnešního dne nemuže nastat nákup! (zítřejší data jsou neznámá)
                    if (isNakup(typ, a.getData().get(j), false)) {
                        //je nákup

                        /*
                         Vložení četnosti k nákupu
                         */
                        ArrayList<Integer> okno = new ArrayList<>();
                        okno.add(l);
                        okno.add(h);

                        /*
                         Nákupní částka: otevírací cena následujícího dne
                         */
                        double nakupCash = a.getData().get(j + 1).getOpen();

                        if (nakupCash != 0) {   //dělení nulou
                            ArrayList<Integer> den = new ArrayList<>();
                            ArrayList<Double> prirustek = new ArrayList<>();

                            for (int k = 2; k <= oknoDoH + 1; k++) {
                                if (a.getData().size() > j + k) { //máme data!
                                    den.add(k - 1);
                                    double uspech = (a.getData().get(j + k).getOpen() > nakupCash) ? 1 : 0;
                                    prirustek.add(uspech);
                                }
                            }
                            a.getData().get(j).getCetnost().add(new Cetnost(true, false, okno, den, prirustek));
                        }
                    }
                }

            }
        }

        //nejdříve spočítat x dimenzi
        int rozmerX = Mathematics.getInstance().cetnostniFaktorial(oknoDoH) + 1;

        //stáhnout údaje do tabulky
        int[] countComplete = new int[rozmerX];
        // Example: with `oknoDoH` 4, `cetnostniFaktorial` gives 3+2+1 = 6 pairs, so there are 7
        // rows including the header. There are 6 columns: two labels and days 1 to 4.
        double[][] sumP = new double[rozmerX][oknoDoH + 2];
        int[][] count = new int[rozmerX][oknoDoH + 2];

        //vyplnění hlavičky
        int lowTmp = 1, highTmp = 2;
        // Labels follow the analysis order. With `oknoDoH` 4, the rows are (1,2), (1,3), (1,4),
        // (2,3), (2,4), (3,4). When high passes `oknoDoH`, low moves up and high restarts at
        // low+1.
        for (int i = 1; i < sumP.length; i++) { //pozor 1 začíná kvůli nadpisu!
            sumP[i][0] = lowTmp;
            sumP[i][1] = highTmp;
            if (++highTmp > oknoDoH) {
                lowTmp++;
                highTmp = lowTmp + 1;
            }
        }

        //naplnění sum a rozdělení
        for (int j = odId; j < a.getData().size() && doId >= j; j++) {
            for (int k = 0; k < a.getData().get(j).getCetnost().size(); k++) {
                int oknoL = a.getData().get(j).getCetnost().get(k).getOkno().get(0);
                int oknoH = a.getData().get(j).getCetnost().get(k).getOkno().get(1);

                //nalezení řádky
                int radek = 0;
                // Linear search for the label row. Row 0's labels are 0, and stored windows start
                // at 1, so the header row is never matched.
                for (int i = 0; i < sumP.length; i++) {
                    if (sumP[i][0] == oknoL && sumP[i][1] == oknoH) {
                        radek = i;
                        break;
                    }
                }

                for (int l = 0; l < a.getData().get(j).getCetnost().get(k).getDen().size(); l++) {
                    int den = a.getData().get(j).getCetnost().get(k).getDen().get(l);
                    count[radek][den + 1]++; //+1 kvůli sloupcům s velikostmi oken
                    sumP[radek][den + 1] += a.getData().get(j).getCetnost().get(k).getPrirustek().get(l); //pripocitani
                    countComplete[radek]++;
                }
            }
        }
        for (int i = 0; i < count.length; i++) {  //sloupecek
            for (int j = 0; j < count[0].length; j++) {  //radky
                // Columns 0 and 1 keep their pair labels. Row 0 gets day numbers from column 2 on,
                // and its first two cells stay 0.
                if (i == 0) { //prvním sloupeček popisek
                    if (j > 1) {
                        sumP[i][j] = j - 1;
                    }
                } else { //prvním sloupeček popisek!
                    if (j > 1) {
                        sumP[i][j] = (count[i][j] == 0) ? 0 : sumP[i][j] / count[i][j];
                    }
                }
            }
        }
        
        //vlozime do dat cetnosti
        if (a.getTabCetnosti() == null) {
            a.setTabCetnosti(new ArrayList<Sila>());
        }
        for (int i = 0; i < a.getTabCetnosti().size(); i++) {
            if (a.getTabCetnosti().get(i).getTyp() == typ) {
                a.getTabCetnosti().remove(i);
                break;
            }
        }
        a.getTabCetnosti().add(new Sila(typ, a.getNazev(), sumP, countComplete));
    }

    /**
     * Tests every combination of short window, long window and signal length. Labels go in columns
     * 0 to 2, and day d goes in column d+2.
     */
    private void analyzujCetnostMACD(Akcie a, Double[] parametry, TypAnalyzy typ, int odId, int doId) {
        int oknoDoH = parametry[0].intValue();
        int oknoDoL = parametry[1].intValue();
        int oknoDoSignal = parametry[2].intValue();
        // Every combination of l < h and s is analysed. Days after a buy are counted up to oknoDoH.
        for (int l = 1; l <= oknoDoL; l++) {
            for (int h = l + 1; h <= oknoDoH; h++) {
                for (int s = 2; s <= oknoDoSignal; s++) {
                    MetodyAnalyz.getInstance().analyzuj(typ, a, new Double[]{(double) l, (double) h, (double) s});
                    for (int j = odId; j < a.getData().size() - 1 && doId >= j; j++) {  //-1 protože u dnešního dne nemuže nastat nákup! (zítřejší data jsou neznámá)
                        if (isNakup(typ, a.getData().get(j), false)) {
                            //je nákup

                            /*
                             Vložení četnosti k nákupu
                             */
                            ArrayList<Integer> okno = new ArrayList<>();
                            okno.add(l);
                            okno.add(h);
                            okno.add(s);

                            /*
                             Nákupní částka: otevírací cena následujícího dne
                             */
                            double nakupCash = a.getData().get(j + 1).getOpen();

                            if (nakupCash != 0) {   //dělení nulou
                                ArrayList<Integer> den = new ArrayList<>();
                                ArrayList<Double> prirustek = new ArrayList<>();

                                for (int k = 2; k <= oknoDoH + 1; k++) {
                                    if (a.getData().size() > j + k) { //máme data!
                                        den.add(k - 1);
                                        double uspech = (a.getData().get(j + k).getOpen() > nakupCash) ? 1 : 0;
                                        prirustek.add(uspech);
                                    }
                                }
                                a.getData().get(j).getCetnost().add(new Cetnost(true, false, okno, den, prirustek));
                            }
                        }
                    }
                }
            }
        }

        // Each pair low < high up to oknoDoH gets one row per signal from 2 to oknoDoH, or to
        // oknoDoSignal when that is larger. Example: oknoDoH 3 and oknoDoSignal 2 give 3 pairs
        // and 2 signals, so 6 rows plus a header. Columns 0 to 2 hold the labels, and days start
        // at column 3.
        int oknoDoSignalTabulky = Math.max(oknoDoH, oknoDoSignal);
        // The table lists all pairs up to `oknoDoH`, even where low exceeds `oknoDoL`. Those rows,
        // and rows with a signal above `oknoDoSignal`, are never analysed and stay 0.
        double[][] sumP = new double[Mathematics.getInstance().cetnostniFaktorial(oknoDoH) * (oknoDoSignalTabulky - 1) + 1][oknoDoH + 3];
        int[][] count = new int[Mathematics.getInstance().cetnostniFaktorial(oknoDoH) * (oknoDoSignalTabulky - 1) + 1][oknoDoH + 3];
        int[] countComplete = new int[Mathematics.getInstance().cetnostniFaktorial(oknoDoH) * (oknoDoSignalTabulky - 1) + 1];

        //vyplnění hlavičky
        int lowTmp = 1, highTmp = 2;

        // The signal label cycles from 2 to `oknoDoSignalTabulky`. After each full cycle, the pair
        // advances the same way as in the price table: (1,2,2), (1,2,3), … then (1,3,2).
        for (int i = 1, j = 2; i < sumP.length; i++) { //pozor 1 začíná kvůli nadpisu!, j je hodnota signálu v hlavičce
            sumP[i][0] = lowTmp;
            sumP[i][1] = highTmp;
            sumP[i][2] = j;

            j++;
            if (j > oknoDoSignalTabulky) {
                if (++highTmp > oknoDoH) {
                    lowTmp++;
                    highTmp = lowTmp + 1;
                }
                j = 2;
            }
        }

        //naplnění sum a rozdělení
        for (int j = odId; j < a.getData().size() && doId >= j; j++) {
            for (int k = 0; k < a.getData().get(j).getCetnost().size(); k++) {
                int oknoL = a.getData().get(j).getCetnost().get(k).getOkno().get(0);
                int oknoH = a.getData().get(j).getCetnost().get(k).getOkno().get(1);
                int oknoS = a.getData().get(j).getCetnost().get(k).getOkno().get(2);

                //nalezení řádky
                int radek = 0;
                for (int i = 0; i < sumP.length; i++) {
                    // Matches on all three labels. A record whose combination has no label row
                    // would fall back to row 0.
                    if (sumP[i][0] == oknoL && sumP[i][1] == oknoH && sumP[i][2] == oknoS) {
                        radek = i;
                        break;
                    }
                }

                for (int l = 0; l < a.getData().get(j).getCetnost().get(k).getDen().size(); l++) {
                    int den = a.getData().get(j).getCetnost().get(k).getDen().get(l);
                    count[radek][den + 2]++; //+2 kvůli sloupcům s velikostmi oken a signálu
                    sumP[radek][den + 2] += a.getData().get(j).getCetnost().get(k).getPrirustek().get(l); //pripocitani
                    countComplete[radek]++;
                }
            }
        }
        for (int i = 0; i < count.length; i++) {  //sloupecek
            for (int j = 0; j < count[0].length; j++) {  //radky
                // Row 0 gets day numbers from column 3 on, while the three label columns keep
                // their values.
                if (i == 0) { //prvním sloupeček popisek
                    if (j > 2) {
                        sumP[i][j] = j - 2;
                    }
                } else { //prvním sloupeček popisek!
                    if (j > 2) {
                        sumP[i][j] = (count[i][j] == 0) ? 0 : sumP[i][j] / count[i][j];
                    }
                }
            }
        }

        //vlozime do dat cetnosti
        if (a.getTabCetnosti() == null) {
            a.setTabCetnosti(new ArrayList<Sila>());
        }
        for (int i = 0; i < a.getTabCetnosti().size(); i++) {
            if (a.getTabCetnosti().get(i).getTyp() == typ) {
                a.getTabCetnosti().remove(i);
                break;
            }
        }

        a.getTabCetnosti().add(new Sila(typ, a.getNazev(), sumP, countComplete));
    }

    /**
     * Vrátí true pokud je v metodě nákup
     */
    public boolean isNakup(TypAnalyzy typ, Mereni m, boolean sim) {
        // Reads the measurement's result for the given analysis type. A missing result counts as
        // no buy.
        switch (typ) {
            case FormHR:
                // A head-and-shoulders buy counts only when its quality string equals "Potvrzena".
                return (m.getFormHR() != null && m.getFormHR().isNakup() && m.getFormHR().getKvalita().equals("Potvrzena"));
            case PrumJed:
                return (m.getPrumerJed() != null && m.getPrumerJed().isNakup());
            case PrumVaz:
                return (m.getPrumerVaz() != null && m.getPrumerVaz().isNakup());
            case PrumExp:
                return (m.getPrumerExp() != null && m.getPrumerExp().isNakup());
            case PrumTri:
                return (m.getPrumerTri() != null && m.getPrumerTri().isNakup());
            case OscRSI:
                return (m.getOscRSI() != null && m.getOscRSI().isNakup());
            case OscCCI:
                return (m.getOscCCI() != null && m.getOscCCI().isNakup());
            case OscStochastic:
                return (m.getOscStochastic() != null && m.getOscStochastic().isNakup());
            case OscWilliams:
                return (m.getOscWilliams() != null && m.getOscWilliams().isNakup());
            case OscMACD:
                return (m.getOscMACD() != null && m.getOscMACD().isNakup());
            case OscPrice:
                return (m.getOscPrice() != null && m.getOscPrice().isNakup());
            default:
                return false;
        }
    }
}
