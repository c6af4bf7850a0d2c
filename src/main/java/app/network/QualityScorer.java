/*
 * Turns recent probe samples (ping, TCP and HTTP timings) into a network quality result.
 * buildResult walks the list from newest to oldest and stops at the first sample that is too old,
 * so the list must be ordered oldest first. Samples up to 5 s old feed a weighted latency score.
 * Samples up to 15 s old are classified good or bad, and each flip between the two adds a
 * time-decayed penalty to a stability score. Both levels and a connectivity check then pick the
 * status. Each per-type scorer maps a duration to 0–100 through piecewise linear bands built with
 * interpolate.
 */
package app.network;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.LinkedList;
import java.util.ListIterator;

import quality.HttpSample;
import quality.PingSample;
import quality.ProbeSample;
import quality.QualityResult;
import quality.TcpSample;
import sdk.SdkManager;

public class QualityScorer {
    /**
     * Averages scoreLatency over the samples, newest first, each weighted by sampleWeight. The
     * walk stops at the first sample older than 5 s. Returns -1 for a null or empty list, or when
     * no sample in the window got a score.
     */
    public static int averageScore(long now, LinkedList<HttpSample> samples) {
        if (samples == null || samples.size() == 0) {
            return -1;
        }
        ListIterator<HttpSample> iterator = samples.listIterator(samples.size());
        boolean hasScore = false;
        double total = 0.0;
        double weights = 0.0;

        while (iterator.hasPrevious()) {
            HttpSample sample = iterator.previous();
            if (sample == null) continue;

            if (now - sample.timestamp > 5_000) {
                break;
            }
            int score = scoreLatency(sample.latency);
            if (score == -1) continue;

            double weight = sampleWeight(sample.type, now, sample.timestamp);
            total += score * weight;
            weights += weight;
            hasScore = true;
        }

        if (!hasScore) return -1;
        // Example: scores 90 and 60 with weights 2 and 1 give (180 + 60) / 3 = 80.
        return (int)(total / weights);
    }

    /**
     * Scans newest first and returns true as soon as a sample within duration ms of now has a
     * duration strictly between 0.0001 and 10 000. It stops at the first sample outside the
     * window.
     */
    public static boolean isRecentlyValid(long now, LinkedList<ProbeSample> samples, long duration) {
        if (samples == null || samples.size() == 0) {
            return false;
        }
        ListIterator<ProbeSample> iterator = samples.listIterator(samples.size());

        while (iterator.hasPrevious()) {
            ProbeSample sample = iterator.previous();
            if (sample != null) {
                if (now - sample.timestamp > duration) {
                    break;
                }
                if (0.0001 < sample.duration && sample.duration < 10_000) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns 3 for a null sample or a near-zero duration, which buildResult skips, otherwise 1
     * for good and 2 for bad. HTTP samples are good when scoreHttpSample gives at least 30, so its
     * -1 for sizes above 200 means bad. Other samples are good when their duration is within
     * getWindowMillis: a 150 ping is good, and a 1 200 TCP sample is bad.
     */
    public static int classifySample(ProbeSample sample) {
        if (sample == null || sample.duration < 0.0001) {
            return 3;
        }
        long windowMillis = getWindowMillis(sample.type);

        boolean isGood;
        if (sample.type.equals("http")) {
            isGood = scoreHttpSample((HttpSample) sample) >= 30;
        } else {
            isGood = sample.duration <= windowMillis;
        }

        return isGood ? 1 : 2;
    }

    @NonNull
    public static QualityResult buildResult(long now, LinkedList<ProbeSample> samples) {
        // The connectivity check runs only when a context is set; without one the device is never
        // treated as offline.
        Context context = SdkManager.getInstance().getContext();
        boolean isNotOnline = (context != null) && !NetworkUtils2.isNetworkAvailable(context);

        if (samples == null) {
            // A null list gets a result constructed with 5 when offline and with 3 otherwise. An
            // empty list takes the main path below.
            return isNotOnline ? new QualityResult(5) : new QualityResult(3);
        }

        QualityResult result = new QualityResult(3);
        ListIterator<ProbeSample> iterator = samples.listIterator(samples.size());

        double totalWeight = 0.0;
        double weightedScore = 0.0;
        double penalty = 0.0;
        boolean hasScore = false;
        ProbeSample lastValid = null;
        int validCount = 0;

        while (iterator.hasPrevious()) {
            ProbeSample sample = iterator.previous();
            if (sample == null) continue;

            long age = now - sample.timestamp;

            // Only samples of the last 5 seconds count towards the latency score
            if (age <= 5_000) {
                // This continue also skips the stability part, so such a sample is never
                // classified or counted.
                if (sample.duration <= 0.0) continue;
                int score = scoreSample(sample);
                if (score != -1) {
                    double weight = sampleWeight(sample.type, now, sample.timestamp);
                    weightedScore += score * weight;
                    totalWeight += weight;
                    hasScore = true;
                }
            }

            // Because the walk goes newest first, every sample after this one is older than 15 s
            // as well.
            if (age > 15_000) break;

            // 3 means not yet classified. The computed state is written back into the sample, so
            // later calls reuse it.
            if (sample.state == 3) {
                sample.state = classifySample(sample);
            }
            int state = sample.state;
            if (state == 3) continue;

            validCount++;

            // Each change between good and bad lowers stability, older changes weigh less
            if (lastValid == null) {
                // The newest classified sample is the first reference. Only a change moves the
                // reference, so a run of equal states adds no penalty.
                lastValid = sample;
            } else if (lastValid.state != state) {
                // timeDecay returns 1, 0.6 or 0.36 for a change, by age in 5 s steps.
                penalty += timeDecay(now, sample.timestamp);
                lastValid = sample;
            }
        }

        if (hasScore) {
            // Latency level is 1 when the weighted score is at least 50, else 2. With no scored
            // sample, both values keep what the constructor set.
            result.latencyLevel = (result.latencyScore = (int)(weightedScore / totalWeight)) >= 50 ? 1 : 2;
        }

        if (validCount >= 3) {
            // For example, 4 valid samples with one change 10-15 s old give penalty 0.36, so the score is 100
            // - (int)(36 / 3) = 88, which is level 1.
            result.stabilityLevel = (result.stabilityScore = 100 - (int)(penalty * 100 / (validCount - 1))) >= 33 ? 1 : 2;
        } else if (validCount >= 2 && penalty == 0.0) {
            // Two classified samples with no change get a fixed score of 90. Fewer samples, or two
            // that differ, leave stability as constructed.
            result.stabilityScore = 90;
            result.stabilityLevel = 1;
        }

        // Checked in order: offline with no valid sample in the last 15 s gives 5, bad latency 2,
        // good latency and stable 1, good latency and unstable 4. If latency was never scored, no
        // branch applies and the constructed status stays.
        if (isNotOnline && !isRecentlyValid(now, samples, 15_000)) {
            result.status = 5;
        } else if (result.latencyLevel == 2) {
            result.status = 2;
        } else if (result.latencyLevel == 1 && result.stabilityLevel == 1) {
            result.status = 1;
        } else if (result.latencyLevel == 1 && result.stabilityLevel == 2) {
            result.status = 4;
        }

        return result;
    }

    /**
     * The duration limit for a good non-HTTP sample in classifySample: 200 for ping and 1 000 for
     * any other type.
     */
    public static long getWindowMillis(String type) {
        switch (type) {
            case "ping":
                return 200L;
            case "tcp":
            case "http":
            default:
                return 1_000;
        }
    }

    /**
     * Computes startValue - endValue * (x - start) / (end - start), floored at startValue -
     * endValue, so endValue is the drop across the band. Example: interpolate(90, 10, 80, 40, 120)
     * = 90 - 10 * 40 / 80 = 85.
     */
    public static double interpolate(int startValue, int endValue, double x, long start, long end) {
        return Math.max(startValue - endValue, startValue - endValue * (x - start) / (end - start));
    }

    public static double timeDecay(long current, long ts) {
        long deltaTime = current - ts;
        double weight = 0.0;
        // The first matching i wins, so a delta up to 5 000 ms gives 1, up to 10 000 ms 0.6, up
        // to 15 000 ms 0.36, and older deltas give 0.
        for (int i = 1; i <= 3; ++i) {
            if (deltaTime <= i * 5_000) {
                weight = Math.pow(0.6, (i - 1));
                break;
            }
        }
        return weight;
    }

    /**
     * The weight is 1000 divided by the age in ms, with the age floored at 10, so a fresh or
     * future-dated sample weighs at most 100 before the type factor. Example: a TCP sample 500 ms
     * old weighs 2 * 1.75 = 3.5, and a ping of the same age weighs 1.28.
     */
    public static double sampleWeight(String type, long currentTime, long timestamp) {
        double baseWeight = 1000.0 / Math.max(currentTime - timestamp, 10);
        switch (type) {
            case "tcp":
                return baseWeight * 1.75;
            case "ping":
                return baseWeight * 0.64;
            case "http":
            default:
                return baseWeight;
        }
    }

    /**
     * Larger responses are allowed more time before the score falls. A negative size or a size
     * above 200 returns -1.
     */
    public static int scoreHttpSample(HttpSample sample) {
        if (sample == null || sample.size < 0) {
            return -1;
        }

        if (sample.size <= 10) {
            return scoreBand(sample.duration, 50, 150, 450, 10_000);
        } else if (sample.size <= 50) {
            return scoreBand(sample.duration, 80, 400, 800, 10_000);
        } else if (sample.size <= 100) {
            return scoreBand(sample.duration, 150, 550, 1_500, 10_000);
        } else if (sample.size <= 200) {
            return scoreBand(sample.duration, 300, 800, 5_000, 10_000);
        }

        return -1;
    }

    /**
     * Scores 100 below t0, then falls linearly from 100 to 90 up to t1, from 90 to 50 up to t2 and
     * from 50 to 5 up to t3, and is 5 beyond. Example with bands 50, 150, 450: x = 300 gives 90 -
     * 40 * 150 / 300 = 70. An x of zero or less returns -1.
     */
    public static int scoreBand(double x, long t0, long t1, long t2, long t3) {
        if (x <= 0.0) return -1;
        if (x < t0) return 100;

        double result;
        if (x < t1) {
            result = interpolate(100, 10, x, t0, t1);
        } else if (x < t2) {
            result = interpolate(90, 40, x, t1, t2);
        } else if (x < t3) {
            result = interpolate(50, 45, x, t2, t3);
        } else {
            return 5;
        }
        return (int) result;
    }

    /**
     * Falls through bands ending at 40, 120, 240, 400, 1 000 and 2 000 (100→90→80→70→50→10→0), and
     * is 0 from 2 000 on. Zero latency scores 100. Example: 200 gives 80 - 10 * 80 / 120 = 73.3,
     * truncated to 73.
     */
    public static int scoreLatency(double latency) {
        if (latency < 0) return -1;

        double result;
        if (latency < 40) {
            result = interpolate(100, 10, latency, 0, 40);
        } else if (latency < 120) {
            result = interpolate(90, 10, latency, 40, 120);
        } else if (latency < 240) {
            result = interpolate(80, 10, latency, 120, 240);
        } else if (latency < 400) {
            result = interpolate(70, 20, latency, 240, 400);
        } else if (latency < 1000) {
            result = interpolate(50, 40, latency, 400, 1_000);
        } else if (latency < 2000) {
            result = interpolate(10, 10, latency, 1_000, 2_000);
        } else {
            return 0;
        }
        return (int) result;
    }

    /**
     * Bands end at 30, 130, 240, 1 000 and 2 000 (100→90→80→60→20→0). Durations of 0.0001 or less
     * return -1.
     */
    public static int scoreTcpSample(TcpSample sample) {
        if (sample == null) return -1;

        double latency = sample.duration;
        if (latency <= 0.0001) {
            return -1;
        }

        double result;
        if (latency < 30) {
            result = interpolate(100, 10, latency, 0, 30);
        } else if (latency < 130) {
            result = interpolate(90, 10, latency, 30, 130);
        } else if (latency < 240) {
            result = interpolate(80, 20, latency, 130, 240);
        } else if (latency < 1000) {
            result = interpolate(60, 40, latency, 240, 1_000);
        } else if (latency < 2000) {
            result = interpolate(20, 20, latency, 1_000, 2_000);
        } else {
            return 0;
        }
        return (int) result;
    }

    /**
     * Same shape as the TCP scorer, with ping breakpoints at 30, 140, 230, 880 and 2 000.
     */
    public static int scorePingSample(PingSample sample) {
        if (sample == null) return -1;

        double latency = sample.duration;
        if (latency <= 0.0001) {
            return -1;
        }

        double result;
        if (latency < 30) {
            result = interpolate(100, 10, latency, 0, 30);
        } else if (latency < 140) {
            result = interpolate(90, 10, latency, 30, 140);
        } else if (latency < 230) {
            result = interpolate(80, 20, latency, 140, 230);
        } else if (latency < 880) {
            result = interpolate(60, 40, latency, 230, 880);
        } else if (latency < 2000) {
            result = interpolate(20, 20, latency, 880, 2_000);
        } else {
            return 0;
        }
        return (int) result;
    }

    /**
     * Dispatches on the runtime class rather than the type string. Null or any other class gives
     * -1, which buildResult leaves out of the latency score.
     */
    public static int scoreSample(ProbeSample sample) {
        if (sample instanceof PingSample) {
            return scorePingSample((PingSample) sample);
        }
        if (sample instanceof TcpSample) {
            return scoreTcpSample((TcpSample) sample);
        }
        if (sample instanceof HttpSample) {
            return scoreHttpSample((HttpSample) sample);
        }
        return -1;
    }
}
