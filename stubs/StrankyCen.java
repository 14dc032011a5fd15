/*
 * NÁHRADA (stand-in) stránky s cenami akcií, kterou čte Controller/UpdateData. Není to skutečný
 * server s cenami: malý HTTP server jen s JDK na 127.0.0.1, který staví stránky z vymyšlených
 * historií cen ve složce stubs/ceny (jeden soubor CSV na firmu, ve tvaru data/akcie).
 * Program k němu dojde přes standardní nastavení proxy JVM (-Dhttp.proxyHost, -Dhttp.proxyPort),
 * adresy v UpdateData zůstávají.
 *
 * Spuštění z kořene projektu: java stubs/StrankyCen.java <port> [složka s historiemi, jinak stubs/ceny]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Server vracející seznam firem, stránku firmy a měsíční stránky cen. */
public class StrankyCen
{
    /** Název každé firmy (podle souboru v stubs/ceny). */
    private static final List<String> firmy = new ArrayList<>();
    /** Řádky souboru každé firmy bez hlavičky. */
    private static final List<List<String[]>> historie = new ArrayList<>();

    public static void main(String[] args) throws IOException
    {
        File[] soubory = new File(args.length > 1 ? args[1] : "stubs/ceny").listFiles();
        Arrays.sort(soubory);
        for(File soubor : soubory)
        {
            List<String[]> radky = new ArrayList<>();
            List<String> lines = Files.readAllLines(soubor.toPath(), StandardCharsets.UTF_8);
            for(int i = 1; i < lines.size(); i++)
            {
                radky.add(lines.get(i).split(";"));
            }
            firmy.add(soubor.getName().replace(".csv", ""));
            historie.add(radky);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", StrankyCen::odpovez);
        server.start();
        System.out.println("Náhrada stránky s cenami běží na 127.0.0.1:" + args[0]);
    }

    /** Vrátí stránku podle cesty a dotazu, nebo 404. */
    private static void odpovez(HttpExchange vymena) throws IOException
    {
        String cesta = vymena.getRequestURI().getPath();
        String dotaz = vymena.getRequestURI().getQuery() == null ? "" : vymena.getRequestURI().getQuery();
        String html = null;
        if(cesta.equals("/srovnani/akcie-svet"))
        {
            html = "<table>";
            if(parametr(dotaz, "pagenumber") == 1)
            {
                for(int i = 0; i < firmy.size(); i++)
                {
                    html += "<tr><td><a href=\"http://www.penize.cz" + adresaFirmy(i) + "\">" + firmy.get(i) + "</a></td></tr>";
                }
            }
            html += "</table>";
        }
        for(int i = 0; i < firmy.size(); i++)
        {
            if(cesta.equals(adresaFirmy(i)))
            {
                int mesic = parametr(dotaz, "month");
                html = mesic < 0 ? stranaFirmy(i) : stranaMesice(i, mesic, parametr(dotaz, "year"));
            }
        }
        byte[] telo = (html == null ? "nenalezeno" : "<html><body>" + html + "</body></html>").getBytes(StandardCharsets.UTF_8);
        vymena.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        vymena.sendResponseHeaders(html == null ? 404 : 200, telo.length);
        try(OutputStream out = vymena.getResponseBody())
        {
            out.write(telo);
        }
    }

    private static String adresaFirmy(int i)
    {
        return "/akcie/" + (101 + i) + "-" + firmy.get(i);
    }

    /** Vrací celočíselný parametr dotazu, nebo -1. */
    private static int parametr(String dotaz, String jmeno)
    {
        for(String cast : dotaz.split("&"))
        {
            if(cast.startsWith(jmeno + "="))
                return Integer.parseInt(cast.substring(jmeno.length() + 1));
        }
        return -1;
    }

    /** Stránka firmy: hlavička tabulky nese měnu za "Min. kurz v " i "Max. kurz v ". */
    private static String stranaFirmy(int i)
    {
        String mena = historie.get(i).get(0)[7];
        return "<table><tr><th>Datum</th><th>Změna</th><th>Objem</th><th>Otevírací kurz</th><th>Min. kurz v " + mena
                + "</th><th>Max. kurz v " + mena + "</th><th>Zavírací kurz</th></tr></table>";
    }

    /** Řádky měsíce od nejnovějšího: datum vlevo, pak změna, objem, open, min, max, close vpravo. */
    private static String stranaMesice(int i, int mesic, int rok)
    {
        String radky = "";
        List<String[]> data = historie.get(i);
        for(int j = 0; j < data.size(); j++)
        {
            String[] datum = data.get(j)[1].split("\\.");
            if(Integer.parseInt(datum[1]) != mesic || Integer.parseInt(datum[2]) != rok)
                continue;
            double close = Double.parseDouble(data.get(j)[6]);
            double zmena = j == 0 ? 0 : 100 * (close / Double.parseDouble(data.get(j - 1)[6]) - 1);
            int objem = Integer.parseInt(data.get(j)[2]);
            String radek = "<tr><td class=\"left\">" + data.get(j)[1] + "</td>"
                    + bunka(String.format("%.2f&nbsp;%%", zmena))
                    + bunka(objem < 1000 ? "" + objem : objem / 1000 + "&nbsp;" + String.format("%03d", objem % 1000))
                    + bunka(data.get(j)[3]) + bunka(data.get(j)[4]) + bunka(data.get(j)[5]) + bunka(data.get(j)[6]) + "</tr>";
            radky = radek + radky;
        }
        return "<table>" + (radky.isEmpty() ? "<tbody />" : "<tbody>" + radky + "</tbody>") + "</table>";
    }

    private static String bunka(String hodnota)
    {
        return "<td class=\"right\">" + hodnota + "</td>";
    }
}
