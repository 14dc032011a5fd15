/*
 * Names the analysis kinds that the result classes pass to setTyp.
 */
package Model.Analyze;

public enum TypAnalyzy {
    PrumJed,
    PrumVaz,
    PrumExp,
    PrumTri,
    FormHR,

    OscPrice,
    OscRSI,
    OscCCI,
    OscMACD,
    OscStochastic,
    OscWilliams
}
