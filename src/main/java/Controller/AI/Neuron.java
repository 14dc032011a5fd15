package Controller.AI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Neuron implements Serializable{

    /**
     * These are static, so they are shared by every neuron and are not serialized with a saved
     * net.
     */
    static double eta = 0.15; // overall net learning rate, [0.0..1.0]
    static double alpha = 0.5; // momentum, multiplier of last deltaWeight, [0.0..1.0]
    private double outputValue;
    private List<Connection> outputWeights = new ArrayList<Connection>(); //vystupni spoje neuronu
    private int myIndex;
    private double gradient;

    /**
     * konstruktor, naplni vahy pripojeni
     *
     * @param numOutputs integer udávající počet výstupních spojů ze
     * vstupního neuronu
     * @param myIndex integer udávající pořadové číslo daného neuronu v
     * jeho vrstvě
     */
    Neuron(int numOutputs, int myIndex) {
        for (int c = 0; c < numOutputs; c++) {
            outputWeights.add(new Connection()); //pridava spoje (pocet spoju = numOutputs)
            // Initial weights are uniform in [0.1, 0.9).
            outputWeights.get(outputWeights.size() - 1).weight = Math.random() * 0.8 + 0.1;
        }
        this.myIndex = myIndex;
    }

    /**
     * propocte zatizeni vstupu * vahu a z jejich sumy spocte vystup
     *
     * @param prevLayer pole neuronu primo před tímto neuronem
     */
    void feedForward(Neuron[] prevLayer) {
        double sum = 0.0;
        for (int n = 0; n < prevLayer.length; n++) {
            // Reads each previous neuron's link at myIndex, including the bias neuron's.
            sum += prevLayer[n].getOutputVal() * prevLayer[n].outputWeights.get(myIndex).weight;
        }
        outputValue = transferFunction(sum);
    }

    /**
     * prenosova funkce
     *
     * @param x double
     * @return Math.tanh(x)
     */
    double transferFunction(double x) {
        // použij tanh - output range [-1.0..1.0]
        return Math.tanh(x);
    }

    //pocita gradienty vystupu
    void calcOutputGradients(double targetVal) {
        double delta = targetVal - outputValue;
        // The derivative takes the output, because 1 - tanh² is the tanh derivative. An output of
        // 0.5 gives 0.75.
        gradient = delta * transferFunctionDerivative(outputValue);
    }

    //pocitat derivaci prenosove funkce
    double transferFunctionDerivative(double x) {
        // tanh derivation
        return 1.0 - x * x;
    }

    void calcHiddenGradients(Neuron[] nextLayer) {
        double dow = sumDOW(nextLayer);
        gradient = dow * transferFunctionDerivative(outputValue);
    }

    /**
     * secte podil tohoto neuronu na chybach neuronu dalsi vrstvy
     * (vaha spoje * gradient dalsiho neuronu)
     *
     * @param nextLayer dalsi vrstva neuronu
     * @return double sum of DOW
     */
    double sumDOW(Neuron[] nextLayer) {
        double sum = 0.0;
        // Sum our contributions of the errors at the nodes we feed.
        for (int n = 0; n < nextLayer.length - 1; n++) {
            // Skips the next layer's bias, which has no input link.
            sum += outputWeights.get(n).weight * nextLayer[n].gradient;
        }
        return sum;
    }

    void updateInputWeights(Neuron[] prevLayer) {
        // weight = w1 + 0.5w2 (w2 je momentum)
        for (int n = 0; n < prevLayer.length; n++) {
            Neuron neuron = prevLayer[n];
            double oldDeltaWeight = neuron.outputWeights.get(myIndex).deltaWeight;
            // With eta 0.15, output 1, gradient 0.2 and an old delta of 0.1, the change is 0.03 +
            // 0.05 = 0.08.
            double newDeltaWeight
                    = //uceni: rychlost uceni x vystup x gradient
                    eta * neuron.getOutputVal() * gradient
                    // momentum z predchozi zmeny vahy
                    + alpha * oldDeltaWeight;
            neuron.outputWeights.get(myIndex).deltaWeight = newDeltaWeight;
            neuron.outputWeights.get(myIndex).weight += newDeltaWeight;
        }
    }

    void setOutputVal(double val) {
        outputValue = val;
    }

    double getOutputVal() {
        return outputValue;
    }

    public List<Connection> getOutputWeights() {
        return outputWeights;
    }
}
