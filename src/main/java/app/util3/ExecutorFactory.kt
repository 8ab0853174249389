/*
 * Builds an ExecutorScheduler around an Executor fetched from the container by passing c.e a Key
 * of a qualifier class and Executor. The eight companion instances map onto four qualifiers in
 * pairs: indices 0 and 4 use Background, 1 and 5 use Lightweight, 2 and 6 use Blocking, and 3 and
 * 7 use Ui.
 */
package app.util3

import androidx.appcompat.widget.y3_2
import concurrent.Background
import concurrent.Blocking
import concurrent.Lightweight
import concurrent.Ui
import inject.ComponentFactory
import app.inject.Key
import java.util.concurrent.Executor
import scheduling.ExecutorScheduler

class ExecutorFactory(val index: Int) : ComponentFactory {
    fun createExecutor(c: y3_2): ExecutorScheduler {
        return ExecutorScheduler(
            when (index) {
                0, 4 -> c.e(Key(Background::class.java, Executor::class.java))
                1, 5 -> c.e(Key(Lightweight::class.java, Executor::class.java))
                2, 6 -> c.e(Key(Blocking::class.java, Executor::class.java))
                else -> c.e(Key(Ui::class.java, Executor::class.java))
            } as Executor
        )
    }
    override fun create(c: y3_2): Any? {
        // Each call builds a new ExecutorScheduler; nothing is cached here.
        val executor: Any = createExecutor(c)
        return executor
    }
    companion object {
        @JvmField
        val backgroundExecutorFactory = ExecutorFactory(0)
        @JvmField
        val lightweightExecutorFactory = ExecutorFactory(1)
        @JvmField
        val blockingExecutorFactory = ExecutorFactory(2)
        @JvmField
        val uiExecutorFactory = ExecutorFactory(3)
        @JvmField
        val ioExecutorFactory = ExecutorFactory(4)
        @JvmField
        val computeExecutorFactory = ExecutorFactory(5)
        @JvmField
        val timerExecutorFactory = ExecutorFactory(6)
        @JvmField
        val defaultExecutorFactory = ExecutorFactory(7)
    }
}
