package Controller;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/** Testovací ceny akcií zapsané do data/akcie pracovní složky testů. */
public class TestovaciData
{
    /** Smaže data/ a output/ pracovní složky testů. */
    public static void vycisti()
    {
        smaz(new File("data"));
        smaz(new File("output"));
    }

    private static void smaz(File soubor)
    {
        File[] obsah = soubor.listFiles();
        if(obsah != null)
        {
            for(File f : obsah)
                smaz(f);
        }
        soubor.delete();
    }

    /** Datum dne s indexem i testovacích dat (od 1.1.2025, den po dni). */
    public static Date den(int i)
    {
        Calendar c = new GregorianCalendar(2025, 0, 1);
        c.add(Calendar.DAY_OF_MONTH, i);
        return c.getTime();
    }

    /** Zavírací cena dne i: vlna okolo 100 s fází faze. */
    public static double close(int i, double faze)
    {
        return Math.round((100 + 10 * Math.sin(i / 6.0 + faze) + 1.5 * Math.sin(i * 1.7)) * 100) / 100.0;
    }

    /**
     * Zapíše data/akcie/nazev.csv s n dny; open je předchozí close.
     * @param nazev Název akcie.
     * @param n Počet dní.
     * @param faze Fáze vlny ceny.
     */
    public static void zapisAkcii(String nazev, int n, double faze) throws IOException
    {
        new File("data/akcie").mkdirs();
        try(FileWriter w = new FileWriter("data/akcie/" + nazev + ".csv"))
        {
            w.write("count;date;volume;open;min;max;close;currency\n");
            for(int i = 0; i < n; i++)
            {
                Calendar c = new GregorianCalendar();
                c.setTime(den(i));
                double open = i == 0 ? close(0, faze) : close(i - 1, faze);
                double close = close(i, faze);
                w.write((i + 1) + ";" + c.get(Calendar.DAY_OF_MONTH) + "." + (c.get(Calendar.MONTH) + 1) + "." + c.get(Calendar.YEAR)
                        + ";" + (1000 + 100 * (i % 7)) + ";" + open + ";" + (Math.min(open, close) - 0.5) + ";" + (Math.max(open, close) + 0.5)
                        + ";" + close + (i == 0 ? ";CZK" : "") + "\n");
            }
        }
    }
}
