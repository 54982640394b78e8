/*
 * Supplies BaseRandom's hooks from the calling thread's ThreadLocalRandom: ints in [0,
 * 0x7FFF0000), longs in [origin, bound), which requires origin below bound, and the generator
 * itself.
 */
package random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import rng.BaseRandom

class PlatformRandom : BaseRandom() {
    override fun nextBoundedInt(): Int {
        return ThreadLocalRandom.current().nextInt(0, 0x7FFF0000)
    }

    override fun nextLongRange(origin: Long, bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(origin, bound)
    }

    override fun getImpl(): Random {
        return ThreadLocalRandom.current()
    }
}
