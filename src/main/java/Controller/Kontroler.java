/*
 * Loads price series from CSV files, runs the technical analyses and frequency (Cetnost) tables on
 * them through the MetodyAnalyz, MetodyCetnosti and PraceSeSoubory singletons, and trains or
 * simulates a neural Net on indicator inputs. The akcie list is filled only by init, so init must
 * run before any method that takes a series index. Each day's Cetnost list works as scratch space:
 * the analyses fill it for one analysis type, and it is cleared before the next type. The settings
 * loaded in the constructor supply the weights for the combined daily forecast. The AI list is
 * reloaded from disk after each successful save.
 */
package Controller;

import Controller.AI.AISettings;
import Controller.AI.Net;

import GUI.MainFrame;

import Model.AIInputData;
import Model.Akcie;
import Model.Analyze.TypAnalyzy;
import Model.Cetnost;
import Model.Mereni;
import Model.Nastaveni;
import Model.Sila;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTextArea;

public class Kontroler
{
    /**
     * Main frame; it is used only by LearnSimulate, to show learning progress in a window title.
     */
    private MainFrame mf;

    /**
     * Null until init runs. Every id or index parameter in this class is a position in this list,
     * so positions follow the order in which getNazvyAkcii listed the files.
     */
    private ArrayList<Akcie> akcie;
    
    /**
     * Nets read from disk by aktualizaceAI. saveAI refreshes this list, but deleteAI does not.
     */
    private ArrayList<Net> AI;
    /**
     * Net that is being worked on. vytvorAI sets it and a successful deleteAI clears it;
     * LearnSimulate, saveAI and deleteAI dereference it.
     */
    private Net aktualni;
    /**
     * These four lists are recreated by each LearnSimulate call. In learn mode only AIProgress
     * gets entries (one learn index per day fed). In simulate mode all four get one entry per day
     * fed, so they stay aligned by position.
     */
    private ArrayList<Double> AIProgress;
    private ArrayList<Double> AIProgressDay;
    private ArrayList<Double> AIProgressTarget;
    private ArrayList<Double> AIProgressTargetDay;
    
    /**
     * getArray supplies the weights for vytvorDenniPredikci. Weight k applies to row k of its
     * per-analysis table.
     */
    private Nastaveni nastaveni;

    /**
     * Only the settings are read here. The series and the nets are loaded later by init.
     */
    public Kontroler(MainFrame mf)
    {
        //Inicializace proměnných
        this.mf = mf;
        nastaveni = PraceSeSoubory.getInstance().nactiNastaveni("./data/settings.data");
    }

    /**
     * Reloads the net list first. For each CSV file, it then reads both the measurement rows and a
     * currency string from the same file. The frequency table is passed as null and is loaded
     * lazily by vytvorDenniPredikci. The title shows truncated progress: with 4 files, the second
     * file shows (int)(100.0*2/4) = 50%.
     */
    public void init(JFrame progress)
    {
        //ai
        aktualizaceAI();
        
        akcie = new ArrayList<Akcie>();
        // Returns null when the directory is missing. In that case akcie stays an empty list
        // rather than null.
        String[] name = getNazvyAkcii();
        if(name != null)
        {
            for(int i = 0; i < name.length; i++)
            {
                progress.setTitle("Probhá načítání (" + (int)(100.0 * (i + 1) / name.length) + "%)");
                ArrayList<Mereni> vstupniData = PraceSeSoubory.getInstance().nactiSoubor("./data/akcie/" + name[i] + ".csv");
                String mena = PraceSeSoubory.getInstance().nactiMenuZeSouboru("./data/akcie/" + name[i] + ".csv");
                akcie.add(new Akcie(name[i], vstupniData, null, mena));
            }
        }
    }
    
    /**
     * Lists every entry of ./data/akcie, not only CSV files. The order comes from File.listFiles,
     * which does not promise any ordering, and that order decides every series index used
     * elsewhere. Returns null when the directory does not exist.
     */
    public String[] getNazvyAkcii()
    {
        File adresar = new File("./data/akcie");
        if(adresar.exists())
        {
            File[] s = adresar.listFiles();
            String[] nazvy = new String[s.length];
            for(int i = 0; i < nazvy.length; i++)
            {
                // replace removes every ".csv" in the name, so "ABC.csv" becomes "ABC".
                nazvy[i] = s[i].getName().replace(".csv", "");
            }
            return nazvy;
        }
        return null;
    }

    public void updateData(boolean all, JTextArea area)
    {
        // The area is passed through so the file layer can write its progress output there.
        PraceSeSoubory.getInstance().update(all, area);
    }

    /**
     * Builds one row per series. Column 0 holds the weighted combined forecast, and columns 1
     * onward hold one cell per analysis row in tmp. Each cell reads "percent% - day", where day is
     * the 1-based day of the best value within odDni..doDni. Rows for series that lack this exact
     * date, or that have an empty table, stay null.
     */
    public String[][] vytvorDenniPredikci(Date datum, int odDni, int doDni, JFrame progress)
    {
        String[][] data = new String[akcie.size()][TypAnalyzy.values().length + 1];

        double[] vahy = nastaveni.getArray();
        
        for(int i = 0; i < akcie.size(); i++)
        {
            // The table is read from ./data/cetnosti/<name>.data only when it is still null.
            // VypoctiCetnost sets it back to null, which forces a reload here.
            if(akcie.get(i).getTabCetnosti() == null)
            {
                akcie.get(i).setTabCetnosti(PraceSeSoubory.getInstance().nactiSilu("./data/cetnosti/" + akcie.get(i).getNazev() + ".data"));
            }

            // Requires an exact date match, unlike the nearest-date lookup that VypoctiCetnost
            // uses.
            int idDne = najdiDatum(akcie.get(i), datum);

            // The series name is printed to stdout and its output row is left as nulls.
            if(idDne == -1 || akcie.get(i).getTabCetnosti().isEmpty())
            {
                System.out.println(akcie.get(i).getNazev());
                continue;
            }

            // One row per analysis type. The column count is the width of the first stored table
            // minus one leading column, which is the number of day columns in a one-parameter
            // table.
            double[][] tmp = new double[TypAnalyzy.values().length][akcie.get(i).getTabCetnosti().get(0).getTab()[0].length - 1];
            // A single parameter makes vypoctiCetnostAkcieVDen try the windows 1..doDni.
            Double[] parametry = {doDni + 0.0};
            
            // Each call adds into the row named by cisloAnalyzy. The row numbers 0..10 are fixed
            // here and do not depend on enum order. They must line up with the indexes of the
            // weights in vahy.
            TypAnalyzy typ = TypAnalyzy.PrumJed;
            tmp = vypoctiRadekCetnostiAkcieVDen(tmp, i, typ, 0, idDne, parametry);
            
            typ = TypAnalyzy.PrumVaz;
            tmp = vypoctiRadekCetnostiAkcieVDen(tmp, i, typ, 1, idDne, parametry);
            
            typ = TypAnalyzy.PrumExp;
            tmp = vypoctiRadekCetnostiAkcieVDen(tmp, i, typ, 2, idDne, parametry);
            
            typ = TypAnalyzy.PrumTri;
            tmp = vypoctiRadekCetnostiAkcieVDen(tmp, i, typ, 3, idDne, parametry);
            
            typ = TypAnalyzy.OscRSI;
            tmp = vypoctiRadekCetnostiAkcieVDen(tmp, i, typ, 6, idDne, parametry);
            
            typ = TypAnalyzy.OscCCI;
            tmp = vypoctiRadekCetnostiAkcieVDen(tmp, i, typ, 7, idDne, parametry);
            
            typ = TypAnalyzy.OscStochastic;
            tmp = vypoctiRadekCetnostiAkcieVDen(tmp, i, typ, 9, idDne, parametry);
            
            typ = TypAnalyzy.OscWilliams;
            tmp = vypoctiRadekCetnostiAkcieVDen(tmp, i, typ, 10, idDne, parametry);

            // For FormHR only the window reaches the table lookup, and the windows tried are
            // 2..doDni. The 0.85 is passed on to analyzujDen.
            parametry = new Double[]{(double)doDni, 0.85};
            typ = TypAnalyzy.FormHR;
            tmp = vypoctiRadekCetnostiAkcieVDen(tmp, i, typ, 4, idDne, parametry);

            // Short windows run 1..doDni-1, and each pairs with long windows from short+1 to
            // doDni.
            parametry = new Double[]{(double)doDni, (double)doDni - 1};
            typ = TypAnalyzy.OscPrice;
            tmp = vypoctiRadekCetnostiAkcieVDen(tmp, i, typ, 5, idDne, parametry);

            // The MACD loops start and end at the same values, so exactly one combination is
            // evaluated.
            parametry = new Double[]{26.0, 12.0, 9.0};
            typ = TypAnalyzy.OscMACD;
            tmp = vypoctiRadekCetnostiAkcieVDen(tmp, i, typ, 8, idDne, parametry);

            // Runs only after all eleven analyses of this series have been evaluated for the day.
            akcie.get(i).reset(null);

            // For each analysis row, the scan covers days odDni..doDni, 1-based, and keeps the
            // first highest value. Example: odDni=2 and doDni=5 scan k=1..4. A best value of
            // 0.12345 at k=2 becomes (int)1234.5/100.0 and prints as "12.34% - 3". An exact 0
            // prints "-".
            for(int j = 0; j < tmp.length; j++)
            {
                double max = -Double.MAX_VALUE;
                int day = 0;
                for(int k = odDni - 1; k < tmp[j].length && k < doDni; k++)
                {
                    if(tmp[j][k] > max)
                    {
                        max = tmp[j][k];
                        day = k + 1;
                    }
                }
                if(max == 0)
                    data[i][j + 1] = "-";
                else
                    data[i][j + 1] = ((int)(max * 10000)) / 100.0 + "% - " + day;
            }
            
            // For each day, the weighted sum over all rows is divided by the total weight of the
            // rows that are non-zero. Example: rows 0.6 (weight 1) and 0.4 (weight 2), with all
            // other rows zero, give 1.4/3 ≈ 0.467. The result overwrites row 0, whose text has
            // already been written. When every row is zero, 0/0 gives NaN, which never becomes the
            // max.
            double max = -Double.MAX_VALUE;
            int day = 0;
            for(int j = odDni - 1; j < tmp[0].length && j < doDni; j++)
            {
                //vážený průměr
                int poc = 0;
                double sum = 0;
                for(int k = 0; k < tmp.length; k++)
                {
                    sum += tmp[k][j] * vahy[k];
                    if(tmp[k][j] != 0)
                        poc += vahy[k];
                }

                tmp[0][j] = sum;
                tmp[0][j] /= poc;
                if(tmp[0][j] > max)
                {
                    max = tmp[0][j];
                    day = j + 1;
                }
            }
            // When no day qualifies, the cell reads "0.0% - 0".
            if(max == -Double.MAX_VALUE)
                max = 0;
            data[i][0] = ((int)(max * 10000)) / 100.0 + "% - " + day;

            progress.setTitle("Denní analýza (" + (int)(100.0 * (i + 1) / akcie.size()) + "%)");
        }

        return data;
    }

    /**
     * Runs FormHR twice on the same series, with the third parameter 1.0 and then 0.0. When
     * doSouboru is set, getData() is exported right after each run, so each CSV holds the state
     * produced by its own run. The series is left with the result of the second run.
     */
    public void hlavaRamenaNajdiFormace(int id, int velikostOkna, double minVelR, boolean doSouboru)
    {
        MetodyAnalyz.getInstance().analyzuj(TypAnalyzy.FormHR, akcie.get(id), new Double[]{(double)velikostOkna, minVelR, 1.0});
        if(doSouboru)
            PraceSeSoubory.getInstance().vytvorCSV(akcie.get(id).getData(), "out_" + akcie.get(id).getNazev() + "_HRold_velOkna" + velikostOkna + "_R" + minVelR);
        
        MetodyAnalyz.getInstance().analyzuj(TypAnalyzy.FormHR, akcie.get(id), new Double[]{(double)velikostOkna, minVelR, 0.0});
        if(doSouboru)
            PraceSeSoubory.getInstance().vytvorCSV(akcie.get(id).getData(), "out_" + akcie.get(id).getNazev() + "_HRnew_velOkna" + velikostOkna + "_R" + minVelR);
    }
    
    public void hlavaRamenavypoctiCetnost(Akcie a, int minOkenko, int maxOkenko, double minR, double maxR, double krokR)
    {
        // The file name encodes the ranges. For example, windows 5..20 and R 0.5..1.0 by 0.1 give
        // "out_X_HR-Cetnost_velOkna5-20_R0.5-1.0by0.1".
        MetodyAnalyz.getInstance().vypoctiCetnost(a, minOkenko, maxOkenko, minR, maxR, krokR, "out_" + a.getNazev() + "_HR-Cetnost_velOkna" + minOkenko + "-" + maxOkenko + "_R" + minR + "-" + maxR + "by" + krokR);
    }
    
    /**
     * This method and the similar ones below are thin wrappers. Each passes its windows as a
     * Double array in argument order, and id is a position in akcie.
     */
    public void prumerJednoduchyNajdiPrubeh(int id, int okno)
    {
        MetodyAnalyz.getInstance().analyzuj(TypAnalyzy.PrumJed, akcie.get(id), new Double[]{(double)okno});
    }
    
    public void prumerVazenyNajdiPrubeh(int id, int okno)
    {
        MetodyAnalyz.getInstance().analyzuj(TypAnalyzy.PrumVaz, akcie.get(id), new Double[]{(double)okno});
    }
    
    public void prumerExponencialniNajdiPrubeh(int id, int okno)
    {
        MetodyAnalyz.getInstance().analyzuj(TypAnalyzy.PrumExp, akcie.get(id), new Double[]{(double)okno});
    }
    
    public void prumerTriangularniNajdiPrubeh(int id, int okno)
    {
        MetodyAnalyz.getInstance().analyzuj(TypAnalyzy.PrumTri, akcie.get(id), new Double[]{(double)okno});
    }
    
    public void OscWilliams(int id, int okno)
    {
        MetodyAnalyz.getInstance().analyzuj(TypAnalyzy.OscWilliams, akcie.get(id), new Double[]{(double)okno});
    }
    
    public void OscStochastic(int id, int okno)
    {
        MetodyAnalyz.getInstance().analyzuj(TypAnalyzy.OscStochastic, akcie.get(id), new Double[]{(double)okno});
    }
    
    public void OscCCI(int id, int okno)
    {
        MetodyAnalyz.getInstance().analyzuj(TypAnalyzy.OscCCI, akcie.get(id), new Double[]{(double)okno});
    }
    
    public void OscRSI(int id, int okno)
    {
        MetodyAnalyz.getInstance().analyzuj(TypAnalyzy.OscRSI, akcie.get(id), new Double[]{(double)okno});
    }
    
    public void OscMACD(int id, int oknoS, int oknoL, int oknoSignal)
    {
        // The parameters are passed in argument order. spocitejPotrebneAnalyzy fills them with the
        // LOW, HIGH and Signal windows from the settings.
        MetodyAnalyz.getInstance().analyzuj(TypAnalyzy.OscMACD, akcie.get(id), new Double[]{(double)oknoS, (double)oknoL, (double)oknoSignal});
    }
    
    public void OscPrice(int id, int oknoS, int oknoL)
    {
        MetodyAnalyz.getInstance().analyzuj(TypAnalyzy.OscPrice, akcie.get(id), new Double[]{(double)oknoS, (double)oknoL});
    }
    
    /**
     * First builds the frequency tables between the nearest days to datumOd and datumDo. With
     * withSim it then simulates trading from the datumDo day to the end: for each day it gathers
     * the parameter combinations that signal a buy, averages their table rows weighted by count,
     * takes the best day column, and records a trade from the next open to the open that many days
     * later. Finally it saves the results and clears the series state.
     */
    public void VypoctiCetnost(int id, Double[] parametry, TypAnalyzy typ, boolean withSim, Date datumOd, Date datumDo)
    {
        // The number of leading parameter columns in each table row. FormHR stores only the
        // window, so its value is 1 even though two parameters are given.
        int pocParam = 0;
        //načti data cenných papíru a vytvoř cetnosti
        if(typ == TypAnalyzy.FormHR)
        {
            pocParam = 1;
            // The third parameter 0.0 matches the second run in hlavaRamenaNajdiFormace.
            MetodyCetnosti.getInstance().analyzujCetnost(typ, akcie.get(id), new Double[]{parametry[0], parametry[1], 0.0}, najdiNejblizsiDatum(akcie.get(id), datumOd), najdiNejblizsiDatum(akcie.get(id), datumDo));
            if(!withSim)
                return;
        }
        else
        {
            pocParam = parametry.length;
            MetodyCetnosti.getInstance().analyzujCetnost(typ, akcie.get(id), parametry, najdiNejblizsiDatum(akcie.get(id), datumOd), najdiNejblizsiDatum(akcie.get(id), datumDo));
            if(!withSim)
                return;
        }

        //resetuj data
        akcie.get(id).resetCetnost();
        //najdi index dne ve kterém začnu předpovídat
        int idDatum = najdiNejblizsiDatum(akcie.get(id), datumDo);

        // Reads the tables already attached to the series, so they must be loaded. Without a table
        // of this type, or when datumDo falls on the first day, nothing is simulated or saved.
        Sila s = najdiSilu(id, typ);
        if(s == null || idDatum == 0)
            return;
        
        ArrayList<String[]> vystup = new ArrayList<String[]>();
        //vyzkoušej všechny dny
        for(; idDatum < akcie.get(id).getData().size(); idDatum++)
        {
            if(idDatum <= 0)
                continue;

            //najdi cetnosti pro tento den
            if(typ == TypAnalyzy.FormHR)
            {
                // Odd windows 1, 3, 5… up to parametry[0] are tried, with the last argument set to
                // false. A RuntimeException is treated as too little history for that window, and
                // the window is skipped.
                for(int i = 1; i <= parametry[0]; i+=2)
                {
                    try
                    {
                        //naměřit data pro daný den
                        MetodyAnalyz.getInstance().analyzujDen(typ, akcie.get(id), new Double[]{(double)i, parametry[1]}, idDatum, false);
                    }
                    catch(java.lang.RuntimeException e)
                    {
                        //nemám dost dat
                        continue;
                    }
                    //ma se kupovat ?
                    if(MetodyCetnosti.getInstance().isNakup(typ, akcie.get(id).getData().get(idDatum), true))
                    {
                        //do tabulky den přidej o kolik clonku posunu stink
                        ArrayList<Integer> okna = new ArrayList<Integer>();
                        okna.add(i);

                        // The formation is cleared after it is recorded, so the next window's buy
                        // check on this day starts without it.
                        akcie.get(id).getData().get(idDatum).setFormHR(null);
                        akcie.get(id).getData().get(idDatum).getCetnost().add(new Cetnost(true, false, okna, null, null));
                    }
                }
            }
            else
            {
                vypoctiCetnostAkcieVDen(parametry, id, idDatum, typ);
            }

            if(akcie.get(id).getData().get(idDatum).getCetnost().isEmpty()) //pokud nelze vypočítat
                continue; //zkus další

            //pokud je to hlava rameny tak ke každé formaci napiš kolik dnů posunu hlava rameni
            double[] hodnoty = new double[s.getTab()[0].length - pocParam];
            int size = akcie.get(id).getData().get(idDatum).getCetnost().size();
            // Averages the table values of every signalled combination, weighted by that row's
            // count. Example: values 0.7 (count 10) and 0.4 (count 5) give (7+2)/15 = 0.6. A total
            // count of zero gives a neutral 0.5.
            for(int j = 0; j < hodnoty.length; j++)
            {
                // pro každý element napiš potenciál
                int pocetXVaha = 0;
                for(int i = 0; i < size; i++)
                {
                    Cetnost tmp = akcie.get(id).getData().get(idDatum).getCetnost().get(i);

                    //zjisti cetnost
                    Double[] paramTmp = new Double[]{tmp.getOkno().get(0) + 0.0};
                    // Uses the first 1, 2 or 3 windows of the combination, matching pocParam, as
                    // the header to look up.
                    if(pocParam > 1)
                        paramTmp = new Double[]{tmp.getOkno().get(0) + 0.0, tmp.getOkno().get(1) + 0.0};
                    
                    if(pocParam > 2)
                        paramTmp = new Double[]{tmp.getOkno().get(0) + 0.0, tmp.getOkno().get(1) + 0.0, tmp.getOkno().get(2) + 0.0};
                    
                    int radek = Mathematics.getInstance().najdiRadekTabulkyDleHlavicky(s.getTab(), paramTmp); // najdi si radek v tabulce
                    
                    hodnoty[j] += s.getTab()[radek][j + pocParam] * s.getPocet()[radek];
                    pocetXVaha += s.getPocet()[radek];
                }
                hodnoty[j] = (pocetXVaha == 0) ? 0.5 : hodnoty[j] / pocetXVaha;
            }

            //ted z potenciálů najdi nejvyšší
            int maxIndex = 0;
            // The comparison is strict, so on a tie the earliest day column wins.
            for(int i = 0; i < hodnoty.length; i++)
            {
                if(hodnoty[i] > hodnoty[maxIndex])
                    maxIndex = i;
            }
            
            // Skips days whose exit day, idDatum+1+(maxIndex+1), would fall past the end. Example:
            // with size 100, idDatum 96 and maxIndex 1, the test gives 99 >= 100, which is false,
            // so exit index 99 is used.
            if(idDatum + maxIndex + 2 >= akcie.get(id).getData().size())
                continue;

            //den - dnů do zisku - potencinál
            String[] polozka = new String[7];
            polozka[0] = akcie.get(id).getData().get(idDatum).getStringDatum();
            polozka[1] = (maxIndex+1) + "";
            polozka[2] = hodnoty[maxIndex] + "";
            polozka[3] = akcie.get(id).getData().get(idDatum + 1).getOpen()+"";
            polozka[4] = akcie.get(id).getData().get(idDatum + 1 + (maxIndex+1)).getOpen()+"";
            polozka[5] = (akcie.get(id).getData().get(idDatum + 1 + (maxIndex+1)).getOpen() - akcie.get(id).getData().get(idDatum + 1).getOpen()) + "";
            polozka[6] = ((akcie.get(id).getData().get(idDatum + 1 + (maxIndex+1)).getOpen() - akcie.get(id).getData().get(idDatum + 1).getOpen()) / akcie.get(id).getData().get(idDatum + 1).getOpen()) * 100 + "";
            vystup.add(polozka);
        }
        //uložit data
        PraceSeSoubory.getInstance().ulozAnalyzeSImulaci(akcie.get(id), typ, vystup, s);

        //resetuj data
        akcie.get(id).setTabCetnosti(null);
        akcie.get(id).resetCetnost();
        akcie.get(id).reset(typ);
    }
    
    /**
     * For each series, resets the strength data and builds the tables for all eleven analysis
     * types without simulation, then saves them. The parameter shapes match the ones
     * vytvorDenniPredikci uses to look up rows: a single max window, a short/long pair for
     * OscPrice, and the fixed 26/12/9 for MACD.
     */
    public void aktualizaceSil(Date datumOd, Date datumDo, int maxDni, double R, JFrame progress)
    {
        for(int i = 0; i < akcie.size(); i++)
        {
            akcie.get(i).resetSila();
            VypoctiCetnost(i, new Double[]{maxDni+0.0}, TypAnalyzy.PrumJed, false, datumOd, datumDo);
            VypoctiCetnost(i, new Double[]{maxDni+0.0}, TypAnalyzy.PrumVaz, false, datumOd, datumDo);
            VypoctiCetnost(i, new Double[]{maxDni+0.0}, TypAnalyzy.PrumExp, false, datumOd, datumDo);
            VypoctiCetnost(i, new Double[]{maxDni+0.0}, TypAnalyzy.PrumTri, false, datumOd, datumDo);
            VypoctiCetnost(i, new Double[]{maxDni+0.0}, TypAnalyzy.OscRSI, false, datumOd, datumDo);
            VypoctiCetnost(i, new Double[]{maxDni+0.0}, TypAnalyzy.OscCCI, false, datumOd, datumDo);
            VypoctiCetnost(i, new Double[]{maxDni+0.0}, TypAnalyzy.OscStochastic, false, datumOd, datumDo);
            VypoctiCetnost(i, new Double[]{maxDni+0.0}, TypAnalyzy.OscWilliams, false, datumOd, datumDo);
            VypoctiCetnost(i, new Double[]{maxDni+0.0, maxDni-1.0}, TypAnalyzy.OscPrice, false, datumOd, datumDo);
            VypoctiCetnost(i, new Double[]{26.0, 12.0, 9.0}, TypAnalyzy.OscMACD, false, datumOd, datumDo);
            VypoctiCetnost(i, new Double[]{maxDni+0.0, R}, TypAnalyzy.FormHR, false, datumOd, datumDo);
            PraceSeSoubory.getInstance().ulozSilu(akcie.get(i));
            progress.setTitle("Akt. tab. sil (" + (int)(100.0 * (i + 1) / akcie.size()) + "%)");
            akcie.get(i).reset(null);
            akcie.get(i).resetCetnost();
        }
    }

    /**
     * Linear scan for the first day where DateEquals returns 0. Returns -1 when there is none.
     */
    private int najdiDatum(Akcie a, Date datum)
    {
        for(int i = 0; i < a.getData().size(); i++)
        {
            if(Mathematics.getInstance().DateEquals(datum, a.getData().get(i).getDatum()) == 0)
                return i;
        }
        return -1;
    }

    /**
     * Returns the first index where DateEquals(datum, day) is zero or below. Otherwise it falls
     * back to the last index, which is -1 for an empty series.
     */
    private int najdiNejblizsiDatum(Akcie a, Date datum)
    {
        for(int i = 0; i < a.getData().size(); i++)
        {
            if(Mathematics.getInstance().DateEquals(datum, a.getData().get(i).getDatum()) <= 0)
                return i;
        }
        return a.getData().size() - 1;
    }

    /**
     * Returns the first attached table of the given type, or null if there is none. The table list
     * itself must not be null.
     */
    private Sila najdiSilu(int id, TypAnalyzy typ)
    {
        Sila s = null;
        for(int i = 0; i < akcie.get(id).getTabCetnosti().size(); i++)
        {
            if(akcie.get(id).getTabCetnosti().get(i).getTyp() == typ)
            {
                s = akcie.get(id).getTabCetnosti().get(i);
                break;
            }
        }
        return s;
    }

    /**
     * For one day, tries each parameter combination for the type with analyzujDen (last argument
     * true). For every combination that isNakup accepts, it appends a Cetnost holding its windows.
     * Multi-parameter types other than OscPrice and OscMACD add nothing.
     */
    private void vypoctiCetnostAkcieVDen(Double[] parametry, int id, int idDatum, TypAnalyzy typ)
    {
        //najdi cetnosti pro tento den
        if(typ == TypAnalyzy.FormHR)
        {
            // For example, parametry[0] = 5 tries windows 2, 3, 4 and 5. The R value stays fixed.
            for(int i = 2; i <= parametry[0]; i++)
            {
                //naměřit data pro daný den
                MetodyAnalyz.getInstance().analyzujDen(typ, akcie.get(id), new Double[]{(double)i, parametry[1]}, idDatum, true);

                //ma se kupovat ?
                if(MetodyCetnosti.getInstance().isNakup(typ, akcie.get(id).getData().get(idDatum), true))
                {
                    //do tabulky den přidej o kolik clonku posunu stink
                    ArrayList<Integer> okna = new ArrayList<Integer>();
                    okna.add(i);

                    akcie.get(id).getData().get(idDatum).getCetnost().add(new Cetnost(true, false, okna, null, null));
                }
            }
        }
        else
        {
            if(parametry.length == 1)
            {
                for(int i = 1; i <= parametry[0]; i++)
                {
                    //naměřit data pro daný den
                    MetodyAnalyz.getInstance().analyzujDen(typ, akcie.get(id), new Double[]{(double)i}, idDatum, true);

                    //ma se kupovat ?
                    if(MetodyCetnosti.getInstance().isNakup(typ, akcie.get(id).getData().get(idDatum), true))
                    {
                        //do tabulky den přidej o kolik clonku posunu stink
                        ArrayList<Integer> okna = new ArrayList<Integer>();
                        okna.add(i);

                        akcie.get(id).getData().get(idDatum).getCetnost().add(new Cetnost(true, false, okna, null, null));
                    }
                }
            }
            else if(typ == TypAnalyzy.OscPrice)
            {
                // Tries every pair where the short window is below the long one. With parameters
                // (5, 4) that is 4+3+2+1 = 10 pairs.
                for(int i = 1; i <= parametry[1]; i++)
                {
                    for(int j = i + 1; j <= parametry[0]; j++)
                    {
                        //naměřit data pro daný den
                        MetodyAnalyz.getInstance().analyzujDen(typ, akcie.get(id), new Double[]{(double)i, (double)j}, idDatum, true);

                        //ma se kupovat ?
                        if(MetodyCetnosti.getInstance().isNakup(typ, akcie.get(id).getData().get(idDatum), true))
                        {
                            //do tabulky den přidej o kolik clonku posunu stink
                            ArrayList<Integer> okna = new ArrayList<Integer>();
                            okna.add(i);
                            okna.add(j);

                            akcie.get(id).getData().get(idDatum).getCetnost().add(new Cetnost(true, false, okna, null, null));
                        }
                    }
                    // Cleared after each short window's inner loop, so its result does not carry
                    // into the next short window.
                    akcie.get(id).getData().get(idDatum).setOscPrice(null);
                }
            }
            else if(typ == TypAnalyzy.OscMACD)
            {
                // Each loop starts at intValue and ends at the same value, so this runs once. With
                // (26, 12, 9), the windows list is [12, 26, 9].
                for(int i = parametry[1].intValue(); i <= parametry[1]; i++)
                {
                    for(int j = parametry[0].intValue(); j <= parametry[0]; j++)
                    {
                        for(int k = parametry[2].intValue(); k <= parametry[2]; k++)
                        {
                            //naměřit data pro daný den
                            MetodyAnalyz.getInstance().analyzujDen(typ, akcie.get(id), new Double[]{(double)i, (double)j, (double)k}, idDatum, true);

                            //ma se kupovat ?
                            if(MetodyCetnosti.getInstance().isNakup(typ, akcie.get(id).getData().get(idDatum), true))
                            {
                                //do tabulky den přidej o kolik clonku posunu stink
                                ArrayList<Integer> okna = new ArrayList<Integer>();
                                okna.add(i);
                                okna.add(j);
                                okna.add(k);

                                akcie.get(id).getData().get(idDatum).getCetnost().add(new Cetnost(true, false, okna, null, null));
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Fills row cisloAnalyzy of tmp for one series and day, and returns the same array. For each
     * day column, it averages the table values of the accepted combinations. Combinations with no
     * matching header row shrink the divisor, and if every one is missing the divisor becomes 1 so
     * the row stays 0.
     */
    private double[][] vypoctiRadekCetnostiAkcieVDen(double[][] tmp, int i, TypAnalyzy typ, int cisloAnalyzy, int idDne, Double[] parametry)
    {
        Sila s = najdiSilu(i, typ);
        vypoctiCetnostAkcieVDen(parametry, i, idDne, typ);
        
        //naplneni tabulky pomeru cetnosti
        if(!akcie.get(i).getData().get(idDne).getCetnost().isEmpty())
        {
            // The header holds only the window for FormHR, and every parameter for other types.
            Double[] paramTmp = new Double[typ == TypAnalyzy.FormHR ? 1 : parametry.length];
            int size = akcie.get(i).getData().get(idDne).getCetnost().size();
            // Bounded by both the output width and the table's value columns.
            for(int j = 0; j < tmp[0].length && j < s.getTab()[0].length - (typ == TypAnalyzy.FormHR ? 1 : parametry.length); j++)
            {
                //udelat prumer
                int velikost = size;
                for(int k = 0; k < size; k++)
                {
                    Cetnost tmpC = akcie.get(i).getData().get(idDne).getCetnost().get(k);
                    for(int l = 0; l < paramTmp.length; l++)
                    {
                        paramTmp[l] = tmpC.getOkno().get(l) + 0.0;
                    }

                    int radek = Mathematics.getInstance().najdiRadekTabulkyDleHlavicky(s.getTab(), paramTmp); // najdi si radek v tabulce
                    if(radek == -1)
                        velikost--;
                    else
                        tmp[cisloAnalyzy][j] += s.getTab()[radek][j + (typ == TypAnalyzy.FormHR ? 1 : parametry.length)];
                }
                tmp[cisloAnalyzy][j] = tmp[cisloAnalyzy][j] / (velikost != 0 ? velikost : 1);
            }
        }

        //uvolneni cetnosti dne
        akcie.get(i).getData().get(idDne).setCetnost(new ArrayList<Cetnost>());
        
        return tmp;
    }

    public ArrayList<Akcie> getAkcie()
    {
        // Returns the field itself, so callers see and change the live list.
        return akcie;
    }

    public void setAkcie(ArrayList<Akcie> akcie)
    {
        this.akcie = akcie;
    }

    public ArrayList<Net> getAI()
    {
        return AI;
    }

    public void setAI(ArrayList<Net> AI)
    {
        this.AI = AI;
    }

    public Net getAktualni()
    {
        return aktualni;
    }

    public void setAktualni(Net aktualni)
    {
        this.aktualni = aktualni;
    }

    public ArrayList<Double> getAIProgress()
    {
        return AIProgress;
    }

    public void setAIProgress(ArrayList<Double> AIProgress)
    {
        this.AIProgress = AIProgress;
    }

    public Nastaveni getNastaveni()
    {
        return nastaveni;
    }
    
    /**
     * Sets two labels on each day from close-price percent changes. The first uses horizons j =
     * 0..targetDay-1 and a running average weighted by j+1, keeping whichever extreme is larger in
     * absolute value; its index is stored divided by 100. Example: closes 100, 102, 103 with
     * targetDay 3 give act values 0, 1.333 and 13/6 ≈ 2.167, so the value is 2.167 and the day is
     * 0.02.
     */
    public void setTarget(int selIndexAkcie, int targetDay)
    {
        akcie.get(selIndexAkcie).setTargetDay(targetDay);
        //nastav targety - day 1
        for(int i = 0; i < akcie.get(selIndexAkcie).getData().size() - targetDay; i++)
        {
            double max = -Double.MAX_VALUE;
            double min = Double.MAX_VALUE;
            int maxIndex = 0;
            int minIndex = 0;
            double sum = 0, count = 0, act = 0;
            
            for(int j = 0; j < targetDay; j++)
            {
                //targetcena / cena / targetdne
                sum += ((akcie.get(selIndexAkcie).getData().get(i + j).getClose() - akcie.get(selIndexAkcie).getData().get(i).getClose()) * 100) / akcie.get(selIndexAkcie).getData().get(i).getClose() * (j + 1);
                count += (j+1);
                act = sum/count;
                if(act > max)
                {
                    max = act;
                    maxIndex = j;
                }
                if(act < min)
                {
                    min = act;
                    minIndex = j;
                }
            }
            if(Math.abs(min) > Math.abs(max))
            {
                akcie.get(selIndexAkcie).getData().get(i).setTargetValue(min);
                akcie.get(selIndexAkcie).getData().get(i).setTargetDay(minIndex / 100.0);
            }
            else
            {
                akcie.get(selIndexAkcie).getData().get(i).setTargetValue(max);
                akcie.get(selIndexAkcie).getData().get(i).setTargetDay(maxIndex / 100.0);
            }
        }
        // The value is scaled by targetDay and clamped to [-1, 1], e.g. 1.33 / 3 ≈ 0.44, for every
        // day the loop above set.
        for(int i = 0; i < akcie.get(selIndexAkcie).getData().size() - targetDay; i++)
        {
            //projdu jeste jednou abych si to upravil
            double pom = akcie.get(selIndexAkcie).getData().get(i).getTargetValue() / targetDay;
            if(pom < -1)
                pom = -1;
            if(pom > 1)
                pom = 1;
            akcie.get(selIndexAkcie).getData().get(i).setTargetValue(pom);
        }
        
        //nastav targety - day 2
        targetDay *= 2;
        for(int i = 0; i < akcie.get(selIndexAkcie).getData().size() - (2*targetDay); i++)
        {
            double max = -Double.MAX_VALUE;
            double min = Double.MAX_VALUE;
            int maxIndex = 0;
            int minIndex = 0;
            double act = 0;
            
            for(int j = 1; j < targetDay; j++)
            {
                double sum = 0, count = 0;
                for(int k = 0; k < j; k++)
                {
                    sum += ((akcie.get(selIndexAkcie).getData().get(i + k).getClose() - akcie.get(selIndexAkcie).getData().get(i).getClose()) * 100) / akcie.get(selIndexAkcie).getData().get(i).getClose() * (k < (j/2) ? (k+1) : (j-k));
                    count += (k < (j/2) ? (k+1) : (j-k));
                }
                act = sum/count;
                if(act > max)
                {
                    max = act;
                    maxIndex = j/2;
                }
                if(act < min)
                {
                    min = act;
                    minIndex = j/2;
                }
            }
            if(Math.abs(min) > Math.abs(max))
            {
                akcie.get(selIndexAkcie).getData().get(i).setTargetValueTri(min);
                akcie.get(selIndexAkcie).getData().get(i).setTargetDayTri(minIndex / 100.0);
            }
            else
            {
                akcie.get(selIndexAkcie).getData().get(i).setTargetValueTri(max);
                akcie.get(selIndexAkcie).getData().get(i).setTargetDayTri(maxIndex / 100.0);
            }
        }
        // Divided by the doubled targetDay and clamped to [-1, 1], like the first label.
        for(int i = 0; i < akcie.get(selIndexAkcie).getData().size() - (2*targetDay); i++)
        {
            //projdu jeste jednou abych si to upravil
            double pom = akcie.get(selIndexAkcie).getData().get(i).getTargetValueTri() / targetDay;
            if(pom < -1)
                pom = -1;
            if(pom > 1)
                pom = 1;
            akcie.get(selIndexAkcie).getData().get(i).setTargetValueTri(pom);
        }
    }
    
    /**
     * Builds a three-layer topology from the settings, creates the net, and saves it at once. The
     * return value is the result of saveAI.
     */
    public boolean vytvorAI(AISettings nastaveni)
    {
        List<Integer> topology = new ArrayList<Integer>();

        topology.add(nastaveni.getHiearchie1());
        topology.add(nastaveni.getHiearchie2());
        topology.add(nastaveni.getHiearchie3());
        
        aktualni = new Net(topology, nastaveni);
        
        return saveAI();
    }
    
    public boolean saveAI()
    {
        // The net list is reloaded only on success, so a failed save leaves AI as it was.
        if(PraceSeSoubory.getInstance().ulozAI(aktualni))
        {
            aktualizaceAI();
            return true;
        }
        else
            return false;
    }
    
    public void deleteAI()
    {
        // aktualni is cleared only when the file layer reports the delete succeeded, and the AI
        // list is not reloaded here.
        if(PraceSeSoubory.getInstance().deleteAI(aktualni.getNastaveni().getJmeno()))
        {
            aktualni = null;
        }
    }
    
    public void aktualizaceAI()
    {
        AI = PraceSeSoubory.getInstance().nactiAI();
    }
    
    public void learn(int[] ids)
    {
        LearnSimulate(ids, true);
    }
    
    public void simulate(int[] ids)
    {
        LearnSimulate(ids, false);
    }
    
    /**
     * For each series, computes the indicators the settings enable and sets targets with horizon
     * getObchodDo. It then feeds every usable day from index 1 on, pairing each day with the
     * previous one. Learning back-propagates and records the learn index. Simulation records
     * outputs beside the targets and saves them once after all series. Indicators are saved per
     * series in both modes.
     */
    private void LearnSimulate(int[] ids, boolean learn)
    {
        AIProgress = new ArrayList<Double>();
        AIProgressDay = new ArrayList<Double>();
        AIProgressTarget = new ArrayList<Double>();
        AIProgressTargetDay = new ArrayList<Double>();
        ArrayList<Double> input = new ArrayList<Double>();
        ArrayList<Double> target = new ArrayList<Double>();
        
        AISettings n = aktualni.getNastaveni();
        
        for(int index = 0; index < ids.length; index++)
        {
            spocitejPotrebneAnalyzy(n, ids[index]);

            setTarget(ids[index], n.getObchodDo());

            // Starts at 1 because the inputs compare each day with the previous one.
            for(int i = 1; i < akcie.get(ids[index]).getData().size(); i++)
            {
                Mereni pred = akcie.get(ids[index]).getData().get(i - 1);
                Mereni act = akcie.get(ids[index]).getData().get(i);

                // When learning, a target equal to -1, the lower clamp in setTarget, makes the day
                // unusable.
                if(act.getTargetValue() == -1 && learn)
                {
                    act.setDataForAI(null);
                }
                else if(
                        (n.isHR() && (act.getFormHR() == null || !(act.getFormHR().getR() < Double.MAX_VALUE))) ||
                        (n.isPrumJed() && pred.getPrumerJed() == null) ||
                        (n.isPrumVaz() && pred.getPrumerVaz() == null) ||
                        (n.isPrumExp() && pred.getPrumerExp() == null) ||
                        (n.isPrumTri() && pred.getPrumerTri() == null) ||
                        (n.isCCI() && pred.getOscCCI() == null) ||
                        (n.isRSI() && (pred.getOscRSI() == null || !(pred.getOscRSI().getRSI() < Double.MAX_VALUE) || !(act.getOscRSI().getRSI() < Double.MAX_VALUE))) ||
                        (n.isMACD() && pred.getOscMACD() == null) ||
                        (n.isOscPrice() && pred.getOscPrice() == null) ||
                        (n.isStochastic() && (pred.getOscStochastic() == null || !(pred.getOscStochastic().getD() < Double.MAX_VALUE) || !(pred.getOscStochastic().getK() < Double.MAX_VALUE) || !(act.getOscStochastic().getD() < Double.MAX_VALUE) || !(act.getOscStochastic().getK() < Double.MAX_VALUE))) ||
                        (n.isWilliams() && pred.getOscWilliams() == null)
                        )
                {
                    act.setDataForAI(null);
                }
                else
                {
                    //vyplneni inputs     
                    act.setDataForAI(new AIInputData());
                    input.clear();
                    input = getInput(i, akcie.get(ids[index]).getData(), act, pred, n);

                    //vyplneni targetů
                    target.clear();
                    // Target order is value, then day. This matches result 0 and result 1 read in
                    // simulate mode.
                    target.add(act.getTargetValue()); //TargetValue
                    target.add(act.getTargetDay()); //TargetDay

                    //chceme se učit, nebo vidět progress ?
                    aktualni.feedForward(input);
                    if(learn)
                    {
                        aktualni.backProp(target);
                        AIProgress.add(aktualni.getLearnIndex());
                    }
                    else
                    {
                        AIProgress.add(aktualni.getResults().get(0));
                        AIProgressDay.add(aktualni.getResults().get(1));

                        AIProgressTarget.add(act.getTargetValue());
                        AIProgressTargetDay.add(act.getTargetDay());
                    }
                }
            }
            if(learn)
                mf.getjFrameAILearnProgress().setTitle(((index + 1) * 100 / ids.length) + "%");
            
            PraceSeSoubory.getInstance().ulozIndikatory(akcie.get(ids[index]), aktualni.getNastaveni());
        }
        if(!learn)
            PraceSeSoubory.getInstance().ulozAISimulaci(AIProgress, AIProgressDay, AIProgressTarget, AIProgressTargetDay);
    }
    
    /**
     * Runs each analysis the settings enable, using their windows. HR uses minVelR 0 and writes no
     * file. This must run before getInput, which reads the results from each day.
     */
    private void spocitejPotrebneAnalyzy(AISettings n, int id)
    {
        if(n.isHR())
            hlavaRamenaNajdiFormace(id, n.getHROkno(), 0, false); //jestli je to nekolik formaci az potom je druhy paramtetr obsahnout
        if(n.isPrumJed())
            prumerJednoduchyNajdiPrubeh(id, n.getPrumJedOkno());
        if(n.isPrumVaz())
            prumerVazenyNajdiPrubeh(id, n.getPrumVazOkno());
        if(n.isPrumExp())
            prumerExponencialniNajdiPrubeh(id, n.getPrumExpOkno());
        if(n.isPrumTri())
            prumerTriangularniNajdiPrubeh(id, n.getPrumTriOkno());
        if(n.isRSI())
            OscRSI(id, n.getRSIOkno());
        if(n.isMACD())
            OscMACD(id, n.getMACDOknoLOW(), n.getMACDOknoHIGH(), n.getMACDOknoSignal());
        if(n.isCCI())
            OscCCI(id, n.getCCIOkno());
        if(n.isStochastic())
            OscStochastic(id, n.getStochasticOkno());
        if(n.isWilliams())
            OscWilliams(id, n.getWilliamsOkno());
        if(n.isOscPrice())
            OscPrice(id, n.getOscPriceS(), n.getOscPriceL());
    }
    
    /**
     * Builds the input vector in a fixed order: HR, the four averages, MACD, OscPrice, RSI, CCI,
     * Stochastic, Williams. A net's inputs are positional, so this order must not change. Each
     * setter stores a derived value in the day's AIInputData, which is then read back.
     * act.getDataForAI() must be non-null, and LearnSimulate sets it just before the call.
     */
    private ArrayList<Double> getInput(int id, ArrayList<Mereni> data, Mereni act, Mereni pred, AISettings n)
    {
        ArrayList<Double> input = new ArrayList<Double>();
        
        if(n.isHR())
        {
            //teriary
            act.getDataForAI().setFormHR(id, data);
            // The day index and the full list are passed, so the HR value can be derived from
            // neighbouring days.
            input.add(act.getDataForAI().getFormHR()); //FormHR line and zigzag reversal price level
        }
        if(n.isPrumJed())
        {
            //binary
            act.getDataForAI().setPrumJed(act.getClose(), act.getPrumerJed().getPrumer(), 
                                        pred.getClose(), pred.getPrumerJed().getPrumer(), 
                                        n.getPrumJedOkno()); //PrumerJed close above or below MA
            input.add(act.getDataForAI().getPrumJed());
        }
        if(n.isPrumVaz())
        {
            act.getDataForAI().setPrumVaz(act.getClose(), act.getPrumerVaz().getPrumer(), 
                                        pred.getClose(), pred.getPrumerVaz().getPrumer(), 
                                        n.getPrumVazOkno()); //PrumerVaz close above or below MA
            input.add(act.getDataForAI().getPrumVaz());
        }
        if(n.isPrumExp())
        {
            act.getDataForAI().setPrumExp(act.getClose(), act.getPrumerExp().getPrumer(), 
                                        pred.getClose(), pred.getPrumerExp().getPrumer(), 
                                        n.getPrumExpOkno()); //PrumerExp close above or below MA
            input.add(act.getDataForAI().getPrumExp());
        }
        if(n.isPrumTri())
        {
            act.getDataForAI().setPrumTri(act.getClose(), act.getPrumerTri().getPrumer(), 
                                        pred.getClose(), pred.getPrumerTri().getPrumer(), 
                                        n.getPrumTriOkno()); //PrumerTri close above or below MA
            input.add(act.getDataForAI().getPrumTri());
        }
        if(n.isMACD())
        {
            //scaled
            act.getDataForAI().setMacd(act.getOscMACD().getEMAdiff(), act.getOscMACD().getEMASignal(),
                                             pred.getOscMACD().getEMAdiff(), pred.getOscMACD().getEMASignal(), 
                                             n.getMACDOknoSignal(), n.getMACDOknoHIGH()); //Oscshort - osclong vs MA
            input.add(act.getDataForAI().getMacd());
        }
        if(n.isOscPrice())
        {
            act.getDataForAI().setPriceOsc(act.getOscPrice().getS(), act.getOscPrice().getL(), 
                                                 pred.getOscPrice().getS(), pred.getOscPrice().getL(), 
                                                 n.getOscPriceL()); //PriceOscShort - PriceOscLong vs MA
            input.add(act.getDataForAI().getPriceOsc());
        }
        if(n.isRSI())
        {
            //normal
            act.getDataForAI().setRSI(act.getOscRSI().getRSI(), pred.getOscRSI().getRSI()); //RSI summed
            input.add(act.getDataForAI().getRSI());
        }
        if(n.isCCI())
        {
            act.getDataForAI().setCCI(act.getOscCCI().getCci(), pred.getOscCCI().getCci()); //CCI summed
            input.add(act.getDataForAI().getCCI());
        }
        if(n.isStochastic())
        {
            act.getDataForAI().setStoch(act.getOscStochastic().getD(), act.getOscStochastic().getK(), 
                                        pred.getOscStochastic().getD(), pred.getOscStochastic().getK()); //Stochastic summed
            input.add(act.getDataForAI().getStoch());
        }
        if(n.isWilliams())
        {
            act.getDataForAI().setWill(act.getOscWilliams().getR(), pred.getOscWilliams().getR()); //Williams summed
            input.add(act.getDataForAI().getWill());
        }   
        return input;
    }
}
