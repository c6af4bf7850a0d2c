package quality;

/**
 * The network quality QualityScorer builds. status: 1 good, 2 slow, 3 unknown, 4 unstable,
 * 5 offline. The levels are 1 good, 2 bad, 3 unknown; a score is -1 until one is computed.
 */
public class QualityResult {
    public int status;
    public int latencyLevel = 3;
    public int latencyScore = -1;
    public int stabilityLevel = 3;
    public int stabilityScore = -1;

    public QualityResult(int status) {
        this.status = status;
    }
}
