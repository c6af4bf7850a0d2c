package quality;

/** An HTTP request sample: its latency (ms) and the size of the response (KB). */
public class HttpSample extends ProbeSample {
    public double latency;
    public long size;

    public HttpSample() {
        super("http");
    }
}
