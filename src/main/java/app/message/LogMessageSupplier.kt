/*
 * Turns an integer index into the result of a zero-argument call. invoke returns log message text
 * for indices 0 to 24, Unit for 25, and an element set from buildElementSet for 26 to 28. Any
 * other index, including negative ones, gets an ElementSet that wraps one flagged core element.
 * message and buildElementSet branch on the same index, and their else arms serve indices 24 and
 * 28. The companion keeps shared prebuilt instances for indices 0 to 3 and 6 to 29, and the only
 * state is the immutable index.
 */
package app.message

import collections.CollectionUtils
import collections.SetOperations
import collections.SetUtils
import collections.SingletonSets
import deferred.DeferredValue
import groups.CoreElements
import groups.ElementGroups
import groups.ElementSet
import groups.FlaggedElement
import lambda.LambdaBase

/**
 * Supplies the value selected by [index]: a push log message, [Unit] or an element set.
 */
class LogMessageSupplier(@JvmField val index: Int) : LambdaBase(0), () -> Any {

    /**
     * Instances differ only by index. 6 and 7 give the same text, as do 8 through 11, because
     * message groups those indices into shared branches.
     */
    companion object {
        @JvmField
        val updatePermissionState = LogMessageSupplier(0)

        @JvmField
        val updatingPermissionState = LogMessageSupplier(1)

        @JvmField
        val updatePermissionStateIfRequired = LogMessageSupplier(2)

        @JvmField
        val notifyListeners = LogMessageSupplier(3)

        @JvmField
        val onPermissionDenied = LogMessageSupplier(6)

        @JvmField
        val onPermissionDeniedSecond = LogMessageSupplier(7)

        @JvmField
        val onPermissionGranted = LogMessageSupplier(8)

        @JvmField
        val onPermissionGrantedSecond = LogMessageSupplier(9)

        @JvmField
        val onPermissionGrantedThird = LogMessageSupplier(10)

        @JvmField
        val onPermissionGrantedFourth = LogMessageSupplier(11)

        @JvmField
        val updatePermissionStateAcrossInstances = LogMessageSupplier(12)

        @JvmField
        val richNotificationModuleNotFound = LogMessageSupplier(13)

        @JvmField
        val onCreateNotificationNotCalled = LogMessageSupplier(14)

        @JvmField
        val invalidDefaultAction = LogMessageSupplier(15)

        @JvmField
        val cancelAlarmIfAny = LogMessageSupplier(16)

        @JvmField
        val progressDurationOutOfRange = LogMessageSupplier(17)

        @JvmField
        val timerEndTimeMissing = LogMessageSupplier(18)

        @JvmField
        val smallLayoutSelected = LogMessageSupplier(19)

        @JvmField
        val defaultLayoutSelected = LogMessageSupplier(20)

        @JvmField
        val bigLayoutSelected = LogMessageSupplier(21)

        @JvmField
        val bigSmallLayoutSelected = LogMessageSupplier(22)

        @JvmField
        val onLogout = LogMessageSupplier(23)

        @JvmField
        val parseTemplate = LogMessageSupplier(24)

        @JvmField
        val noOp = LogMessageSupplier(25)

        @JvmField
        val coreElementSet = LogMessageSupplier(26)

        @JvmField
        val allElementSet = LogMessageSupplier(27)

        @JvmField
        val primaryElementSet = LogMessageSupplier(28)

        @JvmField
        val requiredFirstElement = LogMessageSupplier(29)
    }

    /**
     * Builds the element set for indices 26 (core), 27 (all members) and any other (primary members).
     */
    fun buildElementSet(): Set<*> = when (index) {
        // Index 26 starts from the nine named core elements and then adds the group's members. An
        // element that appears both as a named element and as a member is stored only once.
        26 -> {
            val set = SetUtils.mutableSetFrom(
                CoreElements.first,
                CoreElements.second,
                CoreElements.third,
                CoreElements.fourth,
                CoreElements.fifth,
                CoreElements.sixth,
                CoreElements.seventh,
                CoreElements.eighth,
                CoreElements.ninth
            )
            set.addAll(CoreElements.group.allMembers())
            set
        }
        // linkedSetOf keeps insertion order, so the order of these calls fixes the iteration order
        // of the result. third, eighth, ninth and tenth are added as single elements rather than
        // expanded into their members.
        27 -> linkedSetOf<Any?>().apply {
            addAll(ElementGroups.first.allMembers())
            addAll(ElementGroups.second.allMembers())
            add(ElementGroups.third)
            addAll(ElementGroups.fourth.allMembers())
            addAll(ElementGroups.fifth.allMembers())
            addAll(ElementGroups.sixth.allMembers())
            addAll(ElementGroups.seventh.allMembers())
            add(ElementGroups.eighth)
            add(ElementGroups.ninth)
            add(ElementGroups.tenth)
            addAll(ElementGroups.eleventh.allMembers())
            addAll(ElementGroups.twelfth.allMembers())
            addAll(ElementGroups.thirteenth.allMembers())
            addAll(ElementGroups.fourteenth.allMembers())
            addAll(ElementGroups.fifteenth.allMembers())
            val sixteenth = ElementGroups.sixteenth
            // sixteenth's members are passed to SetOperations.without together with its excluded
            // collection, and only that result is added.
            addAll(SetOperations.without(sixteenth.allMembers(), sixteenth.excluded))
            addAll(ElementGroups.seventeenth.allMembers())
            addAll(ElementGroups.eighteenth.allMembers())
            addAll(ElementGroups.nineteenth.allMembers())
            addAll(ElementGroups.twentieth.allMembers())
        }
        else -> {
            // Index 28, and any index that reaches this branch, collects primary members only.
            // third, eighth, ninth and tenth contribute nothing here.
            val set = linkedSetOf<Any?>().apply {
                val first = ElementGroups.first
                val firstKind = first.kind
                val firstSource = first.source
                // kind 0 holds a deferred set, any other kind the set itself
                val firstValue = when (firstKind) {
                    // The kind decides the cast. If kind is 0 but the source is not a
                    // DeferredValue, the as cast throws ClassCastException, and the same happens
                    // for second below.
                    0 -> (firstSource as DeferredValue<*>).getValue() as Set<*>
                    else -> firstSource as Set<*>
                }
                addAll(firstValue)
                val second = ElementGroups.second
                val secondKind = second.kind
                val secondSource = second.source
                val secondValue = when (secondKind) {
                    0 -> (secondSource as DeferredValue<*>).getValue() as Set<*>
                    else -> secondSource as Set<*>
                }
                addAll(secondValue)
                addAll(ElementGroups.fourth.primaryMembers())
                addAll(ElementGroups.fifth.primaryMembers())
                addAll(ElementGroups.sixth.primaryMembers())
                addAll(ElementGroups.seventh.primaryMembers())
                // eleventh, fourteenth and fifteenth are read through
                // lazyPrimaryMembers.getValue() instead of primaryMembers(). sixteenth is read
                // through primarySet.
                addAll(ElementGroups.eleventh.lazyPrimaryMembers.getValue() as Set<*>)
                addAll(ElementGroups.twelfth.primaryMembers())
                addAll(ElementGroups.thirteenth.primaryMembers())
                addAll(ElementGroups.fourteenth.lazyPrimaryMembers.getValue() as Set<*>)
                addAll((ElementGroups.fifteenth.lazyPrimaryMembers as DeferredValue<*>).getValue() as Set<*>)
                addAll(ElementGroups.sixteenth.primarySet)
                addAll(ElementGroups.seventeenth.primaryMembers())
                addAll(ElementGroups.eighteenth.primaryMembers())
                addAll(ElementGroups.nineteenth.primaryMembers())
                addAll(ElementGroups.twentieth.primaryMembers())
            }
            // This branch returns the result of CollectionUtils.copyToSet. The other two branches
            // return the set they built in place.
            CollectionUtils.copyToSet(set)
        }
    }

    /**
     * Each index maps to a fixed string. For example, index 9 falls into the 8..11 arm and gets
     * the onPermissionGranted text. The else arm covers 24 and also any index that is not listed.
     */
    fun message(): String = when (index) {
        0 -> "PushBase_7.0.0_PermissionHandler updatePermissionStateIfRequired(): "
        1 -> "PushBase_7.0.0_PermissionHandler updatePermissionStateIfRequired(): Updating state."
        2 -> "PushBase_7.0.0_PermissionHandler updatePermissionStateIfRequired() : "
        3 -> "PushBase_7.0.0_PermissionHandler notifyListeners() : "
        4, 5, 6, 7 -> "PushBase_7.0.0_PermissionHandler onPermissionDenied() : "
        8, 9, 10, 11 -> "PushBase_7.0.0_PermissionHandler onPermissionGranted() : "
        12 -> "PushBase_7.0.0_PermissionHandler updatePermissionStateAcrossInstances() : "
        13 -> "PushBase_7.0.1_RichNotificationManager loadHandler() : RichNotification module not found."
        14 -> " onMessageReceived() : onCreateNotification is not called. Client has overridden and customised the display will not add rich content."
        15 -> "RichPush_4.7.1_DefaultActionUpdater updateDefaultAction() : Not a valid default action."
        16 -> "RichPush_4.7.1_RichPushTimerUtils cancelAlarmIfAny(): "
        17 -> "setProgressUpdateProperties() : total Duration  left is in notin the range of 15 minutes to 12 hours."
        18 -> "RichPush_4.7.1_RichPushTimerUtils setUpTimerAndProgressComponents(): endTime is -1"
        19 -> "RichPush_4.7.1_RichPushUtils getDecoratedStyleTemplateLayout(): Small layout selected"
        20 -> "RichPush_4.7.1_RichPushUtils getDecoratedStyleTemplateLayout(): Default layout selected"
        21 -> "RichPush_4.7.1_RichPushUtils getTemplateLayout() : Big layout selected"
        22 -> "RichPush_4.7.1_RichPushUtils getTemplateLayout() : Big small selected"
        23 -> "RichPush_4.7.1_RichPushUtils onLogout() : "
        else -> "RichPush_4.7.1_PayloadParser parseTemplate() : "
    }

    /**
     * The return type is Any because the branches yield a String, Unit, a Set or an ElementSet.
     * Callers must check or cast the result according to the index they used.
     */
    override fun invoke(): Any = when (index) {
        in 0..24 -> message()
        25 -> Unit
        26, 27, 28 -> buildElementSet()
        else -> {
            val element = CoreElements.first
            // The fallback always wraps CoreElements.first with the flag set to true, so indices
            // 29, 30 or -1 all give an equivalent single-element ElementSet.
            val set = SingletonSets.of(FlaggedElement(element, true))
            ElementSet(set)
        }
    }
}
