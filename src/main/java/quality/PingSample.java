package quality;

/** A ping sample. */
public class PingSample extends ProbeSample {
    public PingSample() {
        super("ping");
    }
}
