package listeners

import androidx.work.WorkInfo

/** Maps the FFJ timer worker's infos to whether one of them is still running. */
class WorkInfoMapper private constructor() : (List<WorkInfo>) -> Boolean {

    override fun invoke(infos: List<WorkInfo>): Boolean = infos.any { it.state == WorkInfo.State.RUNNING }

    companion object {
        @JvmField
        val INSTANCE = WorkInfoMapper()
    }
}
