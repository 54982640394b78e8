package rng

import java.util.Random

/**
 * A kotlin.random.Random whose bits come from the java.util.Random that [getImpl] returns.
 */
abstract class BaseRandom : kotlin.random.Random() {
    abstract fun getImpl(): Random

    abstract fun nextBoundedInt(): Int

    abstract fun nextLongRange(origin: Long, bound: Long): Long

    override fun nextBits(bitCount: Int): Int {
        // The upper bitCount bits of the next int; 0 when bitCount is 0.
        return getImpl().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
    }
}
