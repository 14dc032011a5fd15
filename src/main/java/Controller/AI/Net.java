package Controller.AI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * trida network zajistuje propojeni vsech prvku site a jejich vzajemnou
 * komunikaci
 */
public class Net implements Serializable{

    private AISettings nastaveni;
    private Neuron[][] nerv; //pole neuronových vrstev
    private double m_error;
    private double m_recentAverageError;
    /**
     * The old average counts 100 times the new error. With an old average of 0.5 and a new error
     * of 0.6: (0.5*100+0.6)/101 ≈ 0.501. It starts at 0.
     */
    private static double m_recentAverageSmoothingFactor = 100.0; // Number of training samples to average over

    /*
     topology.size() vraci pocet vrstev v siti
     topology[i] vraci pocet neuronů ve vrstve i
     */
    public Net(List<Integer> topology, AISettings nastaveni) {
        this.nastaveni = nastaveni;
        int numLayers = topology.size(); //pocet vrstev site
        nerv = new Neuron[numLayers][];
        for (int i = 0; i < nerv.length; i++) {
            //navrati pocet neuronu ;last layer=0
            int numOutputs = (i == nerv.length - 1) ? 0 : topology.get(i + 1);
            // Topology [3,4,1] gives layers of 4, 5 and 2 neurons.
            nerv[i] = new Neuron[topology.get(i) + 1]; //array neuronu na dane vrstve (+1 pro bias neuron)
            for (int j = 0; j < nerv[i].length; j++) {
                nerv[i][j] = new Neuron(numOutputs, j);//pocet vystupnich spojeni
                if (j == nerv[i].length - 1) {
                    // The bias output stays 1, because the forward loops never write the last
                    // neuron of a layer.
                    nerv[i][j].setOutputVal(1);
                }//bias neuron tahne vzdy na 1, posledni neuron;
            }
        }
    }

    /*
     feedForward()
     inputs: doubles, in the input vector of size == numInputs
     outputs: (none)
     */
    public void feedForward(ArrayList<Double> inputVals) {
        // There must be one value per input neuron. This check runs only with assertions enabled
        // (-ea).
        assert (inputVals.size() == nerv[0].length - 1);
        // Assign (latch) the input values into the input neurons
        for (int i = 0; i < inputVals.size(); i++) {
            nerv[0][i].setOutputVal(inputVals.get(i));
        }
        // forward propagate
        for (int layerNum = 1; layerNum < nerv.length; layerNum++) {
            //prevedeni skrz neurony
            for (int n = 0; n < nerv[layerNum].length - 1; n++) {
                nerv[layerNum][n].feedForward(nerv[layerNum - 1]);
            }
        }
    }

    /*
     zpetne sireni chyby, "gradient descent"
     */
    public void backProp(ArrayList<Double> targetVals) {
        // pocitame RMS error = sqrt()
        Neuron[] outputLayer = nerv[nerv.length - 1];
        m_error = 0.0;
        for (int n = 0; n < outputLayer.length - 1; n++) {
            double delta = targetVals.get(n) - outputLayer[n].getOutputVal();
            m_error += delta * delta;
        }
        m_error /= outputLayer.length - 1; // bez bias neuronu
        m_error = Math.sqrt(m_error); // RMS
        // prumerna chyba
        m_recentAverageError
                = (m_recentAverageError * m_recentAverageSmoothingFactor + m_error)
                / (m_recentAverageSmoothingFactor + 1.0);
        // spocitej gradienty vystupnich neuronu
        for (int n = 0; n < outputLayer.length - 1; n++) {
            outputLayer[n].calcOutputGradients(targetVals.get(n));
        }
        // spocitej gradienty skrytych neuronu
        for (int layerNum = nerv.length - 2; layerNum > 0; layerNum--) {
            // Gradients come from the next layer's current weights, so every gradient must be
            // computed before any weight changes below.
            for (int n = 0; n < nerv[layerNum].length; n++) {
                nerv[layerNum][n].calcHiddenGradients(nerv[layerNum + 1]);
            }
        }
        // updatujeme vahy od vystupni vrstvy
        for (int layerNum = nerv.length - 1; layerNum > 0; layerNum--) {
            for (int n = 0; n < nerv[layerNum].length - 1; n++) {
                nerv[layerNum][n].updateInputWeights(nerv[layerNum - 1]);
            }
        }
    }

    double getRecentAverageError() {
        return m_recentAverageError;
    }

    public ArrayList<Double> getResults() {
        ArrayList<Double> resultVals = new ArrayList<Double>();
        for (int n = 0; n < nerv[nerv.length - 1].length - 1; n++) {
            resultVals.add(nerv[nerv.length - 1][n].getOutputVal());
        }
        return resultVals;
    }

    public AISettings getNastaveni() {
        return nastaveni;
    }

    /**
     * Adds only |weight| of the link from input neuron 0 to the next layer's neuron 0. For a
     * one-layer net it is 0.
     */
    public double getLearnIndex() {
        double sum = 0;
        for (int i = 0; i < nerv.length; i++) {
            for (int j = 0; j < nerv[i].length; j++) {
                for (int k = 0; k < nerv[i][j].getOutputWeights().size(); k++) {
                    if ((i == 0) && (j == 0) && (k == 0)) {
                        sum += Math.abs(nerv[i][j].getOutputWeights().get(k).weight);
                    }
                }
            }
        }
        return sum;
    }

}
