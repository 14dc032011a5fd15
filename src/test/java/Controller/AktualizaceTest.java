/*
 * Tests Kontroler.updateData against a stub price server. The stub runs as a separate java process
 * on a free port and serves a copy of stubs/ceny plus two extra company files, with the HTTP proxy
 * properties pointing at it. A full update must reproduce the three stub histories in data/akcie
 * and create no other files. A following partial update must restore the seven rows removed from a
 * shortened file and must not recreate a deleted one.
 */
package Controller;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.swing.JTextArea;

import org.junit.Test;

import static org.junit.Assert.*;

/** Aktualizace cen přes Kontroler proti náhradě stránky s cenami ze stubs/. */
public class AktualizaceTest
{
    private static final Path CENY = Paths.get("../../stubs/ceny");

    private static List<String> radky(Path soubor) throws IOException
    {
        return Files.readAllLines(soubor);
    }

    @Test
    public void aktualizaceStahneHistoriiADoplniJenChybejiciRadky() throws Exception
    {
        TestovaciData.vycisti();
        // Náhrada dostane i firmu, jejíž stránka selže, a firmu, jejíž měsíční stránky selžou.
        Path ceny = Paths.get("output/ceny");
        Files.createDirectories(ceny);
        for(String firma : CENY.toFile().list())
            Files.copy(CENY.resolve(firma), ceny.resolve(firma));
        Files.write(ceny.resolve("a-bez-radku.csv"), List.of("count;date;volume;open;min;max;close;currency"));
        Files.write(ceny.resolve("b-spatne-datum.csv"), List.of("count;date;volume;open;min;max;close;currency", "1;2.1.2025;100;10;9;11;10;CZK", "2;x;100;10;9;11;10"));
        int port;
        // Binding port 0 picks a free port, which is released again so the stub can bind it.
        try(ServerSocket volny = new ServerSocket(0))
        {
            port = volny.getLocalPort();
        }
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/StrankyCen.java", "" + port, ceny.toAbsolutePath().toString())
                .directory(new File("../..")).inheritIO().start();
        try
        {
            // Tries up to 300 times, 100 ms apart (about 30 seconds), until the stub accepts
            // connections.
            for(int i = 0; i < 300; i++)
            {
                try(Socket s = new Socket("127.0.0.1", port))
                {
                    break;
                }
                catch(IOException ex)
                {
                    Thread.sleep(100);
                }
            }
            // Both properties are cleared in finally so later tests do not route through the stub.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "" + port);
            Kontroler k = new Kontroler(null);

            k.updateData(true, new JTextArea());
            String[] firmy = CENY.toFile().list();
            assertEquals(3, firmy.length);
            for(String firma : firmy)
                assertEquals(firma, radky(CENY.resolve(firma)), radky(Paths.get("data/akcie", firma)));
            assertEquals(3, new File("data/akcie").list().length);

            Path zkracena = Paths.get("data/akcie", firmy[0]);
            List<String> puvodni = radky(zkracena);
            // Drops the last seven rows; the partial update must append exactly those back.
            Files.write(zkracena, puvodni.subList(0, puvodni.size() - 7));
            Files.delete(Paths.get("data/akcie", firmy[1]));
            k.updateData(false, new JTextArea());
            assertEquals(puvodni, radky(zkracena));
            assertFalse(Files.exists(Paths.get("data/akcie", firmy[1])));
            assertEquals(radky(CENY.resolve(firmy[2])), radky(Paths.get("data/akcie", firmy[2])));
        }
        finally
        {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            server.destroy();
        }
    }
}
