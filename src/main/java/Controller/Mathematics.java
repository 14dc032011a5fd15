package Controller;

import java.util.Date;

/**
 * Sdružuje a poskytuje metody, které provádějí operace od výpočtů průměrů až
 * po porovnání dat.
 *
 */
public class Mathematics {

    private static Mathematics instance;

    private Mathematics() {
    }

    /**
     * Created on the first call; every later call returns the same object.
     */
    public static Mathematics getInstance() {
        if (instance == null) {
            instance = new Mathematics();
        }
        return instance;
    }

    /**
     * Vypočítá jednoduché klouzavé průměrné hodnoty, počet hodnot předaných v
     * datech je totožný s velikostí okna
     *
     * @param data pole dat
     * @return průměrnou hodnotu
     */
    public double vypocitejJednoduchyPrumer(double[] data) {
        // An empty array gives 0/0, so the result is NaN.
        double num = 0;
        for (int i = 0; i < data.length; i++) {
            num += data[i];
        }
        num /= data.length;
        return num;
    }

    /**
     * Vypočítá klouzavé průměrné hodnoty ve vážené formě, hodnota na pozici i
     * má váhu i + 1.
     *
     * @param data pole dat
     * @return průměrnou hodnotu
     */
    public double vypocitejVazenyPrumer(double[] data) {
        // Four values get weights 1, 2, 3, 4 and divisor 10, so the newest value counts four times
        // as much as the first. An empty array gives NaN.
        double num = 0;
        int delitel = 0;
        for (int i = 0; i < data.length; i++) {
            num += data[i] * (i + 1);
            delitel += (i + 1);
        }
        num /= delitel;
        return num;
    }

    /**
     * Vypočítá exponenciální klouzavé průměrné hodnoty ze dvou hodnot v poli
     * data.
     *
     * @param data pole dat
     * @param okno velikost okna
     * @return průměrnou hodnotu
     */
    public double vypocitejExponencialniPrumer(double[] data, int okno) {
        // The cast makes this a floating-point division; integer division would give 0 for every
        // okno above 1. Example: okno 9 gives ep 0.2, so the result is 0.2*data[1] + 0.8*data[0].
        // At least two elements are required.
        double ep = (2 / (double) (okno + 1));
        return data[1] * ep + data[0] * (1 - ep);
    }

    /**
     * Vypočítá trojúhelníkové klouzavé průměrné hodnoty
     *
     * @param data pole dat
     * @return průměrnou hodnotu
     */
    public double vypocitejTriangularniPrumer(double[] data) {
        // Weights rise to the middle and fall after it. Length 5 gives 1,2,3,2,1 with divisor 9;
        // length 4 gives 1,2,2,1, because an index equal to mez keeps the weight.
        double mez = data.length / (double) 2, num = 0;
        int hodnota = 0;
        int delitel = 0;
        for (int i = 0; i < data.length; i++) {
            if (i < mez) {
                hodnota++;
            } else if (i > mez) {
                hodnota--;
            }
            num += data[i] * hodnota;
            delitel += hodnota;
        }
        num /= delitel;
        return num;
    }

    /**
     * Vrací true, pokud číslo není menší než Double.MAX_VALUE (NaN, nekonečno)
     */
    public boolean isNaN(double num) {
        // Any comparison with NaN is false, so NaN and positive infinity give true. Negative
        // infinity gives false, and MAX_VALUE itself gives true.
        return !(num < Double.MAX_VALUE); //Double.NaN < Double.MAX_VALUE (false)
    }

    /**
     * Součet (num - 1) + (num - 2) + ... + 1, tj. počet dvojic z num prvků
     *
     * @return součet
     */
    public int cetnostniFaktorial(int num) {
        // Equals num*(num-1)/2, for example 4 gives 3+2+1 = 6. A num of 1 or less gives 0.
        int count = 0;
        for (int i = 1; i < num; i++) {
            count += num - i;
        }
        return count;
    }

    /**
     * Porovnání dvou datumů jestli jsou stejná, vrátí 1 pokud první datum je
     * vyšší, vrátí -1 pokud první je menší a 0 pokud dvě se datumy rovnají
     *
     * @return číselný výsledek porovnání (1/-1/0)
     */
    public int DateEquals(Date d1, Date d2) {
        // Only year, month and day of month are compared, so two times on the same day give 0.
        if (d1.getYear() > d2.getYear()) {
            return 1;
        } else if (d1.getYear() < d2.getYear()) {
            return -1;
        }

        if (d1.getMonth() > d2.getMonth()) {
            return 1;
        } else if (d1.getMonth() < d2.getMonth()) {
            return -1;
        }

        if (d1.getDate() > d2.getDate()) {
            return 1;
        } else if (d1.getDate() < d2.getDate()) {
            return -1;
        }
        return 0;
    }

    /**
     * Najde první řádek tabulky (od indexu 1), jehož úvodní sloupce odpovídají
     * zadaným parametrům
     *
     * @return -1 pokud nenajde nic
     */
    public int najdiRadekTabulkyDleHlavicky(double[][] tab, Double[] param) {
        // Row 0 is the header and is skipped. A row matches only if every parameter equals its
        // column; the break resets find, so a partial match does not count. An empty param returns
        // -1.
        boolean find = false;
        for (int i = 1; i < tab.length; i++) {
            for (int j = 0; j < param.length; j++) {
                // param[j] is unboxed here, so the values are compared as numbers.
                if (tab[i][j] != param[j]) {
                    find = false;
                    break;
                } else {
                    find = true;
                }
            }
            if (find) {
                return i;
            }
        }
        return -1;
    }
}
