/*
 * Reads and writes a JobCategory as a JSON object, using Moshi adapters looked up once per field
 * type in the constructor and shared by every field of that type. fromJson reads keys in any order
 * into locals. It then builds the instance in one of two ways: the plain constructor when all
 * defaultable constructor arguments were present, or a cached reflective constructor with a bit
 * mask otherwise. Remaining properties are then assigned on the instance. toJson writes all 25
 * keys in the same order as the options table. Both directions must use the same key spellings,
 * which differ from the property names (for example "is_new" maps to isNew).
 */
package com.lanletra.jobs.data.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as AdapterUtil
import com.squareup.moshi.internal.Util as DefaultLcsResponses
import com.squareup.moshi.Types as DebugFlags
import java.lang.reflect.Constructor

class JobCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<JobCategory>() {
    /**
     * selectName returns a key's index in this list, and that index picks the branch in fromJson's
     * when. Inserting or reordering a key means renumbering every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "language",
        "is_new",
        "is_selected",
        "selectedWorkExp",
        "selectedSkills",
        "helptext",
        "isChecked",
        "isSelectable",
        "isExperienceSelected",
        "category_url",
        "category_public_image",
        "image_url",
        "sub_categories",
        "title",
        "en_title",
        "timeline",
        "work_experience",
        "rank",
        "job_count",
        "category_experience_type",
        "type",
        "keywords",
        "questions",
        "similarityScore",
    )

    /**
     * The primitive Int type backs non-null fields such as id and the counts read through it. Null
     * checks on its results stay in fromJson.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        DefaultLcsResponses.NO_ANNOTATIONS,
        "id",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        DefaultLcsResponses.NO_ANNOTATIONS,
        "language",
    )

    /**
     * Boolean::class.javaObjectType yields the boxed type so JSON null can come through for isNew
     * and isSelected. The primitive booleanAdapter below is kept separate for fields that must not
     * be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        DefaultLcsResponses.NO_ANNOTATIONS,
        "isNew",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        DefaultLcsResponses.NO_ANNOTATIONS,
        "selectedWorkExp",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        DefaultLcsResponses.NO_ANNOTATIONS,
        "selectedSkills",
    )

    /**
     * Shared by isChecked, isSelectable and isExperienceSelected. A null result from it is turned
     * into an unexpectedNull error in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        DefaultLcsResponses.NO_ANNOTATIONS,
        "isChecked",
    )

    /**
     * Built as a parameterized MutableList<String> type. The same adapter serves both
     * sub_categories and keywords.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        DebugFlags.newParameterizedType(
            MutableList::class.java,
            String::class.java,
        ),
        DefaultLcsResponses.NO_ANNOTATIONS,
        "subCategories",
    )

    private val nullableListOfQuestionAnswerAdapter: JsonAdapter<List<QuestionAnswer>?> =
        moshi.adapter(
            DebugFlags.newParameterizedType(
                MutableList::class.java,
                QuestionAnswer::class.java,
            ),
            DefaultLcsResponses.NO_ANNOTATIONS,
            "questions",
        )

    /**
     * similarityScore is the only Double field. A JSON null for it is rejected rather than stored.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType,
        DefaultLcsResponses.NO_ANNOTATIONS,
        "similarityScore",
    )

    /**
     * Lazily filled with the defaults-taking constructor on first use. Volatile lets other threads
     * see it once set. Two threads racing here may each look it up, and either result is usable.
     */
    @Volatile
    private var constructorRef: Constructor<JobCategory>? = null

    /**
     * Reading works in three phases: collect values while scanning keys, construct the instance,
     * then overwrite body properties that appeared in the JSON. Duplicate keys are allowed, and
     * the last value read wins.
     */
    override fun fromJson(reader: JsonReader): JobCategory {
        // Each nullable body property has a has-flag. A JSON null then still overwrites the
        // instance's initial value, while an absent key leaves that value alone.
        var selectedWorkExp: String? = null
        var hasSelectedWorkExp = false
        var selectedSkills: Int? = null
        var hasSelectedSkills = false
        var helptext: String? = null
        var hasHelptext = false
        // These three are non-null in the JSON, so null here can only mean "absent". No has-flag
        // is needed, and the elvis assignments further down rely on this.
        var isChecked: Boolean? = null
        var isSelectable: Boolean? = null
        var isExperienceSelected: Boolean? = null
        var categoryUrl: String? = null
        var hasCategoryUrl = false
        var categoryPublicImage: String? = null
        var hasCategoryPublicImage = false
        var imageUrl: String? = null
        var hasImageUrl = false
        var subCategories: List<String>? = null
        var hasSubCategories = false
        var title: String? = null
        var hasTitle = false
        var enTitle: String? = null
        var hasEnTitle = false
        var timeline: Int? = null
        var hasTimeline = false
        var workExperience: Int? = null
        var hasWorkExperience = false
        var rank: Int? = null
        var hasRank = false
        var jobCount: Int? = null
        var hasJobCount = false
        var categoryExperienceType: String? = null
        var hasCategoryExperienceType = false
        var type: String? = null
        var hasType = false
        var keywords: List<String>? = null
        var hasKeywords = false
        var questions: List<QuestionAnswer>? = null
        var hasQuestions = false
        // Same scheme as the booleans above: null means the key never appeared.
        var similarityScore: Double? = null

        reader.beginObject()
        // Each cleared bit marks a defaulted constructor parameter that was present in the JSON.
        var mask0 = -1
        // These four are the constructor arguments. Only id has no mask bit, so a missing id is
        // always an error.
        var id: Int? = null
        var language: String? = null
        var isNew: Boolean? = null
        var isSelected: Boolean? = null

        while (reader.hasNext()) {
            // The loop visits keys in stream order, so nothing below may assume a field was
            // already read.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // For an unknown key the name has not been consumed yet, so both the name and
                    // its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
                // JSON null for id raises unexpectedNull here. An absent id is caught after the
                // loop by missingProperty.
                0 -> {
                    val value = this.intAdapter.fromJson(reader)
                    if (value == null) {
                        throw AdapterUtil.unexpectedNull("id", "id", reader)
                    }
                    id = value
                }
                1 -> {
                    val value = this.stringAdapter.fromJson(reader)
                    if (value == null) {
                        throw AdapterUtil.unexpectedNull("language", "language", reader)
                    }
                    language = value
                    // Clears bit 1 (value 2), telling the defaults constructor that language was
                    // supplied.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // An explicit JSON null still clears bit 2. The constructor then receives null
                    // instead of its default for isNew.
                    isNew = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    isSelected = this.nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                // Cases 4 to 6 and 10 to 23 all follow one pattern: store the nullable value and
                // set its has-flag.
                4 -> {
                    selectedWorkExp = this.nullableStringAdapter.fromJson(reader)
                    hasSelectedWorkExp = true
                }
                5 -> {
                    selectedSkills = this.nullableIntAdapter.fromJson(reader)
                    hasSelectedSkills = true
                }
                6 -> {
                    helptext = this.nullableStringAdapter.fromJson(reader)
                    hasHelptext = true
                }
                // Cases 7 to 9 reject JSON null but allow the key to be absent.
                7 -> {
                    val value = this.booleanAdapter.fromJson(reader)
                    if (value == null) {
                        throw AdapterUtil.unexpectedNull("isChecked", "isChecked", reader)
                    }
                    isChecked = value
                }
                8 -> {
                    val value = this.booleanAdapter.fromJson(reader)
                    if (value == null) {
                        throw AdapterUtil.unexpectedNull("isSelectable", "isSelectable", reader)
                    }
                    isSelectable = value
                }
                9 -> {
                    val value = this.booleanAdapter.fromJson(reader)
                    if (value == null) {
                        throw AdapterUtil.unexpectedNull(
                            "isExperienceSelected",
                            "isExperienceSelected",
                            reader,
                        )
                    }
                    isExperienceSelected = value
                }
                10 -> {
                    categoryUrl = this.nullableStringAdapter.fromJson(reader)
                    hasCategoryUrl = true
                }
                11 -> {
                    categoryPublicImage = this.nullableStringAdapter.fromJson(reader)
                    hasCategoryPublicImage = true
                }
                12 -> {
                    imageUrl = this.nullableStringAdapter.fromJson(reader)
                    hasImageUrl = true
                }
                13 -> {
                    subCategories = this.nullableListOfStringAdapter.fromJson(reader)
                    hasSubCategories = true
                }
                14 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                    hasTitle = true
                }
                15 -> {
                    enTitle = this.nullableStringAdapter.fromJson(reader)
                    hasEnTitle = true
                }
                16 -> {
                    timeline = this.nullableIntAdapter.fromJson(reader)
                    hasTimeline = true
                }
                17 -> {
                    workExperience = this.nullableIntAdapter.fromJson(reader)
                    hasWorkExperience = true
                }
                18 -> {
                    rank = this.nullableIntAdapter.fromJson(reader)
                    hasRank = true
                }
                19 -> {
                    jobCount = this.nullableIntAdapter.fromJson(reader)
                    hasJobCount = true
                }
                20 -> {
                    categoryExperienceType = this.nullableStringAdapter.fromJson(reader)
                    hasCategoryExperienceType = true
                }
                21 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    hasType = true
                }
                22 -> {
                    keywords = this.nullableListOfStringAdapter.fromJson(reader)
                    hasKeywords = true
                }
                23 -> {
                    questions = this.nullableListOfQuestionAnswerAdapter.fromJson(reader)
                    hasQuestions = true
                }
                24 -> {
                    val value = this.doubleAdapter.fromJson(reader)
                    if (value == null) {
                        throw AdapterUtil.unexpectedNull("similarityScore", "similarityScore", reader)
                    }
                    similarityScore = value
                }
            }
        }
        reader.endObject()
        // Example: JSON with only id and language gives mask0 = -1 and ~2 = -3, not -15. That
        // takes the reflective path, with bits 2 and 3 still set so isNew and isSelected take
        // their defaults.
        val instance: JobCategory =
            // -15 means language, isNew and isSelected were all present, so no defaults are needed.
            if (mask0 == -15) {
                // The check happens after endObject, so missingProperty reports the reader's
                // position past the object.
                if (id == null) {
                    throw AdapterUtil.missingProperty("id", "id", reader)
                }

                JobCategory(
                    id = id,
                    language = language as String,
                    isNew = isNew,
                    isSelected = isSelected,
                )
            } else {
                // Copied to a local so the volatile field is read once per call.
                var localConstructor = this.constructorRef

                if (localConstructor == null) {
                    // The parameter list is the four constructor arguments, then the Int mask,
                    // then the marker type. Any change to JobCategory's primary constructor must
                    // be mirrored here.
                    localConstructor = JobCategory::class.java.getDeclaredConstructor(
                        Integer.TYPE,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Integer.TYPE,
                        AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER,
                    )

                    this.constructorRef = localConstructor
                }

                // Six slots: four arguments, the mask, and the marker argument.
                val constructorParams: Array<Any?> = arrayOfNulls(6)

                if (id == null) {
                    throw AdapterUtil.missingProperty("id", "id", reader)
                }

                constructorParams[0] = id
                constructorParams[1] = language
                constructorParams[2] = isNew
                constructorParams[3] = isSelected
                // Set bits mark parameters the constructor replaces with its default values.
                // Because of this, the values at indices 1 to 3 are ignored wherever their bit is
                // set.
                constructorParams[4] = mask0
                // The marker parameter exists only to give the constructor a distinct signature,
                // so null is passed.
                constructorParams[5] = null

                localConstructor.newInstance(*constructorParams)
            }

        // Body assignments run after construction, so they override any values the constructor set
        // for these properties.
        if (hasSelectedWorkExp) {
            instance.selectedWorkExp = selectedWorkExp
        }

        if (hasSelectedSkills) {
            instance.selectedSkills = selectedSkills
        }

        if (hasHelptext) {
            instance.helptext = helptext
        }

        // Absent keys fall back to the value the instance already holds, so these properties are
        // never set to null.
        instance.isChecked = isChecked ?: instance.isChecked
        instance.isSelectable = isSelectable ?: instance.isSelectable
        instance.isExperienceSelected = isExperienceSelected ?: instance.isExperienceSelected

        if (hasCategoryUrl) {
            instance.categoryUrl = categoryUrl
        }

        if (hasCategoryPublicImage) {
            instance.categoryPublicImage = categoryPublicImage
        }

        if (hasImageUrl) {
            instance.imageUrl = imageUrl
        }

        if (hasSubCategories) {
            instance.subCategories = subCategories
        }

        if (hasTitle) {
            instance.title = title
        }

        if (hasEnTitle) {
            instance.enTitle = enTitle
        }

        if (hasTimeline) {
            instance.timeline = timeline
        }

        if (hasWorkExperience) {
            instance.workExperience = workExperience
        }

        if (hasRank) {
            instance.rank = rank
        }

        if (hasJobCount) {
            instance.jobCount = jobCount
        }

        if (hasCategoryExperienceType) {
            instance.categoryExperienceType = categoryExperienceType
        }

        if (hasType) {
            instance.type = type
        }

        if (hasKeywords) {
            instance.keywords = keywords
        }

        if (hasQuestions) {
            instance.questions = questions
        }

        // Same fallback as the booleans: without a similarityScore key, the instance keeps its own
        // initial score.
        instance.similarityScore = similarityScore ?: instance.similarityScore
        return instance
    }

    /**
     * A null value throws instead of writing JSON null, so nullable callers must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: JobCategory?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Every property is written whatever its value, so nullable fields go through their
        // adapters even when null. Whether they appear in the output then depends on the writer's
        // null settings.
        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value.id)
        writer.name("language")
        this.stringAdapter.toJson(writer, value.language)
        writer.name("is_new")
        this.nullableBooleanAdapter.toJson(writer, value.isNew)
        writer.name("is_selected")
        this.nullableBooleanAdapter.toJson(writer, value.isSelected)
        writer.name("selectedWorkExp")
        this.nullableStringAdapter.toJson(writer, value.selectedWorkExp)
        writer.name("selectedSkills")
        this.nullableIntAdapter.toJson(writer, value.selectedSkills)
        writer.name("helptext")
        this.nullableStringAdapter.toJson(writer, value.helptext)
        writer.name("isChecked")
        this.booleanAdapter.toJson(writer, value.isChecked)
        writer.name("isSelectable")
        this.booleanAdapter.toJson(writer, value.isSelectable)
        writer.name("isExperienceSelected")
        this.booleanAdapter.toJson(writer, value.isExperienceSelected)
        writer.name("category_url")
        this.nullableStringAdapter.toJson(writer, value.categoryUrl)
        writer.name("category_public_image")
        this.nullableStringAdapter.toJson(writer, value.categoryPublicImage)
        writer.name("image_url")
        this.nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("sub_categories")
        this.nullableListOfStringAdapter.toJson(writer, value.subCategories)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.name("en_title")
        this.nullableStringAdapter.toJson(writer, value.enTitle)
        writer.name("timeline")
        this.nullableIntAdapter.toJson(writer, value.timeline)
        writer.name("work_experience")
        this.nullableIntAdapter.toJson(writer, value.workExperience)
        writer.name("rank")
        this.nullableIntAdapter.toJson(writer, value.rank)
        writer.name("job_count")
        this.nullableIntAdapter.toJson(writer, value.jobCount)
        writer.name("category_experience_type")
        this.nullableStringAdapter.toJson(writer, value.categoryExperienceType)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value.type)
        writer.name("keywords")
        this.nullableListOfStringAdapter.toJson(writer, value.keywords)
        writer.name("questions")
        this.nullableListOfQuestionAnswerAdapter.toJson(writer, value.questions)
        writer.name("similarityScore")
        this.doubleAdapter.toJson(writer, value.similarityScore)
        writer.endObject()
    }

    /**
     * Fixed label, useful when this adapter shows up in logs or in Moshi error messages.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(JobCategory)"
    }
}
