/*
 * Computes trading indicators over a stock's list of days and stores each day's result, with its
 * buy/sell flags, back on that day. Covered are simple, weighted, exponential and triangular
 * moving averages, RSI, CCI, MACD, a two-average price oscillator, stochastic, a Williams-style
 * oscillator, and an HR pattern fitted by least squares to a constant, a slope and sin(kx)/x.
 * analyzuj resets one indicator for a whole series and loops its per-day method; analyzujDen runs
 * the same per-day methods for one day. Flags compare against the previous day's stored value, so
 * days must be computed in increasing order. The singleton also holds the HR counters read after
 * pocitejHR and the Williams overbought/oversold latches.
 */
package Controller;

import Jama.Matrix;

import Model.Akcie;
import Model.Analyze.FormaceHR;
import Model.Analyze.OscCCI;
import Model.Analyze.OscMACD;
import Model.Analyze.OscPrice;
import Model.Analyze.OscRSI;
import Model.Analyze.OscStochastic;
import Model.Analyze.OscWilliams;
import Model.Analyze.Prumer;
import Model.Analyze.TypAnalyzy;
import Model.Mereni;

import java.util.ArrayList;

import org.apache.commons.math3.stat.regression.SimpleRegression;

/**
 * One shared object both computes indicators and keeps the state that spans calls: the HR counters
 * and the Williams latches.
 */
public class MetodyAnalyz {

	/**
	 * Created lazily by getInstance; every caller gets this one object, so counters and latches
	 * are shared between all callers.
	 */
	private static MetodyAnalyz instance;
	/**
	 * Filled by pocitejHR as cumulative counts: pocPotvrzeno counts confirmed patterns,
	 * pocNalezeno counts found plus confirmed, and pocAll counts All plus found plus confirmed.
	 */
	private int pocAll;
	private int pocNalezeno;
	private int pocPotvrzeno;

	private MetodyAnalyz() {
	}

	/**
	 * Builds the instance on first use and returns the same one afterwards.
	 */
	public static MetodyAnalyz getInstance() {
		if (instance == null) {
			instance = new MetodyAnalyz();
		}
		return instance;
	}

	/*
	 * *********************************************************
	 * 
	 * globalni analyzy
	 * 
	 * *********************************************************
	 */

	public void analyzuj(TypAnalyzy typ, Akcie a, Double[] parametry) {
		// parametry depends on the type: FormHR takes window, minimum R² and a flag where 1
		// selects R² against the mean; OscPrice takes short and long window; OscMACD takes short,
		// long and signal window; every other type reads only parametry[0] as the window. Unknown
		// types do nothing.
		switch (typ) {
			case FormHR:
				analyzujFormHR(a, parametry);
				break;
			case PrumJed:
				analyzujJednoduchyPrumer(a, parametry);
				break;
			case PrumVaz:
				analyzujVazenyPrumer(a, parametry);
				break;
			case PrumExp:
				analyzujExponencialniPrumer(a, parametry);
				break;
			case PrumTri:
				analyzujTriangularniPrumer(a, parametry);
				break;
			case OscRSI:
				analyzujRSI(a, parametry);
				break;
			case OscCCI:
				analyzujCCI(a, parametry);
				break;
			case OscMACD:
				analyzujMACD(a, parametry);
				break;
			case OscPrice:
				analyzujPrice(a, parametry);
				break;
			case OscStochastic:
				analyzujStochastic(a, parametry);
				break;
			case OscWilliams:
				analyzujWill(a, parametry);
				break;
			default:
				break;
		}
	}

	private void analyzujCCI(Akcie a, Double[] parametry) {
		int okno = parametry[0].intValue();
		a.reset(TypAnalyzy.OscCCI);

		// Starts at okno - 1, the first day with a full window of okno days behind it, so i - j
		// never goes below zero.
		for (int i = okno - 1; i < a.getData().size(); i++) {
			analyzujDenOscCCI(a, parametry, i);
		}
	}

	private void analyzujWill(Akcie a, Double[] parametry) {
		int okno = parametry[0].intValue();
		a.reset(TypAnalyzy.OscWilliams);
		// The latches persist across days and calls, so they are cleared here to keep an earlier
		// run's extremes from triggering signals in this one.
		overbought = false;
		oversold = false;

		for (int i = okno - 1; i < a.getVstupniData().size(); i++) {
			analyzujDenOscWilliams(a, parametry, i);
		}
	}

	private void analyzujStochastic(Akcie a, Double[] parametry) {
		int okno = parametry[0].intValue();
		a.reset(TypAnalyzy.OscStochastic);

		for (int i = okno - 1; i < a.getVstupniData().size(); i++) {
			analyzujDenOscStochastic(a, parametry, i);
		}
	}

	private void analyzujRSI(Akcie a, Double[] parametry) {
		int okno = parametry[0].intValue();
		a.reset(TypAnalyzy.OscRSI);

		// Starts at okno rather than okno - 1 because each window day also reads the close of the
		// day before it; the first day of the window for i = okno is day 1, whose predecessor is
		// day 0.
		for (int i = okno; i < a.getVstupniData().size(); i++) {
			analyzujDenOscRSI(a, parametry, i);
		}
	}

	private void analyzujPrice(Akcie a, Double[] parametry) {
		int oknoL = parametry[1].intValue();
		a.reset(TypAnalyzy.OscPrice);

		// Starting at oknoL gives both averages a full window and makes sure day i - 1 exists,
		// which analyzujDenOscPrice reads without an index check.
		for (int i = oknoL; i < a.getData().size(); i++) {
			analyzujDenOscPrice(a, parametry, i);
		}

	}

	private void analyzujMACD(Akcie a, Double[] parametry) {
		// MACD is built in four passes: short EMA, long EMA subtracted from it, an EMA of that
		// difference as the signal, then crossing flags.
		int oknoShort = parametry[0].intValue();
		int oknoLong = parametry[1].intValue();
		int oknoSignal = parametry[2].intValue();

		// short EMA
		analyzuj(TypAnalyzy.PrumExp, a, new Double[] { oknoShort + 0.0 });
		// Each day from oknoLong on gets a fresh MACD object holding the short EMA; the long EMA
		// is subtracted in the next pass.
		for (int i = oknoLong; i < a.getData().size(); i++) {
			a.getData().get(i).setOscMACD(new OscMACD(a.getData().get(i).getPrumerExp().getPrumer(), -1, false, false));
		}

		// long EMA
		analyzuj(TypAnalyzy.PrumExp, a, new Double[] { oknoLong + 0.0 });
		// Running the long EMA overwrites each day's exponential average, so after MACD the
		// stock's PrumerExp holds the long EMA, not the short one.
		for (int i = oknoLong; i < a.getData().size(); i++) {
			a.getData().get(i).getOscMACD()
					.setEMAdiff(a.getData().get(i).getOscMACD().getEMAdiff() - a.getData().get(i).getPrumerExp().getPrumer());
		}

		// signal EMA
		ArrayList<Mereni> diff = new ArrayList<>();
		for (int i = oknoLong; i < a.getData().size(); i++) {
			diff.add(new Mereni(i, null, a.getData().get(i).getOscMACD().getEMAdiff()));
		}
		// A throwaway series wraps the differences so the exponential average can run over them;
		// index k of tmp matches day k + oknoLong of the stock.
		Akcie tmp = new Akcie("tmp", diff, null, null);
		analyzuj(TypAnalyzy.PrumExp, tmp, new Double[] { oknoSignal + 0.0 });
		// Days before oknoLong + oknoSignal lose their MACD object, so only days that also receive
		// a signal keep one; for windows 12, 26 and 9 that is day 35 onward.
		for (int i = 0; i < oknoLong + oknoSignal; i++) {
			a.getData().get(i).setOscMACD(null);
		}

		// Copies tmp's EMA back with the oknoLong offset; k starts at oknoSignal, so the first
		// target is exactly the first day left un-cleared.
		for (int i = oknoSignal; i < a.getData().size() - oknoLong; i++) {
			a.getData().get(i + oknoLong).getOscMACD().setEMASignal(tmp.getData().get(i).getPrumerExp().getPrumer());
		}

		// signalni hodnoty
		for (int i = oknoSignal + oknoLong + 1; i < a.getData().size(); i++) {
			OscMACD act = a.getData().get(i).getOscMACD();
			OscMACD predchozi = a.getData().get(i - 1).getOscMACD();
			// Starting one past the first signal day ensures both the current and the previous day
			// have a MACD with a signal. Sell is flagged when the difference drops from above zero
			// to zero or below, or from above the signal to at or below it; buy is the mirror
			// case.
			if ((((predchozi.getEMAdiff() > 0) && (act.getEMAdiff() <= 0))) || ((predchozi.getEMAdiff() > predchozi.getEMASignal())
					&& (act.getEMAdiff() <= act.getEMASignal()))) {
				act.setProdej(true);
			} else if (((predchozi.getEMAdiff() < 0) && (act.getEMAdiff() >= 0)) || ((predchozi.getEMAdiff() < predchozi.getEMASignal())
					&& (act.getEMAdiff() >= act.getEMASignal()))) {
				act.setNakup(true);
			}
		}
	}

	private void analyzujJednoduchyPrumer(Akcie a, Double[] parametry) {
		int okno = parametry[0].intValue();
		a.reset(TypAnalyzy.PrumJed);

		// The first full window ends at okno - 1; earlier days keep whatever reset left them with.
		for (int i = okno - 1; i < a.getVstupniData().size(); i++) {
			analyzujDenJednoduchyPrumer(a, parametry, i);
		}
	}

	private void analyzujVazenyPrumer(Akcie a, Double[] parametry) {
		int okno = parametry[0].intValue();
		a.reset(TypAnalyzy.PrumVaz);

		for (int i = okno - 1; i < a.getVstupniData().size(); i++) {
			analyzujDenVazenyPrumer(a, parametry, i);
		}
	}

	private void analyzujExponencialniPrumer(Akcie a, Double[] parametry) {
		a.reset(TypAnalyzy.PrumExp);
		// Day 0 is skipped, so day 1 takes the seeding branch below whenever day 0 has no stored
		// average; the window parameter only sets the smoothing factor.
		for (int i = 1; i < a.getVstupniData().size(); i++) {
			analyzujDenExponencialniPrumer(a, parametry, i);
		}
	}

	private void analyzujTriangularniPrumer(Akcie a, Double[] parametry) {
		int okno = parametry[0].intValue();
		a.reset(TypAnalyzy.PrumTri);

		// Starts at okno because the triangular window covers the okno days before day i and not
		// day i itself.
		for (int i = okno; i < a.getVstupniData().size(); i++) {
			analyzujDenTriangularniPrumer(a, parametry, i);
		}
	}

	private void analyzujFormHR(Akcie a, Double[] parametry) {
		// parametry[2] equal to 1 selects R² measured against the mean instead of against a
		// regression line.
		int velikostOkna = parametry[0].intValue();
		double minVelR = parametry[1].doubleValue();
		pocitejHR(a, velikostOkna, minVelR, parametry[2].doubleValue() == 1);
	}

	/*
	 * *********************************************************
	 * 
	 * Formace HR
	 * 
	 * *********************************************************
	 */

	/**
	 * Projde cele zadane okenko a hleda formace HR
	 * 
	 * @param a
	 *            akcie
	 * @param velikostOkna
	 *            velikost okenka, ve kterem hledam formace
	 * @param minVelR
	 *            velikost indexu determinace pro HR
	 * @param old
	 *            jestli pocitat index determinace vuci prumeru misto regresni primky
	 */
	void pocitejHR(Akcie a, int velikostOkna, double minVelR, boolean old) {
		// Clears earlier HR results so the counts below see only this run's results.
		a.reset(TypAnalyzy.FormHR);

		// Each day is tried as the start of a window; analyzujDenFormHR stores any result on that
		// start day and does nothing for even window sizes.
		for (int i = 0; i < a.getData().size(); i++) {

			analyzujDenFormHR(a, new Double[] { velikostOkna + 0.0, minVelR, old ? 1.0 : 0.0 }, i, false);
		}

		// The counters are rebuilt from the stored results, so any manual setter values are
		// discarded.
		pocAll = 0;
		pocNalezeno = 0;
		pocPotvrzeno = 0;
		for (int i = 0; i < a.getData().size(); i++) {
			if (a.getData().get(i).getFormHR() != null) {
				if (a.getData().get(i).getFormHR().getKvalita().equals("All")) {
					pocAll++;
				}
				if (a.getData().get(i).getFormHR().getKvalita().equals("Nalezena")) {
					pocNalezeno++;
				}
				if (a.getData().get(i).getFormHR().getKvalita().equals("Potvrzena")) {
					pocPotvrzeno++;
				}
			}
		}
		// These two additions make the counts cumulative: Potvrzena also counts as Nalezena, and
		// both also count as All.
		pocNalezeno += pocPotvrzeno;
		pocAll += pocNalezeno;
	}

	/**
	 * Iterativne pocita parametry pro HR
	 * 
	 * @param a
	 *            akcie
	 * @param Y
	 *            hodnoty v okenku
	 * @param indexPocatkuOkna
	 *            index pocatku okenka (jako index v akcie)
	 * @param velikostOkna
	 *            velikost okna
	 * @param minimalniIndexDeterminace
	 *            ktery index determinace se povazuje uz vice ci min dulezity
	 * @param old
	 *            jestli pocitat index determinace vuci prumeru misto regresni primky
	 * @param f
	 *            drive nalezena formace, ktere se doplni index AI, nebo null
	 * @return formace
	 */
	public FormaceHR pocitejJednuIteraci(Akcie a, double[] Y, int indexPocatkuOkna, int velikostOkna, double minimalniIndexDeterminace, boolean old,
			FormaceHR f) {

		// inicializace promennych
		double kappa = Math.PI * 6 / velikostOkna;
		double prumY = mean(Y);
		double indexDeterminace = 0;
		double indexDeterminacePredchoziIterace = -1;

		// x
		double rada[] = new double[velikostOkna];

		// matice modelu
		Matrix F = new Matrix(velikostOkna, 3);
		Matrix FT = new Matrix(3, velikostOkna);
		Matrix FTxF = new Matrix(3, 3);
		Matrix FTxFinv = new Matrix(3, 3);
		Matrix FTxFinvxFT = new Matrix(3, velikostOkna);
		Matrix odhad = new Matrix(3, 1);
		Matrix betaPredchoziIterace = new Matrix(3, 1);

		Matrix Ynorm = new Matrix(velikostOkna, 1);
		Matrix YminusYnorm = new Matrix(velikostOkna, 1);
		Matrix koeficienty = new Matrix(3, 1);

		Matrix Yminusformace = new Matrix(velikostOkna, 1);
		Matrix YminusPrumformace = new Matrix(velikostOkna, 1);

		// naplnim x radu
		for (int i = 0; i < rada.length; i++) {
			// x runs symmetrically around the window's centre; for a window of 5 it is -2, -1, 0,
			// 1, 2. kappa = 6π/velikostOkna, so kappa·x spans almost ±3π across the window.
			rada[i] = i - (velikostOkna - 1) / 2;
		}
		// The centre x is replaced by a tiny value so that sin(kappa·x)/x is defined there instead
		// of 0/0.
		rada[(velikostOkna - 1) / 2] = 0.000001;

		// naplnim maticove hodnoty F
		for (int i = 0; i < velikostOkna; i++) {
			// Each row of F is the model's basis at one x: a constant, the slope term and
			// sin(kappa·x)/x, whose weights are b1, b2 and b3.
			F.set(i, 0, 1);
			F.set(i, 1, rada[i]);
			F.set(i, 2, Math.sin(kappa * rada[i]) / rada[i]);
		}

		// maticove operace s F
		FT = F.transpose();
		FTxF = FT.times(F);
		FTxFinv = FTxF.inverse();
		// F is the same for every iteration, so the projection (FᵀF)⁻¹Fᵀ is computed once;
		// multiplying it by residuals gives the least-squares correction to the betas.
		FTxFinvxFT = FTxFinv.times(FT);

		// inicializace parametru
		double L = min(Y);
		double U = max(Y);
		double rozsah = (U - L) / 2.0;
		// The start guess puts the level at the window maximum, with no slope and an amplitude of
		// half the range of Y.
		odhad.set(0, 0, U);
		odhad.set(1, 0, 0);
		odhad.set(2, 0, rozsah);

		Matrix formace;
		Matrix neckline;
		double presnost;

		// vypocet parametru
		int pocetIteraci = 0;
		// Because the model is linear in the three betas, the first correction already reaches the
		// least-squares fit and later corrections are near zero. The loop normally stops after two
		// passes, once R² changes by no more than 0.001, and never runs more than ten.
		do {
			pocetIteraci++;

			// ci betaT
			betaPredchoziIterace = odhad.copy();

			// odecitam tj. vektor delty (reziduu)
			for (int i = 0; i < velikostOkna; i++) {
				Ynorm.set(i, 0, betaPredchoziIterace.get(0, 0) + betaPredchoziIterace.get(1, 0) * rada[i]
						+ betaPredchoziIterace.get(2, 0) * Math.sin(kappa * rada[i]) / rada[i]);
				YminusYnorm.set(i, 0, Y[i] - Ynorm.get(i, 0));
			}

			// najdu beta
			koeficienty = FTxFinvxFT.times(YminusYnorm);

			// pricitam koeficienty
			odhad.set(0, 0, koeficienty.get(0, 0) + betaPredchoziIterace.get(0, 0));
			// The new betas are the previous betas plus the projected residual, which is a
			// Gauss-Newton step.
			odhad.set(1, 0, koeficienty.get(1, 0) + betaPredchoziIterace.get(1, 0));
			odhad.set(2, 0, koeficienty.get(2, 0) + betaPredchoziIterace.get(2, 0));

			// predikce
			formace = new Matrix(velikostOkna, 1);
			// formace is the fitted curve over the window, used below for the residual sum of
			// squares and returned with the pattern.
			for (int i = 0; i < velikostOkna; i++) {
				formace.set(i, 0, odhad.get(0, 0) + odhad.get(1, 0) * rada[i] + odhad.get(2, 0) * Math.sin(kappa * rada[i]) / rada[i]);
			}

			// x rada pro neckline
			int presah = indexPocatkuOkna + velikostOkna * 5 / 4 - a.getData().size();
			// presah is how far a 5/4-length window would run past the last day; the neckline is
			// shortened by it. For window 21 starting at day 90 of 110 days, 90 + 26 - 110 = 6,
			// giving a neckline of 20 points.
			presah = presah > 0 ? presah : 0;
			double radaNek[] = new double[velikostOkna * 5 / 4 - presah];
			for (int i = 0; i < radaNek.length; i++) {
				radaNek[i] = i - (velikostOkna - 1) / 2;
			}
			radaNek[(velikostOkna - 1) / 2] = 0.000001;

			// predikce neckline
			neckline = new Matrix(velikostOkna * 5 / 4 - presah, 1);
			for (int i = 0; i < velikostOkna * 5 / 4 - presah; i++) {
				// The neckline is the fitted trend line b1 + b2·x shifted down by b3 times kappa
				// times a fixed factor, and it extends past the window to where confirmation is
				// checked.
				neckline.set(i, 0, odhad.get(0, 0) + odhad.get(1, 0) * radaNek[i] - odhad.get(2, 0) * 0.217233628211168 * kappa);
			}

			// Y - formace
			for (int i = 0; i < velikostOkna; i++) {
				// These squared residuals of the fitted curve form the numerator of R².
				Yminusformace.set(i, 0, Math.pow(Y[i] - formace.get(i, 0), 2));
			}

			// Y - prumer formace
			SimpleRegression sr = new SimpleRegression();
			double regA = 0;
			double regB = 0;
			// In the default mode the reference for R² is a straight line fitted over indices
			// 0..n-1, so the pattern must explain more than a plain trend does; old mode compares
			// against the mean.
			if(!old) {
				for (int i = 0; i < velikostOkna; i++) {
					sr.addData(i, Y[i]);
				}
				regA = sr.getIntercept();
				regB = sr.getSlope();
			}
			for (int i = 0; i < velikostOkna; i++) {
				if(old) {
					YminusPrumformace.set(i, 0, Math.pow(Y[i] - prumY, 2));
				} else {
					YminusPrumformace.set(i, 0, Math.pow(Y[i] - (regA + regB*i), 2));
				}
			}

			// spocitam index determinace
			double sumaCtverce = 0;
			// If every value in Y is equal, the reference sum is 0, so R² becomes NaN or minus
			// infinity; the loop then ends and the result is classified as Other.
			double sumaPrumCtverce = 0;
			for (int i = 0; i < velikostOkna; i++) {
				sumaCtverce += Yminusformace.get(i, 0);
				sumaPrumCtverce += YminusPrumformace.get(i, 0);
			}
			indexDeterminace = 1 - sumaCtverce / sumaPrumCtverce;

			// pokud index determinace se dostatecne nemeni, uz je to ok
			presnost = Math.abs(indexDeterminace - indexDeterminacePredchoziIterace);
			// The previous value starts at -1, so the first pass always differs by more than 0.001
			// unless R² is close to -1.
			indexDeterminacePredchoziIterace = indexDeterminace;

		} while (presnost > 0.001 && pocetIteraci < 10);

		// zkopirovat jen index AI
		if (f != null) {
			// Volume pass: the pattern found on closes gets the volume fit's R², and indexAI is
			// -R·RVolume when both amplitudes are positive, +R·RVolume when both are negative, and
			// 0 when their signs differ. The price classification of f is left unchanged.
			f.setRVolume(indexDeterminace);
			if (f.getB3() > 0 && odhad.get(2, 0) > 0) {
				f.setIndexAI(-f.getR() * f.getRVolume());
			} else if (f.getB3() < 0 && odhad.get(2, 0) < 0) {
				f.setIndexAI(f.getR() * f.getRVolume());
			} else {
				f.setIndexAI(0);
			}

			return f;
		}

		// defaultni den je konec okna
		int indexDnePotvrzeni = indexPocatkuOkna + velikostOkna;
		// -1 is only the initial value; every return below passes either the confirming day's
		// offset or -Integer.MAX_VALUE.
		int denPotvrzeni = -1;

		// R² above the threshold and |b3| above half the range gives Nalezena, or Potvrzena if the
		// close crosses neckline after the window; R² above the threshold with a smaller amplitude
		// gives All; otherwise Other. up follows the sign of b3.
		if (indexDeterminace > minimalniIndexDeterminace) {
			if (Math.abs(odhad.get(2, 0)) > rozsah) {

				// For window 21 the confirmation limit is (int) 26.25 = 26, so offsets 1 to 4 past
				// the window end are tested.
				int konIndex = (int) (velikostOkna * 5 / 4.0);
				int pocIndex = velikostOkna;

				boolean ok = false;
				// Checks only days after the window and before 5/4 of it; both bounds keep
				// pocIndex + i inside the trimmed neckline.
				for (int i = 1; i < konIndex - pocIndex && indexPocatkuOkna + pocIndex + i < a.getData().size(); i++) {
					if (odhad.get(2, 0) > 0) {
						// For a positive amplitude: previous close above neckline and current close
						// at or below neckline minus 5% of b3.
						if (a.getData().get(indexPocatkuOkna + pocIndex + i - 1).getClose() > (neckline.get(pocIndex + i - 1, 0))
								&& (a.getData().get(indexPocatkuOkna + pocIndex + i).getClose() <= (neckline.get(pocIndex + i, 0) - 0.05 * odhad.get(2, 0)))) {
							indexDnePotvrzeni = indexPocatkuOkna + pocIndex + i;
							// denPotvrzeni counts days from the end of the window, starting at 1, so
							// indexDnePotvrzeni is indexPocatkuOkna + velikostOkna + denPotvrzeni;
							// unconfirmed results pass -Integer.MAX_VALUE instead.
							denPotvrzeni = i;
							ok = true;
							break;
						}
					} else {
						// For a negative amplitude the test is mirrored: the previous close is
						// below the neckline and the current close is at or above the neckline
						// plus 5% of |b3|.
						if (a.getData().get(indexPocatkuOkna + pocIndex + i - 1).getClose() < (neckline.get(pocIndex + i - 1, 0))
								&& (a.getData().get(indexPocatkuOkna + pocIndex + i).getClose() >= (neckline.get(pocIndex + i, 0) - 0.05 * odhad.get(2, 0)))) {
							indexDnePotvrzeni = indexPocatkuOkna + pocIndex + i;
							denPotvrzeni = i;
							ok = true;
							break;
						}
					}
				}

				if (ok) {
					return vytvorFormaci(a, velikostOkna, odhad.get(0, 0), odhad.get(1, 0), odhad.get(2, 0), indexDeterminace, formace, neckline, odhad.get(2, 0) > 0,
							"Potvrzena", indexDnePotvrzeni, L, U, denPotvrzeni);
				}

				return vytvorFormaci(a, velikostOkna, odhad.get(0, 0), odhad.get(1, 0), odhad.get(2, 0), indexDeterminace, formace, neckline, odhad.get(2, 0) > 0,
						"Nalezena", indexDnePotvrzeni, L, U, -Integer.MAX_VALUE);

			} else if (odhad.get(2, 0) > 0) {
				return vytvorFormaci(a, velikostOkna, odhad.get(0, 0), odhad.get(1, 0), odhad.get(2, 0), indexDeterminace, formace, neckline, true,
						"All", indexDnePotvrzeni, L, U, -Integer.MAX_VALUE);
			} else {
				return vytvorFormaci(a, velikostOkna, odhad.get(0, 0), odhad.get(1, 0), odhad.get(2, 0), indexDeterminace, formace, neckline, false,
						"All", indexDnePotvrzeni, L, U, -Integer.MAX_VALUE);
			}
		} else {
			if (odhad.get(2, 0) > 0) {
				return vytvorFormaci(a, velikostOkna, odhad.get(0, 0), odhad.get(1, 0), odhad.get(2, 0), indexDeterminace, formace, neckline, true, "Other",
						indexDnePotvrzeni, L, U, -Integer.MAX_VALUE);
			} else {
				return vytvorFormaci(a, velikostOkna, odhad.get(0, 0), odhad.get(1, 0), odhad.get(2, 0), indexDeterminace, formace, neckline, false, "Other",
						indexDnePotvrzeni, L, U, -Integer.MAX_VALUE);
			}
		}
	}

	/**
	 * Projde cele okenko a pise do suboru tabulku ze vstupu
	 */
	public void vypoctiCetnost(Akcie a, int minOkenko, int maxOkenko, double minR, double maxR, double krokR, String jmenoSouboru) {

		// Windows step by 2 from minOkenko, and R² thresholds step by krokR. For windows 21 to 41
		// and thresholds 0.5 to 0.9 by 0.1 that gives an 11 × 5 grid; Math.round absorbs
		// floating-point error in the step count.
		int m = (maxOkenko - minOkenko) / 2 + 1;
		int n = (int) Math.round((maxR - minR) / krokR + 1);

		int[][] all = new int[m][n];
		int[][] ok = new int[m][n];
		int[][] confirmed = new int[m][n];

		for (int i = 0; i < m; i++) {
			for (int j = 0; j < n; j++) {
				// Each cell reruns pocitejHR with the threshold capped at 1.0, so the stock ends
				// up holding the results of the last cell; even window sizes give zero counts
				// because they are skipped.
				pocitejHR(a, minOkenko + i * 2, krokR * j + minR > 1.0 ? 1.0 : krokR * j + minR, false);

				all[i][j] = pocAll;
				ok[i][j] = pocNalezeno;
				confirmed[i][j] = pocPotvrzeno;
			}
		}

		// The three grids of cumulative counts are written out by the file helper under
		// jmenoSouboru.
		PraceSeSoubory.getInstance().vytvorCSVCetnosti(minOkenko, maxOkenko, minR, krokR, jmenoSouboru, all, ok, confirmed);
	}

	/**
	 * @param a
	 *            akcie
	 * @param okenko
	 *            velikost okenka
	 * @param b1
	 *            beta 1 parametr
	 * @param b2
	 *            beta 2 parametr
	 * @param b3
	 *            beta 3 parametr
	 * @param R
	 *            hodnota r2
	 * @param f
	 *            matice formace
	 * @param necl
	 *            matice neckline
	 * @param up
	 *            jestli to je up nebo down
	 * @param kvalita
	 *            jestli to je potvrzena, nalezena nebo jina
	 * @param indexDnePotvrzeni
	 *            index dne potvrzeni v datech akcie
	 * @param L
	 *            nejmensi close
	 * @param U
	 *            nejvetsi close
	 * @param denPotvrzeni
	 *            den potvrzeni pocitany od konce okenka
	 * @return FormaceHR
	 */
	public FormaceHR vytvorFormaci(Akcie a, int okenko, double b1, double b2, double b3, double R, Matrix f, Matrix necl, boolean up, String kvalita,
			int indexDnePotvrzeni, double L, double U, int denPotvrzeni) {

		// The Jama column matrices are copied into lists because FormaceHR is built from lists.
		ArrayList<Double> formace = new ArrayList<Double>();
		ArrayList<Double> neckline = new ArrayList<Double>();
		ArrayList<Double> relativniPrirustek = new ArrayList<Double>();

		double alfa = 0;
		int dateAlfa = -1;

		// double to ArrayList formace
		for (int i = 0; i < f.getRowDimension(); i++) {
			formace.add(f.get(i, 0));
		}

		// double to ArrayList neckline
		for (int i = 0; i < necl.getRowDimension(); i++) {
			neckline.add(necl.get(i, 0));
		}

		// vypoctu rozdily a alfu k tem rozdilum
		if (indexDnePotvrzeni != -1) {
			// Records how each later close differs from the close on indexDnePotvrzeni, for at
			// most as many days as the fit has rows and stopping at the end of the data.
			for (int i = 1; i < f.getRowDimension() + 1 && a.getData().size() > indexDnePotvrzeni + i; i++) {
				relativniPrirustek.add(a.getData().get(indexDnePotvrzeni + i).getClose() - a.getData().get(indexDnePotvrzeni).getClose());
			}

			// vypocitam alfu
			if (!relativniPrirustek.isEmpty()) {
				// When no later day exists, alfa stays 0 and dateAlfa stays -1.
				if (up) {
					double min = min(relativniPrirustek);
					dateAlfa = relativniPrirustek.indexOf(min) + 1;
					// For an up pattern, the deepest fall is scaled by the negative price range,
					// so a fall gives a positive alfa. For example, L = 90, U = 110 and a minimum
					// change of -5 give alfa = 0.25; dateAlfa is that day's 1-based offset.
					alfa = min / (L - U);
				} else {
					double max = max(relativniPrirustek);
					dateAlfa = relativniPrirustek.indexOf(max) + 1;
					alfa = max / (U - L);
				}
			}
		}

		// vytvarim formaci
		return new FormaceHR(okenko, b1, b2, b3, R, formace, neckline, up, kvalita, relativniPrirustek, alfa, dateAlfa, denPotvrzeni);
	}

	/**
	 * Vypise matici do konzole
	 * 
	 * @param X
	 *            matice
	 * @param popis
	 *            nazev matice
	 */
	public void vypisMatici(Matrix X, String popis) {
		System.out.println("* * * * * * " + popis + " * * * * * * *");
		for (int i = 0; i < X.getRowDimension(); i++) {
			for (int j = 0; j < X.getColumnDimension(); j++) {
				System.out.print(X.get(i, j) + "\t");
			}
			System.out.println("");
		}
	}

	/**
	 * @return nejmensi hodnotu pole
	 */
	public double min(double[] pole) {
		// An empty array returns Double.MAX_VALUE, and the max counterpart returns
		// -Double.MAX_VALUE, so callers should pass at least one value.
		double min = Double.MAX_VALUE;
		for (int i = 0; i < pole.length; i++) {
			if (pole[i] < min) {
				min = pole[i];
			}
		}
		return min;
	}

	/**
	 * @return nejvetsi hodnotu pole
	 */
	public double max(double[] pole) {
		double max = -Double.MAX_VALUE;
		for (int i = 0; i < pole.length; i++) {
			if (pole[i] > max) {
				max = pole[i];
			}
		}
		return max;
	}

	/**
	 * @return nejmensi hodnotu pole
	 */
	public double min(ArrayList<Double> pole) {
		double min = Double.MAX_VALUE;
		for (Double pole1 : pole) {
			if (pole1 < min) {
				min = pole1;
			}
		}
		return min;
	}

	/**
	 * @return nejvetsi hodnotu pole
	 */
	public double max(ArrayList<Double> pole) {
		double max = -Double.MAX_VALUE;
		for (Double pole1 : pole) {
			if (pole1 > max) {
				max = pole1;
			}
		}
		return max;
	}

	/**
	 * @return prumer pole
	 */
	public double mean(double[] pole) {
		// An empty array divides 0 by 0 and returns NaN.
		double mean = 0;
		for (int i = 0; i < pole.length; i++) {
			mean += pole[i];
		}
		return mean / pole.length;
	}

	/**
	 * These counters are meaningful only after pocitejHR has run.
	 */
	public int getPocAll() {
		return pocAll;
	}

	public void setPocAll(int pocAll) {
		this.pocAll = pocAll;
	}

	public int getPocNalezeno() {
		return pocNalezeno;
	}

	public void setPocNalezeno(int pocNalezeno) {
		this.pocNalezeno = pocNalezeno;
	}

	public int getPocPotvrzeno() {
		return pocPotvrzeno;
	}

	public void setPocPotvrzeno(int pocPotvrzeno) {
		this.pocPotvrzeno = pocPotvrzeno;
	}

	/*
	 * *********************************************************
	 * 
	 * dynamicke analyzy
	 * 
	 * *********************************************************
	 */

	public void analyzujDen(TypAnalyzy typ, Akcie a, Double[] parametry, int id, boolean denni) {
		// With denni set, previous days are recomputed too so that the flags on day id compare
		// against fresh values. EMA and Williams are rebuilt from day 0 because each day depends
		// on the whole chain or on the latches, and MACD is always recomputed in full.
		switch (typ) {
			case FormHR:
				analyzujDenFormHR(a, parametry, id, true);
				break;
			case PrumJed:
				if (denni) {
					analyzujDenJednoduchyPrumer(a, parametry, id - 1);
				}
				analyzujDenJednoduchyPrumer(a, parametry, id);
				break;
			case PrumVaz:
				if (denni) {
					analyzujDenVazenyPrumer(a, parametry, id - 1);
				}
				analyzujDenVazenyPrumer(a, parametry, id);
				break;
			case PrumExp:
				if (denni) {
					for (int i = 0; i <= id; i++) {
						analyzujDenExponencialniPrumer(a, parametry, i);
					}
				} else {
					analyzujDenExponencialniPrumer(a, parametry, id);
				}
				break;
			case PrumTri:
				if (denni) {
					analyzujDenTriangularniPrumer(a, parametry, id - 1);
				}
				analyzujDenTriangularniPrumer(a, parametry, id);
				break;
			case OscRSI:
				if (denni) {
					analyzujDenOscRSI(a, parametry, id - 1);
				}
				analyzujDenOscRSI(a, parametry, id);
				break;
			case OscCCI:
				if (denni) {
					analyzujDenOscCCI(a, parametry, id - 1);
				}
				analyzujDenOscCCI(a, parametry, id);
				break;
			case OscMACD:
				analyzujMACD(a, parametry);
				break;
			case OscPrice:
				if (denni) {
					analyzujDenOscPrice(a, parametry, id - 1);
				}
				analyzujDenOscPrice(a, parametry, id);
				break;
			case OscStochastic:
				if (denni) {
					// prvni tri dny pocitat, protoze je tam prumer
					analyzujDenOscStochastic(a, parametry, id - 3);
					// Four days are refreshed because %D on day id averages K of the last three
					// days and the flags also need the previous day's %D.
					analyzujDenOscStochastic(a, parametry, id - 2);
					analyzujDenOscStochastic(a, parametry, id - 1);
				}
				analyzujDenOscStochastic(a, parametry, id);
				break;
			case OscWilliams:
				if (denni) {
					// The latches are cleared before the replay from day 0 so they reflect only
					// the replayed history.
					overbought = false;
					oversold = false;
					for (int i = 0; i <= id; i++) {
						analyzujDenOscWilliams(a, parametry, i);
					}
				} else {
					analyzujDenOscWilliams(a, parametry, id);
				}
				break;
			default:
				break;
		}
	}

	private void analyzujDenJednoduchyPrumer(Akcie a, Double[] parametry, int id) {
		int okno = parametry[0].intValue();
		double num = 0;

		// Needs id ≥ okno - 1; a smaller id would index before day 0.
		for (int j = id - okno + 1; j <= id; j++) {
			num += a.getData().get(j).getClose();
		}
		num /= okno;

		// The first flag is set when the close moves from below the previous day's average to
		// above the current one, the second for the opposite move; without a previous average
		// neither flag is set.
		if ((id != 0) && (a.getData().get(id - 1).getPrumerJed() != null)) {
			if ((a.getData().get(id - 1).getClose() < a.getData().get(id - 1).getPrumerJed().getPrumer()) && (a.getData().get(id).getClose() > num)) {
				a.getData().get(id).setPrumerJed(new Prumer(TypAnalyzy.PrumJed, num, true, false));
			} else if ((a.getData().get(id - 1).getClose() > a.getData().get(id - 1).getPrumerJed().getPrumer())
					&& (a.getData().get(id).getClose() < num)) {
				a.getData().get(id).setPrumerJed(new Prumer(TypAnalyzy.PrumJed, num, false, true));
			} else {
				a.getData().get(id).setPrumerJed(new Prumer(TypAnalyzy.PrumJed, num, false, false));
			}
		} else {// jen jednou, kdyz jeste neni predchozi den
			a.getData().get(id).setPrumerJed(new Prumer(TypAnalyzy.PrumJed, num, false, false));
		}
	}

	private void analyzujDenVazenyPrumer(Akcie a, Double[] parametry, int id) {
		int okno = parametry[0].intValue();
		double num = 0;
		int delitel = 0;

		// Day id weighs okno and the oldest day weighs 1, so the divisor is okno(okno+1)/2; for
		// okno 3 the weights are 1, 2, 3 and the divisor is 6.
		for (int j = id - okno + 1; j <= id; j++) {
			num += a.getData().get(j).getClose() * (okno - (id - j));
			delitel += okno - (id - j);
		}
		num /= delitel;

		if ((id != 0) && (a.getData().get(id - 1).getPrumerVaz() != null)) {
			if ((a.getData().get(id - 1).getClose() < a.getData().get(id - 1).getPrumerVaz().getPrumer()) && (a.getData().get(id).getClose() > num)) {
				a.getData().get(id).setPrumerVaz(new Prumer(TypAnalyzy.PrumVaz, num, true, false));
			} else if ((a.getData().get(id - 1).getClose() > a.getData().get(id - 1).getPrumerVaz().getPrumer())
					&& (a.getData().get(id).getClose() < num)) {
				a.getData().get(id).setPrumerVaz(new Prumer(TypAnalyzy.PrumVaz, num, false, true));
			} else {
				a.getData().get(id).setPrumerVaz(new Prumer(TypAnalyzy.PrumVaz, num, false, false));
			}
		} else {// jen jednou, kdyz jeste neni predchozi den
			a.getData().get(id).setPrumerVaz(new Prumer(TypAnalyzy.PrumVaz, num, false, false));
		}
	}

	private void analyzujDenExponencialniPrumer(Akcie a, Double[] parametry, int i) {
		int okno = parametry[0].intValue();
		// The smoothing factor is 2/(okno+1); for okno 9 it is 0.2, so each new close adds 20% and
		// the old average keeps 80%.
		double ep = 2. / (okno + 1);

		if (i == 0) {
			a.getData().get(i).setPrumerExp(new Prumer(TypAnalyzy.PrumExp, a.getData().get(i).getClose(), false, false));
		} else if (a.getData().get(i - 1).getPrumerExp() != null) {
			double num = a.getData().get(i).getClose() * ep + a.getData().get(i - 1).getPrumerExp().getPrumer() * (1 - ep);

			if ((a.getData().get(i - 1).getClose() < a.getData().get(i - 1).getPrumerExp().getPrumer()) && (a.getData().get(i).getClose() > num)) {
				a.getData().get(i).setPrumerExp(new Prumer(TypAnalyzy.PrumExp, num, true, false));
			} else if ((a.getData().get(i - 1).getClose() > a.getData().get(i - 1).getPrumerExp().getPrumer())
					&& (a.getData().get(i).getClose() < num)) {
				a.getData().get(i).setPrumerExp(new Prumer(TypAnalyzy.PrumExp, num, false, true));
			} else {
				a.getData().get(i).setPrumerExp(new Prumer(TypAnalyzy.PrumExp, num, false, false));
			}
		} else {// jen jednou, kdyz jeste neni predchozi den
			// Seeds the average from the previous day's close when that day has no stored average.
			double num = a.getData().get(i).getClose() * ep + a.getData().get(i - 1).getClose() * (1 - ep);
			a.getData().get(i).setPrumerExp(new Prumer(TypAnalyzy.PrumExp, num, false, false));
		}
	}

	private void analyzujDenTriangularniPrumer(Akcie a, Double[] parametry, int i) {
		int okno = parametry[0].intValue();
		double mez = okno / 2.0;
		int hodnota = 0;
		double num = 0;
		int delitel = 0;

		for (int j = i - okno; j < i; j++) {
			// Weights rise while the position within the window is below okno/2, stay flat at
			// exactly okno/2, and fall after it. Okno 4 gives weights 1, 2, 2, 1 with divisor 6,
			// and okno 5 gives 1, 2, 3, 2, 1 with divisor 9.
			if (okno - (i - j) < mez) {
				hodnota++;
			} else if (okno - (i - j) > mez) {
				hodnota--;
			}
			num += a.getData().get(j).getClose() * hodnota;
			delitel += hodnota;
		}
		num /= delitel;

		if ((i != 0) && (a.getData().get(i - 1).getPrumerTri() != null)) {
			if ((a.getData().get(i - 1).getClose() < a.getData().get(i - 1).getPrumerTri().getPrumer()) && (a.getData().get(i).getClose() > num)) {
				a.getData().get(i).setPrumerTri(new Prumer(TypAnalyzy.PrumTri, num, true, false));
			} else if ((a.getData().get(i - 1).getClose() > a.getData().get(i - 1).getPrumerTri().getPrumer())
					&& (a.getData().get(i).getClose() < num)) {
				a.getData().get(i).setPrumerTri(new Prumer(TypAnalyzy.PrumTri, num, false, true));
			} else {
				a.getData().get(i).setPrumerTri(new Prumer(TypAnalyzy.PrumTri, num, false, false));
			}
		} else {// jen jednou, kdyz jeste neni predchozi den
			a.getData().get(i).setPrumerTri(new Prumer(TypAnalyzy.PrumTri, num, false, false));
		}
	}

	private void analyzujDenFormHR(Akcie a, Double[] parametry, int i, boolean onDay) throws RuntimeException {
		int okno = parametry[0].intValue();
		// Even window sizes produce no result at all, in both modes.
		if (okno % 2 == 0) {
			return;
		}
		double minVelR = parametry[1];
		boolean old = false;
		if (parametry.length == 3) {
			old = parametry[2].doubleValue() == 1;
		}

		// rozsah is how many earlier window starts are tried in daily mode; for okno 21 it is
		// (int) (26.25 - 21 + 1) = 6.
		int rozsah = (int) (okno * 5 / 4.0 - okno + 1);

		// konkretni den?
		if (onDay) {
			// je den i dostatecne daleko od minuleho data?
			if (i - okno < 0) {
				return;
			}

			// One buffer serves both the close pass and the volume pass; it is refilled before
			// each call.
			double Y[] = new double[okno];
			// i becomes the start of the window ending the day before the requested one; the loop
			// shifts that start back by j days, but not before the first day.
			i -= okno;

			// pro vsechny formace v tomto dni
			for (int j = 0; j < rozsah && i - j >= 0; j++) {
				// Window start i - j ends at day i - j + okno - 1, which is before the requested
				// day for every j.
				for (int k = 0; k < okno; k++) {
					Y[k] = a.getData().get(i - j + k).getClose();
				}
				FormaceHR f = pocitejJednuIteraci(a, Y, i - j, okno, minVelR, old, null);
				if (f != null) {

					for (int k = 0; k < okno; k++) {
						Y[k] = a.getData().get(i - j + k).getVolume();
					}

					f = pocitejJednuIteraci(a, Y, i - j, okno, minVelR, old, f);
					// Unconfirmed results carry -Integer.MAX_VALUE, so this sum is far below zero
					// and only the quality check below drops them; confirmed ones are dropped when
					// the confirming day lies past the data.
					if (i - j + okno + f.getDenPotvrzeni() >= a.getData().size()) {
						continue;
					}
					if (!f.getKvalita().equals("Potvrzena")) {
						continue;
					}

					// porovnat vahu s drivejsi formaci
					if (a.getData().get(i - j + okno + f.getDenPotvrzeni()).getFormHR() == null) {
						// The result is stored on the day after its window; it replaces an
						// existing result only when the confirmation day has none or when its
						// |indexAI| is larger than the one stored on the confirmation day.
						a.getData().get(i - j + okno).setFormHR(f);
					} else if (Math.abs(f.getIndexAI()) > Math.abs(a.getData().get(i - j + okno + f.getDenPotvrzeni()).getFormHR().getIndexAI())) {
						a.getData().get(i - j + okno).setFormHR(f);
					}
				}
			}
		} else {// okenko zacinajici dnem i

			// je den i dostatecne daleko od aktualniho data?
			if (okno + i >= a.getData().size()) {
				return;
			}

			// Requires at least one day after the window, because the bound is strict.
			double Y[] = new double[okno];

			// zkontrolujeme formaci jen pro aktualni okenko
			for (int j = 0; j < okno; j++) {
				Y[j] = a.getData().get(i + j).getClose();
			}
			FormaceHR f = pocitejJednuIteraci(a, Y, i, okno, minVelR, old, null);
			if (f != null) {

				for (int j = 0; j < okno; j++) {
					Y[j] = a.getData().get(i + j).getVolume();
				}

				f = pocitejJednuIteraci(a, Y, i, okno, minVelR, old, f);
				// In whole-series mode the result, whatever its quality, is stored on the window's
				// first day; pocitejHR counts these afterwards.
				a.getData().get(i).setFormHR(f);
			}
		}
	}

	private void analyzujDenOscRSI(Akcie a, Double[] parametry, int i) {
		int okno = parametry[0].intValue();
		double sumKladny = 0;
		double sumZaporny = 0;

		// An unchanged close goes to the loss branch but adds nothing.
		for (int j = i - okno + 1; j <= i; j++) {
			double num = a.getData().get(j).getClose() - a.getData().get(j - 1).getClose();
			if (num > 0) {
				sumKladny += num;
			} else {
				sumZaporny -= num;
			}
		}

		// A window with gains only gives 100; one with no change at all keeps 0.
		double RSI = sumKladny > 0 ? 100 : 0;
		// RS is average gain over average loss; gains 6 and losses 2 give RS 3 and RSI 100 - 100/4
		// = 75.
		if (sumZaporny != 0) {
			double RS = sumKladny / sumZaporny;
			RSI = 100 - (100 / (1 + RS));
		}
		OscRSI osc = null;

		if (i == 0) {
			osc = new OscRSI(RSI, false, false);
		} else if (a.getData().get(i - 1).getOscRSI() == null) { // predchozi den jeste nema hodnotu
			osc = new OscRSI(RSI, false, false);
		} else {
			// The second flag is set when RSI falls below 70 from at or above it; the first is set
			// when RSI rises above 30 from at or below it.
			if ((RSI < 70) && (a.getData().get(i - 1).getOscRSI().getRSI() >= 70)) {
				osc = new OscRSI(RSI, false, true);
			} else if ((RSI > 30) && (a.getData().get(i - 1).getOscRSI().getRSI() <= 30)) {
				osc = new OscRSI(RSI, true, false);
			} else {
				osc = new OscRSI(RSI, false, false);
			}
		}

		a.getData().get(i).setOscRSI(osc);

	}

	private void analyzujDenOscCCI(Akcie a, Double[] parametry, int i) {
		int okno = parametry[0].intValue();
		double SMA = 0;
		double meanDev = 0;

		// The typical price of a day is (close + max + min)/3; its simple average over the window
		// ending at day i is the centre for the deviation.
		for (int j = 0; j < okno; j++) {
			SMA += (a.getData().get(i - j).getClose() + a.getData().get(i - j).getMax() + a.getData().get(i - j).getMin()) / 3.;
		}
		SMA /= okno;

		for (int j = 0; j < okno; j++) {
			meanDev += Math
					.abs(SMA - (a.getData().get(i - j).getClose() + a.getData().get(i - j).getMax() + a.getData().get(i - j).getMin()) / 3.);
		}
		meanDev /= okno;

		// 0.015 is the usual CCI scaling constant. If all typical prices in the window are equal,
		// meanDev is 0 and CCI becomes NaN or infinite, and a NaN fails every comparison below.
		double CCI = (((a.getData().get(i).getClose() + a.getData().get(i).getMax() + a.getData().get(i).getMin()) / 3.) - SMA) / (0.015 * meanDev);
		OscCCI osc = null;

		if (i == 0) {
			osc = new OscCCI(CCI, false, false);
		} else if (a.getData().get(i - 1).getOscCCI() == null) { // predchozi den jeste nema hodnotu
			osc = new OscCCI(CCI, false, false);
		} else {
			// The first flag is set on an upward cross of 100 or of -200, the second on a downward
			// cross of -100 or of 200, each against the previous day's CCI.
			if ((CCI > 100) && (a.getData().get(i - 1).getOscCCI().getCci() <= 100) || (CCI > -200) && (a.getData().get(i - 1).getOscCCI().getCci() <= -200)) {
				osc = new OscCCI(CCI, true, false);
			} else if ((CCI < -100) && (a.getData().get(i - 1).getOscCCI().getCci() >= -100) || (CCI < 200) && (a.getData().get(i - 1).getOscCCI().getCci() >= 200)) {
				osc = new OscCCI(CCI, false, true);
			} else {
				osc = new OscCCI(CCI, false, false);
			}
		}

		a.getData().get(i).setOscCCI(osc);
	}

	private void analyzujDenOscPrice(Akcie a, Double[] parametry, int i) {
		int oknoS = parametry[0].intValue();
		int oknoL = parametry[1].intValue();
		// The short average is stored first, and the long average then overwrites the day's simple
		// average, so PrumerJed on day i ends up holding the long one.
		analyzujDen(TypAnalyzy.PrumJed, a, new Double[] { oknoS + 0.0 }, i, false);
		a.getData().get(i).setOscPrice(new OscPrice(a.getData().get(i).getPrumerJed().getPrumer(), -1, false, false));

		analyzujDen(TypAnalyzy.PrumJed, a, new Double[] { oknoL + 0.0 }, i, false);
		a.getData().get(i).getOscPrice().setL(a.getData().get(i).getPrumerJed().getPrumer());

		OscPrice act = a.getData().get(i).getOscPrice();
		// Reads day i - 1 with no bound check, so i must be at least 1.
		OscPrice predchozi = a.getData().get(i - 1).getOscPrice();
		if (predchozi == null) { // predchozi den jeste nema hodnotu
			return;
		}

		// Sell is flagged when the short average drops from above the long one to at or below it,
		// buy on the opposite cross.
		if (predchozi.getS() > predchozi.getL() && act.getS() <= act.getL()) {
			act.setProdej(true);
		} else if (predchozi.getS() < predchozi.getL() && act.getS() >= act.getL()) {
			act.setNakup(true);
		}
	}

	private void analyzujDenOscStochastic(Akcie a, Double[] parametry, int i) {
		int okno = parametry[0].intValue();
		double max = 0;
		double min = Double.MAX_VALUE;

		for (int j = i - okno + 1; j <= i; j++) {
			double act = a.getData().get(j).getMax();
			if (act > max) {
				max = act;
			}
			act = a.getData().get(j).getMin();
			if (act < min) {
				min = act;
			}
		}

		// K is where today's close sits in the window's low-high range, in percent; when max
		// equals min it becomes NaN or infinite.
		double K = ((a.getData().get(i).getClose() - min) / (max - min)) * 100;
		OscStochastic stoch = new OscStochastic(K, Double.NaN, false, false);
		a.getData().get(i).setOscStochastic(stoch);

		// %D needs K from three days with full windows, so it starts at okno + 2; for okno 14 K
		// starts at day 13 and %D at day 15.
		if (i < (okno - 1 + 3) || (a.getData().get(i - 1).getOscStochastic() == null) || (a.getData().get(i - 2).getOscStochastic() == null)) {
			return;
		}
		
		double SMA = 0;
		for (int j = 0; j < 3; j++) {
			SMA += a.getData().get(i - j).getOscStochastic().getK();
		}

		stoch.setD(SMA / 3.);

		OscStochastic predchozi = a.getData().get(i - 1).getOscStochastic();
		// The negated comparison is also true when the previous %D is NaN, so flags start only on
		// the day after the first %D; for okno 14 that is day 16.
		if (predchozi == null || !(predchozi.getD() < Double.MAX_VALUE)) {
			return;
		}

		// sell
		if (predchozi.getK() > 80 && predchozi.getD() > 80 && stoch.getK() < 80) {
			// Sell needs the previous K and %D both above 80 and today's K below 80; buy is the
			// same test at 20 in the other direction.
			stoch.setProdej(true);
		} else if (predchozi.getK() < 20 && predchozi.getD() < 20 && stoch.getK() > 20) {// buy
			stoch.setNakup(true);
		}

	}

	/**
	 * Latches set by an extreme reading and cleared only when a signal uses them or when a whole
	 * run restarts.
	 */
	private boolean overbought = false;
	private boolean oversold = false;

	private void analyzujDenOscWilliams(Akcie a, Double[] parametry, int i) {
		int okno = parametry[0].intValue();
		double max = 0;
		double min = Double.MAX_VALUE;
		if (i - okno + 1 < 0) {
			return;
		}

		for (int j = i - okno + 1; j <= i; j++) {
			double act = a.getData().get(j).getMax();
			if (act > max) {
				max = act;
			}
			act = a.getData().get(j).getMin();
			if (act < min) {
				min = act;
			}
		}

		// The expression simplifies to (close - min)/(max - min)·100, so the value is 100 at the
		// window high and 0 at the low.
		double R = ((max - a.getData().get(i).getClose()) / (max - min)) * (-100) + 100;
		OscWilliams will = null;

		// A low reading arms the buy latch and a high one arms the sell latch; both stay armed
		// across days until a signal consumes them.
		if (R < 20) {
			oversold = true;
		} else if (R > 80) {
			overbought = true;
		}

		// Signals need an armed latch plus a cross of 50 from the previous day. Readings 85, 60,
		// 45 arm overbought at 85 and give a sell at 45, which also disarms it.
		if (i == 0) {
			will = new OscWilliams(R, false, false);
		} else if (a.getData().get(i - 1).getOscWilliams() == null) { // predchozi den jeste nema hodnotu
			will = new OscWilliams(R, false, false);
		} else {
			
			// sell
			if (R < 50 && a.getData().get(i - 1).getOscWilliams().getR() >= 50 && overbought){
				will = new OscWilliams(R, false, true);
				overbought = false;
			} else if (R > 50 && a.getData().get(i - 1).getOscWilliams().getR() <= 50 && oversold) {//buy
				oversold = false;
				will = new OscWilliams(R, true, false);
			} else {
				will = new OscWilliams(R, false, false);
			}
		}

		a.getData().get(i).setOscWilliams(will);

	}
}
