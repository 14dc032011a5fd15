/*
 * Tests Kontroler's analyses, frequency tables, trade simulations, predictions, targets and
 * networks against two generated 200-day price series, A with phase 0 and B with phase 2. Before
 * any test runs, pripravData wipes data/ and output/, writes both series into data/akcie and loads
 * one shared Kontroler k. Tests that change day data, settings or saved networks, or that must
 * prove a reload from disk, build their own Kontroler with nactiKontroler. Strength tables are
 * computed once per class through spocitejSily and the sily flag, so each test that needs them
 * calls it first. Many checks read back the CSV files the code writes to output/.
 */
package Controller;

import Controller.AI.AISettings;
import Controller.AI.Net;

import Model.AIInputData;
import Model.Analyze.FormaceHR;
import Model.Analyze.OscPrice;
import Model.Analyze.Prumer;
import Model.Analyze.TypAnalyzy;
import Model.Mereni;
import Model.Nastaveni;
import Model.Sila;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Testy úloh Kontroleru na cenách, které test zapíše do data/akcie. */
public class KontrolerTest
{
    /**
     * Progress window passed to init and to the long-running tasks; every Kontroler built here
     * shares it.
     */
    private static JFrame prubeh;
    private static Kontroler k;
    /**
     * Becomes true once the strength tables exist on disk; it is read and set only inside the
     * synchronized spocitejSily, so the costly computation runs at most once.
     */
    private static boolean sily = false;
    /** Hlavička obchodů v CSV simulace; obchody následují za ní. */
    private static final String HLAVICKA_OBCHODU = "Cas;Pocet dni drzeni akcie;Odhad uspechu %;Nakup [CZK];Prodej [CZK];Zisk [CZK];Zisk pomerovy %";

    @BeforeClass
    public static void pripravData() throws IOException
    {
        // Cleaning first keeps files from earlier runs, such as saved settings, networks or
        // outputs, from changing the results.
        TestovaciData.vycisti();
        TestovaciData.zapisAkcii("A", 200, 0);
        TestovaciData.zapisAkcii("B", 200, 2);
        prubeh = new JFrame();
        // Tests on k only run analyses that overwrite per-day fields, so sharing it is enough for
        // them.
        k = nactiKontroler();
    }

    /** Nový Kontroler, jako při startu programu. */
    private static Kontroler nactiKontroler()
    {
        Kontroler kontroler = new Kontroler(null);
        // Stocks are available through getAkcie only after init, so a fresh Kontroler must go
        // through this step.
        kontroler.init(prubeh);
        return kontroler;
    }

    /**
     * Linear search by name, so the tests never rely on the order of getAkcie; an unknown name
     * fails the test with the name as the message.
     */
    private static int index(Kontroler kontroler, String nazev)
    {
        for(int i = 0; i < kontroler.getAkcie().size(); i++)
        {
            if(kontroler.getAkcie().get(i).getNazev().equals(nazev))
                return i;
        }
        throw new AssertionError(nazev);
    }

    /** Tabulky sil všech akcií se počítají jednou pro celou třídu. */
    private static synchronized void spocitejSily()
    {
        if(!sily)
        {
            // Uses a fresh Kontroler so that k's per-day analysis fields stay untouched; the
            // tables cover days 20 to 150 of the generated data.
            nactiKontroler().aktualizaceSil(TestovaciData.den(20), TestovaciData.den(150), 6, 0.85, prubeh);
            sily = true;
        }
    }

    private static AISettings sit(String jmeno)
    {
        // Only the name and the first number matter here: the name becomes the file name under
        // data/ai, and the first number is read back as getHiearchie1.
        return new AISettings(jmeno, 3, 4, 2, 1, 10, 1, 10000, 1, false, 21, true, 10, false, 10, false, 10, false, 10,
                true, 14, true, 12, 26, 9, false, 20, false, 14, false, 14, false, 5, 20);
    }

    @Test
    public void analyzyDavajiHodnotyASignalyPodlePravidel()
    {
        int id = index(k, "A");
        ArrayList<Mereni> d = k.getAkcie().get(id).getData();

        // With window 5, the average on day 10 is the mean of the closes of days 6 to 10. A buy
        // signal needs the previous close below the previous average and today's close above
        // today's average; a sell signal is the reverse. The loop starts at 5 because each step
        // reads day i-1.
        k.prumerJednoduchyNajdiPrubeh(id, 5);
        double soucet = 0;
        for(int i = 6; i <= 10; i++)
            soucet += d.get(i).getClose();
        assertEquals(soucet / 5, d.get(10).getPrumerJed().getPrumer(), 1e-9);
        int nakupy = 0, prodeje = 0;
        for(int i = 5; i < d.size(); i++)
        {
            Prumer act = d.get(i).getPrumerJed(), pred = d.get(i - 1).getPrumerJed();
            assertEquals(d.get(i - 1).getClose() < pred.getPrumer() && d.get(i).getClose() > act.getPrumer(), act.isNakup());
            assertEquals(d.get(i - 1).getClose() > pred.getPrumer() && d.get(i).getClose() < act.getPrumer(), act.isProdej());
            nakupy += act.isNakup() ? 1 : 0;
            prodeje += act.isProdej() ? 1 : 0;
        }
        assertTrue(nakupy > 0 && prodeje > 0);

        k.OscPrice(id, 3, 8);
        nakupy = 0;
        prodeje = 0;
        for(int i = 9; i < d.size(); i++)
        {
            OscPrice act = d.get(i).getOscPrice(), pred = d.get(i - 1).getOscPrice();
            assertEquals((d.get(i).getClose() + d.get(i - 1).getClose() + d.get(i - 2).getClose()) / 3, act.getS(), 1e-9);
            double dlouhy = 0;
            for(int j = i - 7; j <= i; j++)
                dlouhy += d.get(j).getClose();
            assertEquals(dlouhy / 8, act.getL(), 1e-9);
            assertEquals(pred.getS() < pred.getL() && act.getS() >= act.getL(), act.isNakup());
            assertEquals(pred.getS() > pred.getL() && act.getS() <= act.getL(), act.isProdej());
            nakupy += act.isNakup() ? 1 : 0;
            prodeje += act.isProdej() ? 1 : 0;
        }
        assertNull(d.get(7).getOscPrice());
        assertTrue(nakupy > 0 && prodeje > 0);

        // No value exists on day 34, so checks start at 35; the MACD difference must equal the
        // 12-day minus the 26-day exponential average computed on their own.
        k.OscMACD(id, 12, 26, 9);
        double[] rozdil = new double[d.size()];
        boolean nakup = false;
        for(int i = 35; i < d.size(); i++)
        {
            rozdil[i] = d.get(i).getOscMACD().getEMAdiff();
            nakup |= d.get(i).getOscMACD().isNakup();
        }
        assertTrue(nakup);
        assertNull(d.get(34).getOscMACD());
        k.prumerExponencialniNajdiPrubeh(id, 12);
        // The 12-day averages are copied out because the 26-day run below overwrites getPrumerExp
        // on every day.
        double[] kratky = new double[d.size()];
        for(int i = 35; i < d.size(); i++)
            kratky[i] = d.get(i).getPrumerExp().getPrumer();
        k.prumerExponencialniNajdiPrubeh(id, 26);
        for(int i = 35; i < d.size(); i++)
            assertEquals(kratky[i] - d.get(i).getPrumerExp().getPrumer(), rozdil[i], 1e-9);

        // RSI over the last 3 day-to-day changes: with gains 2 and losses 1 it is 100 - 100/3 ≈
        // 66.67, and with no losses it is 100. jenZisky makes sure that zero-loss branch actually
        // occurs in the data.
        k.OscRSI(id, 3);
        boolean jenZisky = false;
        for(int i = 3; i < d.size(); i++)
        {
            double zisky = 0, ztraty = 0;
            for(int j = i - 2; j <= i; j++)
            {
                zisky += Math.max(d.get(j).getClose() - d.get(j - 1).getClose(), 0);
                ztraty += Math.max(d.get(j - 1).getClose() - d.get(j).getClose(), 0);
            }
            assertEquals(ztraty == 0 ? 100 : 100 - 100 / (1 + zisky / ztraty), d.get(i).getOscRSI().getRSI(), 1e-9);
            jenZisky |= ztraty == 0;
        }
        assertTrue(jenZisky);

        // With the last argument true, both output files named by window 21 and ratio 0.5 must
        // exist.
        k.hlavaRamenaNajdiFormace(id, 21, 0.5, true);
        assertTrue(new File("output/out_A_HRold_velOkna21_R0.5.csv").exists());
        assertTrue(new File("output/out_A_HRnew_velOkna21_R0.5.csv").exists());
        boolean formace = false;
        for(Mereni m : d)
            formace |= m.getFormHR() != null;
        assertTrue(formace);

        // For each confirmed formation starting on day i, den counts days from i, and the neckline
        // list uses the same offset. With positive B3, the close on the day before is strictly
        // above the neckline, and the close on day den is at most the neckline minus 0.05·B3; a
        // negative B3 mirrors both checks. For example, getDenPotvrzeni 2 means day i+33.
        k.hlavaRamenaNajdiFormace(id, 31, 0.1, false);
        int potvrzene = 0;
        for(int i = 0; i < d.size(); i++)
        {
            FormaceHR f = d.get(i).getFormHR();
            if(f == null || !f.getKvalita().equals("Potvrzena"))
                continue;
            // Den potvrzení je den, kdy close protne neckline za oknem.
            int den = 31 + f.getDenPotvrzeni();
            double znamenko = Math.signum(f.getB3());
            assertTrue(znamenko * (d.get(i + den - 1).getClose() - f.getNeckline().get(den - 1)) > 0);
            assertTrue(znamenko * (d.get(i + den).getClose() - f.getNeckline().get(den) + 0.05 * f.getB3()) <= 0);
            potvrzene++;
        }
        assertTrue(potvrzene > 0);
    }

    @Test
    public void denniAnalyzaHRBlizkoZacatkuDatNepadne()
    {
        int id = index(k, "B");
        // Day 23 is only two days past window length 21, so the window reaches almost to the start
        // of the data; the test passes if the call returns without throwing.
        MetodyAnalyz.getInstance().analyzujDen(TypAnalyzy.FormHR, k.getAkcie().get(id), new Double[]{21.0, 0.5}, 23, true);
    }

    @Test
    public void cetnostHRUbyvaSRAPotvrzeneJsouMeziNalezenymi() throws IOException
    {
        int id = index(k, "A");
        k.hlavaRamenavypoctiCetnost(k.getAkcie().get(id), 21, 25, 0.1, 0.3, 0.1);
        // The file name encodes windows 21–25 and ratios 0.1–0.3 by 0.1.
        List<String> radky = Files.readAllLines(Paths.get("output/out_A_HR-Cetnost_velOkna21-25_R0.1-0.3by0.1.csv"));
        assertEquals("Vsechny nalezene formace", radky.get(0));
        int[][][] tabulky = new int[3][3][3];
        for(int t = 0; t < 3; t++)
        {
            for(int i = 0; i < 3; i++)
            {
                // Three tables start 5 lines apart, and data rows sit at t*5+2+i. The first cell
                // is the window, in steps of 2 (21, 23, 25), followed by one count for each ratio
                // 0.1, 0.2 and 0.3.
                String[] bunky = radky.get(t * 5 + 2 + i).split(";");
                assertEquals(21 + 2 * i + "", bunky[0]);
                for(int j = 0; j < 3; j++)
                    tabulky[t][i][j] = Integer.parseInt(bunky[j + 1]);
            }
        }
        // The smallest window finds more formations at ratio 0.1 than at 0.3, and the second table
        // is not empty at window 25.
        assertTrue(tabulky[0][0][0] > tabulky[0][0][2] && tabulky[1][2][0] > 0);
        for(int i = 0; i < 3; i++)
        {
            for(int j = 0; j < 3; j++)
            {
                // Each later table never exceeds the one before it cell by cell, and in the first
                // table counts never grow as the ratio grows.
                assertTrue(tabulky[0][i][j] >= tabulky[1][i][j] && tabulky[1][i][j] >= tabulky[2][i][j]);
                if(j > 0)
                    assertTrue(tabulky[0][i][j] <= tabulky[0][i][j - 1]);
            }
        }
    }

    @Test
    public void simulaceNakupujeZaOpenDalsihoDneAProdavaPoDnechDrzeni() throws Exception
    {
        // Own Kontroler, because the simulations run analyses on its data.
        Kontroler k2 = nactiKontroler();
        int id = index(k2, "A");
        ArrayList<Mereni> d = k2.getAkcie().get(id).getData();
        SimpleDateFormat format = new SimpleDateFormat("d.M.yyyy HH:mm");
        Object[][] pripady = {{TypAnalyzy.PrumJed, new Double[]{8.0}}, {TypAnalyzy.OscPrice, new Double[]{6.0, 5.0}},
                {TypAnalyzy.OscMACD, new Double[]{6.0, 3.0, 8.0}}};
        for(Object[] pripad : pripady)
        {
            // Learning runs from day 20 to day 150, and each type writes
            // output/simulace_A_<type>.csv, with trades listed after HLAVICKA_OBCHODU.
            k2.VypoctiCetnost(id, (Double[]) pripad[1], (TypAnalyzy) pripad[0], true, TestovaciData.den(20), TestovaciData.den(150));
            List<String> radky = Files.readAllLines(Paths.get("output/simulace_A_" + pripad[0] + ".csv"));
            int obchody = 0;
            for(int r = radky.indexOf(HLAVICKA_OBCHODU) + 1; r < radky.size(); r++)
            {
                // The file uses decimal commas, which Double.parseDouble would reject.
                String[] b = radky.get(r).replace(',', '.').split(";");
                // A millisecond difference divided by 86,400,000 ms per day and rounded gives the
                // day index; rounding absorbs daylight-saving hours, so 149.96 becomes 150.
                int den = (int) Math.round((format.parse(b[0]).getTime() - TestovaciData.den(0).getTime()) / 86400000.0);
                int drzeni = Integer.parseInt(b[1]);
                // Trades only start on or after the end date, day 150. A trade dated day 160 and
                // held 2 days buys at the open of day 161 and sells at the open of day 163; profit
                // is sell minus buy.
                assertTrue(den >= 150);
                assertEquals(d.get(den + 1).getOpen(), Double.parseDouble(b[3]), 1e-9);
                assertEquals(d.get(den + 1 + drzeni).getOpen(), Double.parseDouble(b[4]), 1e-9);
                assertEquals(Double.parseDouble(b[4]) - Double.parseDouble(b[3]), Double.parseDouble(b[5]), 1e-9);
                obchody++;
            }
            assertTrue(pripad[0] + "", obchody > 0);
        }

        // S oknem 2 nakupuje jen okno 2 (okno 1 je cena sama), takže odhad je hodnota jeho řádku tabulky.
        k2.VypoctiCetnost(id, new Double[]{2.0}, TypAnalyzy.PrumJed, true, TestovaciData.den(20), TestovaciData.den(150));
        List<String> radky = Files.readAllLines(Paths.get("output/simulace_A_PrumJed.csv"));
        double[] tabulka = new double[2];
        for(String radek : radky)
        {
            // The table row for window 2 is written as "2,0", and its two values are the estimates
            // for holding 1 and 2 days.
            if(radek.startsWith("2,0;"))
                tabulka = new double[]{Double.parseDouble(radek.split(";")[1].replace(',', '.')), Double.parseDouble(radek.split(";")[2].replace(',', '.'))};
        }
        int obchody = 0;
        for(int r = radky.indexOf(HLAVICKA_OBCHODU) + 1; r < radky.size(); r++)
        {
            String[] b = radky.get(r).replace(',', '.').split(";");
            // Each trade holds for the column with the larger estimate and reports that estimate;
            // a tie picks 1 day. For a row 55;60, that means 2 days and 60.
            assertEquals(tabulka[0] >= tabulka[1] ? 1 : 2, Integer.parseInt(b[1]));
            assertEquals(Math.max(tabulka[0], tabulka[1]), Double.parseDouble(b[2]), 1e-9);
            obchody++;
        }
        assertTrue(obchody > 0);
    }

    @Test
    public void tabulkySilSeUloziProKazdouAkciiAAnalyzu()
    {
        spocitejSily();
        for(String nazev : new String[]{"A", "B"})
        {
            // Each stock's file holds one table per analysis type, each named after that stock.
            ArrayList<Sila> tabulky = PraceSeSoubory.getInstance().nactiSilu("./data/cetnosti/" + nazev + ".data");
            assertEquals(TypAnalyzy.values().length, tabulky.size());
            for(Sila s : tabulky)
                assertEquals(nazev, s.getJmenoAkcie());
        }
    }

    @Test
    public void denniPredikcePoRestartuCteUlozeneTabulky()
    {
        spocitejSily();
        // A fresh Kontroler shows that the prediction reads the saved tables rather than state
        // kept in memory.
        Kontroler k2 = nactiKontroler();
        String[][] predikce = k2.vytvorDenniPredikci(TestovaciData.den(170), 1, 6, prubeh);
        // Day 170 lies within the 200 days of data, and there is one row per stock. The first cell
        // matches a percentage followed by " - " and a number, and one column follows for each
        // analysis type. Day 300 lies past the data, so its first cell is null.
        assertEquals(2, predikce.length);
        for(String[] radek : predikce)
        {
            assertTrue(radek[0], radek[0].matches("-?[0-9.]+% - [0-9]+"));
            assertEquals(TypAnalyzy.values().length + 1, radek.length);
        }
        assertNull(k2.vytvorDenniPredikci(TestovaciData.den(300), 1, 6, prubeh)[0][0]);
    }

    @Test
    public void ulozeneVahyPlatiPoRestartuAMeniCelkovouPredikci()
    {
        spocitejSily();
        String[][] vychozi = nactiKontroler().vytvorDenniPredikci(TestovaciData.den(170), 1, 6, prubeh);
        // The settings come from a separate Kontroler, so vychozi was computed with the weights
        // that were in force before.
        Nastaveni n = nactiKontroler().getNastaveni();
        n.setpFormHR(1);
        n.setpPrumJed(1000);
        n.setpPrumVaz(1);
        n.setpPrumExp(1);
        n.setpPrumTri(1);
        n.setpOscPrice(1);
        n.setpOscRSI(1);
        n.setpOscCCI(1);
        n.setpOscMACD(1);
        n.setpOscStoch(1);
        n.setpOscWill(1);
        // Saving writes data/settings.data, and the next Kontroler must load weight 1000 for the
        // simple average and 1 for the others. At least one stock's combined prediction must then
        // differ.
        PraceSeSoubory.getInstance().ulozNastaveni(n);
        try
        {
            Kontroler k2 = nactiKontroler();
            assertEquals(1000, k2.getNastaveni().getpPrumJed(), 0);
            assertEquals(1, k2.getNastaveni().getpOscWill(), 0);
            String[][] vazene = k2.vytvorDenniPredikci(TestovaciData.den(170), 1, 6, prubeh);
            assertFalse(vychozi[0][0].equals(vazene[0][0]) && vychozi[1][0].equals(vazene[1][0]));
        }
        finally
        {
            // Deleting the file keeps the custom weights from reaching tests that run later in the
            // same class.
            new File("data/settings.data").delete();
        }
    }

    @Test
    public void cileJsouVazenyPrumerZmenyOmezenyNaJedna()
    {
        Kontroler k2 = nactiKontroler();
        int id = index(k2, "B");
        ArrayList<Mereni> d = k2.getAkcie().get(id).getData();
        // The same six closes are written at the start and at the end of B, so equal expected
        // values show that the target depends on the prices alone and not on the position.
        double[] ceny = {100, 102, 101, 100, 150, 150};
        int konec = d.size() - ceny.length;
        for(int i = 0; i < ceny.length; i++)
        {
            d.get(i).setClose(ceny[i]);
            d.get(konec + i).setClose(ceny[i]);
        }
        k2.setTarget(id, 3);
        // With horizon 3, day 0 is followed by 102, 101 and 100 and must give 4/9. Day 3 is
        // followed by the jump to 150 and is capped at 1, and so is the day two places before the
        // end. The stock records horizon 3.
        assertEquals(4.0 / 9, d.get(0).getTargetValue(), 1e-9);
        assertEquals(0.01, d.get(0).getTargetDay(), 1e-12);
        assertEquals(1, d.get(3).getTargetValue(), 0);
        assertEquals(4.0 / 9, d.get(konec).getTargetValue(), 1e-9);
        assertEquals(1, d.get(konec + 2).getTargetValue(), 0);
        assertEquals(3, k2.getAkcie().get(id).getTargetDay());
    }

    @Test
    public void vstupMACDSiteMaZnamenkoPodleSmeruKSignaluANule()
    {
        AIInputData vstup = new AIInputData();
        // Rozdíl pod záporným signálem ho protne zdola: nákup.
        vstup.setMacd(-0.8, -1, -1.2, -1, 9, 26);
        // The first case gives exactly 1. The second gives log 3.5/log 27 − 1 ≈ 0.380 − 1 =
        // −0.620, and the third 1 − log 4/log 10 ≈ 0.398, so all three stay within −1 to 1.
        assertEquals(1, vstup.getMacd(), 0);
        // Rozdíl se vzdaluje od signálu a klesá k nule: slabý signál prodeje.
        vstup.setMacd(0.7, 1, 0.9, 1, 9, 26);
        assertEquals(Math.log(3.5) / Math.log(27) - 1, vstup.getMacd(), 1e-9);
        // Kladný rozdíl roste od nuly a blíží se signálu: slabý signál nákupu.
        vstup.setMacd(0.6, 1, 0.5, 1, 9, 26);
        assertEquals(1 - Math.log(4) / Math.log(10), vstup.getMacd(), 1e-9);
    }

    @Test
    public void radekSPrazdnymiBunkamiNaKonciSeNacte() throws IOException
    {
        new File("data").mkdirs();
        // The second data row ends in empty cells after open, and the third has no currency cell;
        // all three rows must load, with open and close read where present.
        Files.write(Paths.get("data/neuplna.csv"), List.of("count;date;volume;open;min;max;close;currency",
                "1;2.1.2025;5058;101.29;100.51;104.29;104.22;CZK", "2;3.1.2025;4996;104.31;;;", "3;6.1.2025;5100;101.9;101;103;102.5"));
        ArrayList<Mereni> data = PraceSeSoubory.getInstance().nactiSoubor("data/neuplna.csv");
        assertEquals(3, data.size());
        assertEquals(104.31, data.get(1).getOpen(), 0);
        assertEquals(102.5, data.get(2).getClose(), 0);
    }

    @Test
    public void sitSeUloziNactePoRestartuASmaze()
    {
        // Creating the network writes data/ai/sit1.ai; the reloaded copy must keep the first
        // setting 3.
        assertTrue(nactiKontroler().vytvorAI(sit("sit1")));
        assertTrue(new File("data/ai/sit1.ai").exists());
        Kontroler k2 = nactiKontroler();
        Net nactena = null;
        for(Net net : k2.getAI())
        {
            if(net.getNastaveni().getJmeno().equals("sit1"))
                nactena = net;
        }
        assertEquals(3, nactena.getNastaveni().getHiearchie1());
        // deleteAI takes no argument and acts on the current network, so the network must be
        // selected first; aktualizaceAI then rebuilds the list from disk without it.
        k2.setAktualni(nactena);
        k2.deleteAI();
        assertFalse(new File("data/ai/sit1.ai").exists());
        k2.aktualizaceAI();
        for(Net net : k2.getAI())
            assertNotEquals("sit1", net.getNastaveni().getJmeno());
    }

    @Test
    public void simulaceSiteZapiseCileSpocteneZCen() throws IOException
    {
        Kontroler k2 = nactiKontroler();
        assertTrue(k2.vytvorAI(sit("simulace")));
        int id = index(k2, "A");
        // The simulation writes one row per day of A that has AI input, and day 0 is skipped. The
        // Target column must equal the targets with horizon 10 from an independent Kontroler,
        // compared as text with a decimal comma.
        k2.simulate(new int[]{id});
        List<String> radky = Files.readAllLines(Paths.get("output/Simulace.csv"));
        assertEquals("AI;Target;AIDay;TargetDay", radky.get(0));
        Kontroler k3 = nactiKontroler();
        k3.setTarget(id, 10);
        List<String> cile = new ArrayList<>();
        for(int i = 1; i < k2.getAkcie().get(id).getData().size(); i++)
        {
            if(k2.getAkcie().get(id).getData().get(i).getDataForAI() != null)
                cile.add((k3.getAkcie().get(id).getData().get(i).getTargetValue() + "").replace('.', ','));
        }
        assertTrue(cile.size() > 100);
        assertEquals(cile.size() + 1, radky.size());
        for(int i = 0; i < cile.size(); i++)
            assertEquals(cile.get(i), radky.get(i + 1).split(";")[1]);
        assertTrue(new File("output/A_learn.csv").exists());
    }
}
