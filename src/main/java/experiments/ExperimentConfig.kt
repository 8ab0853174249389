package experiments

/**
 * The call-button experiment: users fall in buckets 0..99 by their id; buckets below
 * [swapButtonsBucketLimit] get the call button first and highlighted, those below
 * [highlightCallBucketLimit] the highlight only, those below [callOnlyBucketLimit] the call button
 * alone, and the rest the default look. No bucket is in the experiment now: every user gets the
 * default look.
 */
object ExperimentConfig {
    const val swapButtonsBucketLimit = 0
    const val highlightCallBucketLimit = 0
    const val callOnlyBucketLimit = 0
}
