package quality;

/**
 * One network probe: when it was taken (epoch ms), how long it took (ms; 0 or less when it gave no
 * answer), its type ("http", "ping" or "tcp") and its classification by QualityScorer (1 good,
 * 2 bad, 3 not yet classified).
 */
public class ProbeSample {
    public final String type;
    public long timestamp;
    public double duration;
    public int state = 3;

    protected ProbeSample(String type) {
        this.type = type;
    }
}
