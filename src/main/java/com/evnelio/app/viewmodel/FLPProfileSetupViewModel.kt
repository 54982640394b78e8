/*
 * Holds the state of a multi-step profile setup flow: avatar and avatar-colour pickers, a country
 * list, academic level and areas of study, ending in an upload of the chosen profile. The
 * constructor reads the starting step and the standalone flag from the SavedStateHandle, builds
 * the three ListItem lists, picks an initial country and starts collecting areas of study from the
 * repository. Selection methods update the item flags and the shared canContinue flag, and each
 * validity check overwrites that flag, so the last check called decides it. submitProfile turns
 * the selections into an avatar id, colour and level label, then launches one of two upload
 * coroutines depending on isStandalone.
 */
package com.evnelio.app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amplitude.core.events.Identify
import com.evnelio.app.EvnelioApplication
import com.evnelio.app.R
import com.evnelio.app.model.EvnelioRepository
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.model.storage.ProfileEdits
import com.evnelio.app.util.Analytics
import com.evnelio.app.util.AppUtils
import com.evnelio.app.util.Avatar
import com.evnelio.app.util.Country
import com.evnelio.app.util.countryCodeToFlag
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import studymodel.Subject
import java.util.Locale

class FLPProfileSetupViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: EvnelioRepository,
) : ViewModel() {

    companion object {
        /**
         * Starting colour index. The constructor uses it for both selectedLevelIndex and the first
         * entry of Avatar.colorResIds.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Only non-null arguments become user properties, but identify is called even when both are
     * null, in which case it sends an empty Identify.
     */
    fun trackProfileSetup(level: AcademicLevel?, countryCode: String?) {

        val eventProperties = Identify()
        if (level != null) {
            eventProperties.set("Academic Level", AppUtils.getStudentLevelLabel((level)))
        }
        if (countryCode != null) {
            eventProperties.set("Profile Country", countryCode)
        }
        EvnelioApplication.amplitude.identify(eventProperties)
    }

    /**
     * Handle of the most recent search coroutine, so that a new search or onCleared can cancel it.
     */
    private var searchJob: Job? = null
    var lastQuery: String? = null
    /**
     * Position given to the "none" country toggle. updateCountryValid also accepts this value as a
     * valid selection alongside real indexes of zero or more.
     */
    private val noneId = -123
    private val noneLabel = "Prefer not to say"

    val avatarItems = MutableLiveData<ArrayList<ListItem>>(arrayListOf())
    val levelItems = MutableLiveData<ArrayList<ListItem>>(arrayListOf())
    val countryItems = MutableLiveData<ArrayList<ListItem>>(arrayListOf())
    val pendingItems = MutableLiveData<ArrayList<Subject>>(arrayListOf())
    @JvmField val showOverlay = MutableLiveData<Boolean>()
    val searchResult = MutableLiveData<AvailabilityState?>()
    val selectedAvatarIndex = MutableLiveData(-1)
    val selectedLevelIndex = MutableLiveData(-1)
    val avatarLabelRes = MutableLiveData<Int>()
    val avatarIconRes = MutableLiveData<Int>()
    val selectedLevelValue = MutableLiveData<Int?>()
    val isLoading = MutableLiveData<Boolean>()
    val canContinue = MutableLiveData<Boolean>()
    val isSaving = MutableLiveData<Boolean>()
    val showSkip = MutableLiveData<Boolean>()
    val countryLabel = MutableLiveData<String>()
    val selectedCountryIndex = MutableLiveData<Int>()
    @JvmField val academicLevel = MutableLiveData(AcademicLevel.None)
    /**
     * Read by updateSelectionState, which allows continuing only while this list is non-empty.
     */
    @JvmField val selectedItems = ArrayList<String>()
    @JvmField var selectedCountryCode: String? = null
    @JvmField val navigateEvent = SingleLiveEvent<Boolean>()
    @JvmField val toastEvent = SingleLiveEvent<Boolean>()
    @JvmField val saveFailedEvent = SingleLiveEvent<Boolean>()
    /**
     * Defaults to false when the saved state has no value for this key.
     */
    val isStandalone = savedStateHandle.get<Boolean>("intent_key_profile_setup_standalone") ?: false
    var currentStep = ProfileSetupStep.ProfileUsername
    var initialStep = ProfileSetupStep.SelectAvatar
    val firstName = MutableLiveData<String>()

    init {
        // When a step is passed in, it replaces both the current and the initial step. Otherwise
        // the flow starts at ProfileUsername with SelectAvatar as the initial step.
        val stepKeyFromIntent = savedStateHandle.get<ProfileSetupStep>("intent_key_profile_setup_standalone_type")
        stepKeyFromIntent?.let {
            currentStep = it
            initialStep = it
        }
        canContinue.value = false
        isSaving.value = false
        // No avatar is chosen at first (-1), while a colour is preset to DEFAULT_INDEX. This means
        // updateAvatarValid stays false until selectAvatar is called.
        selectedAvatarIndex.value = -1
        selectedLevelIndex.value = DEFAULT_INDEX
        val colors = Avatar.colorResIds
        selectedLevelValue.value = colors[DEFAULT_INDEX]
        // Avatars
        val avatars = arrayListOf<ListItem>()
        // List order matters: selectAvatar's when branches assume these positions, 0 to 17, match
        // the same drawables.
        avatars.add(AvatarItemViewModel(R.drawable.on_boarding_1, R.drawable.all_anime, false, ProfileSetupLambda0(this)))
        avatars.add(AvatarItemViewModel(R.drawable.on_boarding_2, R.drawable.kings_and_queens, false, ProfileStep1Handler(this)))
        avatars.add(AvatarItemViewModel(R.drawable.on_boarding_3, R.drawable.have_an_aesthetic, false, ProfileStep2Handler(this)))
        avatars.add(AvatarItemViewModel(R.drawable.on_boarding_4, R.drawable.i_m_obsessed_with_self_care, false, ProfileStep3Handler(this)))
        avatars.add(AvatarItemViewModel(R.drawable.on_boarding_5, R.drawable.share_memes, false, ProfileStep4Handler(this)))
        avatars.add(AvatarItemViewModel(R.drawable.on_boarding_6, R.drawable.daydream_and_make_plans, false, ProfileStep5Handler(this)))
        avatars.add(AvatarItemViewModel(R.drawable.on_boarding_7, R.drawable.always_have_music_on, false, ProfileSetupStepSixHandler(this)))
        avatars.add(AvatarItemViewModel(R.drawable.on_boarding_8, R.drawable.like_8_bit_gameplay, false, ProfileSetupStepSevenHandler(this)))
        avatars.add(AvatarItemViewModel(R.drawable.on_boarding_9, R.drawable.my_friends_call_me_the_friendly_neighborhood_something, false, ProfileSetupRefreshHandler(this)))
        avatars.add(AvatarItemViewModel(R.drawable.filler_1, R.drawable.filler_1_label, false, ProfileSetupStep9Handler(this)))
        avatars.add(AvatarItemViewModel(R.drawable.filler_2, R.drawable.filler_2_label, false, ProfileSetupStep10Handler(this)))
        avatars.add(AvatarItemViewModel(R.drawable.filler_3, R.drawable.filler_3_label, false, ProfileSetupStepLambda(this)))
        avatars.add(AvatarItemViewModel(R.drawable.filler_4, R.drawable.filler_4_label, false, ProfileSetupStep12(this)))
        avatars.add(AvatarItemViewModel(R.drawable.filler_5, R.drawable.filler_5_label, false, ProfileSetupStep13(this)))
        avatars.add(AvatarItemViewModel(R.drawable.filler_6, R.drawable.filler_6_label, false, ProfileSetupStep14(this)))
        avatars.add(AvatarItemViewModel(R.drawable.filler_7, R.drawable.filler_7_label, false, ProfileSetupStepAction(this)))
        avatars.add(AvatarItemViewModel(R.drawable.filler_8, R.drawable.filler_8_label, false, ProfileSetupLambda16(this)))
        avatars.add(AvatarItemViewModel(R.drawable.filler_9, R.drawable.filler_9_label, false, ProfileSetupLambda17(this)))
        avatarItems.value = avatars
        // Avatar colors
        val levelList = arrayListOf<ListItem>()
        // colors must have at least nine entries, or the indexing here throws during construction.
        levelList.add(ColorItemViewModel(colors[0], false, ProfileSetupStepZero(this)))
        levelList.add(ColorItemViewModel(colors[1], false, ProfileSetupStepOne(this)))
        levelList.add(ColorItemViewModel(colors[2], false, ProfileSetupAdvanceLambda(this)))
        levelList.add(ColorItemViewModel(colors[3], false, ProfileSetupAdvanceLambda2(this)))
        levelList.add(ColorItemViewModel(colors[4], false, ProfileSetupStepFourAction(this)))
        levelList.add(ColorItemViewModel(colors[5], false, ProfileSetupStepFiveAction(this)))
        levelList.add(ColorItemViewModel(colors[6], false, ProfileSetupStep6Lambda(this)))
        levelList.add(ColorItemViewModel(colors[7], false, ProfileSetupStep7Lambda(this)))
        levelList.add(ColorItemViewModel(colors[8], false, ProfileSetupStep8Lambda(this)))
        levelItems.value = levelList
        // Countries
        val countriesList = arrayListOf<ListItem>()
        val default = Locale.getDefault()
        val userCountry = Country(default.displayCountry, default.country.countryCodeToFlag(), default.country)
        // Standalone editing starts from the stored profile country; otherwise it starts from the
        // device locale's country code.
        val countryCode = (if (isStandalone) ProfileEdits.countryCode else null) ?: userCountry.code
        val countries = Country.getCountries()
        // The comparison ignores case, so a locale code "de" matches a list code "DE". No match
        // gives -1.
        val initialCountryIndex = countries.indexOfFirst { it.code.lowercase() == countryCode.lowercase() }

        if (initialCountryIndex >= 0) {
            val country = countries[initialCountryIndex]
            countryLabel.value = "${country.flag} ${country.name}"
        } else {
            countryLabel.value = noneLabel
        }

        // When no country matched, this stores -1. updateCountryValid then sets canContinue to
        // false, and the "none" entry below is the one shown as selected.
        selectedCountryIndex.value = initialCountryIndex
        selectedCountryCode = countryCode
        updateCountryValid()

        val selectHandler = ProfileSetupUpdater(this)
        // Index 0 of the list is the "none" entry. Each real country follows at position index +
        // 1, carrying its index in Country.getCountries() as its position.
        countriesList.add(ToggleViewModel(noneId, "none", noneLabel, selected = initialCountryIndex < 0, true,selectHandler))
        countries.forEachIndexed { index, country ->
            countriesList.add(ToggleViewModel(index, country.code, "${country.flag} ${country.name}", selected = index == initialCountryIndex, false, selectHandler))
        }
        // Popular countries are repeated near the top of the list
        fun addToTop(code: String, targetIndex: Int) {
            val item = countriesList.firstOrNull {
                it is ToggleViewModel && it.countryCode.uppercase() == code }
            if (item != null) {
                countriesList.add(targetIndex, item)
            }
        }
        addToTop("US", 1)
        addToTop("GB", 2)
        addToTop("CA", 3)
        addToTop("IR", 4)
        // Unlike the entries above, SA is added as a new ToggleViewModel built from the existing
        // entry's fields, with the fifth argument set to true, so the two SA rows are separate
        // objects.
        val saItem = countriesList
            .firstOrNull { it is ToggleViewModel && it.countryCode.uppercase() == "SA" } as? ToggleViewModel
        if (saItem != null) {
            countriesList.add(5, ToggleViewModel(saItem.position, saItem.countryCode, saItem.countryDisplay, saItem.selected, true, saItem.selectCountryHandler))
        }
        countryItems.value = countriesList
        // Runs in viewModelScope, so the collection stops when the ViewModel is cleared.
        viewModelScope.launch {
            loadAreasOfStudy()
        }
        // This runs after updateCountryValid, so in standalone academic-level mode its result
        // replaces the country-based canContinue value.
        if (isStandalone && currentStep == ProfileSetupStep.AcademicLevel) {
            val levelLabel = ProfileEdits.academicLevel
            academicLevel.value = AppUtils.parseStudentLevel(levelLabel)
            validateAcademicLevel()
        }
    }

    fun validateAcademicLevel() {
        // Both null and AcademicLevel.None block continuing.
        canContinue.value = academicLevel.value != null && academicLevel.value != AcademicLevel.None
    }

    fun updateSelectionState() {
        canContinue.value = selectedItems.isNotEmpty()
    }

    fun updateAvatarValid() {
        canContinue.value = (selectedAvatarIndex.value ?: -1) >= 0
    }

    fun updateLevelValid() {
        canContinue.value = (selectedLevelIndex.value ?: -1) >= 0
    }

    fun updateCountryValid() {
        val index = selectedCountryIndex.value ?: -1
        // For example, index 3 is valid, -1 (nothing matched) is not, and -123 (the "none" entry)
        // is valid.
        canContinue.value = index >= 0 || selectedCountryIndex.value == noneId
    }

    fun searchCountries(query: String) {
        // Cancels the previous search and clears its result before launching the new one, and
        // keeps the new job so the next call can cancel it.
        resetSearch()
        searchJob = viewModelScope.launch { usernameAvailabilityJob(this, query) }
    }

    suspend fun loadStudies(isShuffle: Boolean) {
        // Suspends for as long as the repository flow keeps emitting; each value goes to the
        // collector together with isShuffle.
        repository.getAllStudies().collect(AreasOfStudyCollector4(this,isShuffle))
    }

    fun resetSearch() {
        lastQuery = null
        // Continuing stays blocked until a new search result changes canContinue.
        canContinue.value = false
        searchResult.value = null
        // searchJob is not set to null; calling cancel on a job that has already finished has no
        // effect.
        searchJob?.cancel()
    }

    suspend fun loadAreasOfStudy() {
        // Suspends the caller while the flow is collected, which is why init launches it in its
        // own coroutine.
        repository.getAreasOfStudy().collect(AreasOfStudyCollector3(this))
    }

    fun selectAvatar(i: Int) {
        selectedAvatarIndex.value = i
        // Every avatar item's selected flag is recomputed, so exactly the item at position i is
        // marked. An index outside 0..17 marks none of them.
        avatarItems.value?.forEachIndexed { index, item ->
            if (item is AvatarItemViewModel) {
                item.selected = index == selectedAvatarIndex.value
                item.notifyPropertyChanged(83)
            }
        }
        // Each avatar also presets a colour. For example, avatar 0 selects colour 2, and avatar 1
        // selects colour 8. An index with no branch leaves the icon, label and colour unchanged.
        when (selectedAvatarIndex.value) {
            0 -> {
                avatarIconRes.value = R.drawable.on_boarding_1
                avatarLabelRes.value = R.drawable.all_anime
                selectLevel(2)
            }
            1 -> {
                avatarIconRes.value = R.drawable.on_boarding_2
                avatarLabelRes.value = R.drawable.kings_and_queens
                selectLevel(8)
            }
            2 -> {
                avatarIconRes.value = R.drawable.on_boarding_3
                avatarLabelRes.value = R.drawable.have_an_aesthetic
                selectLevel(0)
            }
            3 -> {
                avatarIconRes.value = R.drawable.on_boarding_4
                avatarLabelRes.value = R.drawable.i_m_obsessed_with_self_care
                selectLevel(5)
            }
            4 -> {
                avatarIconRes.value = R.drawable.on_boarding_5
                avatarLabelRes.value = R.drawable.share_memes
                selectLevel(7)
            }
            5 -> {
                avatarIconRes.value = R.drawable.on_boarding_6
                avatarLabelRes.value = R.drawable.daydream_and_make_plans
                selectLevel(4)
            }
            6 -> {
                avatarIconRes.value = R.drawable.on_boarding_7
                avatarLabelRes.value = R.drawable.always_have_music_on
                selectLevel(3)
            }
            7 -> {
                avatarIconRes.value = R.drawable.on_boarding_8
                avatarLabelRes.value = R.drawable.like_8_bit_gameplay
                selectLevel(1)
            }
            8 -> {
                avatarIconRes.value = R.drawable.on_boarding_9
                avatarLabelRes.value = R.drawable.my_friends_call_me_the_friendly_neighborhood_something
                selectLevel(6)
            }
            9 -> {
                avatarIconRes.value = R.drawable.filler_1
                avatarLabelRes.value = R.drawable.filler_1_label
                selectLevel(1)
            }
            10 -> {
                avatarIconRes.value = R.drawable.filler_2
                avatarLabelRes.value = R.drawable.filler_2_label
                selectLevel(0)
            }
            11 -> {
                avatarIconRes.value = R.drawable.filler_3
                avatarLabelRes.value = R.drawable.filler_3_label
                selectLevel(3)
            }
            12 -> {
                avatarIconRes.value = R.drawable.filler_4
                avatarLabelRes.value = R.drawable.filler_4_label
                selectLevel(8)
            }
            13 -> {
                avatarIconRes.value = R.drawable.filler_5
                avatarLabelRes.value = R.drawable.filler_5_label
                selectLevel(2)
            }
            14 -> {
                avatarIconRes.value = R.drawable.filler_6
                avatarLabelRes.value = R.drawable.filler_6_label
                selectLevel(4)
            }
            15 -> {
                avatarIconRes.value = R.drawable.filler_7
                avatarLabelRes.value = R.drawable.filler_7_label
                selectLevel(6)
            }
            16 -> {
                avatarIconRes.value = R.drawable.filler_8
                avatarLabelRes.value = R.drawable.filler_8_label
                selectLevel(5)
            }
            17 -> {
                avatarIconRes.value = R.drawable.filler_9
                avatarLabelRes.value = R.drawable.filler_9_label
                selectLevel(2)
            }
        }
        // Runs after selectLevel, which has already set canContinue from the colour, so the avatar
        // check decides the final value.
        updateAvatarValid()
    }

    fun selectLevel(index: Int) {
        selectedLevelIndex.value = index
        // An index outside colorResIds throws here, after selectedLevelIndex has already been set.
        selectedLevelValue.value = Avatar.colorResIds[index]
        levelItems.value?.forEachIndexed { itemIndex, item ->
            if (item is ColorItemViewModel) {
                item.selected = itemIndex == selectedLevelIndex.value
                item.notifyPropertyChanged(83)
            }
        }
        // Overwrites canContinue from the colour alone. selectAvatar calls updateAvatarValid
        // afterwards to replace it.
        updateLevelValid()
    }

    fun updateShowSkip() {
        // Skip is offered on the areas-of-study step, and on the academic-level step only when
        // NotStudent is chosen.
        showSkip.value = (currentStep == ProfileSetupStep.AcademicLevel &&
                academicLevel.value == AcademicLevel.NotStudent) ||
                currentStep == ProfileSetupStep.AreasOfStudy
    }

    fun submitProfile(flag: Boolean) {
        // A null level falls back to the label of AcademicLevel.None.
        val academicLevelLabel = academicLevel.value?.label ?: AcademicLevel.None.label
        // Turns the zero-based index into a one-based id. For example, index 4 becomes "avatar-5",
        // while -1 gives 0 and therefore a null avatarId.
        val avatarNumber = (selectedAvatarIndex.value ?: -1) + 1
        val avatarId = if (avatarNumber > 0) "avatar-$avatarNumber" else null
        val levelValue = selectedLevelIndex.value
        if (isStandalone) {
            // Standalone editing passes the avatar id and colour index as they are, including null
            // values, without the checks used in the other branch.
            viewModelScope.launch(block = UploadProfileCoroutine(this, avatarId, levelValue, academicLevelLabel))
        } else {
            val key = if (flag) ProfileSetupStep.ProfileUsername else ProfileSetupStep.ProfileUsername
            // The analytics label depends only on the current step. Any step other than the two
            // named here is reported as "unknown".
            when (currentStep) {
                ProfileSetupStep.AcademicLevel -> {
                    Analytics.trackCreateProfile("academic level step")
                }
                ProfileSetupStep.AreasOfStudy -> {
                    Analytics.trackCreateProfile("academic focus step")
                }
                else -> {
                    Analytics.trackCreateProfile("unknown")
                }
            }
            val firstNameValue = firstName.value
            // The upload starts only when a first name, an avatar and a non-negative colour index
            // are all present. Otherwise the method returns without launching anything or sending
            // an event.
            if (firstNameValue != null && avatarId != null && levelValue != null && levelValue >= 0) {
                val colorHexes = Avatar.colorHexes
                // Converts the colour index into its hex value. For example, levelValue 2 uses
                // colorHexes[2], and an index past the end skips the upload.
                if (levelValue < colorHexes.size) {
                    val avatarColor = colorHexes[levelValue]
                    viewModelScope.launch(block = ProfileUploadCoroutine(this, firstNameValue, avatarId, avatarColor, academicLevelLabel))
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any pending search along with clearing the ViewModel.
        searchJob?.cancel()
    }
}
