package quality;

/** A TCP connect sample. */
public class TcpSample extends ProbeSample {
    public TcpSample() {
        super("tcp");
    }
}
